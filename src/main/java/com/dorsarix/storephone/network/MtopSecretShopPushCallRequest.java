/*
 * Builds the request for mtop.secret.shop.push.call, version 1.0, carrying a secretNo and a
 * peerNo. The constructor sets both the ECODE and session flags true. The two number fields start
 * null and are supplied through setters.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class MtopSecretShopPushCallRequest
  implements IMTOPDataObject
{
  private String API_NAME;

  private String VERSION;

  private boolean NEED_ECODE;

  private boolean NEED_SESSION;

  /**
   * secretNo and peerNo are plain strings with no format check here, so any normalising of the
   * numbers falls to the caller.
   */
  private String secretNo;

  private String peerNo;

  /**
   * Nothing checks that secretNo and peerNo were set, so a request built without calling both
   * setters carries null values.
   */
  public MtopSecretShopPushCallRequest()
  {
    this.API_NAME = "mtop.secret.shop.push.call";
    this.VERSION = "1.0";
    this.NEED_ECODE = true;
    this.NEED_SESSION = true;
    this.secretNo = null;
    this.peerNo = null;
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

  public String getSecretNo() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.secretNo;
  }

  public void setSecretNo(String secretNo)
  {
    Exist.b(Exist.a() ? 1 : 0);
    this.secretNo = secretNo;
  }

  public String getPeerNo() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.peerNo;
  }

  public void setPeerNo(String peerNo)
  {
    Exist.b(Exist.a() ? 1 : 0);
    this.peerNo = peerNo;
  }
}
