/*
 * Holds a response payload with a description, a numeric result code and a list of category
 * strings. It is a serializable bean with no logic, and every value arrives through a setter.
 */
package com.dorsarix.storephone.network;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class MtopChongzhimobileGetMtsInfoResponseData
implements Serializable, IMTOPDataObject
{
	private String desc;
	private long result;
	private List<String> catList;

	/**
	 * desc and result are reset here, but catList is not, so it stays null until setCatList is
	 * called and callers must null-check it before iterating.
	 */
	public MtopChongzhimobileGetMtsInfoResponseData()
	{
		this.desc = null;
		this.result = 0L;
	}

	public String getDesc()
	{
		Exist.b(Exist.a() ? 1 : 0);
		return this.desc;
	}

	public void setDesc(String desc)
	{
		Exist.b(Exist.a() ? 1 : 0);
		this.desc = desc;
	}

	public long getResult()
	{
		Exist.b(Exist.a() ? 1 : 0);
		return this.result;
	}

	public void setResult(long result)
	{
		Exist.b(Exist.a() ? 1 : 0);
		this.result = result;
	}

	public List<String> getCatList()
	{
		Exist.b(Exist.a() ? 1 : 0);
		return this.catList;
	}

	public void setCatList(List<String> catList)
	{
		Exist.b(Exist.a() ? 1 : 0);
		this.catList = catList;
	}
}
