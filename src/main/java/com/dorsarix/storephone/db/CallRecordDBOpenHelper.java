/*
 * Opens a per-account SQLite database for call records. Its file name is built from
 * PreferenceHelper's user ID and phone number. For example, user 7 with phone 555 gives
 * "7_555_CALL_RECORD_DB". The schema version is 2. onCreate builds the call_record table and an
 * index on call_time. onUpgrade does nothing.
 */
package com.dorsarix.storephone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorsarix.storephone.utils.PreferenceHelper;

public class CallRecordDBOpenHelper extends SQLiteOpenHelper {
	
	public CallRecordDBOpenHelper(Context context) {
		// The name is read when the helper is constructed, so a helper built before the user or
		// phone changes keeps opening the old file.
		super(context, PreferenceHelper.getUserID()+"_"+PreferenceHelper.getUserPhoneNum()+"_CALL_RECORD_DB", null, 2);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder string = new StringBuilder();
		//通话记录表
		string.append("create table call_record(");
		// The autoincrement key is local to this table and is separate from the id column stored
		// with each record.
		string.append("shop_call_record_id integer primary key autoincrement ,");
		string.append("id long,");
		string.append("gmt_create datetime ,");
		string.append("gmt_modified datetime,");
		string.append("phone_no varchar(11) ,");
		string.append("secret_no varchar(11),");
		string.append("call_type tinyint(3)  ,");
		string.append("peer_no varchar(64)  ,");
		string.append("call_id varchar(256) ,");
		string.append("call_time datetime ,");
		string.append("flag integer,");
		string.append("subs_id bigint(20) ,");
		string.append("order_id bigint(20) ,");
		string.append("pic_url varchar(1024) ,");
		string.append("item_title varchar(1024) ,");
		string.append("buyer_id bigint(20)  ,");
		string.append("buyer_nick varchar(64) ,");
		string.append("collect_flag bit)");
		db.execSQL(string.toString());
		// The index on call_time serves queries and deletes that filter or sort by call time.
		db.execSQL("create index call_timeIndex on call_record (call_time)");
	}


	/**
	 * With an empty body, opening a version 1 file raises it to version 2 but leaves its tables as
	 * they were.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
