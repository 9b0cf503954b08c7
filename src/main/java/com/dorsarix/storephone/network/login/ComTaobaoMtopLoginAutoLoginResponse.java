/*
 * Typed reply to the auto-login call. getData returns the field that getTypedData returns, which
 * is null until setData supplies a ComTaobaoMtopLoginAutoLoginResponseData.
 */
package com.dorsarix.storephone.network.login;

import mtopsdk.mtop.domain.BaseOutDo;

public class ComTaobaoMtopLoginAutoLoginResponse extends BaseOutDo
{
	private ComTaobaoMtopLoginAutoLoginResponseData data;

	@Override
	public Object getData()
	{
		return getTypedData();
	}

	public ComTaobaoMtopLoginAutoLoginResponseData getTypedData()
	{
		return data;
	}

	public void setData(ComTaobaoMtopLoginAutoLoginResponseData data)
	{
		this.data = data;
	}
}
