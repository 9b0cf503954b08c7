package com.dorsarix.storephone.network;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

//response

public class MtopDorsarixSlotUssdSetResponseData implements Serializable, IMTOPDataObject{
	/**
	 * MtopDorsarixSlotAlertSetResponseData uses the same id; ids are matched only within one class
	 * name, so no clash.
	 */
	private static final long serialVersionUID = -3503686324956133683L;
	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "MtopDorsarixSlotUssdSetResponseData [result=" + result + "]";
	}
	
}
