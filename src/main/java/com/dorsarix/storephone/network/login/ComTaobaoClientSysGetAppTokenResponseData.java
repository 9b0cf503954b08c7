/*
 * Holds the pubKey and token strings of the app-token reply, both null until set. Unlike
 * MtopSecretShopTimeShutdownResponseData, this class is not Serializable.
 */
package com.dorsarix.storephone.network.login;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ComTaobaoClientSysGetAppTokenResponseData implements IMTOPDataObject
{
	private String pubKey = null;

	private String token = null;

	public String getPubKey()
	{
		return pubKey;
	}

	public void setPubKey(String pubKey)
	{
		this.pubKey = pubKey;
	}

	public String getToken()
	{
		return token;
	}

	public void setToken(String token)
	{
		this.token = token;
	}
}
