/*
 * Eight number states coded 0 to 7 in declaration order, each with a label; ProcessDeal reports
 * INIT, USED, ANOTHER_BIND and BINDING as lookup results.
 */
package com.dorsarix.storephone.model;

/**
 * 手机小号状态枚举定义
 *
 */
public enum EnumSecretNoStatus {

    INIT(0l, "初始"),
    VALID(1l, "可用"),
    PREUSE(2l, "预占"),
    USED(3l, "占用"),
    FROZEN(4l, "冻结(已解绑)"),
    BINDING(5l,"绑定中"),
    WAIT_UNBIND(6l,"待解绑"),
    ANOTHER_BIND(7l, "其他人在绑定");

    private Long status;
    private String desc;

    private EnumSecretNoStatus(Long type, String desc) {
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
     * Returns the state whose code equals the argument, so toEnum(5L) is BINDING; null or a code
     * outside 0 to 7 yields null.
     */
    public static EnumSecretNoStatus toEnum(Long status) {
        if (status != null) {
            for (EnumSecretNoStatus s : values()) {
                if (s.getStatus().equals(status)) {
                    return s;
                }
            }
        }

        return null;
    }

}
