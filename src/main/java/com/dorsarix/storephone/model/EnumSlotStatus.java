/*
 * Slot states coded 1 to 4 as listed in the Javadoc above; no state has code 0.
 */
package com.dorsarix.storephone.model;

/**
 * 号卡状态（1：已绑定2：已过期3：暂无4：未初始化）
 * 
 *
 */
public enum EnumSlotStatus {
    HAVING(1l, "已绑定"),OVERDUE(2l, "已过期"), NONE(3l, "暂无"), NEVER_INIT(4l, "未初始化");

    private Long status;
    private String desc;

    private EnumSlotStatus(Long type, String desc) {
        this.status = type;
        this.desc = desc;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * toEnum(2L) returns OVERDUE; toEnum(0L), any other unknown code and null all return null, so
     * callers need a null check.
     */
    public static EnumSlotStatus toEnum(Long status) {
        if (status != null) {
            for (EnumSlotStatus s : values()) {
                if (s.getStatus().equals(status)) {
                    return s;
                }
            }
        }

        return null;
    }
}
