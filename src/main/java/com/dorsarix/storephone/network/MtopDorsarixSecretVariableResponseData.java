/*
 * Holds a reply whose error state, prices and online status are all Strings, next to a list of
 * MsgItem entries. Nothing here parses or checks a field, and each stays null until its setter
 * runs.
 */
package com.dorsarix.storephone.network;

import com.dorsarix.storephone.model.MsgItem;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

//response
public class MtopDorsarixSecretVariableResponseData implements Serializable,IMTOPDataObject {
	private static final long serialVersionUID = -6930973007997799522L;
	
	private String errorMsg;
	/**
	 * A String, not a boolean, so any true or false meaning must be drawn out by whatever reads
	 * it. priceDelay, priceMonth and online are likewise plain text.
	 */
	private String isError;
	private String priceDelay;
	private String priceMonth;
	private List<MsgItem> msgList;
	private String online;

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getIsError() {
		return isError;
	}

	public void setIsError(String isError) {
		this.isError = isError;
	}

	public List<MsgItem> getMsgList() {
		return msgList;
	}

	public void setMsgList(List<MsgItem> msgList) {
		this.msgList = msgList;
	}

	public String getPriceDelay() {
		return priceDelay;
	}

	public void setPriceDelay(String priceDelay) {
		this.priceDelay = priceDelay;
	}

	public String getPriceMonth() {
		return priceMonth;
	}

	public void setPriceMonth(String priceMonth) {
		this.priceMonth = priceMonth;
	}

	public String getOnline() {
		return online;
	}

	public void setOnline(String online) {
		this.online = online;
	}

	@Override
	public String toString() {
		// msgList prints through the list's own toString, which shows each MsgItem through its
		// toString. A null list prints as null.
		return "MtopDorsarixSecretVariableResponseData [errorMsg=" + errorMsg + ", isError=" + isError + ", priceDelay="
				+ priceDelay + ", priceMonth=" + priceMonth + ", msgList=" + msgList + ", online=" + online + "]";
	}


	
}
