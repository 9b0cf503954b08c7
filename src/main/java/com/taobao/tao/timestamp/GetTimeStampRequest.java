/*
 * Describes the timestamp call passed to ApiProxy: API name, any version, no ecode.
 */
package com.taobao.tao.timestamp;

import android.taobao.common.i.IMTOPDataObject;

public class GetTimeStampRequest implements IMTOPDataObject
{

  public String API_NAME = "mtop.common.getTimestamp";

  public String version = "*";

  public boolean NEED_ECODE = false;
}
