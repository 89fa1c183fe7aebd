/*
 * Process-wide store that lets objects hand state to their next instance. Values are kept in a map
 * keyed by Class and removed when read. Weakly held listeners are asked to write their state each
 * time notifyPersistProperties runs. SplashScreen, for example, registers, consumes its own
 * class's entry on creation and saves a new one when notified. The whole map can be swapped in or
 * read back through setPropertyMap and getPropertyMap.
 */
package com.telrafen.android;

import com.galdatix.android.WeakList;

import java.util.HashMap;

public class PersistentPropertyManager {
  
  public interface OnPersistPropertyListener {
    void onPersistProperty(PersistentPropertyManager ppManager);
  }
  
  private static final int GC_AFTER_ADD_LISTENER_COUNT = 32;
  
  private HashMap<Class<?>, Object> persistedPropertyMap = new HashMap<Class<?>, Object>();
  private WeakList<OnPersistPropertyListener> listeners = new WeakList<OnPersistPropertyListener>();
  private int gcAccumulator;
  
  static PersistentPropertyManager instance;
  
  protected PersistentPropertyManager() {
  }
  
  /**
   * The single instance is created on the first call.
   */
  public static PersistentPropertyManager getInstance() {
    if (instance == null) instance = new PersistentPropertyManager();
    return instance;
  }
  
  public boolean hasProperty(Class<?> key) {
    return persistedPropertyMap.containsKey(key);
  }
  
  /**
   * The entry is removed as it is returned, so a second call for the same key gives null.
   */
  public Object consumeProperty(Class<?> key) {
    return persistedPropertyMap.remove(key);
  }
  
  public void persistProperty(Class<?> key, Object value) {
    persistedPropertyMap.put(key, value);
  }
  
  /**
   * Null empties the current map; otherwise the given map itself becomes the store.
   */
  public void setPropertyMap(HashMap<Class<?>, Object> map) {
    if (map == null) {
      persistedPropertyMap.clear();
    } else {
      persistedPropertyMap = map;
    }
  }
  
  public HashMap<Class<?>, Object> getPropertyMap() {
    return persistedPropertyMap;
  }
  
  /**
   * The given listener will be weakly referenced.
   * 
   * @param listener
   *          Can be null when used with {@link #removeListener(OnPersistPropertyListener)}
   */
  public void addListener(OnPersistPropertyListener listener) {
    listeners.add(listener);
    gcAccumulator++;
    // Adds are counted since the last removeListener or clearListeners call. From the 32nd add
    // onward, each add requests a JVM collection and prunes cleared weak references, until one of
    // those two methods resets the count.
    if (gcAccumulator >= GC_AFTER_ADD_LISTENER_COUNT) {
      System.gc();
      listeners.gc();
    }
  }
  
  public void removeListener(OnPersistPropertyListener listener) {
    for (int i = 0; i < listeners.size(); i++) {
      OnPersistPropertyListener referencedListener = listeners.get(i);
      // Entries whose listener has been collected are removed too; the i-- keeps the loop from
      // skipping the element that shifts into slot i.
      if (referencedListener == null || referencedListener == listener) {
        listeners.remove(i--);
      }
    }
    gcAccumulator = 0;
  }
  
  public void clearListeners() {
    listeners.clear();
    gcAccumulator = 0;
  }
  
  public void notifyPersistProperties() {
    for (int i = 0; i < listeners.size(); i++) {
      OnPersistPropertyListener listener = listeners.get(i);
      if (listener == null) {
        // Collected listeners are pruned during notification with the same index step-back.
        listeners.remove(i--);
      } else {
        listener.onPersistProperty(this);
      }
    }
  }
  
}
