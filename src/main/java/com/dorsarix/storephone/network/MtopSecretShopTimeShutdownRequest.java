/*
 * Describes one call of the remote API named in API_NAME, for the mtop SDK. An instance is filled
 * through its setters and handed to the SDK, which accepts it because it implements the
 * IMTOPDataObject marker. The four upper-case fields hold the call's name, its version, and
 * whether an ecode and a session are required. The four lower-case fields hold the per-call
 * values.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopSecretShopTimeShutdownRequest implements IMTOPDataObject
{
	private String API_NAME = "mtop.secret.shop.time.shutdown";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	/**
	 * The per-call values start as null and stay null until their setters run. beg, end and
	 * autoShutStatus are plain strings, so this class checks no format or range.
	 */
	private String secretNo = null;
	private String beg = null;
	private String autoShutStatus = null;
	private String end = null;

	public String getAPI_NAME()
	{
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME)
	{
		this.API_NAME = API_NAME;
	}

	public String getVERSION()
	{
		return VERSION;
	}

	public void setVERSION(String VERSION)
	{
		this.VERSION = VERSION;
	}

	public boolean isNEED_ECODE()
	{
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE)
	{
		this.NEED_ECODE = NEED_ECODE;
	}

	public boolean isNEED_SESSION()
	{
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION)
	{
		this.NEED_SESSION = NEED_SESSION;
	}

	public String getSecretNo()
	{
		return secretNo;
	}

	public void setSecretNo(String secretNo)
	{
		this.secretNo = secretNo;
	}

	public String getBeg()
	{
		return beg;
	}

	public void setBeg(String beg)
	{
		this.beg = beg;
	}

	public String getAutoShutStatus()
	{
		return autoShutStatus;
	}

	public void setAutoShutStatus(String autoShutStatus)
	{
		this.autoShutStatus = autoShutStatus;
	}

	public String getEnd()
	{
		return end;
	}

	public void setEnd(String end)
	{
		this.end = end;
	}
}
