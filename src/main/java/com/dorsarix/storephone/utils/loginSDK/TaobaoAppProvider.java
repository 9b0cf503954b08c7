/*
 * Gives the login SDK's default app provider the application context, and maps the app's
 * environment setting to the SDK's environment type.
 */
package com.dorsarix.storephone.utils.loginSDK;

import com.ali.user.mobile.core.dataprovider.DefaultAppProvider;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.utils.CommonUtils;

/**
 * 用于提供环境
 *
 */
public class TaobaoAppProvider  extends DefaultAppProvider {

    public TaobaoAppProvider() {
        super(DailApplication.mContext);

    }

    @Override
    public int getEnvType(){
        int mongoValue = CommonUtils.getMtopValue();
        // A value of 1 maps to 2 and 2 maps to 1; any other value, for example 0, falls through
        // the switch and returns the default 3.
        int result = 3;
        switch (mongoValue){
            case 1: result= 2; break;
            case 2: result =1;break;
        }
        return result;
    }

}
