package com.telrafen.android.config.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.galdatix.android.Log;
import com.telrafen.android.config.FileImage;

import java.util.List;

/**
 * A persistent cache of unzipped files and a manager of their cache state.
 * 
 * @see #getInstance(Context)
 */
public class ConfigFileCache {

  public static final String KEY_NAME = "name";
  public static final String KEY_MD5  = "md5";
  public static final String KEY_STATE = "state";
  public static final String KEY_DATA = "data";

  /**
   * Positions follow the column order of TABLE_FILES_CREATE. Queries pass a null projection, so
   * cursors return columns in table order.
   */
  public static final int COLUMN_NAME_INDEX = 0;
  public static final int COLUMN_MD5_INDEX  = 1;
  public static final int COLUMN_STATE_INDEX = 2;
  public static final int COLUMN_DATA_INDEX = 3;
  
  
  /**
   * State used to manage file pruning.
   */
  public static enum State {
  
    /**
     * Indicates that file is actively being used in its current config bundle.
     */
    ACTIVE     (0),
    
    /**
     * Indicates that file was previously used but may not be the current
     * config bundle.
     */
    INACTIVE   (1),
    
    /**
     * Indicates that file is inactive and ready for deletion.
     */
    DELETE     (2);
    
    
    /**
     * This number is what the state column stores. getState maps stored numbers back, so the
     * values must stay distinct.
     */
    public final int value;
    
    private State(int value) {
      this.value = value;
    }
    
    /**
     * Returns null for a number that matches no state.
     */
    public static State getState(int value) {
      State retVal = null;
      for(State state : State.values()) {
        if(state.value == value) {
          retVal = state;
          break;
        }
      }
      
      return retVal;
    }
  }
  
  /**
   * ConfigManagerCache opens a file with this same name. SQLiteOpenHelper runs onCreate only when
   * the file itself is new, so this class cannot count on onCreate to add its table.
   */
  private static final String DATABASE_FILE_NAME = "config";
  private static final int DATABASE_VERSION = 1;
  
  private static final String TABLE_NAME = "files";
  /**
   * The (name, md5) pair is the key. A new md5 for the same name adds a row, and replace
   * overwrites a row with the same pair.
   */
  private static final String TABLE_FILES_CREATE =
    "CREATE TABLE " + TABLE_NAME + " (" +
    KEY_NAME + " TEXT NOT NULL, " +
    KEY_MD5 + " TEXT NOT NULL, " +
    KEY_STATE + " INTEGER, " +
    KEY_DATA + " BLOB NOT NULL, " +
    "PRIMARY KEY (" + KEY_NAME + "," + KEY_MD5 + ")" +
    ");";
  
  private final Context mCtx;
  private SQLiteDatabase mDb;
  private DatabaseHelper mDbHelper; 
  private static ConfigFileCache instance;
  /**
   * Shared by every write method and cleared at the start of each, so writes must not run
   * concurrently.
   */
  private ContentValues values = new ContentValues();
  
  
  /**
   * @param ctx application context.
   */
  private ConfigFileCache(Context ctx) throws SQLException {
    mCtx = ctx;
    
    // Verify that the database is set up.
    try{
      // The probe query throws if the files table is missing, for example when ConfigManagerCache
      // created the shared file first.
      open();
      
      // Tests whether the table exists, if not then an exception will occur.
      mDb.query(TABLE_NAME, null, null, null, null, null, KEY_NAME, "1").close();
    } catch(SQLException e) {
      // If we reach here we could not test the table, create it.
      if (mDb != null) {
        mDb.beginTransaction();
        try {
          mDbHelper.onCreate(mDb);
          mDb.setTransactionSuccessful();
        }finally {
          mDb.endTransaction();
        }
      }
    } finally {
      // The database is closed again after setup. Callers must call open() before set, get or the
      // mark methods, which do nothing while mDb is null.
      close();
    }
  }
  
  
  /**
   * Get an instance of this class.
   * 
   * @param ctx
   *        Context
   * @return ConfigFileCache instance.
   */
  public static ConfigFileCache getInstance(Context ctx) {
    // Lazy and unsynchronized; the first context passed is kept for all later opens.
    if (instance == null) {
      instance = new ConfigFileCache(ctx);
    }
    return instance;
  }
  
