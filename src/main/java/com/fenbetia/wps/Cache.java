package com.fenbetia.wps;

import com.fenbetia._sdkfb;

import java.util.Map;

/**
 * Implements a simple, limited-size cache.
 */
public class Cache {
    private static final String[] f = new String[] { "".intern(), "".intern(), "".intern(), "".intern(), "".intern() };

    private final _sdkfb c = _sdkfb.b(Cache.class);

    private final Map b;
    private int e;
    private int d;

    /**
     * Creates a cache that can hold 60 entries.
     */
    public Cache() {
        this(60);
    }

    /**
     * Creates a cache that can hold {@code maxSize} entries.
     *
     * @param maxSize the maximum number of items stored in the cache.
     */
    public Cache(final int maxSize) {
         final float loadFactor = .75f;
         final boolean accessOrder = true;

         b = new a_2(this, maxSize, loadFactor, accessOrder, maxSize);

         if (!a) { if (!(b.size() <= maxSize)) throw new AssertionError(); }

         a();
    }

    private void a() {
        e = 0;
        d = 0;
    }

    private void b(final Object value) {
        if (c.a()) {
            final boolean found = (value != null);
            ++d;
            if (found) {
                ++e;
            }

            c.b(String.format(f[3],
                (found ? f[4] : f[2]), e, d, (100.0 * e / d)));
        }
    }

    /**
     * Finds the entry with the key {@code key}. If no such entry exists, {@code null} is returned.
     *
     * @param key the search key.
     * @return an entry, or null if not found.
     */
    public Object a(final Object key) {
        final Object value = b.get(key);

        b(value);
        return value;
    }

    /**
     * Stores {@code value} with the key {@code key}.
     *
     * @param key the key, must not be null.
     * @param value the value to be stored, must not be null.
     *
     * @throws NullPointerException if {@code key} or {@code value} are null.
     */
    public void a(final Object key, final Object value) {
        if (key == null) {
            throw new NullPointerException(f[0]);
        }

        if (value == null) {
            throw new NullPointerException(f[1]);
        }

        b.put(key, value);
    }

    static final boolean a = !Cache.class.desiredAssertionStatus();
}
