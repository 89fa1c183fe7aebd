package com.galdatix.android;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * {@link List} implementation that holds its elements through weak references,
 * so elements that are no longer strongly referenced in the application can be
 * garbage-collected.
 * <p>
 * Once an item has been added to the list, as far as the Garbage Collector
 * (GC) is concerned it is only weakly reachable and can be collected at any
 * time. To prevent this, the object must still be referenced by the
 * application (strongly reachable).
 * <p>
 * Entries whose objects have been collected are removed from the list by a
 * call to the method {@code gc}.
 * <p>
 * It should be noted that it means that objects will be dropped from the list
 * if they are unreferenced, which might not be what you want.
 * <p>
 * Calling an insertion method with a {@code null} value will generate an
 * {@link IllegalArgumentException}.
 * <p>
 * Entries may read as {@code null} once their objects have been collected.
 */
public class WeakList<T> implements List<T> {

  /**
   * Mutation counter. add, set, clear, remove(int), remove(Object), removeAll, retainAll and gc
   * increment it, and iterators compare their own copy against it.
   */
  private int stateId;
  /**
   * Holds the weak references in order. When built by subList, this is a view onto the parent's
   * list, so changes show in both.
   */
  private List<WeakReference<T>> refList;

  /**
   * Construct an empty list with an initial capacity of ten.
   *
   * @see ArrayList#ArrayList()
   */
  public WeakList() {
    refList = new ArrayList<WeakReference<T>>();
  }

  /**
   * Construct an empty list with the specified initial capacity.
   *
   * @param capacity the initial capacity of the list
   * @exception IllegalArgumentException if the specified initial capacity is
   *            negative
   * @see ArrayList#ArrayList(int)
   */
  public WeakList(final int capacity) {
    refList = new ArrayList<WeakReference<T>>(capacity);
  }

  /**
   * Construct a {@link WeakList} from the given reference list.
   *
   * @param refList the reference list to (re)use
   */
  private WeakList(final List<WeakReference<T>> refList) {
    // Shares the given list instead of copying it. The new instance's stateId starts at zero,
    // independent of the parent's counter.
    this.refList = refList;
  }

  @Override
  public boolean add(final T object) {
    if (object == null) {
      throw new IllegalArgumentException();
    }

    stateId++;
    return refList.add(new WeakReference<T>(object));
  }

  @Override
  public void add(final int location, final T object) {
    if (object == null) {
      throw new IllegalArgumentException();
    }

    stateId++;
    refList.add(location, new WeakReference<T>(object));
  }

  @Override
  public boolean addAll(final Collection<? extends T> collection) {
    // An empty collection returns false without incrementing stateId, so open iterators stay
    // valid.
    if (collection.isEmpty()) {
      return false;
    }

    // References are collected in a separate list first, so a null found partway through throws
    // before anything is added and this list stays unchanged.
    List<WeakReference<T>> newRefList =
        new ArrayList<WeakReference<T>>(collection.size());

    for (final T object : collection) {
      if (object == null) {
        throw new IllegalArgumentException();
      }

      newRefList.add(new WeakReference<T>(object));
    }

    // Incremented only after every element has passed the null check.
    stateId++;
    return refList.addAll(newRefList);
  }

  @Override
  public boolean addAll(final int location,
      final Collection<? extends T> collection) {
    if (collection.isEmpty()) {
      return false;
    }

    List<WeakReference<T>> newRefList =
        new ArrayList<WeakReference<T>>(collection.size());

    for (final T object : collection) {
      if (object == null) {
        throw new IllegalArgumentException();
      }

      newRefList.add(new WeakReference<T>(object));
    }

    stateId++;
    return refList.addAll(location, newRefList);
  }

  @Override
  public void clear() {
    stateId++;
    refList.clear();
  }

  @Override
  public boolean contains(final Object object) {
    // Matches by identity (==), not equals, so an equal but distinct object is not found. A null
    // argument throws through indexOf.
    return indexOf(object) >= 0;
  }

