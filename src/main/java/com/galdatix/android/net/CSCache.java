package com.galdatix.android.net;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Cache class backed by a weak hash map.
 *
 * @param <K>
 * @param <V>
 */
public class CSCache<K,V> {

    /** the memory cache */
    private Map<K,V> dataCache;
    
    /**
     * Starts with 500 slots and resizes when half full.
     */
    public CSCache() {
        this(500, 0.5f);
    }
    
    public CSCache(int initialCapacity, float loadFactor) {
        //Create a synchronized weak hash map as our data cache.      
        dataCache = Collections.synchronizedMap(
                new WeakHashMap<K,V>(initialCapacity, loadFactor));
    }
    
    /**
     * An entry is lost once its key has no strong reference elsewhere. Keys match by equals, so
     * requests with the same full URL share an entry.
     */
    public V get(K key) {
        return dataCache.get(key);
    }
    
    public boolean containsKey(K key) {
        return dataCache.containsKey(key);
    }
    
    public void put(K key, V value) {
        dataCache.put(key, value);
    }
}
