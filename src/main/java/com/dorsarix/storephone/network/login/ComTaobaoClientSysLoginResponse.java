/*
 * Typed reply to the login call. getData and getTypedData return the same field, which stays null
 * until setData stores a ComTaobaoClientSysLoginResponseData.
 */
package com.dorsarix.storephone.network.login;

import mtopsdk.mtop.domain.BaseOutDo;

public class ComTaobaoClientSysLoginResponse extends BaseOutDo
{
	private ComTaobaoClientSysLoginResponseData data;

	@Override
	public Object getData()
	{
		return getTypedData();
	}

	public ComTaobaoClientSysLoginResponseData getTypedData()
	{
		return data;
	}

	public void setData(ComTaobaoClientSysLoginResponseData data)
	{
		this.data = data;
	}
}
