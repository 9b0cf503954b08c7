/*
 * Static entry point that turns ErrorLogItem and LogItem objects into MonitorManager writes,
 * triggers LogSendManager uploads, and registers or clears the ClientInfo held by the
 * MonitorStateInfo singleton. The logging and upload methods act only when
 * MonitorConstants.LOG_SWITCH is true and the context is non-null. They catch every Exception and
 * log just its message through MonitorLogCat, so callers never see a failure. The initClient
 * comment requires it to run before the other calls, and unInit clears that registration.
 */
package com.alipay.android.monitor.log;

import android.content.Context;

import com.alipay.android.monitor.util.MonitorLogCat;

/**
 * 
 * 日志记录和分析组件入口
 * 
 * 
 */
public class LogAgent {

	private static final String TAG = "LogAgent";
	
	/**
     * 初始化接口，当前无需执行任何操作
     */
    public static void init(){
    }
	
	/**
	 * 
	 * 客户端异常时记录日志，重载之
	 * 
	 * @param logItem
	 * 
	 * @return Void
	 */
	public static void onError(Context context, ErrorLogItem logItem){
        // A null logItem throws NullPointerException at the first getter call, which the catch
        // below absorbs, so nothing is written.
        try {
        	if(context == null){
        		return;
        	}
        	// Unlike writeLog, this passes the context itself rather than its application context,
        	// plus the fixed value 4 as the last argument.
        	if(MonitorConstants.LOG_SWITCH){
        		//写入Error等级日志信息
        		MonitorManager monitorManager = new MonitorManager(context, logItem.getErrorStr(),
        				logItem.getExceptionType(), logItem.getViewID(), 4);
                monitorManager.writeLog();
        	}
        } catch (Exception exception) {
        	MonitorLogCat.Logd(TAG, "" + exception.getMessage());
        }
	}
	
	/**
	 * 
	 * 客户端整个流程中需要记录的关键日志
	 * 
	 * @param context
	 * 
	 * @param logItem
	 * 
	 * @return Void
	 */
	public static void writeLog(Context context, LogItem logItem){
        try {
        	if(context == null){
        		return;
        	}
        	if(MonitorConstants.LOG_SWITCH){
        		// Passes the application context, then every LogItem field in getter order, so a
        		// new LogItem field reaches MonitorManager only if it is added here.
        		MonitorManager monitorManager = new MonitorManager(context.getApplicationContext(),
        				logItem.getBehaviourIdEnum(), logItem.getBehaviourStatus(), logItem.getStatusMessage(), 
                		logItem.getAppID(), logItem.getAppVersion(), logItem.getViewID(), logItem.getRefViewID(),
                		logItem.getSeed(), logItem.getUrl(), logItem.getBehaviourPro(), logItem.getLogPro(), logItem.getExtendParams());
                monitorManager.writeLog();
        	}
        } catch (Exception exception) {
        	MonitorLogCat.Logd(TAG, "" + exception.getMessage());
        }
	}

	/**
	 * 
	 * 上传日志记录到服务器
	 * 
	 * @param context
	 * 
	 * @return Void
	 */
	public static void update2Server(Context context){
		try {
        	// The context is only null-checked; uploadLog takes no arguments and is never given
        	// it.
        	if(context == null){
        		return;
        	}
        	if(MonitorConstants.LOG_SWITCH){
        		LogSendManager.uploadLog();
        	}
        } catch (Exception exception) {
        	MonitorLogCat.Logd(TAG, "" + exception.getMessage());
        }
	}
	
	/**
	 * 
	 * 清空初始化的配置信息
	 * 
	 * @return Void
	 */
	public static void unInit(){
		MonitorStateInfo monitorStateInfo = MonitorStateInfo.getInstance();
		monitorStateInfo.unRegistClient();
	}
	
	/**
	 * 
	 * 客户端初始化注册后，在其他组件调用前必须调用此接口，比如调用update2Server等接口前。
	 * 
	 * @param clientInfo
	 * 
	 * @return Void
	 */
	public static void initClient(ClientInfo clientInfo){
		MonitorStateInfo monitorStateInfo = MonitorStateInfo.getInstance();
		monitorStateInfo.registClient(clientInfo);
	}
}
