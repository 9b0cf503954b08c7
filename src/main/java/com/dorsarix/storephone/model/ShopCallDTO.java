/*
 * Serializable data holder for one call record: the numbers involved, call type and time, creation
 * and modification dates, and the buyer, order and item it relates to. Beyond accessors and a
 * toString that prints every field, it has no logic, so whatever the caller sets is carried
 * unchanged.
 */
package com.dorsarix.storephone.model;

import java.io.Serializable;
import java.util.Date;

public class ShopCallDTO implements Serializable {
    /**
     * Fixed at 1L; changing it makes previously serialized instances fail to deserialize, while
     * adding fields without changing it keeps them compatible.
     */
    private static final long  serialVersionUID = 1L;
    private Long               id;
    private String             phoneNo;
    private String             secretNo;
    private EnumCallType       callType;
    private String             peerNo;
    private String             callId;
    private Date               callTime;
    /**
     * Starts at 0 rather than null, so getFlag returns 0 on a fresh object; setFlag(null) can
     * still make it null.
     */
    private Long               flag        = 0L;
    private Date               gmtCreate;
    private Date               gmtModified;
    private Long               buyerId;
    private String             buyerNick;
    private Long               orderId;
    private String             itemTitle;
    private String             picUrl;
    private Long               subsId;
    /**
     * Primitive, so it is false until set and can never be null, unlike the boxed Long fields.
     */
    private boolean            isCollected;

    public Long getId() {
        return id;
    }
    
    public void setId(Long id) {
        this.id = id;
    }
    
    public String getPhoneNo() {
        return phoneNo;
    }
    
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
    
    public String getSecretNo() {
        return secretNo;
    }
    
    public void setSecretNo(String secretNo) {
        this.secretNo = secretNo;
    }
    
    public EnumCallType getCallType() {
        return callType;
    }
    
    public void setCallType(EnumCallType callType) {
        this.callType = callType;
    }
    
    public String getPeerNo() {
        return peerNo;
    }
    
    public void setPeerNo(String peerNo) {
        this.peerNo = peerNo;
    }
    
    public String getCallId() {
        return callId;
    }
    
    public void setCallId(String callId) {
        this.callId = callId;
    }
    
    /**
     * Date fields are stored and returned by reference, so changing a Date after setting or
     * getting it changes this object too.
     */
    public Date getCallTime() {
        return callTime;
    }
    
    public void setCallTime(Date callTime) {
        this.callTime = callTime;
    }
    
    public Long getFlag() {
        return flag;
    }
    
    public void setFlag(Long flag) {
        this.flag = flag;
    }
    
    public Date getGmtCreate() {
        return gmtCreate;
    }
    
    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
    
    public Date getGmtModified() {
        return gmtModified;
    }
    
    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }
    
    public Long getSubsId() {
        return subsId;
    }
    
    public void setSubsId(Long subsId) {
        this.subsId = subsId;
    }
    
    public Long getOrderId() {
        return orderId;
    }
    
    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
    
    public String getItemTitle() {
        return itemTitle;
    }
    
    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }
    
    public String getPicUrl() {
        return picUrl;
    }
    
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public Long getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(Long buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyerNick() {
        return buyerNick;
    }

	public void setBuyerNick(String buyerNick) {
		this.buyerNick = buyerNick;
	}

	/**
	 * Named setIsCollected and getIsCollected rather than isCollected, so JavaBeans-style tools
	 * see a property called isCollected, not collected.
	 */
	public void setIsCollected(boolean isCollected) {
		this.isCollected = isCollected;
	}

	public boolean getIsCollected() {
		return isCollected;
	}

	/**
	 * Includes phone numbers and buyer details, so anything that logs this object writes them out.
	 */
	@Override
	public String toString() {
		return "ShopCallDTO [subsId=" + subsId + ", id=" + id + ", phoneNo="
				+ phoneNo + ", secretNo=" + secretNo + ", callType=" + callType
				+ ", peerNo=" + peerNo + ", callId=" + callId + ", callTime="
				+ callTime + ", flag=" + flag + ", gmtCreate=" + gmtCreate + ", gmtModified="
				+ gmtModified + ", buyerId=" + buyerId + ", buyerNick=" + buyerNick
				+ ", orderId=" + orderId + ", itemTitle=" + itemTitle + ", picUrl="
				+ picUrl + ", isCollected" + isCollected + "]";
	}

    
    
    
    

    
    
    
}
