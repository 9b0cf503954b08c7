/*
 * Fetches shop call records from a remote service on the application's executor, stores them
 * through CallRecordUtils, and reports outcomes on the UI thread through a listener. init must run
 * first, because it captures the activity, phone number, current shop and secret-number
 * subscription id that the inner runnables read. Each public query method submits one inner
 * Runnable that shares this object's fields. Each runnable guards itself with a shared busy flag
 * and sends a numeric result code to upDateUI, which maps it to one listener method. Refresh pages
 * forward from the newest stored id, and load-more pages backward from the oldest.
 */
package com.dorsarix.storephone.utils;

import android.app.Activity;
import android.support.v4.util.LongSparseArray;

import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.dao.CallRecordUtils;
import com.dorsarix.storephone.model.ShopCallDTO;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.network.MtopSecretShopRecordsGetResponseData;

import java.util.ArrayList;
import java.util.List;

public class QueryCallLogs{
	public static final String TAG = "xue";
	private static DorsaRixLog logger = DorsaRixLog.getLogger(DailApplication.class.getSimpleName());
	private Activity mActivity;
	private ShopNoDTO mCurrentShopNoDTO;
	private List<ShopCallDTO> mShopCallDTO;
	private String mUserPhoneNum;
	private long mUserCurrentSecretNumSubid;
	private OnRefreshCompletedListener onRefreshCompletedLintener;
	
	/**
	 * Page size sent as the record count for refresh and load-more; refresh also compares each
	 * page's size with it to decide whether another page may follow.
	 */
	private int num = 50;
	
	/**
	 * Set while a refresh runs; a refresh that starts meanwhile reports code 1 without querying.
	 */
	public boolean isRefreshing = false;
	/**
	 * Shared by QueryAllCallLog and QueryCurrentSecretNumCallLog, so only one of the two fetches
	 * runs at a time; the one that finds it set reports code 5 or code 1 respectively.
	 */
	public boolean isGettingCallLog = false;
	/**
	 * Record count for the two full fetches, twice the page size num.
	 */
	private int MaxNum = 100;
	
	
	/**
	 * Set while load-more runs; an overlapping load-more reports code 4.
	 */
	public boolean isLoadMore = false;
	public interface OnRefreshCompletedListener{
		void onRefreshNoData();
		void onRefreshSuccess();
		void onNormalQueryCompleted();
		void onLoadMoreNoData();
		void onLoadMoreSuccess();
	}
	
	
	/**
	 * Covers refresh and both full fetches; the load-more flag is not included.
	 */
	public boolean isLoadingData(){
		return this.isRefreshing || this.isGettingCallLog;
	}
	
	/**
	 * Re-reads the shop for the currently selected index, so later requests use that shop's
	 * subscription id after the selection changes.
	 */
	public void resetCurrentShopNoDTO(){
		this.mCurrentShopNoDTO = DailApplication.shopInfoCacheMap.get(DailApplication.mCurrentSelectShopIndex);
	}
	
	public void setCurrentSecretNumSubId(long newSubid){
		this.mUserCurrentSecretNumSubid = newSubid;
	}
	
	public void destory(){
		this.mShopCallDTO = null;
	}
	
	public void init(Activity activity,List<ShopCallDTO> shopCallRecord,String phoneNum,OnRefreshCompletedListener onRefreshCompletedLintener){
		// When the shop cache check fails, nothing is stored and the fields keep their previous
		// values.
		if(CommonUtils.checkShopInfoCacheMapAvaliable()){
			this.mActivity = activity;
			this.mShopCallDTO = shopCallRecord;
			this.mUserPhoneNum = phoneNum;
			this.mCurrentShopNoDTO = DailApplication.shopInfoCacheMap.get(DailApplication.mCurrentSelectShopIndex);
			this.mUserCurrentSecretNumSubid = CommonUtils.getCurrentSecretNumSubid();
			this.onRefreshCompletedLintener = onRefreshCompletedLintener;
		}else{
			logger.error("please check application,data was empty,need restart!");
		} 	
	}
	
	/**
	 * Each of these returns at once; results arrive later through the listener.
	 */
	public void refreshCallLog(){
		DailApplication.executorService.submit(new QueryNewCallLog());
	}
	
