/*
 * Turns AliUserLog output on or off according to whether the data provider reports a debug build.
 */
package com.ali.user.mobile.core.init;

import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
import com.ali.user.mobile.core.log.AliUserLog;

public class LogInit {

    /**
     * 初始化日志
     */
    public static void init() {
        AliUserLog.init(DataProviderFactory.getDataProvider().isAppDebug());
    }
}
