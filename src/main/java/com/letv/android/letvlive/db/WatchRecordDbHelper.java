/*
 * Opens watch_record.db at schema version 1 and creates the watch-record table on the first open.
 * A single shared instance is built from the first context passed to getInstance.
 */
package com.letv.android.letvlive.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 观看记录数据库管理器，创建数据库和表
 */
public final class WatchRecordDbHelper extends SQLiteOpenHelper {

	private static WatchRecordDbHelper instance = null;

	private WatchRecordDbHelper(final Context context) {
		super(context, WatchRecordContract.DATABASE_NAME, null, 1);
	}

	/**
	 * Later calls ignore their context argument and return the first instance.
	 */
	public static WatchRecordDbHelper getInstance(final Context context) {
		if (null == instance) {
			instance = new WatchRecordDbHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
	    // 创建观看记录表
	    db.execSQL(sqlCreate(WatchRecordContract.DC_SQL_CREATE_WATCHRECORD));
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
	        final int newVersion) {
		
	}
	
	/**
	 * For example, "watchrecord (...)" becomes "CREATE TABLE IF NOT EXISTS watchrecord (...);".
	 */
	private String sqlCreate(final String sql) {
		return "CREATE TABLE IF NOT EXISTS " + sql + ";";
	}
}
