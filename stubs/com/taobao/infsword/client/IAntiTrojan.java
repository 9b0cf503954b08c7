// Stand-in for the anti-trojan scanner SDK (vendor code, not reachable here): init records the account and app id only.
package com.taobao.infsword.client;

import android.content.Context;

public interface IAntiTrojan {
    void init(Context context, String account, String appId);

    class Stub implements IAntiTrojan {
        public static IAntiTrojan createInstance() {
            return new Stub();
        }

        @Override
        public void init(Context context, String account, String appId) {
        }
    }
}