	public void getAllCallLog(){
		DailApplication.executorService.submit(new QueryAllCallLog());
	}

	public void getCurrentSecretNumCallLog(){
		DailApplication.executorService.submit(new QueryCurrentSecretNumCallLog());
	}
	
	public void loadMoreCallLog(){
		DailApplication.executorService.submit(new QueryOldCallLog());
	}

	// type: 1 refresh no data, 2 refresh success, 3 load more no data, 4 load more success, 5 normal query completed
	private void upDateUI(final int type){
		// Listener methods run on the UI thread; with a null listener, or a code outside 1 to 5,
		// the result is dropped.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(onRefreshCompletedLintener != null){
					if(type == 1){
						onRefreshCompletedLintener.onRefreshNoData();
					}else if(type == 2){
						onRefreshCompletedLintener.onRefreshSuccess();
					}else if(type == 3){
						onRefreshCompletedLintener.onLoadMoreNoData();
					}else if(type == 4){
						onRefreshCompletedLintener.onLoadMoreSuccess();
					}else if(type == 5){
						onRefreshCompletedLintener.onNormalQueryCompleted();
					}
				} 
			}
		});
	}
	
	
/**
 * Loads records older than the smallest id stored for the current shop, stores them, and has
 * CallRecordUtils query the loaded amount for the current subscription.
 */
class QueryOldCallLog implements Runnable{

	@Override
	public void run() {
		if(isLoadMore){
			upDateUI(4);
		}else{
			isLoadMore = true;
			// The bound comes from the local store, not the displayed list.
			String MinId = ""+CallRecordUtils.getInstance().getMinId(mCurrentShopNoDTO.getSubsId());
			
			MtopSecretShopRecordsGetResponseData resCallLog = RequestManager.invokeGetShopNoRecords(mUserPhoneNum,
																				""+num,"" ,MinId, "",""+mCurrentShopNoDTO.getSubsId());
			if(!checkCallLogResponseData(resCallLog)){
				// An empty list means the end was reached (code 3); a null response or list counts
				// as a failed request (code 4).
				if (resCallLog != null && resCallLog.getResult() != null && resCallLog.getResult().size() == 0) {
					log("没有数据了");
					upDateUI(3);
				}else{
					log("获取数据失败");
					upDateUI(4);
				}
			}else{
				// No result code is sent on success; queryLoadMoreCallLog receives the
				// subscription id and the number of records just added.
				CallRecordUtils.getInstance().addCallRecord(resCallLog.getResult(), false);
				CallRecordUtils.getInstance().queryLoadMoreCallLog(CommonUtils.getCurrentSecretNumSubid(), resCallLog.getResult().size());
			}
			isLoadMore = false;
		}
	}
	
	}
	
	
/**
 * Fetches records newer than the largest stored id, following full pages until a short or empty
 * one, then saves them and rebuilds the cached first page shown to the user.
 */
class QueryNewCallLog implements Runnable{

