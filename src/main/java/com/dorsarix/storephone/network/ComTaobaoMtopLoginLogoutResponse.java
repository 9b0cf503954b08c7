/*
 * Carries the logout reply on top of BaseOutDo; getData returns the getResponseData object as a
 * plain Object, and both are null until setData stores one.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.BaseOutDo;

import pnf.this_.object.does.not.Exist;

public class ComTaobaoMtopLoginLogoutResponse extends BaseOutDo {

    private ComTaobaoMtopLoginLogoutResponseData data;

    @Override
    public Object getData() {
        Exist.b(Exist.a() ? 1 : 0);
        return getResponseData();
    }

    public ComTaobaoMtopLoginLogoutResponseData getResponseData() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.data;
    }

    public void setData(ComTaobaoMtopLoginLogoutResponseData data){Exist.b(Exist.a()?1:0);
        this.data = data;
    }

}
