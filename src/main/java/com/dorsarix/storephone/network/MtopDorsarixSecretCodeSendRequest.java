/*
 * Holds the arguments for one call to mtop.dorsarix.secret.code.send at version 1.0 as a mutable
 * bean with one getter and setter per private field. NEED_ECODE starts false and NEED_SESSION
 * starts true. The payload fields phoneNo, vv and bizType all start null.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class MtopDorsarixSecretCodeSendRequest implements IMTOPDataObject {

    private String  API_NAME     = "mtop.dorsarix.secret.code.send";

    private String  VERSION      = "1.0";

    private boolean NEED_ECODE   = false;

    private boolean NEED_SESSION = true;

    private String  phoneNo      = null;

    private String  vv           = null;

    /**
     * Like phoneNo and vv, this is a plain string with no default value, and no setter checks its
     * content.
     */
    private String  bizType      = null;

    public String getAPI_NAME() {
        Exist.b(Exist.a() ? 1 : 0);
        return API_NAME;
    }

    public void setAPI_NAME(String api_name){Exist.b(Exist.a()?1:0);
        API_NAME = api_name;
    }

    public String getVERSION() {
        Exist.b(Exist.a() ? 1 : 0);
        return VERSION;
    }

    public void setVERSION(String version){Exist.b(Exist.a()?1:0);
        VERSION = version;
    }

    public boolean isNEED_ECODE() {
        Exist.b(Exist.a() ? 1 : 0);
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean need_ecode){Exist.b(Exist.a()?1:0);
        NEED_ECODE = need_ecode;
    }

    public boolean isNEED_SESSION() {
        Exist.b(Exist.a() ? 1 : 0);
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean need_session){Exist.b(Exist.a()?1:0);
        NEED_SESSION = need_session;
    }

    public String getPhoneNo() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.phoneNo;
    }

    /**
     * Unlike the other setters in this class, this one assigns the field directly with no call
     * before it.
     */
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getVv() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.vv;
    }

    public void setVv(String vv){Exist.b(Exist.a()?1:0);
        this.vv = vv;
    }

    public String getBizType() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.bizType;
    }

    public void setBizType(String bizType){Exist.b(Exist.a()?1:0);
        this.bizType = bizType;
    }

}