	@Override
	public void run() {
		if(isRefreshing){
			upDateUI(1);
		}else{
			isRefreshing = true;	     
			List<ShopCallDTO> tmpNewCallLogData = new ArrayList<ShopCallDTO>();
			// -1 means there is no current subscription, so code 1 is reported without a request.
			if(CommonUtils.getCurrentSecretNumSubid() == -1){
				isRefreshing = false;
				upDateUI(1);
			}else{
				try{
				// MaxId stays fixed while MinId moves downward, so each following request asks for
				// the window between them.
				long MaxId =  CallRecordUtils.getInstance().getMaxId(CommonUtils.getCurrentSecretNumSubid());
				MtopSecretShopRecordsGetResponseData resCallLog = RequestManager.invokeGetShopNoRecords(mUserPhoneNum,
																	""+num, ""+MaxId,"", "",
																	""+mCurrentShopNoDTO.getSubsId());
				if(!checkCallLogResponseData(resCallLog)){
					isRefreshing = false;
					upDateUI(1);
				}else{
					tmpNewCallLogData.addAll(resCallLog.getResult());
					 
					// Example: a first page holding ids 1001 to 1050 gives MinId 1001, so the next
					// request passes MaxId and 1001 as bounds.
					long MinId = getMinRecordId(tmpNewCallLogData);
					// a full page means there may be more records between MaxId and MinId
					if(tmpNewCallLogData.size() == num){
						while(true){
							MtopSecretShopRecordsGetResponseData resMoreCallLog = RequestManager.invokeGetShopNoRecords(mUserPhoneNum,
																				""+num, ""+MaxId, ""+MinId , "",
																				""+mCurrentShopNoDTO.getSubsId());
							// An empty but non-null list ends the loop with what was gathered; a
							// null response or list abandons the refresh with code 1 and saves
							// nothing.
							if(!checkCallLogResponseData(resMoreCallLog)){
								if (resMoreCallLog != null && resMoreCallLog.getResult() != null) {
									log("数据获取完毕");
									break;
								}else{
									log("获取数据异常");
									isRefreshing = false;
									upDateUI(1);
									return;
								}
							}
							tmpNewCallLogData.addAll(resMoreCallLog.getResult());
							// Only a full page can mean more records remain; MinId is recomputed
							// over all gathered records and only ever lowered.
							if(resMoreCallLog.getResult().size() == num){
								long tmpMinId = getMinRecordId(tmpNewCallLogData);
								if(MinId > tmpMinId){
									MinId = tmpMinId;
								}
								continue;
							}else{
								break;
							} 
						}
					}
					if(tmpNewCallLogData.size() > 0){
						CallRecordUtils.getInstance().addCallRecord(tmpNewCallLogData,false);
						
						// Resets the paging position for the shop to 0 so queryPartCallLog returns
						// the first page again.
						DailApplication.mPagingQueryMap.put(mCurrentShopNoDTO.getSubsId(), 0);
						ArrayList<ShopCallDTO> list = CallRecordUtils.getInstance().queryPartCallLog(mCurrentShopNoDTO.getSubsId(),false);
						// The cache is keyed by mUserCurrentSecretNumSubid while the request used
						// the shop's subscription id; the entry is created on first use and then
						// refilled in place.
						if(!DailApplication.mCallRecordMap.containsKey(mUserCurrentSecretNumSubid)){
								DailApplication.mCallRecordMap.put(mUserCurrentSecretNumSubid, new ArrayList<ShopCallDTO>());
						}
						DailApplication.mCallRecordMap.get(mUserCurrentSecretNumSubid).clear();
						DailApplication.mCallRecordMap.get(mUserCurrentSecretNumSubid).addAll(list);
						// A copy is handed to the UI thread so the caller's list changes only
						// there.
						final List<ShopCallDTO> newCallLog = new ArrayList<ShopCallDTO>(DailApplication.mCallRecordMap.get(mUserCurrentSecretNumSubid));
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// After destory the list is null, so a late result is dropped.
								if(mShopCallDTO != null){
									mShopCallDTO.clear();
									mShopCallDTO.addAll(newCallLog);
								}
							}
						});
					}
					isRefreshing = false;
					upDateUI(2);
				}
				}catch(RuntimeException e){
					log("refresh failed");
					isRefreshing = false;
					upDateUI(1);
				}
			}	
		}
	}
}
	
	
/**
 * Fetches up to MaxNum records with an empty subscription id, after ensuring mCallRecordMap has an
 * entry for each cached shop, then stores them and calls queryAllCallRecord; code 2 on data, code
 * 1 on an empty or failed response or an invalid cache.
 */
class QueryAllCallLog implements Runnable{

	@Override
	public void run() {
		if(isGettingCallLog){
			upDateUI(5);
		}else{
			isGettingCallLog = true;
			if(DailApplication.shopInfoCacheMap == null){
				DailApplication.shopInfoCacheMap = new LongSparseArray<ShopNoDTO>();
			}
			if(CommonUtils.checkShopInfoCacheMapAvaliable()){
				// Entries are rebuilt only when the counts differ; rebuilding gives each cached
				// shop an empty list under its subscription id.
				if(DailApplication.shopInfoCacheMap.size() != DailApplication.mCallRecordMap.size()){
					for(int i = 0 ;i<DailApplication.shopInfoCacheMap.size();i++){
						int key =  (int)DailApplication.shopInfoCacheMap.keyAt(i);
						DailApplication.mCallRecordMap.put(DailApplication.shopInfoCacheMap.get(key).getSubsId(), new ArrayList<ShopCallDTO>());
					} 
				}
				
				MtopSecretShopRecordsGetResponseData resCallLog = RequestManager.invokeGetShopNoRecords(mUserPhoneNum, ""+MaxNum, "","", "","");
				if(resCallLog == null || resCallLog.getResult() == null || resCallLog.getResult().size() <= 0){
					log("首次获取全部数据失败");
					upDateUI(1);
				}else{
					CallRecordUtils.getInstance().addCallRecord(resCallLog.getResult(),false);
					CallRecordUtils.getInstance().queryAllCallRecord();
					upDateUI(2);
				}	
				isGettingCallLog = false;
			}else{
				log("数据异常");
				isGettingCallLog = false;
				upDateUI(1);
			}
		}
	}
	
}
	
