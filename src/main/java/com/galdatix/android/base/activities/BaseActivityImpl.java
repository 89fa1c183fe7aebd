/*
 * Holds the lifecycle logic shared by the activity base classes, which call these static methods
 * from their own callbacks. Construction registers the instance with the leak tracker, and
 * creation and start report launches to analytics. Pause, stop and destroy each check whether the
 * activity is finishing, and the weak-keyed set sFinishReported limits that report to one per
 * activity.
 */
package com.galdatix.android.base.activities;

import android.app.Activity;
import android.os.Bundle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.galdatix.android.ClassLeakTracker;
import com.galdatix.android.tracking.Analytics;
import com.galdatix.android.tracking.GaldaTixAnalytics;

public abstract class BaseActivityImpl
{
  /**
   * Reports appFinished once per activity, on the first call made while it is finishing; it is
   * called from onPause, onStop and onDestroy alike.
   */
  private static void checkIfFinishing(
    final Activity activity)
  {
    if (activity.isFinishing() && sFinishReported.add(activity))
    {
      Analytics.getInstance().appFinished(activity);
    }
  }

  /**
   * WeakHashMap holds its keys weakly, so recorded activities can still be collected; Set.add
   * returning false is what blocks a second report.
   */
  private static final Set<Activity> sFinishReported =
    Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
  
  public static void constructor(
    final BaseActivityInterface activity)
  {
    activity.preAddToLeakTracker();
    ClassLeakTracker.addClassInstance(activity);
  }
  
  public static void onCreateInit(
    final BaseActivityInterface activity,
    final Bundle savedInstanceState)
  {
    // The cast assumes every caller is an Activity; an implementation that is not one would throw
    // ClassCastException here.
    Analytics.getInstance().appLaunched((Activity)activity);
    activity.onCreateInit(savedInstanceState);
    GaldaTixAnalytics.flush(0);
  }

  public static void onCreateImpl(
    final BaseActivityInterface activity,
    final Bundle savedInstanceState)
  {
    activity.onCreateImpl(savedInstanceState);
  }
  
  public static void onStart(
    final BaseActivityInterface activity)
  {
    Analytics.getInstance().activityLaunched((Activity)activity);
  }
  
  public static void onResume(
    final BaseActivityInterface activity)
  {
  }
  
  public static void onPause(
    final BaseActivityInterface activity)
  {
    checkIfFinishing((Activity)activity);
  }
  
  public static void onStop(
    final BaseActivityInterface activity)
  {
    // Reported on every stop, whether or not the activity is finishing.
    Analytics.getInstance().activityFinished((Activity)activity);

    checkIfFinishing((Activity)activity);
  }
  
  public static void onDestroy(
    final BaseActivityInterface activity)
  {
    checkIfFinishing((Activity)activity);
  }
  
  public static void onSaveInstanceState(
    final BaseActivityInterface activity,
    final Bundle outState)
  {
  }
}
