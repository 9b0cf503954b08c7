/*
 * Holds the slot.alert.set reply. getData narrows BaseOutDo's return type, and data is null until
 * setData runs.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopDorsarixSlotAlertSetResponse extends BaseOutDo{

    private MtopDorsarixSlotAlertSetResponseData data;

    @Override
    public MtopDorsarixSlotAlertSetResponseData getData() {
        return data;
    }

    public void setData(MtopDorsarixSlotAlertSetResponseData data) {
        this.data = data;
    }
}
