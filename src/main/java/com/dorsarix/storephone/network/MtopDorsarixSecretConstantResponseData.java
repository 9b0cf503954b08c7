/*
 * Carries configuration values returned by a server call: share texts and links, several URLs, a
 * refresh interval kept as a String, a save time, two boolean switches, an ad list and a string
 * array. Every field is a plain bean property with a matching getter and setter, so filling and
 * reading this object need no call order and share no other state. Unset fields keep Java
 * defaults: null for objects, 0 for saveTime and false for both switches.
 */
package com.dorsarix.storephone.network;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopDorsarixSecretConstantResponseData implements Serializable, IMTOPDataObject {
	private static final long serialVersionUID = 285287950552833108L;
	private String shareTitle;
	private String shareUrl;
	private String shareText;
	private String shareLogo;
	private String xhAppUrl;
	private String refresh_interval;
	private long saveTime;
	private String slotAlias;
	private String baseUrl;
	private boolean cuccUssdSwitch;
	private boolean ussdSwitch;
	private String guessULikeURL;
	/**
	 * Printing this object prints the list through its own toString, which shows each element
	 * through TMS.toString. A null list prints as null.
	 */
	private List<TMS> adTms;
	private String[] semgment;


	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getShareText() {
		return shareText;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public String getShareLogo() {
		return shareLogo;
	}

	public void setShareLogo(String shareLogo) {
		this.shareLogo = shareLogo;
	}

	public String getRefresh_interval() {
		return refresh_interval;
	}

	public void setRefresh_interval(String refresh_interval) {
		this.refresh_interval = refresh_interval;
	}

	public long getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
	}

	public String getXhAppUrl() {
		return xhAppUrl;
	}

	public void setXhAppUrl(String xh2) {
		this.xhAppUrl = xh2;
	}

	public String getSlotAlias() {
		return slotAlias;
	}

	public void setSlotAlias(String slotAlias) {
		this.slotAlias = slotAlias;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public boolean isCuccUssdSwitch() {
		return cuccUssdSwitch;
	}

	public void setCuccUssdSwitch(boolean cuccUssdSwitch) {
		this.cuccUssdSwitch = cuccUssdSwitch;
	}

	public boolean isUssdSwitch() {
		return ussdSwitch;
	}

	public void setUssdSwitch(boolean ussdSwitch) {
		this.ussdSwitch = ussdSwitch;
	}

	public String getGuessULikeURL() {
		return guessULikeURL;
	}

	public void setGuessULikeURL(String guessULikeURL) {
		this.guessULikeURL = guessULikeURL;
	}


	public List<TMS> getAdTms() {
		return adTms;
	}

	public void setAdTms(List<TMS> adTms) {
		this.adTms = adTms;
	}

	/**
	 * Returns the stored array itself rather than a copy, so changing an element here also changes
	 * what this object holds.
	 */
	public String[] getSemgment() {
		return semgment;
	}

	public void setSemgment(String[] semgment) {
		this.semgment = semgment;
	}

	/**
	 * Arrays.toString is needed for semgment because an array's own toString shows only its type
	 * and hash. For example, {"a","b"} prints as [a, b], and null prints as null.
	 */
	@Override
	public String toString() {
		return "MtopDorsarixSecretConstantResponseData [shareTitle=" + shareTitle + ", shareUrl=" + shareUrl + ", shareText=" + shareText + ", shareLogo=" + shareLogo
				+ ", xhAppUrl=" + xhAppUrl + ", refresh_interval=" + refresh_interval + ", saveTime=" + saveTime + ", slotAlias=" + slotAlias + ", baseUrl=" + baseUrl
				+ ", cuccUssdSwitch=" + cuccUssdSwitch + ", ussdSwitch=" + ussdSwitch + ", guessULikeURL=" + guessULikeURL
				+ ", adTms=" + adTms + ", semgment=" + Arrays.toString(semgment) + "]";
	}


	/**
	 * Non-static inner class, so creating one with new needs an enclosing
	 * MtopDorsarixSecretConstantResponseData instance. Its two fields are public and have no
	 * accessors. It reuses the outer class's serialVersionUID; ids are matched only within one
	 * class name, so they don't clash.
	 */
	public class TMS implements Serializable{
		private static final long serialVersionUID = 285287950552833108L;
		public String picUrl;
		public String clickUrl;

		@Override
		public String toString() {
			return "TMS [picUrl=" + picUrl + ", clickUrl=" + clickUrl + "]";
		}
	}
}
