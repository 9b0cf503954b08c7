/*
 * Holds the secret.exsit reply as a single result string, stored and returned unparsed. result is
 * null by default, and toString then shows result=null.
 */
package com.dorsarix.storephone.network;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

//response

public class MtopDorsarixSecretExsitResponseData implements Serializable, IMTOPDataObject{
	private static final long serialVersionUID = 9148200332551482236L;
	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "MtopDorsarixSecretExsitResponseData [result=" + result + "]";
	}
	
}
