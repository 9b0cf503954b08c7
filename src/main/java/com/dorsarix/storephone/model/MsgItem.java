/*
 * Serializable message holding an index, its text and optional extra data made of two URL strings.
 */
package com.dorsarix.storephone.model;

import java.io.Serializable;

public class MsgItem implements Serializable {
    /**
     * A fixed serialVersionUID avoids a mismatch with a computed ID when the class is recompiled
     * without changes, so earlier serialized forms can still be read.
     */
    private static final long serialVersionUID = -4129802971078950857L;
    private String index;
    private String msg;
    private ExData exData;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // exData is left out of this text.
        return "MsgItem [index=" + index + ", msg=" + msg + "]";
    }

    public ExData getExData() {
        return exData;
    }

    public void setExData(ExData exData) {
        this.exData = exData;
    }


    /**
     * ExData is an inner, non-static class: creating one needs an enclosing MsgItem, as in
     * item.new ExData(), and serializing an ExData also serializes that MsgItem.
     */
    public class ExData implements Serializable {
        private static final long serialVersionUID = -4129802971078950857L;
        String tmsNuUrl;
        String tmsUrl;

        public String getTmsNuUrl() {
            return tmsNuUrl;
        }

        public void setTmsNuUrl(String tmsNuUrl) {
            this.tmsNuUrl = tmsNuUrl;
        }

        public String getTmsUrl() {
            return tmsUrl;
        }

        public void setTmsUrl(String tmsUrl) {
            this.tmsUrl = tmsUrl;
        }

    }
}
