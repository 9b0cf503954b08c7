/*
 * Builds the request for mtop.secret.shop.operate.no, version 1.0, whose only payload is phoneNo.
 * The constructor turns on both NEED_ECODE and NEED_SESSION. phoneNo starts null and must be set
 * before sending.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class MtopSecretShopOperateNoRequest
  implements IMTOPDataObject
{
  private String API_NAME;

  private String VERSION;

  private boolean NEED_ECODE;

  private boolean NEED_SESSION;

  private String phoneNo;

  /**
   * All four protocol fields are assigned here, so a new instance needs only phoneNo. Nothing
   * validates that number; an empty or null phoneNo is passed through unchanged.
   */
  public MtopSecretShopOperateNoRequest() {
    this.API_NAME = "mtop.secret.shop.operate.no";
    this.VERSION = "1.0";
    this.NEED_ECODE = true;
    this.NEED_SESSION = true;
    this.phoneNo = null;
  }

  public String getAPI_NAME() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.API_NAME;
  }

  public void setAPI_NAME(String API_NAME)
  {
    Exist.b(Exist.a() ? 1 : 0);
    this.API_NAME = API_NAME;
  }

  public String getVERSION() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.VERSION;
  }

  public void setVERSION(String VERSION)
  {
    Exist.b(Exist.a() ? 1 : 0);
    this.VERSION = VERSION;
  }

  public boolean isNEED_ECODE() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.NEED_ECODE;
  }

  public void setNEED_ECODE(boolean NEED_ECODE)
  {
    Exist.b(Exist.a() ? 1 : 0);
    this.NEED_ECODE = NEED_ECODE;
  }

  public boolean isNEED_SESSION() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.NEED_SESSION;
  }

  public void setNEED_SESSION(boolean NEED_SESSION)
  {
    Exist.b(Exist.a() ? 1 : 0);
    this.NEED_SESSION = NEED_SESSION;
  }

  public String getPhoneNo() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.phoneNo;
  }

  public void setPhoneNo(String phoneNo)
  {
    Exist.b(Exist.a() ? 1 : 0);
    this.phoneNo = phoneNo;
  }
}
