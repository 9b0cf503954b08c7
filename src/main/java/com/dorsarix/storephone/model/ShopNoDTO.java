/*
 * Serializable data holder for one number record: the number and its linked phone, its status, the
 * owning and operating users, a start and end time, switch settings, undisturbBeg and undisturbEnd
 * strings, staff details and location. Apart from accessors it holds no logic, so no setter checks
 * values or keeps related fields consistent. A toString prints every field for logging.
 */
package com.dorsarix.storephone.model;

import java.io.Serializable;
import java.util.Date;

public class ShopNoDTO implements Serializable {
    /**
     * Fixed at 1L; changing it breaks deserialization of instances serialized earlier.
     */
    private static final long   serialVersionUID = 1L;
    private String              secretNo;
    private String              vendorId;
    private EnumSecretNoStatus  status;
    private Long                userId;
    private String              userNick;
    private Long                opUserId;
    private String              opUserNick;
    private String              phoneNo;
    private Date                startTime;
    private Date                endTime;
    /**
     * Starts at 0 rather than null; only an explicit setFlag(null) makes it null.
     */
    private Long                flag         = 0L;
    /**
     * switchStatus and ussdSwitch share the EnumSwitchStatus type but are independent, so setting
     * one does not change the other.
     */
    private EnumSwitchStatus    switchStatus;
    private EnumAutoShutStatus  autoShutStatus;
    /**
     * Kept as plain strings; nothing here checks their format or their order against undisturbEnd,
     * so callers must validate them.
     */
    private String              undisturbBeg;
    private String              undisturbEnd;
    private EnumSwitchStatus    ussdSwitch;
    private String              ussdShopName;
    private String              ussdStaffName;
    private String              province;
    private String              city;
    /**
     * A separate string next to endTime; setEndTime does not update it, so both must be set
     * together if they are meant to agree.
     */
    private String              endTimeShow;
    private Long                subsId;
    private String 				ussdStaffType;

    public String getSecretNo() {
        return secretNo;
    }
    
    public void setSecretNo(String secretNo) {
        this.secretNo = secretNo;
    }
    
    public EnumSecretNoStatus getStatus() {
        return status;
    }
    
    public void setStatus(EnumSecretNoStatus status) {
        this.status = status;
    }
    
    public String getPhoneNo() {
        return phoneNo;
    }
    
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
    
    public Long getUserId() {
        return userId;
    }
    
    public void setUserId(Long userId) {
        this.userId = userId;
    }
    
    public String getUserNick() {
        return userNick;
    }
    
    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
    
    /**
     * opUserId and opUserNick are stored apart from userId and userNick; nothing here links them
     * or checks them against each other.
     */
    public Long getOpUserId() {
        return opUserId;
    }
    
    public void setOpUserId(Long opUserId) {
        this.opUserId = opUserId;
    }
    
    public String getOpUserNick() {
        return opUserNick;
    }
    
    public void setOpUserNick(String opUserNick) {
        this.opUserNick = opUserNick;
    }
    
    /**
     * startTime and endTime are stored and returned by reference, so mutating a Date after setting
     * or getting it changes this object; nothing checks that start comes before end.
     */
    public Date getStartTime() {
        return startTime;
    }
    
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
    
    public Date getEndTime() {
        return endTime;
    }
    
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
    
    public Long getFlag() {
        return flag;
    }
    
    public void setFlag(Long flag) {
        this.flag = flag;
    }
    
    public EnumSwitchStatus getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(EnumSwitchStatus switchStatus) {
        this.switchStatus = switchStatus;
    }

    public EnumAutoShutStatus getAutoShutStatus() {
        return autoShutStatus;
    }

    public void setAutoShutStatus(EnumAutoShutStatus autoShutStatus) {
        this.autoShutStatus = autoShutStatus;
    }

    public String getUndisturbBeg() {
        return undisturbBeg;
    }

    public void setUndisturbBeg(String undisturbBeg) {
        this.undisturbBeg = undisturbBeg;
    }

    public String getUndisturbEnd() {
        return undisturbEnd;
    }

    public void setUndisturbEnd(String undisturbEnd) {
        this.undisturbEnd = undisturbEnd;
    }

    public EnumSwitchStatus getUssdSwitch() {
        return ussdSwitch;
    }

    public void setUssdSwitch(EnumSwitchStatus ussdSwitch) {
        this.ussdSwitch = ussdSwitch;
    }

    public String getUssdShopName() {
        return ussdShopName;
    }

    public void setUssdShopName(String ussdShopName) {
        this.ussdShopName = ussdShopName;
    }

    public String getUssdStaffName() {
        return ussdStaffName;
    }

    public void setUssdStaffName(String ussdStaffName) {
        this.ussdStaffName = ussdStaffName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEndTimeShow() {
        return endTimeShow;
    }

    public void setEndTimeShow(String endTimeShow) {
        this.endTimeShow = endTimeShow;
    }

    public Long getSubsId() {
        return subsId;
    }

    public void setSubsId(Long subsId) {
        this.subsId = subsId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setUssdStaffType(String ussdStaffType) {
        this.ussdStaffType = ussdStaffType;
    }

    public String getUssdStaffType() {
        return ussdStaffType;
    }

    /**
     * Prints every field, including the phone number and user nicks, so logging this object writes
     * them out.
     */
    @Override
    public String toString() {
        return "ShopNoDTO [secretNo=" + secretNo + ", vendorId=" + vendorId
                + ", status=" + status + ", userId=" + userId + ", userNick="
                + userNick + ", opUserId=" + opUserId + ", opUserNick="
                + opUserNick + ", phoneNo=" + phoneNo + ", startTime="
                + startTime + ", endTime=" + endTime + ", flag=" + flag
                + ", switchStatus=" + switchStatus + ", autoShutStatus="
                + autoShutStatus + ", undisturbBeg=" + undisturbBeg
                + ", undisturbEnd=" + undisturbEnd + ", ussdSwitch="
                + ussdSwitch + ", ussdShopName=" + ussdShopName
                + ", ussdStaffName=" + ussdStaffName + "ussdStaffType = " + ussdStaffType
                + " province=" + province + ", city="
                + city + ", endTimeShow=" + endTimeShow + ", subsId=" + subsId
                + "]";
    }
    
}
