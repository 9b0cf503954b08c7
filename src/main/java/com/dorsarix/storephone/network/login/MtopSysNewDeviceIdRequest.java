package com.dorsarix.storephone.network.login;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request for "mtop.sys.newDeviceId", version "1.0": asks the gateway for a device id for the
 * device's global id. Needs no session.
 */
public class MtopSysNewDeviceIdRequest implements IMTOPDataObject {
	private String API_NAME = "mtop.sys.newDeviceId";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = false;

	private String device_global_id = null;

	public String getDevice_global_id() {
		return device_global_id;
	}

	public void setDevice_global_id(String device_global_id) {
		this.device_global_id = device_global_id;
	}
}
