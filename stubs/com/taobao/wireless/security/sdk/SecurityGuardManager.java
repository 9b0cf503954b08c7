// Stand-in for the security guard SDK: initialisation succeeds, the data-collection component only keeps the nick.
package com.taobao.wireless.security.sdk;

import android.content.Context;

import com.taobao.wireless.security.sdk.datacollection.IDataCollectionComponent;

public class SecurityGuardManager {
    private static final SecurityGuardManager sInstance = new SecurityGuardManager();
    private String mNick;

    public static SecurityGuardManager getInstance(Context context) {
        return sInstance;
    }

    public static Initializer getInitializer() {
        return new Initializer();
    }

    public IDataCollectionComponent getDataCollectionComp() {
        return new IDataCollectionComponent() {
            @Override
            public void setNick(String nick) {
                mNick = nick;
            }
        };
    }

    public static class Initializer {
        /** 0 means initialised. */
        public int initialize(Context context) {
            return 0;
        }
    }
}
