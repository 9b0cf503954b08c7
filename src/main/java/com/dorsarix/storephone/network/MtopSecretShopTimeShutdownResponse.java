/*
 * Typed reply to the shutdown call. The getData override from BaseOutDo returns the same object as
 * getTypedData, which is null until setData stores one.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopSecretShopTimeShutdownResponse extends BaseOutDo
{
	private MtopSecretShopTimeShutdownResponseData data;

	@Override
	public Object getData()
	{
		return getTypedData();
	}

	public MtopSecretShopTimeShutdownResponseData getTypedData()
	{
		return data;
	}

	public void setData(MtopSecretShopTimeShutdownResponseData data)
	{
		this.data = data;
	}
}
