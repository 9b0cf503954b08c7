/*
 * Two carriers keyed by the Long ids 1 and 2, each with a label; toEnum turns an id back into a
 * constant.
 */
package com.dorsarix.storephone.model;

/**
 * 手机小号所属运营商枚举定义
 *
 */
public enum EnumVendor {
    CMCC(1l, "移动"),CUCC(2l, "联通");

    private Long id;
    private String desc;

    private EnumVendor(Long id, String desc) {
        this.id = id;
        this.desc = desc;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Matches with Long.equals, so toEnum(2L) is CUCC, while id 0, id 3 or null gives null.
     */
    public static EnumVendor toEnum(Long vendorId) {
        if (vendorId != null) {
            for (EnumVendor sv : values()) {
                if (sv.getId().equals(vendorId)) {
                    return sv;
                }
            }
        }

        return null;
    }
}
