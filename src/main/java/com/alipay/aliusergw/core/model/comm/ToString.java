/*
 * Empty class with only a no-argument constructor and no fields.
 */
package com.alipay.aliusergw.core.model.comm;

import com.taobao.verify.Verifier;

public class ToString {

    public ToString() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }
}
