/*
 * Serializable result object with two public string fields, rsaPK and rsaTS.
 */
package com.ali.user.mobile.rpc.result;

import java.io.Serializable;

public class RSAPKeyResult implements Serializable {

    private static final long serialVersionUID = -2078393028412335482L;

    public String             rsaPK;
    public String             rsaTS;

}
