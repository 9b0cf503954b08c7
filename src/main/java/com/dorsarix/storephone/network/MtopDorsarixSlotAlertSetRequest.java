/*
 * Describes the request for the mtop.dorsarix.slot.alert.set API at version 1.0, carrying secretNo
 * and a boolean alert. Unlike the secret.exsit request, NEED_ECODE and NEED_SESSION both start
 * true. Every value is an instance field with a setter, so one request can be changed without
 * affecting others.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopDorsarixSlotAlertSetRequest implements IMTOPDataObject {  
	private String API_NAME = "mtop.dorsarix.slot.alert.set";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;


	private String secretNo = null;
	/**
	 * Primitive, so an unset alert reads as false and never null. secretNo, by contrast, stays
	 * null until setSecretNo runs.
	 */
	private boolean alert = false;
	


	public String getAPI_NAME() {
		return API_NAME;
	}

	public void setAPI_NAME(String aPI_NAME) {
		API_NAME = aPI_NAME;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}

	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean nEED_ECODE) {
		NEED_ECODE = nEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean nEED_SESSION) {
		NEED_SESSION = nEED_SESSION;
	}

	public String getSecretNo() {
		return secretNo;
	}

	public void setSecretNo(String secretNo) {
		this.secretNo = secretNo;
	}

	public boolean isAlert() {
		return alert;
	}

	public void setAlert(boolean Alert) {
		this.alert = Alert;
	}
	
}
