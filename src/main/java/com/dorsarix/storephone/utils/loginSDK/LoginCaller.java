/*
 * Completes an SDK login for the app. filterLogin runs the session setup off the main thread, then
 * returns to the UI thread to finish the SDK's own flow and open the right first screen. The
 * background step registers the device and push service, parses the response JSON into
 * LoginResponseData, and passes the nick and IDs to analytics, push binding and security
 * components. It then shares the SSO token, saves the session, preferences and cookies, and
 * fetches shop number details for the stored phone number. The base class's filterLogin therefore
 * runs only after all of that work, from superPreFinishLogin.
 */
package com.dorsarix.storephone.utils.loginSDK;

import android.accounts.AuthenticatorException;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
import com.ali.user.mobile.login.AbsNotifyFinishCaller;
import com.ali.user.mobile.login.DefaultLoginCaller;
import com.alibaba.fastjson.JSON;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.network.MtopSecretShopOperateNoResponseData;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.LoginUtils;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.RequestManager;
import com.dorsarix.storephone.view.enter.NumberBuyActivity;
import com.dorsarix.storephone.view.enter.NumberShowActivity;
import com.dorsarix.storephone.view.main.MainActivity_STORE_;
import com.dorsarix.storephone.model.Constant;
import com.alipay.aliusergw.biz.shared.processer.login.UnifyLoginRes;
import com.taobao.agoo.TaobaoRegister;
import com.taobao.android.sso.SsoManager;
import com.taobao.android.ssologinwrapper.SsoLoginWrapper;
import com.taobao.dp.DeviceSecuritySDK;
import com.taobao.statistic.TBS;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.datacollection.IDataCollectionComponent;

public class LoginCaller extends DefaultLoginCaller {
	private static final String TAG = "DemoLoginApplication";
	/**
	 * Built when a LoginCaller is constructed, reading the login SDK's application context at that
	 * moment.
	 */
	private SsoLoginWrapper ssoLoginWrapper = new SsoLoginWrapper(
			DataProviderFactory.getApplicationContext(),
			new DefaultSsoRemoteRequestParam());
	
	/**
	 * Navigation happens only for a successful response with data, using the shop numbers fetched
	 * in the background. No shop number opens
	 * NumberBuyActivity (status 106). Numbers with no saved phone open NumberShowActivity (101).
	 * Otherwise MainActivity_STORE_ opens (200).
	 */
	public void superPreFinishLogin(UnifyLoginRes unifyLoginRes, AbsNotifyFinishCaller notifyCaller,
			MtopSecretShopOperateNoResponseData mSlotGetResponseData) {
		// The base class's login handling runs first, on the UI thread, before the navigation
		// chosen below.
		super.filterLogin(unifyLoginRes, notifyCaller);
		
		if(unifyLoginRes != null && unifyLoginRes.data != null && unifyLoginRes.success){
			Intent mIntent = null;
			

			// The stored phone number only picks the screen; shop info is saved and contacts
			// updated before it is checked, so both the verify path and the main path keep the
			// fetched numbers.
			String number = PreferenceHelper.getUserPhoneNum();
			if((mSlotGetResponseData == null) || (mSlotGetResponseData.getResult() == null) || (mSlotGetResponseData.getResult().size() <= 0)){
				PreferenceHelper.setPageStatus(Constant.LOGIN_NO_DPH);
				mIntent = new Intent(DailApplication.mContext,
					    NumberBuyActivity.class);
				
			}else{
				PreferenceHelper.setShopNoinfo(mSlotGetResponseData.getResult());
				CommonUtils.insertShopNumToContact();
				if(TextUtils.isEmpty(number)){
					PreferenceHelper.setPageStatus(Constant.LOGIN_NOVERIVY);
					mIntent = new Intent(DailApplication.mContext,
							NumberShowActivity.class);
				}else{

					PreferenceHelper.setShopNoinfo(mSlotGetResponseData.getResult());
					PreferenceHelper.setPageStatus(Constant.LOGIN);
					mIntent = new Intent(DailApplication.mContext,
							MainActivity_STORE_.class);
					
				}
				
			}
			
			// The intent is started from the application context, which has no task of its own, so
			// NEW_TASK is required.
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			DailApplication.mContext.startActivity(mIntent);
			
		}
	}
	
