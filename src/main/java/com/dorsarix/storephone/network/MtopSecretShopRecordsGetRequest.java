/*
 * Builds the request for mtop.secret.shop.records.get, version 1.0, with both the ECODE and
 * session flags true. Beyond phoneNo it carries a page size, record-id bounds, a time cutoff and
 * subsId, all strings that start null. Callers set only the filters a query needs and format any
 * numbers themselves.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class MtopSecretShopRecordsGetRequest
  implements IMTOPDataObject
{
  private String API_NAME;

  private String VERSION;

  private boolean NEED_ECODE;

  private boolean NEED_SESSION;

  private String phoneNo;

  /**
   * num is a string, not an int, so no parsing or range check happens here. A value such as "20"
   * is passed on exactly as written.
   */
  private String num;

  /**
   * minRecordId and maxRecordId are independent strings. Nothing enforces that the minimum is
   * below the maximum or that only one of them is set.
   */
  private String minRecordId;

  /**
   * beforeTime is a string, not a Date, so its textual format is chosen entirely by the caller.
   */
  private String beforeTime;

  private String subsId;

  private String maxRecordId;

  /**
   * Every query field is explicitly null after construction. Setters overwrite earlier values, so
   * reusing an instance for a second query keeps any filter that is not reset.
   */
  public MtopSecretShopRecordsGetRequest()
  {
    this.API_NAME = "mtop.secret.shop.records.get";
    this.VERSION = "1.0";
    this.NEED_ECODE = true;
    this.NEED_SESSION = true;
    this.phoneNo = null;
    this.num = null;
    this.minRecordId = null;
    this.beforeTime = null;
    this.subsId = null;
    this.maxRecordId = null;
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

  public String getNum() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.num;
  }

  public void setNum(String num)
  {
    Exist.b(Exist.a() ? 1 : 0);
    this.num = num;
  }

  public String getMinRecordId() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.minRecordId;
  }

  public void setMinRecordId(String minRecordId)
  {
    Exist.b(Exist.a() ? 1 : 0);
    this.minRecordId = minRecordId;
  }

  public String getBeforeTime() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.beforeTime;
  }

  public void setBeforeTime(String beforeTime)
  {
    Exist.b(Exist.a() ? 1 : 0);
    this.beforeTime = beforeTime;
  }

  public String getSubsId() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.subsId;
  }

  public void setSubsId(String subsId)
  {
    Exist.b(Exist.a() ? 1 : 0);
    this.subsId = subsId;
  }

  public String getMaxRecordId() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.maxRecordId;
  }

  public void setMaxRecordId(String maxRecordId)
  {
    Exist.b(Exist.a() ? 1 : 0);
    this.maxRecordId = maxRecordId;
  }
}
