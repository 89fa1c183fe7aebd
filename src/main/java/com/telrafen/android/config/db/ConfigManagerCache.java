package com.telrafen.android.config.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.galdatix.android.DBConnectionBase;
import com.galdatix.android.Log;
import com.telrafen.android.config.ConfigResourceManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Rows are keyed by a Long id, which loaded managers carry in their tag field.
 */
public class ConfigManagerCache extends DBConnectionBase<Long> {


  /**
   * Same database file name as ConfigFileCache, which keeps its own files table in it.
   */
  private static final String DATABASE_FILE_NAME = "config";
  private static final String KEY_DATA = "data";
  private static final String KEY_STATE = "state";
  private static final String KEY_TYPE_STRING = "INTEGER";
  private static final String TABLE_NAME = "resource_manager";
  /**
   * Cursor positions are the key column first, then the columns of CREATE_VALUE_STRING in order.
   */
  private static final int COLUMN_KEY_INDEX = 0;
  private static final int COLUMN_STATE_INDEX = 1;
  private static final int COLUMN_RESOURCE_MANAGER_INDEX = 2;
  private static final int DATABASE_VERSION = 1;
  private static final String CREATE_VALUE_STRING = KEY_STATE + " INTEGER, " +
    KEY_DATA + " BLOB NOT NULL";
  private static ConfigManagerCache instance;
  /**
   * Reused by insert and set and cleared at the start of each, so writes must not run
   * concurrently.
   */
  private ContentValues contentValues = new ContentValues();
  
  /**
   * Tracks the state of the table contents.
   */
  public static enum State {
    
    /**
     * The actively loaded resource manager.
     */
    ACTIVE(0),
    
    /**
     * A previously loaded resource manager that is stored just in case the
     * ACTIVE version is invalid and must revert to the inactive version.
     */
    INACTIVE(1);
    
    public final int value;
    
    private State(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number that matches no state.
     */
    public static State getState(int value) {
      State retVal = null;
      for (State state : State.values()) {
        if (state.value == value) {
          retVal = state;
          break;
        }
      }

      return retVal;
    }
  }
  
  /**
   * Hidden constructor for singleton.
   * 
   * @param ctx
   *        context of current activity.
   */
  private ConfigManagerCache(Context ctx){
    super(ctx, TABLE_NAME, true);
  }
  
  /**
   * @param ctx
   *        context for this cache. Used to pass to DBConnectionBase
   *        constructor and any subsequent constructs.
   * @return ConfigManagerCache instance.
   */
  public static ConfigManagerCache getInstance(Context ctx) {
    // Lazy and unsynchronized; once the instance exists, later contexts are ignored.
    if (instance == null) {
      instance = new ConfigManagerCache(ctx);
    }
    return instance;
  }
  
  @Override
  protected DatabaseHelperBase newDatabaseHelper(Context context) {
    return new DatabaseHelper(
        context, DATABASE_FILE_NAME, DATABASE_VERSION, KEY_TYPE_STRING, CREATE_VALUE_STRING);
  }
  
  /**
   * @return configuration resource manager that has been validated as
   *         active, returns null if no active resource manager found.
   */
  public ConfigResourceManager getActive(){
    ConfigResourceManager configManager = null;
    // Only one row is read, even if several rows are ACTIVE.
    Cursor cursor = get(KEY_STATE + '=' + State.ACTIVE.value, KEY_STATE, "1");
    long id = 0;
    try {
      if (cursor != null && cursor.moveToFirst()) {
        id = cursor.getInt(COLUMN_KEY_INDEX);
        try {
            // A row that fails to deserialize is logged and treated as absent, so callers get
            // null.
            configManager = getResourceManager(cursor);
        }catch(IOException e) {
            final String TAG = getClass().getSimpleName();
              Log.e(TAG, "Error getting active config resource manager", e);
        }
      }
    } finally {
      if(cursor != null && !cursor.isClosed()) {
        cursor.close();
      }
    }

    // The row id is kept only with a loaded manager, so that save and delete can target the same
    // row later.
    if (configManager != null) {
      configManager.tag = id;
    }

    return configManager;
  }

  /**
   * Get the inactive ConfigResourceManager. If the first two rows are both
   * active, the second one is treated as inactive.
   * 
   * @return backup ConfigResourceManager, or null if it does not exist.
   */
  public ConfigResourceManager getInactive(){
    ConfigResourceManager configManager = null;

    // Reads at most two rows that are ACTIVE or INACTIVE, lowest _ID first.
    Cursor cursor =
      get(KEY_STATE + '='+State.INACTIVE.value+" OR "+KEY_STATE+'='+State.ACTIVE.value,
          BaseColumns._ID, "2");
    long id = 0;
    try {
      if (cursor != null && cursor.moveToFirst()) {
        State state = getState(cursor);
        // If the first row is ACTIVE, the second row decides, and a second ACTIVE row counts as
        // inactive; with only one ACTIVE row nothing is returned. If the first row is INACTIVE, it
        // is used directly. For example, rows ACTIVE(1), INACTIVE(2) return row 2.
        if (state == State.ACTIVE) {
          if (cursor.moveToNext()) {
            state = getState(cursor);
            if (state == State.ACTIVE) {
              state = State.INACTIVE;
            }
          }
        }

        if (state == State.INACTIVE) {
          id = cursor.getInt(COLUMN_KEY_INDEX);
          try {
                        configManager = getResourceManager(cursor);
            }catch(IOException e) {
                    final String TAG = getClass().getSimpleName();
                      Log.e(TAG, "Error getting inactive config resource manager", e);
            }
        }
      }
    } finally {
      if(cursor != null && !cursor.isClosed()) {
        cursor.close();
      }
    }

    if (configManager != null) {
      configManager.tag = id;
    }

    return configManager;
  }
  
