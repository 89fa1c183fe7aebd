package com.galdatix.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Key/value store in SQLite with TEXT keys and one non-null BLOB column "data". Objects are kept
 * through Java serialization.
 */
public class RawDBHelper extends DBConnectionBase<String> {
	//**********************************************************
	//  database constants
	//**********************************************************
	private static final int DATABASE_VERSION = 1;
	/**
	 * Every instance uses this same database file; tableName keeps the stores apart.
	 */
	private static final String DATABASE_FILE_NAME = "rawdb";

	private static final String KEY_TYPE_STRING = "TEXT";
	private static final String KEY_DATA = "data";
	private static final String CREATE_VALUE_STRING = KEY_DATA + " BLOB NOT NULL";

	//**********************************************************
	//  attributes
	//**********************************************************
	private ContentValues contentValues;

	//**********************************************************
	// public interface
	//**********************************************************
	/**
	 * RawDBHelper - default construction for the raw database helper. enables a "no frills" database 
	 * for caches and the like.
	 * NOTE: this database is NOT thread safe! It's up to the callers to ensure that mutually exclusive access 
	 * is guaranteed by means of a synchronized block or some other mechanism.
	 * @param ctx - context for raw database.
	 * @param tableName - name of the table to create & use for this database
	 */
	public RawDBHelper(Context ctx, String tableName) {
		super(ctx, tableName, true);
		contentValues = new ContentValues();
	}
	
	@Override
	protected DatabaseHelperBase newDatabaseHelper(Context ctx) {
		return new DatabaseHelper(ctx, DATABASE_FILE_NAME, DATABASE_VERSION, 
			KEY_TYPE_STRING, CREATE_VALUE_STRING);
	}
	
	/**
	 * set - put raw data into the raw database for the key specified.
	 * @param key - key string to use for setting the data in the raw database
	 * @param data - raw byte data to store in the raw database under the key.
	 * @return boolean indicating whether the set was successful.
	 */
	public boolean set(String key, byte[] data) {
		// Cleared first so no value from a previous call is written again.
		contentValues.clear();
		contentValues.put(KEY_DATA, data);
		return replace(key, contentValues);
	}
	
	/**
	 * set - store an object into the raw database using the specified key.
	 * @param key - key string to use for the stored data
	 * @param data - object to be stored in the raw database under the key; null deletes the entry.
	 * 			NOTE: the entire object graph must be serializable or the set will fail.
	 * @return boolean indicating if the set was successful.
	 * @throws IOException - if an error occurs during serialization.
	 */
	public boolean set(String key, Object data) throws IOException {
		boolean retval;
		// A null object deletes the key rather than storing anything.
		if (data == null) {
			retval = delete(key);
		} else {
			ByteArrayOutputStream bos = null;
			ObjectOutputStream os = null;
			byte[] dataBytes;
			try {
				bos = new ByteArrayOutputStream();
				os = new ObjectOutputStream(bos);
				// Pushes the serialization stream header into bos before the object is written.
				os.flush();
				os.writeObject(data);
				dataBytes = bos.toByteArray();
			} finally {
				if (os != null) {os.close();}
				if (bos != null) {bos.close();}
			}
			// The bytes are written only after both streams are closed. A serialization failure
			// throws before any write.
			retval = set(key, dataBytes);
		}
		return retval;
	}
	
	/**
	 * getDataBytes - retreive raw byte data stored in the raw database under the key specified.
	 * @param key - key string identifying the data to retrieve in the raw database
	 * @return byte[] array of the data stored under the key specified.
	 */
	public byte[] getDataBytes(String key) {
		byte[] ret = null;
		Cursor row = getRow(key);
		if (row != null) {
			if (row.moveToFirst()) {
				// Column index 1 is read as the blob, and only the first matching row is used. A
				// missing key yields null.
				ret = row.getBlob(1);
			}
			if (!row.isClosed()) row.close();
		}
		return ret;
	}
	
	/**
	 * getDataObject - retreive data stored in the raw database under the key specified.
	 * @param key - key string identifying the data to retrieve in the raw database
	 * @return Object from data stored under the key specified.
	 */
	public Object getDataObject(String key) throws IOException, ClassNotFoundException {
		Object ret = null;
		byte[] dataBytes = getDataBytes(key);
		// A missing key returns null without deserializing. The stored bytes must come from
		// set(String, Object) or the stream header check fails.
		if (dataBytes != null) {
			ByteArrayInputStream bis = null;
			ObjectInputStream is = null;
			try {
				bis = new ByteArrayInputStream(dataBytes);
				Log.i("data read: " + dataBytes.length);
				Log.i("stream available: " + bis.available());
				is = new ObjectInputStream(bis);
				ret = is.readObject();
			} finally {
				if (is != null) { is.close(); }
				if (bis != null) { bis.close(); }
			}
		}
		return ret;
	}
	
	
	//**********************************************************
	//  private inner classes
	//**********************************************************
	private static class DatabaseHelper extends DatabaseHelperBase {
		DatabaseHelper(Context context, String databaseName, int databaseVersion, String keyTypeStr, String createValuesStr) {
			super(context, databaseName, databaseVersion, keyTypeStr, createValuesStr);
		}

		/**
		 * Nothing is migrated here, so raising DATABASE_VERSION leaves existing tables as they
		 * are.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// do nothing
		}
	}
}
