/*
 * Holds update information from a server call: updateType, hint, version, miniVer and updateUrl,
 * all kept as Strings with getters and setters. Nothing here compares version with miniVer or
 * parses updateType, so any such check is left to the code that reads this object. Every field is
 * null until set, and toString lists all five.
 */
package com.dorsarix.storephone.network;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

//response
public class MtopDorsarixShopNoAndroidConstantResponseData implements Serializable,IMTOPDataObject {
	private static final long serialVersionUID = -9042018576327876387L;
	private String updateType;
	private String hint;
	private String version;
	private String miniVer;
	private String updateUrl;

	public String getUpdateType() {
		return updateType;
	}

	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getMiniVer() {
		return miniVer;
	}

	public void setMiniVer(String miniVer) {
		this.miniVer = miniVer;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	@Override
	public String toString() {
		return "MtopDorsarixShopNoAndroidConstantResponseData [updateType=" + updateType + ", hint=" + hint + ", version="
				+ version + ", miniVer=" + miniVer + ", updateUrl=" + updateUrl + "]";
	}

	
}
