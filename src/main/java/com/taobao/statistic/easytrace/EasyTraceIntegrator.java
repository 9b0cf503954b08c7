/*
 * Connects page and fragment lifecycles to the TBS tracking API. Each entry point first checks the
 * disable switch in the trace manager settings, then decides whether the page name is collected.
 * The page name is the activity's or fragment's simple class name, or a name the caller gives.
 * Enter calls send TBS.Adv.easyTraceEnter with no extra arguments. Leave calls first emit a debug
 * xPath event, then gather page data from EasyTraceClickUtil for TBS.Adv.easyTraceLeave. The
 * boolean passed is true for activity and custom pages and false for fragments.
 */
package com.taobao.statistic.easytrace;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.os.Build;

import com.taobao.statistic.TBS;
import com.taobao.statistic.core.Logger;
import com.taobao.statistic.core.UserTrackRuntime;
import com.taobao.statistic.module.config.TraceConfig;
import com.taobao.statistic.util.HashUtil;
import com.taobao.statistic.util.TextUtil;
import com.taobao.verify.Verifier;

import java.util.Properties;

public class EasyTraceIntegrator {
    static private final String TAG = "EasyTraceIntegrator";

    public EasyTraceIntegrator() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    /**
     * onEnterPageAction
     */
    public static void enterPage(Activity mContext){
        // The page name is the activity's simple class name, e.g. MainActivity, and isCollect
        // decides whether it is tracked.
        try {
            if (isDisableTraceConfig()) {
                return;
            }
            String xPath = mContext.getClass().getSimpleName();
            if(EasyTraceClickUtil.isCollect(xPath)){
                TBS.Adv.easyTraceEnter(xPath, true, (String[]) null);
            }

        } catch (Throwable throwable) {
            Logger.d(1, EasyTraceIntegrator.TAG, "enterPage has error:", throwable);
        }
    }

    /**
     * onLeavePageAction
     */
    public static void leavePage( Activity mContext ) {
    	try {

            // Checked before anything else, so a disabled config skips both the debug event and
            // data collection.
            if (isDisableTraceConfig()) {
                return;
            }

			String xPath = mContext.getClass().getSimpleName();
			if(EasyTraceClickUtil.isCollect(xPath)){
				EasyTraceIntegrator.outputXpathForDebug(xPath);
                // Passes a null module name, whereas leaveFragmentPage passes the fragment's name.
                String[] args = EasyTraceClickUtil.getInstance().pvDataAllCollect(null,mContext);
            	TBS.Adv.easyTraceLeave(xPath, true, args);
			}
		} catch (Throwable e) {
			Logger.d(1, EasyTraceIntegrator.TAG, "leavePage has error:", e);
		}
    }
    
    /**
     * Commits event 6688 only when the trace manager exists and reports debug mode, sending the
     * name and its HashUtil hash as "_xPath=" and "_xp=" arguments. In this file it is only called
     * inside try blocks, so a missing runtime is logged by the caller.
     */
    public static void outputXpathForDebug(String xPath){
    	UserTrackRuntime userTrackRuntime =  TBS.EasyTrace.getUserTrackRuntime();
		if (userTrackRuntime.getTraceManager()!=null&&userTrackRuntime.getTraceManager().isDebug()) {
			Properties p = new Properties();
			p.put("_xPath", xPath);
			String xp = String.valueOf(HashUtil.hash(xPath));
			p.put("_xp", xp);
			TBS.Ext.commitEvent(6688,
					"xPathForEasyTrace", "-", "-", new String[]{"_xPath="+xPath,"_xp="+xp});
		}
    }
    
	/**
     * onEnterPageAction
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void enterFragmentPage(Fragment fragment){
    	// Only the simple class name is passed on, so all fragments of one class share a single
    	// page name.
    	enterFragmentPage(fragment.getClass().getSimpleName());
    }
    
    public static void enterFragmentPage(android.support.v4.app.Fragment fragment){
    	enterFragmentPage(fragment.getClass().getSimpleName());
    }
    
    /**
     * Shared by both fragment flavours: it checks the disable switch and isCollectFragment, then
     * sends an enter with false as the page-type flag.
     */
    public static void enterFragmentPage(String moduleName){
    	try {
	    	if(!isDisableTraceConfig()&&EasyTraceClickUtil.isCollectFragment(moduleName)){
	            TBS.Adv.easyTraceEnter(moduleName, false, (String[]) null);
	    	}
    	}catch(Throwable e){
			Logger.d(1, EasyTraceIntegrator.TAG, "enterFragmentPage has error:", e);
		}
    	
    }
    
