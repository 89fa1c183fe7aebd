/*
 * Manages one SQLite table keyed by the _id column, on top of a database helper each subclass
 * supplies through newDatabaseHelper. The constructor opens the database, probes the table with a
 * one-row query and, if that query throws, runs the helper's onCreate to create it, then closes
 * again; later work needs an explicit open() and a matching close(). Row methods pass ids of type
 * T to SQL as text and report failure through return values and, when logErrors is set, a log
 * line.
 */
package com.galdatix.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public abstract class DBConnectionBase<T> {
    public static final String KEY_ROWID = "_id";

    private static final String DEFAULT_ID_TYPE = "INTEGER";
    /**
     * Example: table notes, a null id type and values title TEXT give CREATE TABLE notes (_id
     * INTEGER PRIMARY KEY, title TEXT);
     */
    private static final String DATABASE_CREATE = "CREATE TABLE %s (_id %s PRIMARY KEY, %s);";

    private static final String COUNT_ROWS_STATEMENT = "SELECT COUNT(*) FROM ";
    private static final String SELECT_ALL_IDS_STATEMENT = "SELECT DISTINCT _id FROM ";

    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    private final Context mCtx;
    /**
     * One-element argument array reused by getRow for its id binding.
     */
    private String[] rowIdArg = new String[1];

    private SQLiteDatabase mDb;
    private DatabaseHelperBase mDbHelper;
    private final String tableName;

    private final boolean logErrors;

    public static abstract class DatabaseHelperBase extends SQLiteOpenHelper {
        private String tableName;
        private final String idTypeStr;
        private final String createValuesStr;

        protected DatabaseHelperBase(Context context, String databaseName, int databaseVersion, String idTypeStr, String createValuesStr) {
            super(context, databaseName, null, databaseVersion);
            this.idTypeStr = idTypeStr != null ? idTypeStr : DEFAULT_ID_TYPE;
            this.createValuesStr = createValuesStr;
        }

        /**
         * Must run before onCreate, or String.format would put the text null in place of the table
         * name.
         */
        void setTableName(String tableName) {
            this.tableName = tableName;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            final String dbCreationStmt = String.format(DATABASE_CREATE, tableName, idTypeStr, createValuesStr);
            db.beginTransaction();
            try {
                db.execSQL(dbCreationStmt);
                db.setTransactionSuccessful();
            }
            finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Compiled lazily by getCount on the current connection and released in close(), so each open
     * gets a fresh statement.
     */
    private SQLiteStatement countStatement;

    public DBConnectionBase(Context ctx, String tableName, boolean logErrors) {
        this.mCtx = ctx;
        this.tableName = tableName;
        this.logErrors = logErrors;

        // Create the database if it doesn't exist
        try {
            open();
            // Only probes for the table; an SQLite error here, such as a missing table in a file
            // that already existed, leads to creation below.
            mDb.query(tableName, null, null, null, null, null, KEY_ROWID, "1").close();
        }
        catch(SQLException e) {
            // If open() itself failed, mDb stays null and nothing is created; the exception is not
            // rethrown, so construction still succeeds.
            if(mDb != null) {
                mDb.beginTransaction();
                try {
                    mDbHelper.onCreate(mDb);
                    mDb.setTransactionSuccessful();
                }
                finally {
                    mDb.endTransaction();
                }
            }
        }
        finally {
            close();
        }
    }

    /**
     * Uses mDb directly, so open() must have been called first.
     */
    public int getCount() {
        int count = 0;
        try {
            if(countStatement == null) {
                countStatement = mDb.compileStatement(COUNT_ROWS_STATEMENT + tableName);
            }
            count = (int)countStatement.simpleQueryForLong();
        }
        catch(SQLiteDoneException e) {
            // This usually means there are no entries, but we caught it just in case so that the program won't crash
            count = 0;
        }
        return count;
    }

    public List<String> getIds() {
        final List<String> ret = new ArrayList<String>();
        try {
            Cursor cursor = null;
            try {
                // Ids come back as text in no defined order; an empty table gives an empty list
                // because moveToFirst returns false.
                cursor = mDb.rawQuery(SELECT_ALL_IDS_STATEMENT + tableName, EMPTY_STRING_ARRAY);
                if(cursor.moveToFirst()) {
                    do {
                        ret.add(cursor.getString(0));
                    }
                    while(cursor.moveToNext());
                }
            }
            finally {
                if(cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        catch(SQLiteDoneException e) {
            // This usually means there are no entries, but we caught it just in case so that the program won't crash
            ret.clear();
        }
        return ret;
    }

    public DBConnectionBase<T> open() throws SQLException {
        try {
            // A new helper is built on each call, and its table name is set before
            // getWritableDatabase, which runs onCreate when the database file is new.
            mDbHelper = newDatabaseHelper(mCtx);
            mDbHelper.setTableName(tableName);
            mDb = mDbHelper.getWritableDatabase();
        }
        catch(SQLException e) {
            // Reported only when no earlier connection is held, then always rethrown.
            if(mDb == null) {
                reportError("Unable to open DB", e, null);
            }
            throw e; // Propagate the error out to the caller
        }
        return this;
    }

    protected abstract DatabaseHelperBase newDatabaseHelper(Context context);

    public void close() {
        // mDbHelper is set by the constructor's open() call; dropping countStatement makes
        // getCount recompile it later.
        mDbHelper.close();
        if(mDb != null) {
            mDb.close();
        }
        if(countStatement != null) {
            countStatement.close();
            countStatement = null;
        }
    }

    /**
     * Subclass hook; values is the row being written, or null when there is none.
     */
    protected void reportError(final String msg, final Throwable throwable, final ContentValues values) {
        // Default is to do nothing
    }

    protected long insert(ContentValues initialValues) {
        long rowId = -1;
        if(mDb != null) {
            try {
                // SQLiteDatabase.insert returns -1 on most failures, and the catch covers thrown
                // ones, so either way -1 is returned.
                rowId = mDb.insert(tableName, null, initialValues);
            }
            catch(SQLiteException e) {
                reportError("Error while inserting values into DB", e, initialValues);
            }
        }
        if(rowId < 0 && logErrors) {
            Log.e(tableName, "unable to insert values into DB");
        }
        return rowId;
    }

    protected boolean replace(T id, ContentValues values) {
        boolean success = false;
        if(mDb != null) {
            try {
                // Writes the id into the caller's ContentValues as text, so an existing row with
                // that _id is overwritten or a new one inserted.
                values.put(KEY_ROWID, id.toString());
                success = mDb.replace(tableName, null, values) != -1;
            }
            catch(SQLiteException ignored) {}
        }
        if(!success && logErrors) {
            Log.e(tableName, "unable to replace values in DB");
        }
        return success;
    }

    public boolean delete(T id) {
        boolean success = false;
        if(mDb != null) {
            try {
                // Deleting an id that is not present removes nothing and so returns false and
                // logs.
                success = mDb.delete(tableName, KEY_ROWID + "=?", new String[]{String.valueOf(id)}) > 0;
            }
            catch(SQLiteException ignored) {}
        }
        if(!success && logErrors) {
            Log.e(tableName, "unable to delete row from DB: " + id);
        }
        return success;
    }

    public void purge() {
        boolean success = false;
        if(mDb != null) {
            try {
                // A null where clause removes every row; an already empty table still counts as
                // success.
                mDb.delete(tableName, null, null);
                success = true;
            }
            catch(SQLiteException ignored) {}
        }
        if(!success && logErrors) {
            Log.e(tableName, "unable to delete all rows from DB");
        }
    }

    /**
     * The caller owns and must close the returned cursor, which holds at most one row; null means
     * no connection or a failed query.
     */
    protected Cursor getRow(T id) {
        Cursor c = null;
        if(mDb != null) {
            rowIdArg[0] = id.toString();
            try {
                c = mDb.query(tableName, null, KEY_ROWID + "=?", rowIdArg, null, null, null, "1");
            }
            catch(SQLiteException e) {}
        }
        if(c == null && logErrors) {
            Log.e(tableName, "unable to get row from DB");
        }
        return c;
    }

    /**
     * where is raw SQL with no bound arguments, so values must already be in the string; limit is
     * text such as 10, or null.
     */
    protected Cursor get(final String where, final String orderBy, final String limit) {
        Cursor c = null;
        if (mDb != null) {
            try {
                c = mDb.query(tableName, null, where, null, null, null, orderBy, limit);
            }
            catch(SQLiteException ignored) {}
        }
        if (c == null && logErrors) {
            Log.e(tableName, "unable to get row from DB");
        }
        return c;
    }

    protected Cursor getRows(final int max, final String orderBy) {
        Cursor c = null;
        if(mDb != null) {
            try {
                // Without an order, getRows(20, null) returns the 20 lowest ids.
                final String order = orderBy != null ? orderBy : KEY_ROWID;
                c = mDb.query(tableName, null, null, null, null, null, order, Integer.toString(max));
            }
            catch(SQLiteException e) {}
        }
        if(c == null && logErrors) {
            Log.e(tableName, "unable to get rows from DB");
        }
        return c;
    }

    protected boolean removeRows(T minId, T maxId) {
        boolean success = false;
        if(mDb != null) {
            try {
                // Bounds are inclusive: minId 5 and maxId 12 remove ids 5 through 12; false when
                // nothing in that range existed.
                final int count = mDb.delete(tableName, KEY_ROWID + ">=? AND " + KEY_ROWID + "<=?", new String[]{minId.toString(), maxId.toString()});
                success = count > 0;
            }
            catch(SQLiteException e) {}
        }
        if(!success && logErrors) {
            Log.e(tableName, "unable to delete rows from DB");
        }
        return success;
    }
}
