/*
 * Wraps the timestamp call's reply; getData returns the GetTimeStampData that TimeStampManager
 * casts and reads its t from.
 */
package com.taobao.tao.timestamp;

import android.taobao.apirequest.BaseOutDo;
import android.taobao.common.i.IMTOPDataObject;

public class GetTimeStampResponse extends BaseOutDo  implements IMTOPDataObject 
{
    private GetTimeStampData data;
    @Override
	public  Object getData()
	{
	  return this.data;
	}
	
	public void setData(GetTimeStampData data)
	{
	  this.data=data;
	}
}
