/*
 * Full-screen splash that hides the main controller's view and keeps the launch image up for at
 * least a configured minimum time from its first layout. After that it either shows an email input
 * panel or reveals the main view and runs a callback. When notified by PersistentPropertyManager,
 * it saves the remaining time and whether the input is showing under its class key. A new instance
 * consumes that entry, skips inflating when nothing remains to show, and backdates its start time
 * so the minimum does not restart. The host context must be a CitysearchOffersController.
 */
package com.telrafen.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telrafen.R;
import com.telrafen.android.mvc.CitysearchOffersController;
import com.telrafen.android.mvc.splashinput.SplashScreenInputController;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends FrameLayout implements PersistentPropertyManager.OnPersistPropertyListener {
  
  private static final String PREFERENCE_KEY_SHOW_INPUT = "splash_show_email_input";
  /**
   * Read when the class loads, so ResourceManager.initialize must have run before any SplashScreen
   * is created.
   */
  private static final int SPLASH_DISPLAY_MIN_MILLIS = ResourceManager.getInteger(R.integer.splash_display_min_millis);
  
  /**
   * Slots of the Object[] saved in PersistentPropertyManager: a Long of remaining milliseconds and
   * a Boolean for input visibility.
   */
  private static final int PERSISTED_PROPERTY_MILLIS_REMAIN = 0;
  private static final int PERSISTED_PROPERTY_INPUT_VISIBLE = 1;
  private static final int PERSISTED_PROPERTY_COUNT = 2;
  
  private View view;
  private View launchView;
  private View inputBackgroundView;
  private ImageView splashLogo;
  private SplashScreenInputController inputScreen;
  
  private long drawTime;
  private Runnable runAfterDismissed;
  private Timer splashTimer;
  private SharedPreferences prefs;
  
  private Object[] persistedProperties;
  
  public SplashScreen(Context ctx) {
    super(ctx);
    onCreate();
  }
  public SplashScreen(Context ctx, AttributeSet attrs) {
    super(ctx, attrs);
    onCreate();
  }
  public SplashScreen(Context ctx, AttributeSet attrs, int defStyle) {
    super(ctx, attrs, defStyle);
    onCreate();
  }
  
  private void onCreate() {
    prefs = Common.getDefaultPreferences();
    
    PersistentPropertyManager ppm = PersistentPropertyManager.getInstance();
    ppm.addListener(this);
    // Consuming removes the saved entry, so only the first instance after a save restores it.
    Object persistedProperty = ppm.consumeProperty(getClass());
    if (persistedProperty != null) {
      this.persistedProperties = (Object[])persistedProperty;
    }
    
    // Inflate layout if need be
    boolean inflateLayout = persistedProperties == null ||
                            (Long)persistedProperties[PERSISTED_PROPERTY_MILLIS_REMAIN] > 0 ||
                            (Boolean)persistedProperties[PERSISTED_PROPERTY_INPUT_VISIBLE];
    // The layout is skipped only when a saved state had no time left and no visible input; view
    // then stays null and dismiss goes straight to dismissView.
    if (inflateLayout) {
      // With this as root, View.inflate returns this, so view is the splash itself and dismissView
      // later removes the whole splash from its parent.
      view = View.inflate(getContext(), R.layout.splash_screen, this);
      
      launchView = view.findViewById(R.id.splash_launch_image);
      
      inputBackgroundView = view.findViewById(R.id.splash_input_background);
      
      splashLogo = (ImageView)view.findViewById(R.id.splash_logo);
      
      inputScreen = (SplashScreenInputController)view.findViewById(R.id.splash_input);
      inputScreen.setParent(SplashScreen.this);
    }
  }
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Handle first draw
    if (w > 0 && h > 0 && (oldw <= 0 || oldh <= 0)) {
      final int margin = 5;
      // The input is capped at the height less the logo's minimum height, plus the 5 margin; for h
      // 800 and a 120-pixel logo that is 685.
      if (inputScreen != null) inputScreen.setMaxHeight(w, h - splashLogo.getDrawable().getMinimumHeight() + margin);
      
      // Only the first change from a zero to a nonzero size starts the minimum display clock.
      onFirstDrawn();
    }
    
    super.onSizeChanged(w, h, oldw, oldh);
  }
  
  private void onFirstDrawn() {
    drawTime = System.currentTimeMillis();
    if (persistedProperties != null) {
      // Backdates the clock by the time already shown before recreation; with a 2000 ms minimum
      // and 500 ms saved, drawTime moves 1500 ms back, so 500 ms remain.
      drawTime -= SPLASH_DISPLAY_MIN_MILLIS - (Long)persistedProperties[PERSISTED_PROPERTY_MILLIS_REMAIN];
    }
  }
  
  public void dismiss(Runnable runAfterDismissed) {
    this.runAfterDismissed = runAfterDismissed;
    if (view == null) {
      dismissView();
    } else {
      CitysearchOffersController ui = (CitysearchOffersController)super.getContext();
      ui.getView().setVisibile(false);
      long splashMillisRemain = getSplashMillisRemain();
      // Waits of 20 ms or less are not scheduled, and the next screen is shown at once.
      if (splashMillisRemain > 20) {
        splashTimer = new Timer();
        splashTimer.schedule(new TimerTask() {
          // The Handler is created on the thread that calls dismiss. The first run on the Timer
          // thread only posts the task back to that thread. The second run shows the next screen
          // and cancels the Timer.
          Handler handler = new Handler();
          boolean callFromHandler = true;
          @Override public void run() {
            if (callFromHandler) {
              callFromHandler = false;
              handler.post(this);
            } else {
              showPostSplashScreen();
              if (splashTimer != null) splashTimer.cancel();
              splashTimer = null;
            }
          }
        }, splashMillisRemain);
      } else {
        showPostSplashScreen();
      }
    }
  }
  
  private long getSplashMillisRemain() {
    // Clamped at 0 once the minimum has passed; while drawTime is still 0, before the first
    // layout, the result is also 0.
    return Math.max(SPLASH_DISPLAY_MIN_MILLIS - (System.currentTimeMillis() - drawTime), 0);
  }
  
  private void showPostSplashScreen() {
    // The input prompt shows unless suppressFutureInput has stored false.
    boolean promptForEmail = prefs.getBoolean(PREFERENCE_KEY_SHOW_INPUT, true);
    if (promptForEmail) {
      launchView.setVisibility(View.GONE);
      inputBackgroundView.setVisibility(View.VISIBLE);
      inputScreen.setVisibility(View.VISIBLE);
    } else {
      dismissView();
    }
  }
  
  public void dismissInput(View v) {
    // Only the inflated input controller can close the splash this way.
    if (v == inputScreen) dismissView();
  }
  
  private void dismissView() {
    CitysearchOffersController ui = (CitysearchOffersController)super.getContext();
    ui.getView().setVisibile(true);
    
    if (view != null) {
      view.setVisibility(View.GONE);
      
      // Remove the view so it doesn't take up space - and noticeably
      // reduce the memory used by the views and their associated resources
      ViewGroup p = (ViewGroup)view.getParent();
      p.removeView(view);
      
      view = null;
    }
    
    if (runAfterDismissed != null) {
      // Cleared after running, so a later dismissView with no new dismiss call does not repeat it.
      runAfterDismissed.run();
      runAfterDismissed = null;
    }
  }
  
  @Override
  public void onPersistProperty(PersistentPropertyManager ppManager) {
    // Persist splash millis remain
    Object[] properties = new Object[PERSISTED_PROPERTY_COUNT];
    
    // Only a splash still on screen saves time left; otherwise both slots say nothing remains, and
    // the next instance skips inflating.
    if (view != null && view.getVisibility() == VISIBLE) {
      // Be minimum to avoid spinner rendering from starving
      final long minMillis = 500;
      
      // At least 500 ms is saved, so a restored splash does not end at once; an open input saves 0
      // instead, so it reappears without delay.
      long millisRemain = Math.max(getSplashMillisRemain(), minMillis);
      boolean inputVisible = inputScreen != null && inputScreen.getVisibility() == VISIBLE;
      
      // Never allow for any time delay if an input is visible
      if (inputVisible) millisRemain = 0;
      
      properties[PERSISTED_PROPERTY_MILLIS_REMAIN] = millisRemain;
      properties[PERSISTED_PROPERTY_INPUT_VISIBLE] = inputVisible;
      
    } else {
      properties[PERSISTED_PROPERTY_MILLIS_REMAIN] = 0L;
      properties[PERSISTED_PROPERTY_INPUT_VISIBLE] = false;
    }
    
    // Overwrites any earlier entry for this class.
    ppManager.persistProperty(getClass(), properties);
  }

  public void suppressFutureInput() {
    SharedPreferences.Editor editor = prefs.edit();
    // commit writes the preference before returning.
    editor.putBoolean(PREFERENCE_KEY_SHOW_INPUT, false);
    editor.commit();
  }
}
