/*
 * Two call directions keyed by the Long codes 0 and 1, each carrying a label.
 */
package com.dorsarix.storephone.model;

/**
 * 呼叫类型枚举定义
 * 
 *
 */
public enum EnumCallType {

    MASTER(0l, "主叫"),

    CALLED(1l, "被叫");

    private Long type;
    private String desc;

    private EnumCallType(Long type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Long getType() {
        return type;
    }

    /**
     * Enum constants are shared, so changing the type here changes what toEnum matches for every
     * caller.
     */
    public void setType(Long type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Scans values() using Long.equals; toEnum(0L) returns MASTER, and null or an unlisted code
     * returns null.
     */
    public static EnumCallType toEnum(Long type) {
        if (type != null) {
            for (EnumCallType sv : values()) {
                if (sv.getType().equals(type)) {
                    return sv;
                }
            }
        }

        return null;
    }

}