  /**
   * @param state
   *        of configuration manager.
   * @param data
   *        byte representation of serialized configuration manager.
   * @return id of the inserted row.
   */
  public long insert(State state, byte[] data) {
    contentValues.clear();

    contentValues.put(KEY_STATE, Integer.valueOf(state.value));
    contentValues.put(KEY_DATA, data);

    // The result is the new row id, negative when the insert failed, which is what save checks.
    return insert(contentValues);
  }

  /**
   * @param id
   *        unique key for configuration manager.
   * @param state
   *        of configuration manager.
   * @param data
   *        byte representation of serialized configuration manager.
   * @return true for successfully inserting row.
   */
  public boolean set(long id, State state, byte[] data) {
    contentValues.clear();

    contentValues.put(KEY_STATE, Integer.valueOf(state.value));
    contentValues.put(KEY_DATA, data);

    return replace(id, contentValues);
  }
  
  
  /**
   * @param resourceManager
   *        data to delete from database, should be serializable.
   * @return true if deleted, false if the key is unknown.
   */
  public boolean delete(ConfigResourceManager resourceManager) {
    boolean success = false;
    // tag must be null or a Long; any other type throws ClassCastException here.
    Long id = (Long)resourceManager.tag;
    if(id != null) {
      success = delete(id.longValue());
    }
    return success;
  }
  
  
  /**
   * @param state
   *        of resource manager being saved.
   * @param configManager
   *          data to save to database, should be serializable.
   * @return true for successful operation.
   * @throws IOException if resource manager cannot be serialized for database.
   */
  public boolean save(State state, ConfigResourceManager configManager) throws IOException {
    boolean success = false;
    
    // A null tag means the manager has no row yet, so a new row is inserted instead of replaced.
    Long id = (Long)configManager.tag;
    if(id != null) {
      success = set(id.longValue(), state, getBytes(configManager));
      
    }else {
      long keyId = insert(state, getBytes(configManager));
      // On failure tag stays null, so the next save tries a fresh insert again.
      if(keyId >= 0) {
        configManager.tag = keyId;
        success =true;
      }
    }
    
    return success;
  }
  
  
  /**
   * Java serialization ties stored rows to the ConfigResourceManager class. An incompatible change
   * to that class makes old rows fail to load, and getActive and getInactive then return null.
   */
  private static byte[] getBytes(ConfigResourceManager configManager) throws IOException {
    byte[] data = null;
    
    ByteArrayOutputStream dataStream = null;
    ObjectOutputStream objectStream = null;
    
    try {
      dataStream = new ByteArrayOutputStream();
      objectStream = new ObjectOutputStream(dataStream);
      
      objectStream.flush();
      objectStream.writeObject(configManager);
      data = dataStream.toByteArray();
    }finally {
      if (objectStream != null) {
        objectStream.close();
      }

      if (dataStream != null) {
        dataStream.close();
      }
    }
    
    return data;
  }
  
  /**
   * Returns a byte array of current resource.
   * 
   * @param id resource key.
   * 
   * @return byte array, or null if key invalid.
   */
  public byte[] getDataBytes(long id) {
    byte[] ret = null;
    
    Cursor cursor = getRow(id);
    if(cursor != null) {
      if(cursor.moveToFirst()) {
        ret = cursor.getBlob(COLUMN_RESOURCE_MANAGER_INDEX);
      }
      
      if(!cursor.isClosed()) {
        cursor.close();
      }
    }
    
    return ret;
  }
  
  /**
   * @param result
   *        table row holding the state of the cached item.
   * @return state of the configuration manager.
   */
  private State getState(Cursor result) {
    return State.getState(result.getInt(COLUMN_STATE_INDEX));
  }
  
  
  /**
   * @param result
   *        table row holding the ConfigResourceManager to de-serialize.
   * @return an active or inactive ConfigResourceManager.
   * @throws IOException
   *         if database row cannot be de-serialized to type
   *         ConfigResourceManager.
   */
  private ConfigResourceManager getResourceManager(Cursor result) throws IOException {
    byte[] dataBytes = result.getBlob(COLUMN_RESOURCE_MANAGER_INDEX);
    ConfigResourceManager configManager = null;
    // A null blob yields a null manager without an error.
    if (dataBytes != null) {

      ByteArrayInputStream dataStream = null;
      ObjectInputStream objectStream = null;

      try {
        dataStream = new ByteArrayInputStream(dataBytes);
        Log.i("data read: "+dataBytes.length);
        Log.i("stream available: "+dataStream.available());
        objectStream = new ObjectInputStream(dataStream);
        try {
          // ClassNotFoundException is wrapped so callers see only IOException. A serialVersionUID
          // mismatch surfaces as InvalidClassException, which is already an IOException.
          configManager = (ConfigResourceManager) objectStream.readObject();
        } catch (ClassNotFoundException e) {
          throw new IOException(e.getMessage());
        }
      } finally {
        if (objectStream != null) {
          objectStream.close();
        }

        if (dataStream != null) {
          dataStream.close();
        }
      }
    }
    
    return configManager;
  }

  /**
   * Manages the database creation when this table needs to be created.
   */
  private static class DatabaseHelper extends DatabaseHelperBase {
    
    DatabaseHelper(Context context, String databaseName, int databaseVersion,
        String keyTypeStr, String createValuesStr) {
      super(context, databaseName, databaseVersion, keyTypeStr, createValuesStr);
    }
    
    /**
     * Changing DATABASE_VERSION leaves the existing table untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // No schema upgrades.
    }
  }
}
