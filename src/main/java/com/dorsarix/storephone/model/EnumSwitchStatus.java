/*
 * A two-position switch coded 0 for CLOSED and 1 for OPENED, each with a label.
 */
package com.dorsarix.storephone.model;

/**
 * 开关状态枚举定义
 *
 */
public enum EnumSwitchStatus {

    CLOSED(0l, "关"),OPENED(1l, "开");

    private Long status;
    private String desc;

    private EnumSwitchStatus(Long type, String desc) {
        this.status = type;
        this.desc = desc;
    }

    public Long getStatus() {
        return status;
    }

    /**
     * Enum constants are shared, so this change affects every later toEnum lookup.
     */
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
     * Looks up by Long code: toEnum(0L) is CLOSED, and null or any code other than 0 or 1 gives
     * null.
     */
    public static EnumSwitchStatus toEnum(Long status) {
        if (status != null) {
            for (EnumSwitchStatus s : values()) {
                if (s.getStatus().equals(status)) {
                    return s;
                }
            }
        }

        return null;
    }

}
