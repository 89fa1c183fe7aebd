/*
 * Keeps blobs in an SQLite table, keyed by an (id, id2) pair, alongside a latitude, longitude and
 * optional expiry time. The same dbName string names both the database and its single table. The
 * constructor opens the database and compiles the insert and delete statements once. Writes reuse
 * those statements under a lock on each statement. Reads build a query from a template on each
 * call and copy the data column out of a cursor.
 */
package com.telrafen.android;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stores raw data as keyed blobs in a sqlite database.
 */
public class LocationDBHelper {
	/**
	 * onUpgrade does nothing, so raising this version leaves an existing table's schema unchanged.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * The composite primary key means a second insert with the same (id, id2) pair violates the
	 * key. lat, lon and data are required, while expiry may be NULL.
	 */
	private static final String TABLE_CREATE_TEMPLATE = "CREATE TABLE %s "
			+ "(id TEXT, id2 TEXT, lat REAL NOT NULL,"
			+ "lon REAL NOT NULL,expiry INTEGER,data BLOB NOT NULL," +
					"PRIMARY KEY (id,id2));";

	private static final String INSERT_STMT_TEMPLATE = "INSERT INTO %s "
		+ "(id, id2,lat, lon, expiry, data) values (?, ?, ?, ?, ?, ?)";
	private static final String DELETE_STMT_TEMPLATE = "DELETE FROM %s WHERE id = ? AND id2 = ?";
	private static final String DELETE_ALL_STMT_TEMPLATE = "DELETE FROM %s";
	private static final String SELECT_STMT_TEMPLATE = "SELECT data FROM %s WHERE id = ? AND id2 = ?";
	private static final String SELECT_STMT2_TEMPLATE = "SELECT data FROM %s WHERE id = ?";
	private static final String SELECT_ALL_IDS_STMT_TEMPLATE = "SELECT DISTINCT id FROM %s";
	private static final String SELECT_ALL_STMT_TEMPLATE = "SELECT data FROM %s";
	/**
	 * In SQLite, NULLs sort before every value in ascending order, so rows without an expiry come
	 * first.
	 */
	private static final String SELECT_ALL_STMT_EXPIRY_TEMPLATE = "SELECT data FROM %s ORDER BY expiry ASC";
	private static final String KEY_ID = "id";
	private static final String KEY_ID_2ND = "id2";
	private static final String KEY_EXPIRY_DATE = "expiry";
	private static final String KEY_LAT = "lat";
	private static final String KEY_LON = "lon";
	private static final String KEY_DATA = "data";

	private LocationDBOpenHelper openHelper;
	/**
	 * Compiled once and rebound on every call, so binding and execution must not interleave
	 * between threads.
	 */
	private SQLiteStatement insertStmt;
	private SQLiteStatement deleteStmt;
	private SQLiteStatement deleteAllStmt;
	private SQLiteDatabase readableDB;
	private SQLiteDatabase writableDB;

	private String dbName;

	/**
	 * Instantiates a database handler object.
	 */
	public LocationDBHelper(Context context, String dbName) {
		// Opening the database here runs LocationDBOpenHelper.onCreate when the file is new, so
		// the table exists before any statement is compiled against it.
		openHelper = new LocationDBOpenHelper(context, dbName, null, DATABASE_VERSION);
		readableDB = openHelper.getReadableDatabase();

		writableDB = openHelper.getWritableDatabase();
		// The table name is substituted directly into the SQL, so dbName must be a valid SQL
		// identifier.
		String insertStmtString = String.format(INSERT_STMT_TEMPLATE, dbName);
		insertStmt = writableDB.compileStatement(insertStmtString);

		String deleteStmtString = String.format(DELETE_STMT_TEMPLATE, dbName);
		deleteStmt = writableDB.compileStatement(deleteStmtString);

		String deleteAllStmtString = String.format(DELETE_ALL_STMT_TEMPLATE, dbName);
		deleteAllStmt = writableDB.compileStatement(deleteAllStmtString);

		this.dbName = dbName;
	}

	/**
	 * Closes the underlying database; the compiled statements and cached database handles belong
	 * to it.
	 */
	public void close() {
		openHelper.close();
	}