  @Override
  public boolean containsAll(final Collection<?> collection) {
    boolean containsAll = true;

    // Search for the all the elements in the collection
    for (final Object object : collection) {
      // Stops at the first miss. An empty collection gives true, and a null element throws
      // IllegalArgumentException.
      if (!contains(object)) {
        containsAll = false;
        break;
      }
    }

    return containsAll;
  }

  @Override
  public T get(final int location) {
    // Returns null if the referent has been collected, even though the entry still counts in
    // size().
    return refList.get(location).get();
  }

  @Override
  public int indexOf(final Object object) {
    // Without this check a null argument would match the first collected entry, since cleared
    // references read as null.
    if (object == null) {
      throw new IllegalArgumentException();
    }

    int index = -1;

    for (int i = 0; i < refList.size(); i++) {
      WeakReference<T> weakRef = refList.get(i);
      T ref = weakRef.get();

      if (ref == object) {
        index = i;
        break;
      }
    }

    return index;
  }

  @Override
  public boolean isEmpty() {
    // Collected entries still count until gc() removes them, so a list of only dead references is
    // not empty.
    return size() == 0;
  }

  @Override
  public Iterator<T> iterator() {
    return listIterator();
  }

  @Override
  public int lastIndexOf(final Object object) {
    if (object == null) {
      throw new IllegalArgumentException();
    }

    int index = -1;

    for (int i = refList.size() - 1; i >= 0; i--) {
      WeakReference<T> weakRef = refList.get(i);
      T ref = weakRef.get();

      if (ref == object) {
        index = i;
        break;
      }
    }

    return index;
  }

  @Override
  public ListIterator<T> listIterator() {
    return listIterator(0);
  }

  @Override
  public ListIterator<T> listIterator(final int location) {
    return new ListIterator<T>() {
      // Snapshot of the list's counter. Any change made outside this iterator makes the two
      // differ.
      int stateId = WeakList.this.stateId;

      // Index of element to be returned by subsequent call to next.
      int nextIndex = location;

      // Index of the element returned by the last call to either next or
      // previous, or -1 if there is none
      int lastReturned = -1;

      private void stateCheck() {
        if (stateId != WeakList.this.stateId) {
          throw new ConcurrentModificationException();
        }
      }

      @Override
      public void add(final T object) {
        stateCheck();

        // The list's add increments stateId, and the line below resyncs this iterator so it stays
        // usable.
        WeakList.this.add(nextIndex, object);
        stateId = WeakList.this.stateId;

        // After previous() the last returned element sits at nextIndex, and the insert shifts it
        // right. For example, lastReturned 2, nextIndex 2: after add the element is at 3.
        if (lastReturned >= 0 && lastReturned == nextIndex) {
          lastReturned++;
        }

        nextIndex++;
      }

      @Override
      public boolean hasNext() {
        int count = WeakList.this.size();
        stateCheck();
        return nextIndex < count;
      }

      @Override
      public boolean hasPrevious() {
        return nextIndex > 0;
      }

      @Override
      public T next() {
        // Reads the element before the state check. A collected entry is returned as null rather
        // than skipped.
        boolean hasNext = nextIndex < WeakList.this.size();
        T ref = hasNext ? WeakList.this.get(nextIndex) : null;

        stateCheck();

        if (!hasNext) {
          throw new NoSuchElementException();
        }

        lastReturned = nextIndex;
        nextIndex++;
        return ref;
      }

      @Override
      public int nextIndex() {
        stateCheck();
        return nextIndex;
      }

      @Override
      public T previous() {
        boolean hasPrevious = nextIndex > 0;
        T ref = hasPrevious ? WeakList.this.get(nextIndex - 1) : null;

        stateCheck();

        if (!hasPrevious) {
          throw new NoSuchElementException();
        }

        lastReturned = nextIndex - 1;
        nextIndex--;
        return ref;
      }

      @Override
      public int previousIndex() {
        stateCheck();
        return nextIndex - 1;
      }

      @Override
      public void remove() {
        // set and remove each need a preceding next or previous. After either call, lastReturned
        // resets to -1, so a second call throws.
        if (lastReturned < 0) {
          throw new IllegalStateException();
        }

        stateCheck();

        WeakList.this.remove(lastReturned);
        stateId = WeakList.this.stateId;

        // The removed element was before the cursor, so the cursor moves back
        if (lastReturned < nextIndex) {
          nextIndex--;
        }

        lastReturned = -1;
      }

      @Override
      public void set(final T object) {
        if (lastReturned < 0) {
          throw new IllegalStateException();
        }

        stateCheck();

        WeakList.this.set(lastReturned, object);
        stateId = WeakList.this.stateId;
        lastReturned = -1;
      }
    };
  }

