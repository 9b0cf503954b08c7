/*
 * Holds the single result string of the shutdown reply. It is Serializable, with serialVersionUID
 * fixed by hand rather than computed from the class.
 */
package com.dorsarix.storephone.network;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopSecretShopTimeShutdownResponseData implements Serializable, IMTOPDataObject
{
    private static final long serialVersionUID = -3676769279750121774L;
    private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
