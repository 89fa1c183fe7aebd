package com.fenbetia.wps;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * The ScanHistory class holds a (reverse-chronological) list of scans, with fast deletion from the end. Three
 * size totals over the held scans are also tracked.
 *
 */
public final class ScanHistory implements Iterable {
    private static final String[] g = new String[] { "".intern(), "".intern(), "".intern() };

    private final int f;
    private final List b = new LinkedList();

    private int c;
    private int d;
    private int e;

    /**
     * Creates a ScanHistory whose total size may not exceed {@code maxSize}, unless it holds a single
     * scan larger than that.
     *
     * @param maxSize the maximum total size of the history, must be positive.
     *
     * @throws IllegalArgumentException if {@code maxSize} is zero or negative.
     */
    public ScanHistory(final int maxSize) {
        this.f = maxSize;
        g();

        if (this.f < 1) {
            throw new IllegalArgumentException(g[0] + this.f);
        }
    }

    private void a(final Iterator iterator) {
        if (!$assertionsOff) { if (!(!a())) throw new AssertionError(); }
        if (!$assertionsOff) { if (!(iterator.hasNext())) throw new AssertionError(); }
        f((_sdkub)iterator.next());
        iterator.remove();
    }

    private void a(final ListIterator iterator) {
        if (!$assertionsOff) { if (!(iterator.hasPrevious())) throw new AssertionError(); }
        iterator.previous();
        a((Iterator) iterator);
    }

    private static boolean a(final Iterator iterator, final _sdkub that) {
        boolean more = Location.d;
        boolean result = false;

        while (iterator.hasNext()) {
            if (that.a((_sdkub)iterator.next())) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void b(final _sdkub entry) {
        e(entry);
        b.add(0, entry);
    }

    private void c(final _sdkub nextEntry) {
        boolean more = Location.d;
        final int nextSize = nextEntry.d();

        while (!a() && b() + nextSize > f) {
            j();
            if (more) {
                break;
            }            
        }
    }

    private void d(final _sdkub nextEntry) {
        boolean more = Location.d;

        for (final ListIterator iterator = b.listIterator(); iterator.hasNext();) {
            final _sdkub current = (_sdkub)iterator.next();
            if (!current.a(nextEntry)) {
                continue;
            }

            a(iterator);
            if (more) {
                break;
            }            
        }
    }

    private void e(final _sdkub entry) {
        c += entry.a().size();
        d += entry.b().size();
        e += entry.c().size();
    }

    private void f(final _sdkub entry) {
        c -= entry.a().size();
        d -= entry.b().size();
        e -= entry.c().size();
    }

    private void i() {
        a(iterator());
    }

    private void j() {
        a(h());
    }

    private void k() {
        if (!a()) {
            final Iterator i = iterator();

            i.next();

            if (a(i, f()))
                i();
        }
    }

    /**
     * Adds a new scan to the history.
     *
     * @param entry an _sdkub instance, must not be <code>null</code>
     * @throws IllegalArgumentException if {@code entry.e()} is false
     */
    public void a(final _sdkub entry) {
        if (!entry.e()) {
            throw new IllegalArgumentException(g[2]);
        }

        k();       
        d(entry);
        c(entry);
        b(entry);
    }

    /**
     * Determines whether this history has any entries or not.
     *
     * @return true if empty, false otherwise.
     */
    public boolean a() {
        return b.isEmpty();
    }

    /**
     * Returns the total size held in this {@code ScanHistory}.
     *
     * @return the sum of the A, B and C totals.
     */
    public int b() {
        return c() + d() + e();
    }

    /**
     * Returns the total of type A held in this {@code ScanHistory}.
     *
     * @return the total of type A.
     */
    public int c() {
        return c;
    }

    /**
     * Returns the total of type B held in this {@code ScanHistory}.
     *
     * @return the total of type B.
     */
    public int d() {
        return d;
    }

    /**
     * Returns the total of type C held in this {@code ScanHistory}.
     *
     * @return the total of type C.
     */
    public int e() {
        return e;
    }

    /**
     * Returns the first element in the history. If the history is empty, then an
     * {@code IllegalStateException} is thrown.
     *
     * @return the first element in the history.
     *
     * @throws IllegalStateException if the history is empty.
     */
    public _sdkub f() {
        if (b.isEmpty()) {
            throw new IllegalStateException(g[1]);
        }

        return (_sdkub)b.get(0);
    }

    /**
     * Clears the contents of this history.
     */
    public void g() {
        b.clear();
        e = 0;
        d = 0;
        c = 0;
    }

    /**
     * Returns a list iterator for this ScanHistory, positioned at the end.
     *
     * @return a list iterator for this ScanHistory, positioned at the end.
     */
    public ListIterator h() {
        return b.listIterator(b.size());
    }

    /* (non-Javadoc)
     * @see java.lang.Iterable#iterator()
     */
    @Override
    public Iterator iterator() {
        return b.iterator();
    }

    private static final boolean $assertionsOff = !ScanHistory.class.desiredAssertionStatus();
}
