/*
 * A content provider over the watchrecord table in the helper's database. A UriMatcher maps
 * .../watchrecord to ALL_ITEM and .../watchrecord/<number> to SINGLE_ITEM. For a single item, each
 * operation narrows its where clause to that _id. Insert, update and delete notify observers of
 * the request URI, and query cursors register on that same URI, so watchers see each change.
 */
package com.letv.android.letvlive.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.HashMap;

/**
 * 观看记录content provider，实现对watchrecord表的操作
 */
public class WatchRecordProvider extends ContentProvider {

	/**
	 * With NO_MATCH, a path that is not registered returns -1 and falls to each switch's default
	 * case.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);

	static {
		uriMatcher.addURI(WatchRecordContract.AUTHORITY, "watchrecord",
				WatchRecordContract.ALL_ITEM);
		// "#" matches only a numeric segment, so watchrecord/abc is not treated as a single item.
		uriMatcher.addURI(WatchRecordContract.AUTHORITY, "watchrecord/#",
				WatchRecordContract.SINGLE_ITEM);
	}

	/**
	 * This maps each column to itself. Once it is set on the query builder, a null projection
	 * selects these seven columns.
	 */
	private static HashMap<String, String> projectionMap = new HashMap<String, String>();

	static {
		projectionMap.put(WatchRecordContract.COLUMN_NAME_channelId,
				WatchRecordContract.COLUMN_NAME_channelId);
		projectionMap.put(WatchRecordContract.COLUMN_NAME_channelName,
				WatchRecordContract.COLUMN_NAME_channelName);
		projectionMap.put(WatchRecordContract.COLUMN_NAME_programId,
				WatchRecordContract.COLUMN_NAME_programId);
		projectionMap.put(WatchRecordContract.COLUMN_NAME_programName,
				WatchRecordContract.COLUMN_NAME_programName);
		projectionMap.put(WatchRecordContract.COLUMN_NAME_playDate,
				WatchRecordContract.COLUMN_NAME_playDate);
		projectionMap.put(WatchRecordContract.COLUMN_NAME_playDuration,
				WatchRecordContract.COLUMN_NAME_playDuration);
		projectionMap.put(WatchRecordContract.COLUMN_NAME_pictureUrl,
				WatchRecordContract.COLUMN_NAME_pictureUrl);
	}

	/**
	 * This is set in onCreate, which runs before any other provider call, and the CRUD methods
	 * rely on that order.
	 */
	private WatchRecordDbHelper dbHelper = null;

	private void notifyUriChanged(Uri uri) {
		getContext().getContentResolver().notifyChange(uri, null);
	}

	@Override
	public int delete(Uri uri, String where, String[] selectionArgs) {
		// A single-item URI limits the delete to its id. When no row matches, it returns 0.
		int count = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (uriMatcher.match(uri) == WatchRecordContract.SINGLE_ITEM) {
			where = DatabaseUtils.concatenateWhere(WatchRecordContract._ID + "=?", where);
			// The id argument goes first because concatenateWhere puts "_id=?" ahead of the
			// caller's clause.
			selectionArgs = DatabaseUtils.appendSelectionArgs(
					new String[]{uri.getLastPathSegment()},
					selectionArgs == null ? new String[0] : selectionArgs);
		}
		// On the whole-table URI, a null where clause deletes every row.
		count = db
				.delete(WatchRecordContract.DATABASE_TABLE, where, selectionArgs);
		notifyUriChanged(uri);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long rowId = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		rowId = db.insert(WatchRecordContract.DATABASE_TABLE, null, values);
		if (rowId <= 0) {
			throw new SQLException("Failed to insert row into " + uri);
		}
		// The returned URI uses itemContentUri, so row 12 gives .../watchrecord/12, while the
		// notification goes to the request URI.
		Uri noteUri = ContentUris.withAppendedId(
				WatchRecordContract.itemContentUri, rowId);
		notifyUriChanged(uri);
		return noteUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = WatchRecordDbHelper.getInstance(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(WatchRecordContract.DATABASE_TABLE);
		String[] whereArgs = selectionArgs;
		// A URI that does not match queries the whole table with no projection map.
		switch (uriMatcher.match(uri)) {
		case WatchRecordContract.ALL_ITEM:
			qb.setProjectionMap(projectionMap);
			break;
		case WatchRecordContract.SINGLE_ITEM:
			qb.setProjectionMap(projectionMap);
			// A single-item URI adds "_id=?" and binds the last path segment before the caller's
			// own args. For example, watchrecord/7 binds "7".
			qb.appendWhere("_id=?");
			whereArgs = DatabaseUtils.appendSelectionArgs(
					new String[]{uri.getLastPathSegment()},
					selectionArgs == null ? new String[0] : selectionArgs);
			break;
		default:
			break;
		}
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The builder puts its appended "_id=?" ahead of the caller's selection, so whereArgs must
		// list the id first.
		Cursor c = qb.query(db, projection, selection, whereArgs, null, null,
				sortOrder);
		// Registering the cursor on the request URI makes a later notifyChange on that URI flag
		// the cursor's data as changed.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = 0;
		switch (uriMatcher.match(uri)) {
		case WatchRecordContract.ALL_ITEM:
			count = db.update(WatchRecordContract.DATABASE_TABLE, values, where,
					selectionArgs);
			break;
		case WatchRecordContract.SINGLE_ITEM:
			// parseId reads the last segment as a long, and that value is written into the clause:
			// watchrecord/7 gives "_id = 7" joined with the caller's where.
			count = db.update(WatchRecordContract.DATABASE_TABLE, values,
					DatabaseUtils.concatenateWhere(WatchRecordContract._ID
							+ " = " + ContentUris.parseId(uri), where),
					selectionArgs);
			break;
		// A URI that does not match updates nothing and returns 0, but it still sends the
		// notification.
		default:
			break;
		}
		notifyUriChanged(uri);
		return count;
	}

}
