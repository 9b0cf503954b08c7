/*
 * Current app id, read from the data provider on every call.
 */
package com.ali.user.mobile.core.config;

import com.ali.user.mobile.core.dataprovider.DataProviderFactory;

public class AppIdConfig {
    public static String currentAppId() {
        return DataProviderFactory.getDataProvider().getAppId();
    }
}
