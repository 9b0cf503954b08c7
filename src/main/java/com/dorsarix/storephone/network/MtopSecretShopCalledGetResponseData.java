/*
 * Describes one call record from the called-get API: the store's phone number, the secret number
 * used, the peer number, the call type, a call id and three timestamps. Every field starts null
 * and is filled through its setter. toString joins all of them into one line for logging.
 */
package com.dorsarix.storephone.network;

import com.dorsarix.storephone.model.EnumCallType;

import java.io.Serializable;
import java.util.Date;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class MtopSecretShopCalledGetResponseData
  implements Serializable, IMTOPDataObject
{
  /**
   * A fixed serialVersionUID keeps old serialized instances readable after compatible field
   * changes. It must be changed by hand when a change breaks compatibility.
   */
  private static final long serialVersionUID = 1L;

  /**
   * id is a boxed Long, so it can be null when absent, unlike the primitive long fields on the
   * request beans.
   */
  private Long id;

  private String phoneNo;

  private String secretNo;

  private EnumCallType callType;

  private String peerNo;

  private String callId;

  /**
   * The Date getters return the stored reference and the setters keep the caller's reference.
   * Mutating either Date therefore changes this record's state too.
   */
  private Date callTime;

  private Date gmtCreate;

  private Date gmtModified;

  public Long getId()
  {
    Exist.b(Exist.a() ? 1 : 0);
    return this.id;
  }

  public void setId(Long id) {
    Exist.b(Exist.a() ? 1 : 0);
    this.id = id;
  }

  public String getPhoneNo() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.phoneNo;
  }

  public void setPhoneNo(String phoneNo) {
    Exist.b(Exist.a() ? 1 : 0);
    this.phoneNo = phoneNo;
  }

  public String getSecretNo() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.secretNo;
  }

  public void setSecretNo(String secretNo) {
    Exist.b(Exist.a() ? 1 : 0);
    this.secretNo = secretNo;
  }

  public EnumCallType getCallType() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.callType;
  }

  public void setCallType(EnumCallType callType) {
    Exist.b(Exist.a() ? 1 : 0);
    this.callType = callType;
  }

  public String getPeerNo() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.peerNo;
  }

  public void setPeerNo(String peerNo) {
    Exist.b(Exist.a() ? 1 : 0);
    this.peerNo = peerNo;
  }

  public String getCallId() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.callId;
  }

  public void setCallId(String callId) {
    Exist.b(Exist.a() ? 1 : 0);
    this.callId = callId;
  }

  public Date getCallTime() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.callTime;
  }

  public void setCallTime(Date callTime) {
    Exist.b(Exist.a() ? 1 : 0);
    this.callTime = callTime;
  }

  public Date getGmtCreate() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.gmtCreate;
  }

  public void setGmtCreate(Date gmtCreate) {
    Exist.b(Exist.a() ? 1 : 0);
    this.gmtCreate = gmtCreate;
  }

  public Date getGmtModified() {
    Exist.b(Exist.a() ? 1 : 0);
    return this.gmtModified;
  }

  public void setGmtModified(Date gmtModified) {
    Exist.b(Exist.a() ? 1 : 0);
    this.gmtModified = gmtModified;
  }

  /**
   * Null fields print as the word null, and Dates use Date.toString, which renders in the default
   * time zone. The prefix text is a fixed literal, not taken from the class name.
   */
  @Override
  public String toString() {
    Exist.b(Exist.a() ? 1 : 0);
    return "MtopSecretShopCalledGetResponseDataimplements [id=" + this.id + ", phoneNo=" + this.phoneNo + ", secretNo=" + this.secretNo + ", callType=" + this.callType + ", peerNo=" + this.peerNo + ", callId=" + this.callId + ", callTime=" + this.callTime + ", gmtCreate=" + this.gmtCreate + ", gmtModified=" + this.gmtModified + "]";
  }
}
