/*
 * Builds the request for mtop.secret.shop.called.get, version 1.0. The constructor fixes the API
 * name, version and both flags, and callers then fill in phoneNo, peerNo and userId through
 * setters before the object is sent. Unlike the other request beans in this package, it sets
 * NEED_ECODE to false while still requiring a session.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class MtopSecretShopCalledGetRequest
implements IMTOPDataObject
{
	/**
	 * API_NAME and VERSION name the remote endpoint, and both have setters. Changing them after
	 * construction points the same payload at a different API.
	 */
	private String API_NAME;
	private String VERSION;
	private boolean NEED_ECODE;
	private boolean NEED_SESSION;
	private String phoneNo;
	private String peerNo;
	/**
	 * userId is a primitive long that starts at zero, so an unset id cannot be told apart from an
	 * explicit zero.
	 */
	private long userId;

	public MtopSecretShopCalledGetRequest()
	{
		this.API_NAME = "mtop.secret.shop.called.get";
		this.VERSION = "1.0";
		this.NEED_ECODE = false;
		this.NEED_SESSION = true;
		this.phoneNo = null;
		this.peerNo = null;
		this.userId = 0L;
	}

	public String getAPI_NAME()
	{
		Exist.b(Exist.a() ? 1 : 0);
		return this.API_NAME;
	}

	public void setAPI_NAME(String API_NAME)
	{
		Exist.b(Exist.a() ? 1 : 0);
		this.API_NAME = API_NAME;
	}

	public String getVERSION()
	{
		Exist.b(Exist.a() ? 1 : 0);
		return this.VERSION;
	}

	public void setVERSION(String VERSION)
	{
		Exist.b(Exist.a() ? 1 : 0);
		this.VERSION = VERSION;
	}

	public boolean isNEED_ECODE()
	{
		Exist.b(Exist.a() ? 1 : 0);
		return this.NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE)
	{
		Exist.b(Exist.a() ? 1 : 0);
		this.NEED_ECODE = NEED_ECODE;
	}

	public boolean isNEED_SESSION()
	{
		Exist.b(Exist.a() ? 1 : 0);
		return this.NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION)
	{
		Exist.b(Exist.a() ? 1 : 0);
		this.NEED_SESSION = NEED_SESSION;
	}

	public String getPhoneNo()
	{
		Exist.b(Exist.a() ? 1 : 0);
		return this.phoneNo;
	}

	public void setPhoneNo(String phoneNo)
	{
		Exist.b(Exist.a() ? 1 : 0);
		this.phoneNo = phoneNo;
	}

	public String getPeerNo()
	{
		Exist.b(Exist.a() ? 1 : 0);
		return this.peerNo;
	}

	public void setPeerNo(String peerNo)
	{
		Exist.b(Exist.a() ? 1 : 0);
		this.peerNo = peerNo;
	}

	public long getUserId()
	{
		Exist.b(Exist.a() ? 1 : 0);
		return this.userId;
	}

	public void setUserId(long userId)
	{
		Exist.b(Exist.a() ? 1 : 0);
		this.userId = userId;
	}
}
