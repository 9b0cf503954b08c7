package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopChongzhimobileGetMtsInfoRequest implements IMTOPDataObject {
	/**
	 * Unlike the other requests, this API name is outside the dorsarix namespace. Both flags start
	 * false, and mobile stays null until setMobile is called.
	 */
	private String API_NAME = "mtop.chongzhimobile.getMtsInfo";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = false;


	private String mobile = null;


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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	
	
	
	
	
}
