/*
 * Hooks and queries that BaseActivityImpl needs from each activity base; Activity already supplies
 * isFinishing.
 */
package com.galdatix.android.base.activities;

import android.os.Bundle;

public interface BaseActivityInterface
{
  abstract void preAddToLeakTracker();
  
  abstract void onCreateInit(Bundle savedInstanceState);
  abstract void onCreateImpl(Bundle savedInstanceState);
  abstract boolean canBeRootActivity();
  abstract boolean isFinishing();
}
