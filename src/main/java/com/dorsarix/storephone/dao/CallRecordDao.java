/*
 * Stores shop call records in the SQLite table call_record and mirrors query results into static
 * caches on DailApplication. Writes go straight to the database through CallRecordDBOpenHelper,
 * and getShopCallDTOInfo and getShopCallDTOFromCursor convert between ShopCallDTO and column
 * values. Most query methods first check the shop cache and the saved phone number, then set a
 * loading flag. They fill DailApplication.mCallRecordMap or mCollectionCallRecordMap by subs id,
 * keep per-subs-id row counts in mPagingQueryMap, and send a local broadcast once loading ends.
 * queryPartCallLog must record a count for a subs id before queryLoadMoreCallLog, which stops when
 * no count exists.
 */
package com.dorsarix.storephone.dao;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.db.CallRecordDBOpenHelper;
import com.dorsarix.storephone.model.EnumCallType;
import com.dorsarix.storephone.model.ShopCallDTO;
import com.dorsarix.storephone.utils.DorsaRixLog;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.Constants;
import com.dorsarix.storephone.utils.PreferenceHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class CallRecordDao {
	private static DorsaRixLog logger = DorsaRixLog.getLogger(DailApplication.class.getSimpleName());
	/**
	 * Page size. queryPartCallLog reads this many rows per page, and queryAll reads only this many
	 * rows across all subs ids.
	 */
	private int mLimitSize = 50;
	/**
	 * Busy flag for queryAllCollectCallLog only, held per instance. The other queries use the
	 * shared static DailApplication.isLoadDataBase instead.
	 */
	private boolean isLoadDBforCCallLog = false;

	// 创建数据库帮助类对象
	private CallRecordDBOpenHelper helper;

	/**
	 * The helper opens the database lazily on each get*Database call. destroy releases it.
	 */
	public CallRecordDao(Context context) {
		helper = new CallRecordDBOpenHelper(context);
	}

	public void destroy() {
		// 关闭数据库，释放资源
		helper.close();
	}

	/**
	 * 获取数据信息
	 * 
	 * @param isCollected
	 *            true已收藏 false未收藏
	 */
	private Object[] getShopCallDTOInfo(ShopCallDTO mShopCallInfo,
			boolean isCollected) {
		// The values are bound to placeholders by position, so this 17-slot order must match the
		// order of names in Constants.Column that saveCallRecordInfo writes into the INSERT.
		Object[] obj = new Object[17];
		obj[0] = mShopCallInfo.getId();
		// Dates are stored as formatted text. getShopCallDTOFromCursor parses them back with the
		// pattern yyyy-MM-dd HH:mm:ss, so the stored text must follow that pattern or reading the
		// row throws ParseException.
		obj[1] = CommonUtils.getFormatDate(mShopCallInfo.getGmtCreate());

		obj[2] = CommonUtils.getFormatDate(mShopCallInfo.getGmtModified());
		obj[3] = mShopCallInfo.getPhoneNo();
		obj[4] = mShopCallInfo.getSecretNo();
		obj[5] = mShopCallInfo.getCallType().getType();
		obj[6] = mShopCallInfo.getPeerNo();
		obj[7] = mShopCallInfo.getCallId();
		obj[8] = CommonUtils.getFormatDate(mShopCallInfo.getCallTime());
		obj[9] = mShopCallInfo.getFlag();
		obj[10] = mShopCallInfo.getSubsId();
		obj[11] = mShopCallInfo.getOrderId();
		obj[12] = mShopCallInfo.getPicUrl();
		obj[13] = mShopCallInfo.getItemTitle();
		obj[14] = mShopCallInfo.getBuyerId();
		obj[15] = mShopCallInfo.getBuyerNick();
		// The collected state comes from the argument, not from the DTO, so one batch is written
		// with a single flag value.
		obj[16] = isCollected ? 1 : 0;
		return obj;
	}

	/**
	 * 从游标中获取shopCallDTO对象
	 * 
	 * @throws ParseException
	 */
	private ShopCallDTO getShopCallDTOFromCursor(Cursor cursor)
			throws ParseException {
		ShopCallDTO mShopCallDTO = new ShopCallDTO();
		// A new formatter is built on every call. The zero-padded pattern also makes call_time
		// strings sort in time order, which the ORDER BY call_time and the call_time < ?
		// comparisons elsewhere rely on.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		mShopCallDTO.setId(cursor.getLong(cursor.getColumnIndex("id")));

		mShopCallDTO.setGmtCreate(format.parse(cursor.getString(cursor
				.getColumnIndex("gmt_create"))));

		mShopCallDTO.setGmtModified(format.parse(cursor.getString(cursor
				.getColumnIndex("gmt_modified"))));
		mShopCallDTO.setPhoneNo(cursor.getString(cursor.getColumnIndex("phone_no")));
		mShopCallDTO.setSecretNo(cursor.getString(cursor
				.getColumnIndex("secret_no")));
		
		// 1 表示 CALLED，其余为 MASTER
		int tmp=cursor.getInt(cursor.getColumnIndex("call_type"));
		mShopCallDTO.setCallType(tmp==1?EnumCallType.CALLED:EnumCallType.MASTER);
		mShopCallDTO.setPeerNo(cursor.getString(cursor.getColumnIndex("peer_no")));
		mShopCallDTO.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
		mShopCallDTO.setCallTime(format.parse(cursor.getString(cursor
				.getColumnIndex("call_time"))));
		mShopCallDTO.setFlag(cursor.getLong(cursor.getColumnIndex("flag")));
		mShopCallDTO.setSubsId(cursor.getLong(cursor.getColumnIndex("subs_id")));
		mShopCallDTO
				.setOrderId(cursor.getLong(cursor.getColumnIndex("order_id")));
		mShopCallDTO.setPicUrl(cursor.getString(cursor
				.getColumnIndex("pic_url")));
		mShopCallDTO.setItemTitle(cursor.getString(cursor
				.getColumnIndex("item_title")));
		mShopCallDTO
				.setBuyerId(cursor.getLong(cursor.getColumnIndex("buyer_id")));
		mShopCallDTO.setBuyerNick(cursor.getString(cursor
				.getColumnIndex("buyer_nick")));
		// Any collect_flag other than 1, including 0, reads as not collected.
		mShopCallDTO.setIsCollected(cursor.getInt(cursor
				.getColumnIndex("collect_flag")) == 1 ? true : false);
		return mShopCallDTO;
	}

	/**
	 * 保存近期会话信息(批量)
	 * 
	 * @param isCollected
	 *            true已收藏 false未收藏
	 */
	public void saveCallRecordInfo(List<ShopCallDTO> list, boolean isCollected) {
		// All inserts share one transaction, so the batch commits together. If any insert throws,
		// endTransaction runs without setTransactionSuccessful and every row of the batch is
		// rolled back. An empty list commits nothing.
		SQLiteDatabase db = helper.getWritableDatabase();
		// 开启事务
		db.beginTransaction();
		try {
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = getShopCallDTOInfo(list.get(i), isCollected);
			String sql = "INSERT INTO call_record(";
			String value = "";
			// Joins every column name but the last with commas and adds one "?," per name. The
			// last name and the final "?" close both lists. For example, with columns a, b and c
			// the statement is INSERT INTO call_record(a,b,c) values(?,?,?). The string is
			// identical on every pass of the outer loop.
			for (int j = 0; j < Constants.Column.length - 1; j++) {
				sql += Constants.Column[j] + ",";
				value += "?,";
			}
			sql += Constants.Column[Constants.Column.length - 1] + ") ";
			sql += "values(" + value + "?)";
			db.execSQL(sql, obj);
		}
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 通过id删除记录
	 */
	public void deleteCallRecordInfo(long id) {
		// Deletes only from the database. Lists already cached in DailApplication maps keep the
		// record until they are reloaded.
		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "DELETE FROM call_record WHERE id=?";
		Object obj[] = { id };
		db.execSQL(sql, obj);
	}
	/**
	 * 删除距当前时间三个月之前的数据
	 */
	void deleteLastThreeMonthCallLog() {
		// Removes rows whose call_time text compares below the value from
		// CommonUtils.getLastThreeMonthData. This is a string comparison, so that value must use
		// the same date pattern as the stored column.
		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "delete from call_record where call_time < ?";
		Object obj[] = { CommonUtils.getLastThreeMonthData()};
		db.execSQL(sql, obj);
	}

	/**
	 * 删除所有通话记录
	 */
	public void deleteAllCallRecordInfo() {
		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "DELETE  FROM call_record";
		db.execSQL(sql);
	}

	/**
	 * 修改收藏状态
	 * 
	 * @param isCollected
	 *            true已收藏 false未收藏
	 */
	public void updateCallRecordInfo(ShopCallDTO mShopCallInfo, boolean isCollected) {
		// Only the DTO's id is used. The DTO's own isCollected field and any cached copies are
		// left as they were.
		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "UPDATE call_record SET collect_flag=? WHERE id=?";
		Object obj[] = { isCollected ? 1 : 0, mShopCallInfo.getId() };
		db.execSQL(sql, obj);
	}

	/**
	 * 通过id查询
	 */
	public ShopCallDTO queryCallRecordInfoById(long id) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM call_record WHERE id=?",
				new String[] { String.valueOf(id) });
		try {
			// The loop returns on the first row, so it acts as an if. When no row matches, or
			// parsing throws, the method returns null.
			while (cursor.moveToNext()) {
				ShopCallDTO mShopCallDTO = getShopCallDTOFromCursor(cursor);
				return mShopCallDTO;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	/**
	 * 分页查询下次查询的大小 , 小号切换  加载更多电话记录
	 */
	public void queryLoadMoreCallLog(long subs_id, int newDataSize) {
		 
		// Every early exit clears the shared loading flag so other loads are not blocked, and no
		// broadcast is sent.
		if(!CommonUtils.checkShopInfoCacheMapAvaliable()) {
			logger.error("店铺号数据异常");
			DailApplication.isLoadDataBase  = false;
			return;
		}
		String realPhoneNumber = PreferenceHelper.getUserPhoneNum();
		
		if(TextUtils.isEmpty(realPhoneNumber)) {
			logger.error("店铺号数据异常");
			DailApplication.isLoadDataBase  = false;
			return;
		}
		DailApplication.isLoadDataBase = true;
		
		if(DailApplication.mPagingQueryMap == null) {
			DailApplication.mPagingQueryMap = new LongSparseArray<Integer>();
		}
		
		// A value of -1 means queryPartCallLog never recorded a count for this subs id, so there
		// is nothing to extend and the method stops.
		int pagingQuery = DailApplication.mPagingQueryMap.get(subs_id, -1);
		if(pagingQuery == -1) {
			logger.error("店铺号数据异常");
			DailApplication.isLoadDataBase = false;
			return;
		}
		SQLiteDatabase db = helper.getReadableDatabase();
		// Rereads from offset 0 rather than appending. The limit is the rows already loaded plus
		// the requested extra. For example, with 50 loaded and newDataSize 20 the limit is 70, and
		// up to 70 of the newest rows replace the cached list.
		Cursor cursor = db.rawQuery("SELECT * FROM call_record where subs_id=? order by call_time desc limit ? offset ?",
				new String[] { String.valueOf(subs_id),  String.valueOf(newDataSize+pagingQuery),String.valueOf(0)});
		try {
			if (cursor != null && cursor.getCount() > 0) {
				 
					if(DailApplication.mCallRecordMap == null) {
						DailApplication.mCallRecordMap = new ConcurrentHashMap<Long, ArrayList<ShopCallDTO>>();
					}
					// Rows are queried by subs_id but stored under the key returned by
					// getCurrentSecretNumSubid, not under subs_id.
					long currentSecretNumSubid = CommonUtils.getCurrentSecretNumSubid();
					if(currentSecretNumSubid != -1) {
						if (!DailApplication.mCallRecordMap.containsKey(currentSecretNumSubid)) {
							DailApplication.mCallRecordMap.put(currentSecretNumSubid, new ArrayList<ShopCallDTO>());
						}
						DailApplication.mCallRecordMap.get(currentSecretNumSubid).clear();
						int resCount = cursor.getCount();
						for(int i = 0 ;i< cursor.getCount(); i++) {
							cursor.moveToPosition(i);
							DailApplication.mCallRecordMap.get(currentSecretNumSubid).add(getShopCallDTOFromCursor(cursor));
						}
						// The stored count becomes the number of rows actually read. With 70
						// requested but only 63 present, the next page offset becomes 63.
						DailApplication.mPagingQueryMap.put(subs_id, resCount);
					} else {
						logger.error("当前小号数据异常");
						// This return runs after the finally block, so the loading flag is
						// cleared, but the broadcast below is skipped.
						return;
					}
				}
		} catch (Exception e) {
			logger.error("query error:" + e.toString());
			
		} finally {
			if (cursor != null)
				cursor.close();
			DailApplication.isLoadDataBase = false;
		}
		Intent it = new Intent();
		// The extra carries the count from before this reload. Receivers can compare it with the
		// new list size to find the added rows.
		it.putExtra("pagingQuery", pagingQuery);
		it.setAction("QUERY_LOADMORE_CALL_RECORD");
		LocalBroadcastManager.getInstance(DailApplication.mContext).sendBroadcast(it);
		
	}
	
	
	/**
	 * 查询所有收藏, 小号切换  加载所有收藏
	 */
	public void queryAllCollectCallLog(long subs_id) {
				// Each exit before the guard check clears the busy flag. A call made while another
				// load is running returns at the guard without a query or a broadcast.
				if(!CommonUtils.checkShopInfoCacheMapAvaliable()) {
					logger.error("店铺号数据异常");
					isLoadDBforCCallLog= false;
		
					return;
				}
				 
				
				String realPhoneNumber = PreferenceHelper.getUserPhoneNum();
		        
				if(TextUtils.isEmpty(realPhoneNumber)) {
					logger.error("店铺号数据异常");
					isLoadDBforCCallLog = false;
					return;
				}
				if(isLoadDBforCCallLog == true) {
					return;
				}
				isLoadDBforCCallLog = true;
				SQLiteDatabase db = helper.getReadableDatabase();
				// Loads every collected row for the subs id, newest first, with no paging.
				Cursor cursor = db.rawQuery("SELECT * FROM call_record where subs_id=? and collect_flag=? order by call_time desc ",
						new String[] { String.valueOf(subs_id), "1"});
				
				try {
					if (cursor != null && cursor.getCount() > 0) {
						 
							if(DailApplication.mCollectionCallRecordMap == null) {
								DailApplication.mCollectionCallRecordMap = new ConcurrentHashMap<Long, ArrayList<ShopCallDTO>>();
							}
							long currentSecretNumSubid = CommonUtils.getCurrentSecretNumSubid();
							if(currentSecretNumSubid != -1) {
								if (!DailApplication.mCollectionCallRecordMap.containsKey(currentSecretNumSubid)) {
									DailApplication.mCollectionCallRecordMap.put(currentSecretNumSubid, new ArrayList<ShopCallDTO>());
								}
								// The cached list is cleared and refilled, so a row that is no
								// longer collected drops out.
								DailApplication.mCollectionCallRecordMap.get(currentSecretNumSubid).clear();
							 
								for(int i = 0 ;i< cursor.getCount(); i++) {
									cursor.moveToPosition(i);
									DailApplication.mCollectionCallRecordMap.get(currentSecretNumSubid).add(getShopCallDTOFromCursor(cursor));
								}
							}
							else {
								logger.error("当前小号数据异常");
								isLoadDBforCCallLog = false;
								return;
							}
						} else if (DailApplication.mCollectionCallRecordMap != null) {
							// With no collected rows, the cached list for the current subs id is
							// emptied, so a removed last favourite also disappears from the cache.
							ArrayList<ShopCallDTO> collected = DailApplication.mCollectionCallRecordMap.get(CommonUtils.getCurrentSecretNumSubid());
							if (collected != null) {
								collected.clear();
							}
						}
					 
					
				} catch (Exception e) {
					logger.error("query error:" + e.toString());
					
				} finally {
					if (cursor != null)
						cursor.close();
					isLoadDBforCCallLog = false;
				}
				
				// Sent after an empty result or a caught exception too. It is skipped only on the
				// early returns above.
				Intent it = new Intent();
				it.setAction("QUERY_COLLECTION_CALL_RECORD_FINISH");
				LocalBroadcastManager.getInstance(DailApplication.mContext).sendBroadcast(it);
				 
	}
	
	
	
	/**
	 * 分页查询通话记录
	 */
	public ArrayList<ShopCallDTO> queryPartCallLog(long subs_id, boolean needSendBC) {
		if(!CommonUtils.checkShopInfoCacheMapAvaliable()) {
			logger.error("店铺号数据异常");
			DailApplication.isLoadDataBase  = false;
			return null;
		}
		 
		
		String realPhoneNumber = PreferenceHelper.getUserPhoneNum();
        
		if(TextUtils.isEmpty(realPhoneNumber)) {
			logger.error("店铺号数据异常");
			DailApplication.isLoadDataBase  = false;
			return null;
		}
		 
		DailApplication.isLoadDataBase = true;
		if(DailApplication.mPagingQueryMap == null) {
			DailApplication.mPagingQueryMap = new LongSparseArray<Integer>();
		}
		// A first call for a subs id starts at offset 0 and records 0, which lets
		// queryLoadMoreCallLog run for that subs id afterwards.
		int pagingQuery = DailApplication.mPagingQueryMap.get(subs_id, -1);
		if(pagingQuery == -1) {
			pagingQuery = 0;
		 
			DailApplication.mPagingQueryMap.put(subs_id, 0);
		}
		
		
		SQLiteDatabase db = helper.getReadableDatabase();
		// sqlite 分页查询语法
		Cursor cursor = db.rawQuery("SELECT * FROM call_record where subs_id=? order by call_time desc limit ? offset ?",
				new String[] { String.valueOf(subs_id),  String.valueOf(mLimitSize), String.valueOf(pagingQuery)});
		
		ArrayList<ShopCallDTO> mShopCallDTO = new ArrayList<ShopCallDTO>();
		try {
			if (cursor != null && cursor.getCount() > 0) {
				 
					if(DailApplication.mCallRecordMap == null) {
						DailApplication.mCallRecordMap = new ConcurrentHashMap<Long, ArrayList<ShopCallDTO>>();
					}
					long currentSecretNumSubid = CommonUtils.getCurrentSecretNumSubid();
					if(currentSecretNumSubid != -1) {
						if (!DailApplication.mCallRecordMap.containsKey(currentSecretNumSubid)) {
							DailApplication.mCallRecordMap.put(currentSecretNumSubid, new ArrayList<ShopCallDTO>());
						}
						int resCount = cursor.getCount();
						// Each row is converted twice, so the cached list and the returned list
						// hold separate DTO objects. Changing one list's items does not affect the
						// other.
						ArrayList<ShopCallDTO> pageCache = new ArrayList<ShopCallDTO>();
						for(int i = 0 ;i< cursor.getCount(); i++) {
							cursor.moveToPosition(i);
							pageCache.add(getShopCallDTOFromCursor(cursor));
							mShopCallDTO.add(getShopCallDTOFromCursor(cursor));
						}
						// Appends to the cached list, unlike queryLoadMoreCallLog, which replaces
						// it. The offset then advances by the rows read, for example from 50 to
						// 100 after a full page.
						DailApplication.mCallRecordMap.get(currentSecretNumSubid).addAll(pageCache);
						DailApplication.mPagingQueryMap.put(subs_id, pagingQuery+resCount); 
					} else {
						logger.error("当前小号数据异常");
						// Returns null after the finally block and sends no broadcast. If no rows
						// are found or an exception is caught, an empty list is returned instead
						// and the offset is unchanged.
						return null;
					}
				}
		} catch (Exception e) {
			logger.error("query error:" + e.toString());
		} finally {
			if (cursor != null)
				cursor.close();
			DailApplication.isLoadDataBase = false;
			 
		}
		// 调用完成，发送广播
		if(needSendBC) {
			Intent it = new Intent();
			it.setAction("QUERY_PART_CALL_RECORD_FINISH");
			LocalBroadcastManager.getInstance(DailApplication.mContext).sendBroadcast(it);
		}
		
		return mShopCallDTO;
	}
	
	/**
	 * 查询所有
	 */
	public void queryAll() { 
		DailApplication.isLoadDataBase = true;
		
		SQLiteDatabase db = helper.getReadableDatabase();
		// sqlite 分页查询语法
		Cursor cursor = db.rawQuery("SELECT * FROM call_record order by call_time desc limit ?",
				new String[] { String.valueOf(mLimitSize)});
		
		ArrayList<ShopCallDTO> mShopCallDTO = new ArrayList<ShopCallDTO>();
		String realPhoneNumber = PreferenceHelper.getUserPhoneNum();
		  
		// 检查本地数据
		if(TextUtils.isEmpty(realPhoneNumber) || (!CommonUtils.checkShopInfoCacheMapAvaliable())) {
			logger.error("店铺号数据异常");
			if (cursor != null)
				cursor.close();
			
			DailApplication.isLoadDataBase  = false;
			return;
		}
		try {
			if (cursor != null && cursor.getCount() > 0) {
					// map长度以数据库有的为准
					if(DailApplication.mCallRecordMap == null) {
						DailApplication.mCallRecordMap = new ConcurrentHashMap<Long, ArrayList<ShopCallDTO>>();
					}else {
						// The whole map is rebuilt, across all subs ids, from only the newest
						// mLimitSize rows.
						DailApplication.mCallRecordMap.clear();
					}
					
					
					for(int i = 0 ;i< cursor.getCount(); i++) {
						cursor.moveToPosition(i);
						mShopCallDTO.add(getShopCallDTOFromCursor(cursor));
					}
					// 分类处理 
					for(int i = 0; i < DailApplication.shopInfoCacheMap.size(); i++) {
						int subid = (int)DailApplication.shopInfoCacheMap.keyAt(i);
						DailApplication.mCallRecordMap.put(DailApplication.shopInfoCacheMap.get(subid).getSubsId(), new ArrayList<ShopCallDTO>());
					}
					
					for(int i = 0; i < mShopCallDTO.size(); i++) {
						
						if(DailApplication.mCallRecordMap.containsKey(mShopCallDTO.get(i).getSubsId())) {
							 
							DailApplication.mCallRecordMap.get(mShopCallDTO.get(i).getSubsId()).add(mShopCallDTO.get(i));
						}else {
							// A row whose subs id is not a cached shop still gets its own list
							// rather than being dropped.
							DailApplication.mCallRecordMap.put(mShopCallDTO.get(i).getSubsId(), new ArrayList<ShopCallDTO>());
							DailApplication.mCallRecordMap.get(mShopCallDTO.get(i).getSubsId()).add(mShopCallDTO.get(i));
						}
					}
				}
		} catch (Exception e) {
			logger.error("query error:" + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
				DailApplication.isLoadDataBase = false;
			}
		}
		// 调用完成，发送广播
		Intent it = new Intent();
		it.setAction("QUERY_CALL_RECORD_FINISH");
		LocalBroadcastManager.getInstance(DailApplication.mContext).sendBroadcast(it);
	}

	/**
	 * 获取数据的条数
	 */
	public int queryCount() {
		SQLiteDatabase db = helper.getReadableDatabase();
		// COUNT(*) returns one row even for an empty table, so count is 0 both for no rows and for
		// a caught exception.
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM call_record", null);
		int count = 0;
		try {
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					count = cursor.getInt(0);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return count;
	}
	
	/**
	 * 获取数据的条数
	 */
	public int queryCount(long subid) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// Same as queryCount(), limited to one subs id.
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM call_record where subs_id=?", new String[]{String.valueOf(subid)});
		int count = 0;
		try {
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					count = cursor.getInt(0);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return count;
	}

	/**
	 * 获取当前最大的id
	 */
	public long getMaxId(long subid) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// When the query throws, the result stays 0.
		Cursor cursor = db.rawQuery("SELECT max(id) FROM call_record where subs_id=?", new String[]{String.valueOf(subid)});
		long maxId = 0;
		try {
			if (cursor.moveToNext()) {
				maxId = cursor.getLong(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return maxId;
	}
	
	/**
	 * 获取当前最小的id
	 */
	public long getMinId(long subid) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// Mirrors getMaxId but uses min(id). The local keeps its copied name maxId.
		Cursor cursor = db.rawQuery("SELECT min(id) FROM call_record where subs_id=?", new String[]{String.valueOf(subid)});
		long maxId = 0;
		try {
			if (cursor.moveToNext()) {
				maxId = cursor.getLong(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return maxId;
	}
	
	
}