/**
 * Fetches up to MaxNum records for the current subscription only, stores them, resets its paging
 * to 0, saves the first page to the cache and appends it to mShopCallDTO.
 */
class QueryCurrentSecretNumCallLog implements Runnable{

	@Override
	public void run() {
		if(isGettingCallLog){
			upDateUI(1);
		}else{
			isGettingCallLog = true;
			if(CommonUtils.checkShopInfoCacheMapAvaliable()){
				MtopSecretShopRecordsGetResponseData resCallLog = RequestManager.invokeGetShopNoRecords(mUserPhoneNum, ""+MaxNum, "","", "",CommonUtils.getCurrentSecretNumSubid()+"");
				if(resCallLog == null || resCallLog.getResult() == null || resCallLog.getResult().size() <= 0){
					log("没有获取到数据");
					upDateUI(1);
				}else{
					CallRecordUtils.getInstance().addCallRecord(resCallLog.getResult(),false);
					DailApplication.mPagingQueryMap.put(CommonUtils.getCurrentSecretNumSubid(), 0);
					ArrayList<ShopCallDTO> list = CallRecordUtils.getInstance().queryPartCallLog(CommonUtils.getCurrentSecretNumSubid(), false);	 
					CommonUtils.saveWebDataToCache(list);
					// When destory has cleared the list, a new one is created, which the caller of
					// init does not hold.
					if(mShopCallDTO == null){
						mShopCallDTO = new ArrayList<ShopCallDTO>();
					}
					mShopCallDTO.addAll(list);
					upDateUI(2);
				}	
				isGettingCallLog = false;
			}else{
				log("数据异常");
				isGettingCallLog = false;
				upDateUI(1);
			}
		}
	}
	
}
	
/**
 * Returns true only for a non-null response with a non-null, non-empty list; callers that must
 * tell an empty list from a failure check the response again.
 */
private boolean checkCallLogResponseData(MtopSecretShopRecordsGetResponseData responseData){
	if (responseData != null && responseData.getResult() != null
			&& responseData.getResult().size() != 0) {
		return true;
	}else{
		return false;
	}
}

/**
 * Returns 0 for a null or empty list; getMaxId starts from 0, so it never returns a negative
 * value.
 */
private long getMaxRecordId(List<ShopCallDTO> data){
	if(data == null || data.size() == 0){
		return 0;
	}else{
		return getMaxId(data);
	}
}
	
	
private long getMaxId(List<ShopCallDTO> data){
	long tmpMaxId = 0;
	for(int index = 0;index <data.size();index++){
		if(tmpMaxId < data.get(index).getId()){
			tmpMaxId = data.get(index).getId();
		} 
	}
	return tmpMaxId;
}

/**
 * Returns 0 for a null or empty list; getMinId starts from the first element instead of 0, since 0
 * would undercut positive ids. Example: ids 7, 3, 9 give 3.
 */
private long getMinRecordId(List<ShopCallDTO> data){
	if(data == null || data.size() == 0){
		return 0;
	}else{
		return getMinId(data);
	}
}

private long getMinId(List<ShopCallDTO> data){
	long tmpMinId = data.get(0).getId(); 
	for(int index = 1;index <data.size();index++){
		if(tmpMinId > data.get(index).getId()){
			tmpMinId = data.get(index).getId();
		} 
	}
	return tmpMinId;
}

/**
 * Logs at info level under the fixed TAG.
 */
private void log(String info) {
	logger.info(TAG, info);
}
}
