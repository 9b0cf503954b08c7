/*
 * Maps the auto-shut setting between the Long codes 0 and 1 and enum values, each with a text
 * label.
 */
package com.dorsarix.storephone.model;

/**
 * 自动关闭状态
 *
 */
public enum EnumAutoShutStatus {
    CLOSED(0l, "关闭"),OPENED(1l, "打开");

    private Long status;
    private String desc;

    private EnumAutoShutStatus(Long type, String desc) {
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
     * Linear search by Long equality: toEnum(1L) gives OPENED, while null or an unknown code such
     * as 2L gives null, so callers must handle null.
     */
    public static EnumAutoShutStatus toEnum(Long status) {
        if (status != null) {
            for (EnumAutoShutStatus s : values()) {
                if (s.getStatus().equals(status)) {
                    return s;
                }
            }
        }

        return null;
    }
}
