/* Replacement for the mtop gateway client's entry (outside SDK, not on a registry): one instance
 * holding the ttid, the environment and the registered session and device id that MtopProxy sends. */
package mtopsdk.mtop.intf;

import android.content.Context;

import mtopsdk.mtop.domain.EnvModeEnum;

public class Mtop {
    private static Mtop instance;

    public volatile String ttid;
    public volatile String sid;
    public volatile String ecode;
    public volatile String userId;
    public volatile String deviceId;
    public volatile EnvModeEnum envMode = EnvModeEnum.ONLINE;
    public volatile boolean log;

    public static synchronized Mtop instance(Context context, String ttid) {
        if (instance == null) {
            instance = new Mtop();
        }
        if (ttid != null) {
            instance.ttid = ttid;
        }
        return instance;
    }

    /** the app-key slot for the online and test environments; the local gateway needs no key */
    public static void setAppKeyIndex(int onlineIndex, int testIndex) {
    }

    public void registerSessionInfo(String sid, String ecode, String userId) {
        this.sid = sid;
        this.ecode = ecode;
        this.userId = userId;
    }

    public void registerDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void switchEnvMode(EnvModeEnum envMode) {
        this.envMode = envMode;
    }

    public void logSwitch(boolean log) {
        this.log = log;
    }
}
