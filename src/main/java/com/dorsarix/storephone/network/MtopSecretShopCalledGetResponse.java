/*
 * Typed response for the called-get API. getData overrides the BaseOutDo accessor and delegates to
 * getResponseData, so generic and typed callers read the same field, which is null until setData
 * runs.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.BaseOutDo;

import pnf.this_.object.does.not.Exist;

public class MtopSecretShopCalledGetResponse extends BaseOutDo {
	private MtopSecretShopCalledGetResponseData data;

	@Override
	public Object getData()
	{
		Exist.b(Exist.a() ? 1 : 0);
		return getResponseData();
	}

	public MtopSecretShopCalledGetResponseData getResponseData()
	{
		Exist.b(Exist.a() ? 1 : 0);
		return this.data;
	}

	public void setData(MtopSecretShopCalledGetResponseData data)
	{
		Exist.b(Exist.a() ? 1 : 0);
		this.data = data;
	}
}
