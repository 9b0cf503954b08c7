/*
 * Reads and writes phone-number to location pairs in table mts, with columns k and v, through a
 * database handed in by the caller.
 */
package com.dorsarix.storephone.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class LocationDAO {
	
	private SQLiteDatabase db = null;
	
	public LocationDAO(SQLiteDatabase db){
		this.db = db;
	}
	
	/**
	 * Takes the first matching row's v. Returns "" when no row matches or the query fails, and
	 * closes the cursor in every case.
	 */
	public String queryLocationByNumber(String number) {
		String address = "";
		
		String sql = "SELECT v FROM mts WHERE k=?";//根据号码来检索归属地
		Cursor cursor = db.rawQuery(sql, new String[]{number});
		try{
			if (cursor.moveToNext()) {
				int index_v = cursor.getColumnIndex("v");
				address = cursor.getString(index_v);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return address;
	}
	
	public void insertLocation(String telNumber,String locationTxt){
		
		String sql = "insert into mts(k,v) values(?,?)";
		// With no database the insert is skipped silently. SQL errors are printed and swallowed,
		// so callers cannot tell if the row was stored.
		if(db != null){
			try{
				db.execSQL(sql,new String[]{telNumber,locationTxt});
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}
	}
}
