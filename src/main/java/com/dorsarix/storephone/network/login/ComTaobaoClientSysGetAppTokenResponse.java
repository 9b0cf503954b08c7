/*
 * Typed reply to the app-token call. getData defers to getTypedData, so code holding the BaseOutDo
 * type and typed code see one object, which is null until setData runs.
 */
package com.dorsarix.storephone.network.login;

import mtopsdk.mtop.domain.BaseOutDo;

public class ComTaobaoClientSysGetAppTokenResponse extends BaseOutDo
{
	private ComTaobaoClientSysGetAppTokenResponseData data;

	@Override
	public Object getData()
	{
		return getTypedData();
	}

	public ComTaobaoClientSysGetAppTokenResponseData getTypedData()
	{
		return data;
	}

	public void setData(ComTaobaoClientSysGetAppTokenResponseData data)
	{
		this.data = data;
	}
}