    /**
     * onLeavePageAction
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void leaveFragmentPage(Fragment fragment){
    	leaveFragmentPage(fragment.getClass().getSimpleName(),fragment.getActivity());
    }
    
    public static void leaveFragmentPage(android.support.v4.app.Fragment fragment){
    	leaveFragmentPage(fragment.getClass().getSimpleName(),fragment.getActivity());
    }
    
    /**
     * Both checks must pass before the debug event and page data are produced; the activity may be
     * null if the fragment is detached.
     */
    public static void leaveFragmentPage(String moduleName,Activity activity){
    	try {
	    	if(!isDisableTraceConfig()&&EasyTraceClickUtil.isCollectFragment(moduleName)){
	    		EasyTraceIntegrator.outputXpathForDebug(moduleName);
	    		String[] args = EasyTraceClickUtil.getInstance().pvDataAllCollect(moduleName,activity);
	        	TBS.Adv.easyTraceLeave(moduleName, false, args);
	    	}
    	}catch(Throwable e){
			Logger.d(1, EasyTraceIntegrator.TAG, "leaveFragmentPage has error:", e);
		}
    }


    /**
     * Defaults to false, so any Throwable on the lookup chain leaves tracking enabled. A null
     * runtime or manager before TBS is set up is one such case.
     */
    private static boolean isDisableTraceConfig() {
        boolean isDisableTraceConfig = false;
        try {
            isDisableTraceConfig = TBS.EasyTrace.getUserTrackRuntime().getTraceManager().getSettings().isDisableTraceConfig();
        } catch (Throwable throwable2) {
        	Logger.d(1, EasyTraceIntegrator.TAG,
        			"TBS still hasn't been initialed:" + throwable2.getLocalizedMessage());
        }
        return isDisableTraceConfig;
    }

    /**
     * Uses a caller-given page name and its TraceConfig instead of isCollect. With a config, the
     * page is collected only when isCollect() is true. With no config, it is collected anyway. An
     * empty name is ignored.
     */
    public static void easyTraceEnterPageMaual(Activity mContext, String customPageName){
        try {
            if (isDisableTraceConfig()) {
            	//没有打开开关，直接返回
                return;
            }
            if(TextUtil.isEmpty(customPageName)){
            	return;
            }
            EasyTraceClickUtil easyTraceClickUtil = EasyTraceClickUtil.getInstance();
            TraceConfig handler = easyTraceClickUtil.getTraceConfig(customPageName);
            if(handler!=null){
                if(handler.isCollect()){
                	//配置中开启采集
                	TBS.Adv.easyTraceEnter(customPageName, true, (String[]) null);
                }
            }else{
            	//没有配置，直接采集
            	TBS.Adv.easyTraceEnter(customPageName, true, (String[]) null);
            }
        } catch (Throwable throwable) {
            Logger.d(1, EasyTraceIntegrator.TAG, "enterPage has error:", throwable);
        }
    }
    
    public static void easyTraceLeavePageMaual( Activity mContext,String customPageName) {
    	try {

            if (isDisableTraceConfig()) {
            	//没有打开开关，直接返回
                return;
            }

            if(TextUtil.isEmpty(customPageName)){
            	return;
            }
            EasyTraceClickUtil.getInstance();
            // Same config rule as the manual enter: a config decides, and no config means collect.
            TraceConfig handler = EasyTraceClickUtil.getTraceConfig(customPageName);
            if(handler!=null){
                if(handler.isCollect()){
                	//配置中开启采集
        			EasyTraceIntegrator.outputXpathForDebug(customPageName);
                    // Page data come from pvDataAllCollectEasyTraceManul, which also receives the
                    // custom name.
                    String[] args = EasyTraceClickUtil.getInstance().pvDataAllCollectEasyTraceManul(null, mContext, customPageName);
                	TBS.Adv.easyTraceLeave(customPageName, true, args);
                }
            }else{
            	//没有配置，直接采集
            	EasyTraceIntegrator.outputXpathForDebug(customPageName);
                // Same steps as the configured branch, run when no config exists for the name.
                String[] args = EasyTraceClickUtil.getInstance().pvDataAllCollectEasyTraceManul(null, mContext, customPageName);
            	TBS.Adv.easyTraceLeave(customPageName, true, args);
            }

		} catch (Throwable e) {
			Logger.d(1, EasyTraceIntegrator.TAG, "leavePage has error:", e);
		}
    }
    
    
}
