/*
 * Carries the bind-device reply on top of BaseOutDo; getData returns the same payload as
 * getResponseData, typed as Object, and both stay null until setData is called.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.BaseOutDo;

import pnf.this_.object.does.not.Exist;

public class MtopDorsarixSecretBindDeviceSendResponse extends BaseOutDo {

    private MtopDorsarixSecretBindDeviceSendResponseData data;

    @Override
    public Object getData() {
        Exist.b(Exist.a() ? 1 : 0);
        return getResponseData();
    }

    public MtopDorsarixSecretBindDeviceSendResponseData getResponseData() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.data;
    }

    public void setData(MtopDorsarixSecretBindDeviceSendResponseData data){Exist.b(Exist.a()?1:0);
        this.data = data;
    }

}
