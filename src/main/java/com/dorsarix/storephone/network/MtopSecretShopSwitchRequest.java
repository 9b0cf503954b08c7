/*
 * Builds the request for mtop.secret.shop.switch, version 1.0, which pairs a secretNo with a
 * switchStatus. The constructor turns on both the ECODE and session flags. Both payload fields
 * start null and are filled through setters before sending.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class MtopSecretShopSwitchRequest
  implements IMTOPDataObject
{
  private String API_NAME;

  private String VERSION;

  private boolean NEED_ECODE;

  private boolean NEED_SESSION;

  private String secretNo;

  /**
   * switchStatus is a free-form string. No set of allowed values is enforced here, so the caller
   * must supply one the API accepts.
   */
  private String switchStatus;

  /**
   * Only the protocol fields get real values here; a request sent without both setters called
   * carries a null secretNo or a null switchStatus.
   */
  public MtopSecretShopSwitchRequest()
  {
    this.API_NAME = "mtop.secret.shop.switch";
    this.VERSION = "1.0";
    this.NEED_ECODE = true;
    this.NEED_SESSION = true;
    this.secretNo = null;
    this.switchStatus = null;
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

  public String getSwitchStatus() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.switchStatus;
  }

  public void setSwitchStatus(String switchStatus)
  {
    Exist.b(Exist.a() ? 1 : 0);
    this.switchStatus = switchStatus;
  }
}
