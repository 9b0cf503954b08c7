/*
 * Holds the slot.ussd.set reply. getData narrows BaseOutDo's return type, and data is null until
 * setData runs.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopDorsarixSlotUssdSetResponse extends BaseOutDo{

    private MtopDorsarixSlotUssdSetResponseData data;

    @Override
    public MtopDorsarixSlotUssdSetResponseData getData() {
        return data;
    }

    public void setData(MtopDorsarixSlotUssdSetResponseData data) {
        this.data = data;
    }
}
