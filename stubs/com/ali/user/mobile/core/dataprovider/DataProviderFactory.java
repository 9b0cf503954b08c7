// Stand-in for the login SDK's holder of the host data provider, set by LaunchInit.
package com.ali.user.mobile.core.dataprovider;

import android.content.Context;

public class DataProviderFactory {
    private static IDataProvider sDataProvider;

    public static void setDataProvider(IDataProvider dataProvider) {
        sDataProvider = dataProvider;
    }

    public static IDataProvider getDataProvider() {
        return sDataProvider;
    }

    public static Context getApplicationContext() {
        return sDataProvider.getContext().getApplicationContext();
    }
}
