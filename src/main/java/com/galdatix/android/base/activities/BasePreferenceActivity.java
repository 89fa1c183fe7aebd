/*
 * PreferenceActivity counterpart of BaseActivity, passing each lifecycle callback to
 * BaseActivityImpl so preference screens share its leak tracking and analytics reporting.
 * Subclasses extend creation through onCreateInit and onCreateImpl because onCreate cannot be
 * overridden.
 */
package com.galdatix.android.base.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Base preference activity that registers with the leak tracker and reports lifecycle events to analytics.
 */
public abstract class BasePreferenceActivity extends PreferenceActivity implements BaseActivityInterface {
  public BasePreferenceActivity() {
    // Registration with the leak tracker happens here, inside construction, before any subclass
    // constructor body runs.
    BaseActivityImpl.constructor(this);
  }

  @Override
  public void preAddToLeakTracker() {
  }

  @Override
  final protected void onCreate(final Bundle savedInstanceState) {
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
    // Returns true unconditionally, as every activity base in this package does; subclasses can
    // override it to return false.
    return true;
  }
}