  @Override
  public T remove(final int location) {
    // Returns null if the referent was already collected.
    stateId++;
    return refList.remove(location).get();
  }

  @Override
  public boolean remove(final Object object) {
    if (object == null) {
      throw new IllegalArgumentException();
    }

    boolean modified = false;

    for (int i = 0; i < refList.size(); i++) {
      WeakReference<T> weakRef = refList.get(i);
      T ref = weakRef.get();

      if (ref == object) {
        stateId++;
        refList.remove(i);
        modified = true;
        break;
      }
    }

    return modified;
  }

  @Override
  public boolean removeAll(final Collection<?> collection) {
    boolean modified = false;

    for (int i = 0; i < refList.size(); i++) {
      WeakReference<T> weakRef = refList.get(i);
      T ref = weakRef.get();

      // Collected entries are kept here and left for gc(). Matching uses the argument collection's
      // contains, not identity.
      if (ref != null && collection.contains(ref)) {
        if (!modified) {
          // Incremented once per call, however many entries are removed.
          stateId++;
          modified = true;
        }

        // Decrementing i makes the element shifted into slot i be examined next.
        refList.remove(i--);
      }
    }

    return modified;
  }

  @Override
  public boolean retainAll(final Collection<?> collection) {
    boolean modified = false;

    for (int i = 0; i < refList.size(); i++) {
      WeakReference<T> weakRef = refList.get(i);
      T ref = weakRef.get();

      // Entries whose referents were collected are always dropped, along with those not in the
      // collection.
      if (ref == null || !collection.contains(ref)) {
        if (!modified) {
          stateId++;
          modified = true;
        }

        refList.remove(i--);
      }
    }

    return modified;
  }

  @Override
  public T set(final int location, final T object) {
    if (object == null) {
      throw new IllegalArgumentException();
    }

    stateId++;
    // Returns the previous referent, or null if it had been collected.
    return refList.set(location, new WeakReference<T>(object)).get();
  }

  @Override
  public int size() {
    return refList.size();
  }

  @Override
  public List<T> subList(final int start, final int end) {
    // The result is backed by this list's references, so structural changes through it change this
    // list.
    return new WeakList<T>(refList.subList(start, end));
  }

  @Override
  public Object[] toArray() {
    return toArray(new Object[0]);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <E> E[] toArray(final E[] array) {
    E[] os;

    // A WeakReference array receives the raw references in list order, cleared ones included.
    if (array instanceof WeakReference[]) {
      os = (E[]) refList.toArray(array);
    } else {
      // Any other array type receives only live referents, so the result can be shorter than
      // size().
      List<T> list = new ArrayList<T>(size());

      for (int i = 0; i < refList.size(); i++) {
        WeakReference<T> weakRef = refList.get(i);
        T ref = weakRef.get();

        if (ref != null) {
          list.add(ref);
        }
      }

      os = list.toArray(array);
    }

    return os;
  }

  /**
   * Remove all unreferenced objects.
   *
   * The literal mechanics of this method depends on the value of a detected
   * null reference. If a WeakReference in the list has been garbage collected,
   * then it will have a null reference. This method will primarily remove all
   * the null references in the list.
   */
  public void gc() {
    // Increments stateId once per removed entry, so any removal invalidates open iterators.
    for (int i = 0; i < refList.size(); i++) {
      WeakReference<T> weakRef = refList.get(i);
      T ref = weakRef.get();

      if (ref == null) {
        stateId++;
        // Step back so the entry shifted into slot i is checked too.
        refList.remove(i--);
      }
    }
  }

} // end of WeakList
