/*
 * Plain Activity base that routes every lifecycle callback through the shared static helpers in
 * BaseActivityImpl, so leak tracking and analytics reporting behave the same across the activity
 * bases. Subclasses customise creation through the onCreateInit and onCreateImpl hooks instead of
 * onCreate, which is final.
 */
package com.galdatix.android.base.activities;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base activity that registers with the leak tracker and reports lifecycle events to analytics.
 */
public abstract class BaseActivity extends Activity implements BaseActivityInterface {
  public BaseActivity() {
    // Runs during construction, so a subclass override of preAddToLeakTracker executes before the
    // subclass's own field initializers have run.
    BaseActivityImpl.constructor(this);
  }

  @Override
  public void preAddToLeakTracker() {
  }

  @Override
  final protected void onCreate(final Bundle savedInstanceState) {
    // Launch is reported and the early hook runs before the framework's onCreate; onCreateImpl
    // runs after it.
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
    return true;
  }
}
