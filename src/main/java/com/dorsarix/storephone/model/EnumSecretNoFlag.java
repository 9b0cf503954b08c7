/*
 * Names bit positions in a long flag word; getValue turns a position into its mask, and isBitOn
 * tests a flag against that mask.
 */
package com.dorsarix.storephone.model;

import java.math.BigDecimal;

/**
 * 手机小号标志枚举定义
 *
 */
public enum EnumSecretNoFlag {

    TRY_USED(0, "试用占用"), ;

    private int bit;
    private String desc;

    private EnumSecretNoFlag(int bit, String desc) {
        this.bit = bit;
        this.desc = desc;
    }

    public int getBit() {
        return bit;
    }

    public void setBit(int bit) {
        this.bit = bit;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Computes 2 to the power bit; TRY_USED, with bit 0, gives 1.
     */
    public long getValue() {
        BigDecimal posValue = new BigDecimal(2);
        return posValue.pow(bit).longValue();
    }

    /**
     * True when every bit of the mask is set in flag: for TRY_USED, flag 5 gives true and flag 4
     * gives false.
     */
    public boolean isBitOn(long flag) {
        return (getValue() & flag) == getValue();
    }

}
