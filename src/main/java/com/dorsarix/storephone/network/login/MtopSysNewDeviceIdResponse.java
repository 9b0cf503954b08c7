/*
 * Gateway response for the new-device-id call; getData narrows the base type's data to the typed
 * payload holding device_id.
 */
package com.dorsarix.storephone.network.login;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopSysNewDeviceIdResponse extends BaseOutDo {

	private MtopSysNewDeviceIdResponseData data;

	@Override
	public MtopSysNewDeviceIdResponseData getData() {
		return data;
	}

	public void setData(MtopSysNewDeviceIdResponseData data) {
		this.data = data;
	}
}
