/*
 * Holds the secret.exsit reply. getData narrows BaseOutDo's return type, and data is null until
 * setData runs.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopDorsarixSecretExsitResponse extends BaseOutDo{

    private MtopDorsarixSecretExsitResponseData data;

    @Override
    public MtopDorsarixSecretExsitResponseData getData() {
        return data;
    }

    public void setData(MtopDorsarixSecretExsitResponseData data) {
        this.data = data;
    }
}
