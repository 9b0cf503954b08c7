/*
 * Holds the server timestamp as the string t, which the manager parses as a long.
 */
package com.taobao.tao.timestamp;

import android.taobao.common.i.IMTOPDataObject;

public class GetTimeStampData  implements IMTOPDataObject 
{
    private String t;
    public  String getT()
	{
	  return this.t;
	}
    public void setT(String t)
	{
	  this.t=t;
	}
}
