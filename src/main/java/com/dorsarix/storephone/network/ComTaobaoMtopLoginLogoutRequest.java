/*
 * Holds the arguments for one call to com.taobao.mtop.login.logout at version 2.0 as a mutable
 * bean with one getter and one setter per private field. Both flags start true here, and umidToken
 * is the only payload field.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class ComTaobaoMtopLoginLogoutRequest implements IMTOPDataObject {

    private String  API_NAME       = "com.taobao.mtop.login.logout";

    private String  VERSION        = "2.0";

    /**
     * Starts true, the reverse of the feedback2 and code-send requests, which start it false.
     */
    private boolean NEED_ECODE     = true;

    private boolean NEED_SESSION   = true;

    /**
     * Null until setUmidToken is called; nothing here rejects a null or empty token.
     */
    private String  umidToken      = null;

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

    public String getUmidToken() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.umidToken;
    }

    public void setUmidToken(String umidToken){Exist.b(Exist.a()?1:0);
        this.umidToken = umidToken;
    }

}
