/*
 * Records weak references to object instances so that those still reachable after a garbage
 * collection request can be reported as possible leaks. Each tracked reference goes into one
 * creation-ordered list, which also holds session markers from markSessionStart, and into a
 * per-class list keyed by runtime class; both lists share the same WeakReference objects.
 * printClassReferences counts which references still resolve per class and logs a report whose
 * level reflects how many survived. Every entry point does nothing, or returns 0, unless
 * Config.DEBUG is set, because REQUIRE_DEBUG_FLAG is true.
 */
package com.galdatix.android;

import android.util.Config;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class ClassLeakTracker {
    private static final boolean REQUIRE_DEBUG_FLAG = true;
    private static final String SESSION_BREAK_STRING = "------------------------------";
    /**
     * Its referent is the SESSION_BREAK_STRING constant, which printClassReferences recognises by
     * identity to print a break line instead of a class name.
     */
    private static final WeakReference<Object> SESSION_MARKER = new WeakReference<Object>(SESSION_BREAK_STRING);
    private static final ArrayList<WeakReference<Object>> classInstances = new ArrayList<WeakReference<Object>>();
    private static final HashMap<Class<?>, ArrayList<WeakReference<Object>>> classInstancesByType = new HashMap<Class<?>, ArrayList<WeakReference<Object>>>();
    /**
     * Starts at -1 so the first markSessionStart adds no marker; after three calls it is 2, and
     * two markers separate three sessions.
     */
    private static int sessionCount = -1;

    // Prevent instantiation
    private ClassLeakTracker() {}

    /**
     * Marks a session start point in the list of created objects
     */
    public static void markSessionStart() {
        if(!REQUIRE_DEBUG_FLAG || Config.DEBUG) {
            sessionCount++;
            if(sessionCount > 0) {
                classInstances.add(SESSION_MARKER);
            }
        }
    }

    /**
     * Adds a new object instance to be tracked.
     * 
     * @param classInstance Pointer to the object instance to add to the tracker.
     */
    public static void addClassInstance(Object classInstance) {
        if(REQUIRE_DEBUG_FLAG && !Config.DEBUG) {
            return;
        }

        // A null argument throws NullPointerException here; grouping is by exact runtime class, so
        // a subclass gets its own list.
        final Class<?> classInstanceClass = classInstance.getClass();
        ArrayList<WeakReference<Object>> typeActivities = classInstancesByType.get(classInstanceClass);
        boolean classInstanceFound = false;
        if(typeActivities != null) {
            // See if the current object instance is already being tracked
            for(WeakReference<Object> reference : typeActivities) {
                // Identity comparison, so equal but distinct objects are tracked separately; a
                // collected reference yields null and never matches.
                if(reference.get() == classInstance) {
                    classInstanceFound = true;
                    break;
                }
            }
        }
        else {
            // This is the first instance of this class type, so create an array for this class type
            typeActivities = new ArrayList<WeakReference<Object>>();
            classInstancesByType.put(classInstanceClass, typeActivities);
        }

        // This must be a new instance, so track it
        if(!classInstanceFound) {
            // The same reference object goes into both lists, so one collection clears it in both.
            final WeakReference<Object> classInstanceWeakReference = new WeakReference<Object>(classInstance);
            classInstances.add(classInstanceWeakReference);
            typeActivities.add(classInstanceWeakReference);
        }
    }

    /**
     * Prints a list of the object instances being tracked by this class.  Types with leaks in a majority or all of their
     * instances (apart from the first and most recent) are logged as errors, types with some such leaks as warnings.
     */
    @SuppressWarnings({"unused"})
    public static void printClassReferences() {
        if(REQUIRE_DEBUG_FLAG && !Config.DEBUG) {
            return;
        }

        if(classInstances.size() > 0) {
            boolean hasLeaks = false;
            boolean hasConsistentLeaks = false;

            // Print each class type, while determining if and how many leaks of each type are in the list
            System.gc();
            // The System.gc() call above only requests a collection, so survivors counted here are
            // possible leaks, not proven ones.
            final StringBuilder sb = new StringBuilder();
            // The marker count equals sessionCount once it reaches 0, and subtracting it gives the
            // instance count; max keeps -1 from adding one.
            final int markerCount = Math.max(sessionCount, 0);
            sb.append("Class Instances (").append(classInstances.size() - markerCount).append(" instances, ").append(markerCount).append(" sessions)");

            sb.append("\n   By Type:");
            for(Class<?> c : classInstancesByType.keySet()) {
                sb.append("\n      ").append(c.getSimpleName());
                ArrayList<WeakReference<Object>> typeInstances = classInstancesByType.get(c);

                int typeCount = typeInstances.size();
                int activeCount = 0;
                for(WeakReference<Object> reference : typeInstances) {
                    if(reference.get() != null) {
                        activeCount++;
                    }
                }
                sb.append(" (").append(activeCount).append("/").append(typeCount).append("): ");

                // Each type list is non-empty because addClassInstance fills it right after
                // creating it; a live first or last instance is taken out of both counts so only
                // those in between decide the verdict.
                final boolean hasFirstLeak = typeInstances.get(0).get() != null;
                if(hasFirstLeak) {
                    activeCount--;
                    typeCount--;
                }
                boolean hasLastLeak;
                // With one element, first and last are the same reference and must not be
                // subtracted twice.
                if(typeInstances.size() > 1) {
                    hasLastLeak = typeInstances.get(typeInstances.size() - 1).get() != null;
                    if(hasLastLeak) {
                        activeCount--;
                        typeCount--;
                    }
                }
                else {
                    hasLastLeak = false;
                }

                // Example: pattern alive, dead, alive, dead, alive prints (3/5); removing the live
                // first and last leaves 1 of 3, and 1*2 is not above 3, so it reads some.
                if(activeCount > 0) {
                    if(activeCount == typeCount) {
                        hasConsistentLeaks = true;
                        sb.append("*** ALL ***");
                    }
                    else if(activeCount * 2 > typeCount) {
                        hasConsistentLeaks = true;
                        sb.append("*** MOST ***");
                    }
                    else {
                        hasLeaks = true;
                        sb.append("some");
                    }
                }
                else if(hasFirstLeak) {
                    if(hasLastLeak) {
                        sb.append("first & last");
                    }
                    else {
                        sb.append("first");
                    }
                }
                else if(hasLastLeak) {
                    sb.append("last");
                }
                else {
                    sb.append("-");
                }

                // Printed only for mixed results, in creation order over the whole list; 1 means
                // the reference still resolves.
                if(activeCount > 0 && activeCount < typeCount) {
                    sb.append(" - ");
                    for(int i = 0; i < typeInstances.size(); i++) {
                        final WeakReference<Object> reference = typeInstances.get(i);
                        final boolean lastWasReference = reference.get() != null;
                        sb.append(lastWasReference ? '1' : '0');
                    }
                }
            }

            sb.append("\n   Session List:");
            for(WeakReference<Object> reference : classInstances) {
                sb.append("\n      ");
                final Object classInstance = reference.get();
                if(classInstance == null) {
                    sb.append("null");
                }
                else if(classInstance == SESSION_BREAK_STRING) {
                    sb.append(SESSION_BREAK_STRING);
                }
                else {
                    sb.append(classInstance.getClass().getSimpleName());
                }
            }

            // Log the classes
            if(hasConsistentLeaks) {
                // Any ALL or MOST type makes the whole report an error, whatever the other types
                // show.
                Log.e(null, sb.toString());
            }
            else if(hasLeaks) {
                Log.w(sb.toString());
            }
            else {
                Log.i(sb.toString());
            }
        }
    }

    /**
     * Counts live instances of exactly class c without requesting a collection first, so objects
     * awaiting collection may still count; 0 for an untracked class.
     */
    public static int getInstanceCount(Class<?> c) {
        int count = 0;
        if(!REQUIRE_DEBUG_FLAG || Config.DEBUG) {
            ArrayList<WeakReference<Object>> typeInstances = classInstancesByType.get(c);
            if(typeInstances != null) {
                for(WeakReference<Object> reference : typeInstances) {
                    if(reference.get() != null) {
                        count++;
                    }
                }
            }
        }
        return count;
    }
}
