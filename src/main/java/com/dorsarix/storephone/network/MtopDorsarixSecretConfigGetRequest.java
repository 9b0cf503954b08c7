/*
 * Holds the arguments for one call to mtop.dorsarix.secret.config.get at version 1.0 as a mutable
 * bean with one getter and setter per private field. Both flags start false, and keys is the only
 * payload field.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class MtopDorsarixSecretConfigGetRequest implements IMTOPDataObject {

    private String  API_NAME     = "mtop.dorsarix.secret.config.get";

    private String  VERSION      = "1.0";

    private boolean NEED_ECODE   = false;

    /**
     * False here, making this the only one of these requests that starts without requiring a
     * session.
     */
    private boolean NEED_SESSION = false;

    /**
     * A single string rather than a list; it stays null until setKeys is called.
     */
    private String  keys         = null;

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

    public String getKeys() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.keys;
    }

    public void setKeys(String keys){Exist.b(Exist.a()?1:0);
        this.keys = keys;
    }

}
