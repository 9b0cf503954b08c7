/*
 * Holds the getMtsInfo reply. getData overrides the BaseOutDo accessor with a narrower return
 * type, and data is null until setData runs.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopChongzhimobileGetMtsInfoResponse extends BaseOutDo{

    private MtopChongzhimobileGetMtsInfoResponseData data;

    @Override
    public MtopChongzhimobileGetMtsInfoResponseData getData() {
        return data;
    }

    public void setData(MtopChongzhimobileGetMtsInfoResponseData data) {
        this.data = data;
    }
}
