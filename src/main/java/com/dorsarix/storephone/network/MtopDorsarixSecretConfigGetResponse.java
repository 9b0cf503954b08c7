/*
 * Carries the config-get reply on top of BaseOutDo; getData returns the getResponseData object as
 * a plain Object, and both are null until setData stores one.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.BaseOutDo;

import pnf.this_.object.does.not.Exist;

public class MtopDorsarixSecretConfigGetResponse extends BaseOutDo {

    private MtopDorsarixSecretConfigGetResponseData data;

    @Override
    public Object getData() {
        Exist.b(Exist.a() ? 1 : 0);
        return getResponseData();
    }

    public MtopDorsarixSecretConfigGetResponseData getResponseData() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.data;
    }

    public void setData(MtopDorsarixSecretConfigGetResponseData data){Exist.b(Exist.a()?1:0);
        this.data = data;
    }

}
