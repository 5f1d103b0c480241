/*
 * Tests the watch-record ContentProvider through the application's ContentResolver, using
 * WatchRecordContract's URI and column names. insert returns a URI for each row. The tests use
 * these row URIs and the table URI to check query, update and delete, including the row counts
 * returned. Rows stay in the database between tests in the same process, so each test uses channel
 * ids of its own and filters its queries by them.
 */
package com.letv.android.letvlive.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's watch records, through a ContentResolver and the manifest's provider. */
@RunWith(RobolectricTestRunner.class)
public class WatchRecordProviderTest {
    final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Every row gets the same fixed playDate, so reading it back can be compared exactly.
     */
    Uri insert(String channelId, String programName) {
        ContentValues values = new ContentValues();
        values.put(WatchRecordContract.COLUMN_NAME_channelId, channelId);
        values.put(WatchRecordContract.COLUMN_NAME_programName, programName);
        values.put(WatchRecordContract.COLUMN_NAME_playDate, 1765872000000L);
        // The returned URI addresses only the inserted row, and the tests use it for queries,
        // updates and deletes.
        return resolver.insert(WatchRecordContract.contentUri, values);
    }

    @Test
    public void insertsAndQueriesARecord() {
        insert("1001", "Morning news");
        Uri second = insert("2001", "Evening film");

        // Limiting the query to 1001 and 2001 keeps out rows that other tests left behind.
        Cursor all = resolver.query(WatchRecordContract.contentUri, null,
                WatchRecordContract.COLUMN_NAME_channelId + " IN (?, ?)", new String[] {"1001", "2001"}, null);
        assertEquals(2, all.getCount());
        all.close();

        // A query on a row URI with no selection returns just that row.
        Cursor one = resolver.query(second, null, null, null, null);
        assertTrue(one.moveToFirst());
        assertEquals(1, one.getCount());
        assertEquals("2001", one.getString(one.getColumnIndexOrThrow(WatchRecordContract.COLUMN_NAME_channelId)));
        assertEquals(1765872000000L, one.getLong(one.getColumnIndexOrThrow(WatchRecordContract.COLUMN_NAME_playDate)));
        one.close();
    }

    @Test
    public void updatesOneAndDeletesRecords() {
        // The helper stays open for the process, so this test keeps to channels of its own.
        Uri first = insert("3001", "Classic film");
        insert("3002", "Action film");
        ContentValues values = new ContentValues();
        values.put(WatchRecordContract.COLUMN_NAME_playDuration, 600);
        // An update through a row URI changes that one row and reports a count of 1.
        assertEquals(1, resolver.update(first, values, null, null));
        // Only the updated row has a duration of 600, so exactly one row matches.
        Cursor c = resolver.query(WatchRecordContract.contentUri, null,
                WatchRecordContract.COLUMN_NAME_playDuration + "=?", new String[] {"600"}, null);
        assertEquals(1, c.getCount());
        c.close();

        // A delete by selection returns the number of rows it removed.
        assertEquals(1, resolver.delete(WatchRecordContract.contentUri,
                WatchRecordContract.COLUMN_NAME_channelId + "=?", new String[] {"3002"}));
        // Deleting nothing deletes no row.
        assertEquals(0, resolver.delete(WatchRecordContract.contentUri,
                WatchRecordContract.COLUMN_NAME_channelId + "=?", new String[] {"3002"}));
    }

    @Test
    public void oneRecordsUriQueriesAndDeletesOnlyThatRecord() {
        Uri first = insert("4001", "Football");
        Uri second = insert("4002", "Basketball");
        // A row URI combined with a selection that matches the same row still returns one row.
        Cursor c = resolver.query(second, null, WatchRecordContract.COLUMN_NAME_channelId + "=?",
                new String[] {"4002"}, null);
        assertEquals(1, c.getCount());
        c.close();

        // Deleting the first row by its URI leaves the second row in place.
        assertEquals(1, resolver.delete(first, null, null));
        c = resolver.query(second, null, null, null, null);
        assertEquals(1, c.getCount());
        c.close();
    }
}
