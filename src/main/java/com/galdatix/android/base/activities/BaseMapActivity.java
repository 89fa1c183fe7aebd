/*
 * MapActivity counterpart of BaseActivity: every lifecycle callback goes through BaseActivityImpl,
 * giving map screens the same leak tracking and analytics reporting. Creation is customised only
 * through onCreateInit and onCreateImpl, since onCreate is final.
 */
package com.galdatix.android.base.activities;

import android.os.Bundle;

import com.google.android.maps.MapActivity;

/**
 * Base map activity that registers with the leak tracker and reports lifecycle events to analytics.
 */
public abstract class BaseMapActivity extends MapActivity implements BaseActivityInterface {
  public BaseMapActivity() {
    BaseActivityImpl.constructor(this);
  }

  @Override
  public void preAddToLeakTracker() {
  }

  @Override
  final protected void onCreate(final Bundle savedInstanceState) {
    // Order matters here: onCreateInit runs before MapActivity's own onCreate, and onCreateImpl
    // only after that call has returned.
    BaseActivityImpl.onCreateInit(this, savedInstanceState);
    super.onCreate(savedInstanceState);
    BaseActivityImpl.onCreateImpl(this, savedInstanceState);
  }

  @Override
  public void onCreateInit(final Bundle savedInstanceState) {
  }

  @Override
  public void onCreateImpl(final Bundle savedInstanceState) {
  }

  @Override
  protected void onStart() {
    super.onStart();
    BaseActivityImpl.onStart(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    BaseActivityImpl.onResume(this);

  }

  @Override
  protected void onPause() {
    BaseActivityImpl.onPause(this);
    super.onPause();
  }

  @Override
  protected void onStop() {
    // The stop report and finishing check run before the framework stops the activity.
    BaseActivityImpl.onStop(this);
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    BaseActivityImpl.onDestroy(this);
    super.onDestroy();
  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {
    BaseActivityImpl.onSaveInstanceState(this, outState);
    super.onSaveInstanceState(outState);
  }

  @Override
  public boolean canBeRootActivity() {
    return true;
  }
}
