/*
 * Gathers the constants of the watch-record store in one place: the provider authority and URIs,
 * the match codes the provider's UriMatcher returns, the database file and table names, the column
 * names, and the body of the create-table statement. The provider and the database helper both
 * read these constants, so renaming a column here changes both the schema and the query
 * projection.
 */
package com.letv.android.letvlive.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 观看记录表Contract,包含数据库表名,表字段，SQL语句等
 */
public final class WatchRecordContract implements BaseColumns{

	public static final String AUTHORITY = "com.android.launcher3.live" + ".Watchrecord";
	public static final Uri contentUri = Uri.parse("content://" + AUTHORITY
			+ "/watchrecord");
	public static final Uri itemContentUri = Uri.parse("content://" + AUTHORITY
			+ "/watchrecord/");
	/**
	 * These are the codes the provider's UriMatcher returns for the whole table and for
	 * watchrecord/#.
	 */
	public static final int ALL_ITEM = 0;
	public static final int SINGLE_ITEM = 1;

	public static final String DATABASE_NAME = "watch_record.db";

	/** 观看记录 */
	public static final String DATABASE_TABLE = "watchrecord";

    /** 频道ID */
	public static final String COLUMN_NAME_channelId = "channelId";
    /** 频道名称 */
    public static final String COLUMN_NAME_channelName = "channelName";
    /** 节目ID */
    public static final String COLUMN_NAME_programId = "programId";
    /** 节目名称 */
    public static final String COLUMN_NAME_programName = "programName";
    /** 观看时间 */
    public static final String COLUMN_NAME_playDate = "playDate";
    /** 观看时长 */
    public static final String COLUMN_NAME_playDuration = "playDuration";
    /** 预览图 */
    public static final String COLUMN_NAME_pictureUrl = "pictureUrl";

	/**
	 * This holds only the table name and the column list; WatchRecordDbHelper adds the "CREATE
	 * TABLE IF NOT EXISTS" prefix and the closing semicolon. _id auto-increments, and playDate and
	 * playDuration are stored as integers.
	 */
	public static final String DC_SQL_CREATE_WATCHRECORD = DATABASE_TABLE + " ("
            + WatchRecordContract._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
	        + COLUMN_NAME_channelId + " TEXT,"
            + COLUMN_NAME_channelName + " TEXT,"
            + COLUMN_NAME_programId + " TEXT,"
            + COLUMN_NAME_programName + " TEXT,"
            + COLUMN_NAME_playDate + " INTEGER,"
            + COLUMN_NAME_playDuration + " INTEGER,"
            + COLUMN_NAME_pictureUrl + " TEXT"
			+ ")";
}