	/**
	 * The lock keeps the six bindings and the insert together as one step. The expiry is stored as
	 * epoch milliseconds, and the new row id is returned.
	 */
	public long insert(String id, String id2, double lat, double lon,
			Date expirationDate, byte[] bdata) {
		synchronized (insertStmt) {
			insertStmt.bindString(1, id);
			insertStmt.bindString(2, id2);
			insertStmt.bindDouble(3, lat);
			insertStmt.bindDouble(4, lon);
			if (expirationDate != null) {
				insertStmt.bindLong(5, expirationDate.getTime());
			} else {
				// bindings persist between executions, so clear a previous expiry
				insertStmt.bindNull(5);
			}
			insertStmt.bindBlob(6, bdata);
			return insertStmt.executeInsert();
		}
	}

	/**
	 * Removes the row only when both keys match; a missing pair deletes nothing.
	 */
	public void delete(String id, String id2) {
		synchronized (deleteStmt) {
			deleteStmt.bindString(1, id);
			deleteStmt.bindString(2, id2);
			deleteStmt.execute();
		}
	}

	public void clear() {
		synchronized (deleteAllStmt) {
			deleteAllStmt.execute();
		}
	}

	/**
	 * Returns the data of the single row matching both keys, or null if there is none; the primary
	 * key allows at most one match.
	 */
	public byte[] get(String id, String id2) {
		byte[] ret = null;
		String selectStmtString = String.format(SELECT_STMT_TEMPLATE, dbName);
		Cursor cursor = readableDB.rawQuery(selectStmtString,
				new String[] { id, id2 });
		if (cursor.moveToFirst()) {
			ret = cursor.getBlob(0);
		}
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		return ret;
	}
	
	/**
	 * Returns each id once, whatever the number of id2 values under it. An empty table gives an
	 * empty list.
	 */
	public List<String> getDistinctIds() {
		String selectStmtString = String.format(SELECT_ALL_IDS_STMT_TEMPLATE, dbName);
		List<String> ret = new ArrayList<String>(17);
		Cursor cursor = readableDB.rawQuery(selectStmtString,
				new String[] {  });

		if (cursor.moveToFirst()) {
			do {
				String val = cursor.getString(0);
				ret.add(val);
			} while (cursor.moveToNext());
		}

		if (cursor != null && !cursor.isClosed())
			cursor.close();
		return ret;
	}

	/**
	 * Returns the data of every row sharing this id, one entry per id2, with no defined order.
	 */
	public List<byte[]> get(String id) {
		String selectStmtString = String.format(SELECT_STMT2_TEMPLATE, dbName);
		return dataQuery(selectStmtString, new String[]{id}, 0);
	}


	public List<byte[]> getLocations() {
		String selectStmtString = String.format(SELECT_ALL_STMT_TEMPLATE,
				dbName);
		return dataQuery(selectStmtString, new String[]{}, 0);
	}
	
	/**
	 * Returns the stored data ordered by expiry, earliest first.
	 */
	public List<byte[]> getLocationsInExpiryOrder() {
		String selectStmtString = String.format(SELECT_ALL_STMT_EXPIRY_TEMPLATE,
				dbName);
		return dataQuery(selectStmtString, new String[]{}, 0);
	}
	
	/**
	 * Shared cursor loop for the queries. binaryIndex is a column position, and it is 0 because
	 * each query selects only data. No match gives an empty list, not null.
	 */
	private List<byte[]> dataQuery(String selectStmt, String[] params, int binaryIndex) {
		List<byte[]> ret = new ArrayList<byte[]>(20);
		Cursor cursor = readableDB.rawQuery(selectStmt, params);
		if (cursor.moveToFirst()) {
			do {
				byte[] val = cursor.getBlob(binaryIndex);
				ret.add(val);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		return ret;
	}
	
	/**
	 * Remembers the name so that onCreate can create a table with the same name as the database.
	 */
	private class LocationDBOpenHelper extends SQLiteOpenHelper {

		private String name;
		
		public LocationDBOpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
			this.name = name;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			String dbCreationStmt = String.format(TABLE_CREATE_TEMPLATE,
					name);
			db.execSQL(dbCreationStmt);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
		
	}
}
