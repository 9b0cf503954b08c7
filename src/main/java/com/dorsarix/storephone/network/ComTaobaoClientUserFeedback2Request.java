/*
 * Holds the arguments for one call to the com.taobao.client.user.feedback2 API at version 1.0 as a
 * mutable bean. Each getter and setter reads or writes exactly one private field. The API name,
 * version and both flags are instance fields rather than constants, so each request object can be
 * changed on its own without affecting any other.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class ComTaobaoClientUserFeedback2Request implements IMTOPDataObject {

    private String  API_NAME       = "com.taobao.client.user.feedback2";

    private String  VERSION        = "1.0";

    /**
     * Starts false for this API, while NEED_SESSION below starts true; the is-prefixed getters
     * expose both flags.
     */
    private boolean NEED_ECODE     = false;

    private boolean NEED_SESSION   = true;

    /**
     * content, appInfo and apptype all start null, and nothing in this class rejects null, so any
     * field a caller never sets stays null.
     */
    private String  content        = null;

    private String  appInfo        = null;

    private String  apptype        = null;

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

    public String getContent() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.content;
    }

    public void setContent(String content){Exist.b(Exist.a()?1:0);
        this.content = content;
    }

    public String getAppInfo() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.appInfo;
    }

    public void setAppInfo(String appInfo){Exist.b(Exist.a()?1:0);
        this.appInfo = appInfo;
    }

    public String getApptype() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.apptype;
    }

    public void setApptype(String apptype){Exist.b(Exist.a()?1:0);
        this.apptype = apptype;
    }

}
