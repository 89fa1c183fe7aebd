package com.galdatix.android.tracking;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

/**
 * SQLite store of typed binary analytics events, one row per event, read back oldest first by row
 * id.
 */
public class AnalyticsEventCache {
    public static final String KEY_DATA = "data";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ROWID = "_id";
    
    private static final String DATABASE_NAME = "datum";
    private static final String DATABASE_TABLE = "analytics";
    private static final int DATABASE_VERSION = 2;

    /**
     * Autoincrement row ids are never reused and rise with insertion order, which lets
     * removeEvents delete a range read earlier.
     */
    private static final String DATABASE_CREATE =
        "create table " + DATABASE_TABLE + " (_id integer primary key autoincrement, "+
                  KEY_TYPE + " integer not null, "+
                  KEY_DATA + " blob not null);";
    
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;
    private SQLiteStatement countStatement;

    private final Context mCtx;

    private class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The table is created inside a transaction, so a failed create leaves nothing
            // committed.
            db.beginTransaction();
            try {
                db.execSQL(DATABASE_CREATE);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w("CityGridAnalytics", "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS history");
            onCreate(db);
        }
    }

    /**
     * The constructor opens the database, probes the table with a one-row query, then closes
     * again; callers must call open() before using the cache. If the probe throws SQLException,
     * the table is created inside a transaction first.
     */
    public AnalyticsEventCache(Context ctx)  {
        this.mCtx = ctx;
        try {
            this.open();
            mDb.query(DATABASE_TABLE, null, null, null, null, null, KEY_ROWID, "1").close();
        } catch (SQLException e) {
            if (mDb == null) throw e;
            mDb.beginTransaction();
            try {
                mDb.execSQL(DATABASE_CREATE);
                mDb.setTransactionSuccessful();
            } finally {
                mDb.endTransaction();
            }
            // The finally block still runs after this return, so the database is closed on both
            // paths.
            return;
        } finally {
            this.close();
        }
    }

    /**
     * 
     * @return the number of events in the cache db
     */
    public int getCount()  {
        // Requires open(); unlike the other methods, this one does not check mDb for null.
        int ret = 0;
        try {
            // Compiled once and reused until close() discards it, since the statement belongs to
            // the open database.
            if (countStatement == null) countStatement = mDb.compileStatement("SELECT COUNT(*) FROM " + DATABASE_TABLE);
            ret = (int) countStatement.simpleQueryForLong();
        } catch (SQLiteDoneException e) {
            // not so long as you want it to be! (No rows found is cool...)
        }
        return ret;
    }

    /**
     * Open the analytics events database. If it cannot be opened, try to create
     * a new instance of the database. If it cannot be created, throw an
     * exception to signal the failure
     * 
     * @return this (self reference, allowing this to be chained in an
     *         initialization call)
     * @throws SQLException
     *             if the database could be neither opened or created
     */
    public AnalyticsEventCache open() throws SQLException {
        try {
            mDbHelper = new DatabaseHelper(mCtx);
            mDb = mDbHelper.getWritableDatabase();
        } catch (SQLException e) {
            // The error is reported only when no database handle was ever obtained; the exception
            // is rethrown either way.
            if (mDb == null) {
                GaldaTixAnalytics.uploadDBErrorToServer("Unable to open event cache", e, null, 0);
            }
            throw e;
        }
        return this;
    }
    
    public void close() {
        // countStatement is cleared so the next getCount compiles a fresh statement against the
        // reopened database.
        mDbHelper.close();
        if (mDb != null) mDb.close();
        if (countStatement != null) {
            countStatement.close();
            countStatement = null;
        }
    }

    /**
     * Cache a binary event
     * @param type
     * @param data
     * @return
     */
    public boolean cacheEvent(int type, byte[] data) {
        boolean ret = false;
        if (mDb != null) {
            ContentValues initialValues = new ContentValues();
            initialValues.put(KEY_TYPE, type);
            initialValues.put(KEY_DATA, data);
            try {
                // insert returns -1 on failure, so ret is true only when a row was written.
                ret = mDb.insert(DATABASE_TABLE, null, initialValues) != -1;
            } catch (SQLiteException e) {
                // DB Error performing the insert
                GaldaTixAnalytics.uploadDBErrorToServer("Error while caching event", e, data, type);
            }
        }
        if (!ret) {
            Log.e("CityGridAnalytics", "unable to add event to event cache DB");
        }
        return ret;
    }
    
    /**
     * delete a stored event based on its row id
     * @param rowId
     * @return
     */
    public boolean delete(long rowId) {
        boolean ret = false;
        if (mDb != null) {
            try {
                // rowId is a number joined into the clause, so no quoting is needed; ret is true
                // only when a row matched.
                ret = mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
            } catch (SQLiteException e) {}
        }
        if (!ret) {
            Log.e("CityGridAnalytics", "unable to delete row from event cache DB: "+rowId);
        }
        return ret;
    }
    
    /**
     * Purge all events from the database
     */
    public void purge() {
        boolean ret = false;
        if (mDb != null) {
            try {
                // Any delete that does not throw counts as success, even on an empty table.
                mDb.delete(DATABASE_TABLE, null, null);
                ret = true;
            } catch (SQLiteException e) {}
        }
        if (!ret) {
            Log.e("CityGridAnalytics", "unable to delete all rows from event cache DB");
        }
    }
    
    /**
     * Get a cursor over a range of events. Caller is responsible to close the
     * cursor and call removeEvents for a given range. This associates actions
     * between another thread (i.e., the one being uploaded) and this one (the
     * one caching).
     * 
     * @param maxEvents
     * @return the range of data
     */
    public Cursor getEventsCursor(int maxEvents) {
        Cursor ret = null;
        if (mDb != null) {
	        try {
	            // Returns at most maxEvents rows, oldest first. The result is null on error or
	            // when the cache is not open, and the caller must close the cursor.
	            ret = mDb.query(DATABASE_TABLE, null, null, null, null, null, KEY_ROWID, Integer.toString(maxEvents));
	        } catch (SQLiteException e) {}
        }
        if (ret == null) {
            Log.e("CityGridAnalytics", "unable to get event data from event cache DB");
        }
        return ret;
    }

    /**
     * Remove a list of events from the database. Call after getEvent for a
     * specific range
     * 
     * @param fromId
     *            the starting row id
     * @param toId
     *            the ending row id
     */
    public void removeEvents(int fromId, int toId) {
        boolean ret = false;
        if (mDb != null) {
            try {
                // Both bounds are inclusive: fromId 5 and toId 9 remove rows 5 through 9. Rows
                // added after the cursor was read have higher ids and are untouched.
                int count = mDb.delete(DATABASE_TABLE, KEY_ROWID+">=? AND "+KEY_ROWID+"<=?", new String[] {Integer.toString(fromId), Integer.toString(toId)});
                ret = count > 0;
            } catch (SQLiteException e) {
                Log.e("CityGridAnalytics", "Unable to remove cursor events");
            }
        }
        if (!ret) Log.e("CityGridAnalytics", "unable to delete rows from event cache DB");
    }

}
