/*
 * Holds the arguments for one call to mtop.dorsarix.secret.bind.device.send at version 1.0 as a
 * mutable bean with one getter and setter per private field. Both flags start true. The four
 * payload strings carry a phone number, a device name and the app and device versions, and each
 * stays null until its setter runs.
 */
package com.dorsarix.storephone.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class MtopDorsarixSecretBindDeviceSendRequest implements IMTOPDataObject {

    private String  API_NAME       = "mtop.dorsarix.secret.bind.device.send";

    private String  VERSION        = "1.0";

    /**
     * Starts true, as in the logout request, while the code-send, code-verify and config-get
     * requests start it false.
     */
    private boolean NEED_ECODE     = true;

    private boolean NEED_SESSION   = true;

    /**
     * phoneNo, deviceName, appVersion and deviceVersion are plain strings with no format or null
     * checks here, so any such checks belong to the caller before the setters run.
     */
    private String  phoneNo        = null;

    private String  deviceName     = null;

    private String  appVersion     = null;

    private String  deviceVersion  = null;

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

    public void setPhoneNo(String phoneNo){Exist.b(Exist.a()?1:0);
        this.phoneNo = phoneNo;
    }

    public String getDeviceName() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.deviceName;
    }

    public void setDeviceName(String deviceName){Exist.b(Exist.a()?1:0);
        this.deviceName = deviceName;
    }

    public String getAppVersion() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.appVersion;
    }

    public void setAppVersion(String appVersion){Exist.b(Exist.a()?1:0);
        this.appVersion = appVersion;
    }

    public String getDeviceVersion() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion){Exist.b(Exist.a()?1:0);
        this.deviceVersion = deviceVersion;
    }

}