	@Override
	public void filterLogin(final UnifyLoginRes unifyLoginRes, final AbsNotifyFinishCaller notifyCaller){
		new AsyncTask<Void, Void, MtopSecretShopOperateNoResponseData>(){
            @Override
            protected MtopSecretShopOperateNoResponseData doInBackground(Void... params) {
            	//注册设备信息
            	LoginUtils.registerDeviceId();

				TaobaoRegister.register(DailApplication.mContext, CommonUtils.getAppKey(),CommonUtils.getAppSecret(), DailApplication.mContext.getString(R.string.ttid));
				
                // Parsing and session setup run whenever data is present, even if success is
                // false; only the shop lookup below depends on success.
                if(unifyLoginRes != null && unifyLoginRes.data!=null){
                	Log.i(TAG, "AliuserSDK response data received");
                	LoginResponseData data = JSON.parseObject(unifyLoginRes.data, LoginResponseData.class);
                    Log.i(TAG, "autologintoken received");
                    TBS.updateUserAccount(data.nick, data.userId);
                    TaobaoRegister.bindUser(DailApplication.mContext, data.sid);
                    DeviceSecuritySDK.getInstance(DailApplication.mContext).sendLoginResult(data.nick);
                    SecurityGuardManager mSecurityManager = SecurityGuardManager.getInstance(DailApplication.mContext);
                    if (mSecurityManager!= null){
                        IDataCollectionComponent dataComponent = mSecurityManager.getDataCollectionComp();
                        if (dataComponent!=null){
                            dataComponent.setNick(data.nick);
                        }
                    }

                    //notify login complete to sso
                    String ssoToken = unifyLoginRes.ssoToken;
                    // SSO sharing failures are printed and ignored, so the rest of the session
                    // setup still runs.
                    if (!TextUtils.isEmpty(ssoToken)){
                        try {
                            ssoLoginWrapper.shareSsoToken(ssoToken, unifyLoginRes.taobaoNick, unifyLoginRes.headImg ,ssoLoginWrapper.taobaoAccountType());
                        }catch (SsoManager.UnauthorizedAccessException ue){
                            ue.printStackTrace();
                        }catch (AuthenticatorException ae){
                            ae.printStackTrace();
                        }
                    }

                    //保存用户登录信息
                    LoginUtils.updateUserSession(data);
                    PreferenceHelper.setNick(data.nick);
                    PreferenceHelper.setUserID(data.userId);


					//inject cookie
					Context context = DataProviderFactory.getApplicationContext();
					String[] cookies =  data.cookies;
					SessionManager sessionManager = SessionManager.getInstance(context);
					String[] ssoDomains = sessionManager.getSsoDomainList();
					sessionManager.injectCookie(cookies, ssoDomains);

					// The auto-login token is stored after the cookies have been injected through
					// the same session manager.
					SessionManager.getInstance(context).setLoginToken(data.autoLoginToken);
                }
                // Without success this returns null, and superPreFinishLogin then neither saves
                // shop info nor navigates.
                if (unifyLoginRes != null && unifyLoginRes.data != null && unifyLoginRes.success) {
                    return RequestManager.invokeGetShopNoDetail(PreferenceHelper.getUserPhoneNum());
                }
                return null;
            }

            @Override
            protected void onPostExecute(MtopSecretShopOperateNoResponseData result) {
				// onPostExecute runs on the UI thread, where the base login handling and the
				// activity start take place.
				superPreFinishLogin(unifyLoginRes, notifyCaller, result);
            }
        }.execute();

    }
	
	@Override
    public void failLogin(AbsNotifyFinishCaller arg0) {
	             
        super.failLogin(arg0);
    }

}
