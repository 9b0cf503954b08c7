/*
 * Singleton front for CallRecordDao, which it builds with DailApplication.mContext. Most calls
 * forward straight to the DAO on the caller's thread. queryAllCallRecord and
 * queryCollectionCallLog instead submit the work to DailApplication.executorService and return at
 * once without a result. destroy releases the DAO and clears the shared instance, so the next
 * getInstance builds a fresh one.
 */
package com.dorsarix.storephone.dao;

import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.ShopCallDTO;

import java.util.ArrayList;
import java.util.List;

public class CallRecordUtils {
	
	private CallRecordDao callRecordDao = null;
	private static CallRecordUtils instance = null;
	
	public CallRecordUtils(){
		callRecordDao = new CallRecordDao(DailApplication.mContext);
	}
	
	/**
	 * Synchronized so that two threads calling at once cannot each see null and build two DAOs.
	 */
	public static synchronized CallRecordUtils getInstance() {
		if(null == instance)
			instance = new CallRecordUtils();
		return instance;
	}
	
	//回收资源
	public void destroy(){
		// The DAO is released before the fields are cleared. A reference kept from before this
		// call still points at this object, whose callRecordDao is now null.
		callRecordDao.destroy();
		callRecordDao = null;
		instance = null;
	}
	
	public void addCallRecord(List<ShopCallDTO> list, boolean isCollected) {
		callRecordDao.saveCallRecordInfo(list, isCollected);
	}

	public void queryAllCallRecord() {
		// Runs on the shared executor, so the caller gets nothing back and must not assume the
		// query has finished when this returns.
		DailApplication.executorService.submit(new Runnable() {
			@Override
			public void run() {
				callRecordDao.queryAll();
			}
			
		});
	}
	
	public void updateNumberToVirtualGroup(ShopCallDTO mShopCallDTO, boolean isCollected) {
		callRecordDao.updateCallRecordInfo(mShopCallDTO, isCollected);
	}
	
	public int getCount() {
		return callRecordDao.queryCount();
	}
	
	//加上  subid 获得数量
		public int getCount(long subid) {
			return callRecordDao.queryCount(subid);
	    }
	
	public long getMaxId(long subid) {
		return callRecordDao.getMaxId(subid);
	}
	
	public long getMinId(long subid) {
		return callRecordDao.getMinId(subid);
	}
	
	public ArrayList<ShopCallDTO> queryPartCallLog(long subs_id, boolean needSendBC) {
		return callRecordDao.queryPartCallLog(subs_id, needSendBC);
	}
	
	public void queryLoadMoreCallLog(long subs_id, int newDataSize) {
		callRecordDao.queryLoadMoreCallLog(subs_id, newDataSize);
	}
	
	/**
	 * subs_id is final so the anonymous Runnable below can capture it for the background query.
	 */
	public void queryCollectionCallLog(final long subs_id) {
		DailApplication.executorService.submit(new Runnable() {
			@Override
			public void run() {
				callRecordDao.queryAllCollectCallLog(subs_id);
			}
		});
	}
	
	public void deleteLastThreeMonthCallLog() {
		callRecordDao.deleteLastThreeMonthCallLog();
	}
}