  /**
   * Open cache strategy for database.
   * 
   * @return this instance.
   * @throws SQLException is database can't be created or opened.
   */
  public ConfigFileCache open() throws SQLException {
    try{
      mDbHelper = new DatabaseHelper(mCtx);
      mDb = mDbHelper.getWritableDatabase();
    } catch (SQLException se) {
      // The exception is rethrown either way; it is logged only when no database was obtained.
      if (mDb == null) {
        Log.e(TABLE_NAME, "Unable to open DB", se);
      }
      throw se;
    }
    
    return this;
  }
  
  
  /**
   * Close application resources strategy for database.
   */
  public void close() {
    // Requires a prior open(), since mDbHelper is null until then.
    mDbHelper.close();
    if (mDb != null) {
      mDb.close();
    }
  }
  
  
  /**
   * Insert or replace a file's data.
   * 
   * @param state
   *        to mark in database.
   * @return true if successful.
   */
  public boolean set(String fileName, String md5, State state, byte[] data) {
    boolean success = (mDb != null);
    
    if(success) {
      values.clear();
      values.put(KEY_NAME, fileName);
      values.put(KEY_MD5, md5);
      values.put(KEY_STATE, state.value);
      values.put(KEY_DATA, data);
      
      try {
        // replace returns -1 on failure. An existing row with the same key is removed and
        // reinserted.
        success = (mDb.replace(TABLE_NAME, null, values) != -1);
      }catch(SQLiteException e) {
        success = false;
      }
    }
    
    if(!success) {
      Log.e(TABLE_NAME, "unable to set value file data");
    }
    
    return success;
  }
  
  /**
   * @return byte array of the file data.
   */
  public byte[] get(String fileName, String md5) {
    byte[] data = null;
    if(mDb != null) {
      // String.valueOf turns a null argument into the text "null", which is then matched
      // literally.
      Cursor cursor = mDb.query(TABLE_NAME, null,
          KEY_NAME + "=? AND " + KEY_MD5 + "=?",
          new String[] {String.valueOf(fileName), String.valueOf(md5)},
          null, null, null, "1");
      
      if(cursor != null) {
        try {
          if(cursor.moveToFirst()) {
            data = cursor.getBlob(COLUMN_DATA_INDEX);
          }
        }finally {
          cursor.close();
        }
      }
    }
    
    return data;
  }
  
  /**
   * Mark all files that match <b>cachedFiles</b> elements in the database as
   * active. Any file that is not marked as active can be deleted for data
   * pruning.
   * 
   * @param cachedFiles
   *        files that are active and should not be deleted.
   */
  public void markActive(List<FileImage> cachedFiles) {
    if (mDb != null) {
      values.clear();
      values.put(KEY_STATE, State.ACTIVE.value);

      StringBuilder strBuilder = new StringBuilder();
      boolean first = true;
      // With an empty list the clause stays empty. SQLiteDatabase.update then applies no WHERE, so
      // every row is marked ACTIVE.
      for (FileImage file : cachedFiles) {
        if (first) {
          first = false;
        } else {
          strBuilder.append(" OR ");
        }

        strBuilder.append('(').append(KEY_NAME).append('=');
        // Quotes the value and doubles embedded single quotes, so a file name cannot break the
        // clause.
        DatabaseUtils.appendEscapedSQLString(strBuilder, String.valueOf(file.fileName));
        strBuilder.append(" AND ").append(KEY_MD5).append('=');
        DatabaseUtils.appendEscapedSQLString(strBuilder, String.valueOf(file.md5));
        strBuilder.append(')');
      }

      try {
        mDb.update(TABLE_NAME, values, strBuilder.toString(), null);
      } catch (SQLiteException e) {
        // Unable to update.
      }
    }
  }

  
  /**
   * Mark all files in the database as ready for deletion.
   */
  public void markAllDelete() {
    // Calling this, then markActive, then deleteMarkedFiles removes exactly the rows not listed as
    // active.
    if(mDb != null) {
      values.clear();
      values.put(KEY_STATE, State.DELETE.value);
      
      try {
        mDb.update(TABLE_NAME, values, null, null);
      }catch(SQLiteException e) {
        // Unable to update
      }
    }
  }
  
  
  /**
   * Delete all files that are marked as <code>DELETE</code> state.
   */
  public void deleteMarkedFiles() {
    if(mDb != null) {
      try {
        mDb.delete(TABLE_NAME, KEY_STATE + '=' + State.DELETE.value, null);
      }catch(SQLiteException e) {
        
      }
    }
  }
  
  /**
   * Manages the database table for configuration data.
   */
  class DatabaseHelper extends SQLiteOpenHelper {
    
    DatabaseHelper(Context context) {
      super(context, DATABASE_FILE_NAME, null, DATABASE_VERSION);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
      db.beginTransaction();
      try {
        db.execSQL(TABLE_FILES_CREATE);
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // No schema upgrades.
    }
  }
}
