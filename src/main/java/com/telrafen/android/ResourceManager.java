/*
 * Static facade over the application's Resources and an optional ConfigResourceManager. Getters
 * taking an int id read Android resources, so initialize must run before them. Getters taking a
 * String key read the config manager. They fall back to null or to the caller's default when no
 * manager is set or when it returns null.
 */
package com.telrafen.android;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telrafen.android.config.ConfigResourceManager;
import com.telrafen.android.config.FileImage;

/**
 * Manages access to application resources.  Allows for easy access to resources
 * while allowing for configuration customization.
 */
public class ResourceManager {
  
  private static Context ctx;
  private static Resources resources;
  private static ConfigResourceManager configManager;
  
  public static void initialize(Context ctx) {
    ResourceManager.ctx = ctx;
    // The context is kept for getAnimation and for building config drawables.
    resources = ctx.getResources();
  }
  
  public static Resources getResources() {
    return resources;
  }
  
  public static void setConfigManager(ConfigResourceManager manager) {
    configManager = manager;
  }
  
  public static ConfigResourceManager getConfigManager() {
    return configManager;
  }
  
  public static Object getConfigResource(String key) {
    // Null when no config manager has been set, which makes the keyed getters below return null or
    // their default.
    return configManager == null ? null : configManager.get(key);
  }
  
  public static String getString(int id, Object... formatArgs) {
    String s = resources.getString(id);
    // Formats only when arguments are given: for a string "%d offers" and argument 3 the result is
    // "3 offers", while getString(id) leaves any percent signs as they are.
    if (formatArgs != null) s = String.format(s, formatArgs);
    return s;
  }
  public static String getString(int id) {
    return getString(id, (Object[])null);
  }
  public static String getString(String key) {
    // The config value must be a String or null; any other type fails the cast.
    return (String)getConfigResource(key);
  }
  
  public static Drawable getDrawable(int id) {
    return resources.getDrawable(id);
  }
  public static Drawable getDrawable(String key) {
    FileImage image = (FileImage)getConfigResource(key);
    // A FileImage config value is turned into a Drawable with the stored context.
    return image == null ? null : image.createDrawable(ctx);
  }
  
  public static int getColor(int id) {
    return resources.getColor(id);
  }
  public static int getColor(String key, int defaultValue) {
    return getInteger(key, defaultValue);  // Colors are really just integers
  }
  
  public static ColorStateList getColorStateList(int id) {
    return resources.getColorStateList(id);
  }
  
  public static float getDimension(int id) {
    return resources.getDimension(id);
  }
  public static float getDimension(String key, int defaultValue) {
    // The configured value must be a number (a plist <integer> gives an Integer); the int default
    // is widened to float.
    Number dimension = (Number)getConfigResource(key);
    return dimension == null ? (float)defaultValue : dimension.floatValue();
  }
  
  public static int getInteger(int id) {
    return resources.getInteger(id);
  }
  public static int getInteger(String key, int defaultValue) {
    // The value must be an Integer; it is unboxed, or the default is returned when it is null.
    Integer value = (Integer)getConfigResource(key);
    return value == null ? defaultValue : value;
  }
  
  public static Animation getAnimation(int id) {
    return AnimationUtils.loadAnimation(ctx, id);
  }
}
