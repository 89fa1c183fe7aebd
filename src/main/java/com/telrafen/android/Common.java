/*
 * Static helpers used across the app: toasts and list dialogs, degree and microdegree conversion
 * with distances in miles, text wrapping and clipping against a Paint, view, dial and email
 * intents, device id and version strings, time-zone and date helpers, and wrappers around a
 * persisted key-value store. Most methods get the application context from AppBase through
 * getAppContext; when it is missing they log and return null, false or nothing instead of
 * throwing. Some static state is reused across calls: the last toast, the cached aspect ratio, the
 * one-slot distance array and the number formatter. A private preferences file holds the generated
 * device id and the first-run flag.
 */
package com.telrafen.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import citysearch.place.domain.proto.generated.LocationProto;

import com.galdatix.android.EmailType;
import com.galdatix.android.Log;
import com.galdatix.android.RawDBHelper;
import com.galdatix.android.version.independent.VersionSafe;
import com.google.android.maps.GeoPoint;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.TimeZone;

import org.apache.commons.codec.binary.Hex;

public class Common
{
 
   /**
    * Name of the private preferences file that both getDeviceId and isFirstTime read and write.
    */
   private static final String PREFERENCE_IDENTIFIER = "CitysearchCommon";
   
   private static final String PREFERENCE_KEY_DEVICE_ID = "NewDeviceID";
   /**
    * Length that the random fallback id is padded to, and the cap applied to the telephony-based
    * id.
    */
   private static final int DEVICE_ID_MAX_LENGTH = 40;
   private static final String DEVICE_ID_TELEPHONY_PREFIX = "T";
   private static final String DEVICE_ID_RANDOM_PREFIX = "R";
   
   private static final String PREFERENCE_KEY_IS_FIRSTTIME = "firstTime";

   private static final long MILLIS_PER_DECADE = 315360000000L; // 365 * 10 days * 24 hours * 60 minutes * 60 seconds * 1000 millis
   
   private static final String PHONE_FORMAT_STRING = "(%1s) %2s-%3s";
   
   private static final int HOURS_TO_MILLIS_MULTIPLIER = 60 * 60 * 1000; // 60 minutes * 60 seconds * 1000 millis
   private static final int MINUTES_TO_MILLIS_MULTIPLIER = 60 * 1000;
   private static final int DAYS_TO_MILLIS_MULTIPLIER = 24 * 60 * 60 * 1000; // 24 hours * 60 minutes * 60 seconds * 1000 millis
   /**
    * Most recent toast; displayNotification cancels it before showing the next, so only the newest
    * stays on screen.
    */
   private static Toast lastNotification;

   /**
    * When expiry is more than this many days away, getTimeUntil shows a date instead of a day
    * count.
    */
   private static final int MAX_DAYS_BEFORE_SHOW_DATE = 30;

   /**
    * Scale between degrees and the integer microdegrees that GeoPoint stores, e.g. 37.5 degrees
    * becomes 37500000.
    */
   private static final double LAT_LON_MULTIPLIER = 1E6; // 1,000,000
   private static final double GEOPOINT_MULTIPLIER = 1E-6; // 1/1,000,000
   private static final float MILES_PER_METER = 0.0006213712F;
   /**
    * Distances below half a mile print as "< 0.5" in getDistanceString.
    */
   private static final float MINIMUM_DISTANCE_PRECISION = 1.0F / 2.0F;
   /**
    * Single output slot that every milesBetween call reuses for Location.distanceBetween.
    */
   private static final float[] metersBetweenResults = new float[1];
   /**
    * Shared formatter; getDistanceString sets both fraction-digit limits on every call, so one
    * call's settings never carry into the next. It uses the default locale's grouping and decimal
    * symbols.
    */
   private static final DecimalFormat floatConverter = new DecimalFormat(); 

   // A line of hyphens separating the body text from the appended data in emails
   private static final String NEW_LINE = "\n";
   private static final String EMAIL_BODY_DATA_BREAK = "--------------------------------";

   /**
    * Shared formatter for expiry dates that are more than MAX_DAYS_BEFORE_SHOW_DATE days away.
    */
   private static final DateFormat EXPIRATION_DATE_FORMAT = new SimpleDateFormat("MM/dd/yy");
   
   private static final int ALPHA_CHARACTERS_COUNT = 25;
   

   /**
    * Looks up the string resource and shows it as a toast through the String overload.
    */
   public static void displayNotification(final int textId, final boolean long_notification)
   {
      final String text = ResourceManager.getString(textId);
      displayNotification(text, long_notification);
   }
   
   /**
    * Shows a toast built from the app context and cancels any earlier one still visible; with no
    * context it only logs.
    */
   public static void displayNotification(final String text, final boolean long_notification)
   { 
      final Context ctx = Common.getAppContext();
      if(ctx != null)
      {  
         final Toast notification = Toast.makeText(ctx, text, long_notification ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
         if(lastNotification != null)
         {
            lastNotification.cancel();
         }
         lastNotification = notification;
         notification.show();
      }
      else
      {
         Log.e("App context not initialized", new NullPointerException());
      }
   }

   /**
    * Converts the list to an array and passes it to the array overload.
    */
   public static void displayOptionList(final Context ctx, final String title, final List<String> options, final DialogInterface.OnClickListener listener)
   {
      displayOptionList(ctx, title, options.toArray(new String[options.size()]), listener);
   }
   
   /**
    * Shows a titled list dialog; the listener receives the index of the tapped item. ctx must be
    * able to host a dialog, which normally means an Activity.
    */
   public static void displayOptionList(final Context ctx, final String title, final String[] options, final DialogInterface.OnClickListener listener)
   {
      if(ctx != null)
      {
         final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
         builder.setTitle(title);
         builder.setItems(options, listener);
         builder.show();
      }
      else
      {
         Log.e("App context not initialized", new NullPointerException());
      }
   }

   
   public static Context getAppContext()
   {
      return AppBase.getAppContext();
   }

   /**
    * Converts degrees to a GeoPoint, rounding each coordinate to the nearest microdegree.
    */
   public static GeoPoint getGeo(final double latitude, final double longitude)
   {
      return new GeoPoint(latLonToGeoPoint(latitude), latLonToGeoPoint(longitude));
   }
   
   public static double geoPointToLatLon(final int geoPointValue)
   {
      return (GEOPOINT_MULTIPLIER * geoPointValue);
   }
   
   public static int latLonToGeoPoint(final double latLonValue)
   {
      // Rounds instead of truncating: 37.7749 gives 37774900 and -122.41942 gives -122419420.
      return (int)Math.round((LAT_LON_MULTIPLIER * latLonValue));
   }
   
   /**
    * Returns null when there is no app context.
    */
   public static DisplayMetrics getDisplayMetrics()
   {
      final Context ctx = getAppContext();
      DisplayMetrics metrics = null;

      if(ctx != null)
      {
         metrics = new DisplayMetrics();
         final WindowManager windowManager = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
         windowManager.getDefaultDisplay().getMetrics(metrics);
      }
      else
      {
         Log.e("App context not initialized", new NullPointerException());
      }
      return metrics;
   }
   
   /**
    * A negative value means not yet computed. It stays negative while metrics are unavailable, so
    * the next call tries again.
    */
   private static float aspectRatio = -1.0F;

   public static float getAspectRatio()
   {
      if(aspectRatio < 0.0F)
      {
         final DisplayMetrics metrics = getDisplayMetrics();
         if(metrics != null)
         {
            int w = metrics.widthPixels;
            int h = metrics.heightPixels;
            // Divides the long side by the short side so portrait and landscape give the same
            // ratio: 480x800 and 800x480 both give about 1.6667.
            if(w > h)
            {
               final int temp = w;
               w = h;
               h = temp;
            }
            aspectRatio = ((float)h) / w;
         }
      }
      return aspectRatio;
   }

   /**
    * Half-open test: the left and top edges count as inside and the right and bottom edges do not,
    * so x == r is outside.
    */
   public static boolean isPointInRect(final int x, final int y, final int l, final int t, final int r, final int b)
   {
      return (((x >= l) && (x < r)) && ((y >= t) && (y < b)));
   }

   /**
    * Splits str into lines no wider than width. Each pass first keeps the whole words that fit.
    * When not even the first word fits, that word alone is hard-clipped with "..." and the rest of
    * it is skipped. Every newline ends a line, so a blank line produces an empty string. Example:
    * for "the quick brown" where only "the quick" fits, the result is "the quick", then "brown".
    */
   public static List<String> getWrappedText(final String str, final Paint paint, final int width)
   {
      final List<String> ret = new ArrayList<String>();
      int pos = 0;
      while (pos < str.length())
      {
         // pos can move forward by the kept length because no suffix is added when clipping at
         // whitespace, so the kept text is an exact prefix of the source.
         String text = getClippedText(str.substring(pos), paint, width, "", true);
         if (text.length() == 0)
         {
            // The word to hard-clip ends at the next space or the next newline, whichever comes
            // first.
            int nextPos = str.indexOf(' ', pos);
            if (nextPos < 0)
            {
               nextPos = str.length();
            }
            final int nlPos = str.indexOf('\n', pos);
            if (nlPos >= 0 && nlPos < nextPos)
            {
               nextPos = nlPos;
            }
            text = getClippedText(str.substring(pos, nextPos), paint, width, "...", false);
            // Jumps past the part of the word that was not shown instead of wrapping it onto the
            // next line.
            pos = nextPos;
         }
         else
         {
            pos += text.length();
         }
         
         // consume the newline that ended this line
         if (pos < str.length() && str.charAt(pos) == '\n')
         {
            ++pos;
         }
         
         // consume any leading spaces on new lines
         while (pos < str.length() && str.charAt(pos) == ' ')
         {
            ++pos;
         }
         
         ret.add(text);
      }
      
      return ret;
   }
   
   /**
    * Returns one line that ends in "..." when clipped. It prefers to cut at a word boundary and
    * cuts inside a word only when no whole word fits.
    */
   public static String getTruncatedText(final String str, final Paint paint, final int width)
   {
      String text = getClippedText(str, paint, width, "...", true);

      if (text.length() == 0)
      {
         // if there's no space (e.g. URL)
         // force a clip in the middle of a whitespace-delimited token
         text = getClippedText(str, paint, width, "...", false);
      }

      return text;
   }

   /**
    * Measures only the text before the first newline. If it is wider than width, steps back from
    * the end until the kept text plus postClipStr fits. It drops trailing spaces and, with
    * clipAtWhitespace, whole words, then appends postClipStr. Text that already fits comes back
    * unchanged and without postClipStr; when nothing can be kept the result is "".
    */
   public static String getClippedText(final String str, final Paint paint, final int width, final String postClipStr, final boolean clipAtWhitespace)
   {
      String text = str;
      final int nlPos = str.indexOf('\n');
      if (nlPos >= 0)
      {
          text = str.substring(0, nlPos);
      }

      // Rounds up so a fractional width still counts against the limit.
      int textWidth = (int)Math.ceil(paint.measureText(text));
      if (textWidth > width)
      {
         int postClipWidth = 0;
         if (postClipStr.length() > 0)
         {
            // Adding just under one before truncating rounds the suffix width up, the same as
            // ceil.
            postClipWidth += (int)(paint.measureText(postClipStr) + 0.9999F);
         }

         // Starts at the last char and is decremented before the first measurement, so text that
         // is too wide always loses at least one char. Example: for "hello world" with room for
         // "hello...", the index steps back to the space at 5, then past it to 4, and the result
         // is "hello...".
         int clipPos = text.length() - 1;
         while (textWidth > width)
         {
            --clipPos;
            if (clipAtWhitespace)
            {
               while (clipPos >= 0 && text.charAt(clipPos) != ' ')
               {
                  --clipPos;
               }
            }
            // Trailing spaces are never kept in front of the suffix.
            while (clipPos >= 0 && text.charAt(clipPos) == ' ')
            {
               --clipPos;
            }
            if (clipPos < 0)
            {
               // Nothing fits; callers read "" as the signal to retry without clipping at
               // whitespace.
               return "";
            }
            textWidth = postClipWidth + (int)Math.ceil(paint.measureText(text.substring(0, clipPos + 1)));
         }

         // The suffix is added only on this path, when something was actually cut.
         text = text.substring(0, clipPos + 1) + postClipStr;
      }
      
      return text;
   }   
   
   /**
    * Defers requestLayout to the view's handler. A view with no handler, for example one not
    * attached to a window, uses a Handler on the calling thread's looper instead.
    */
   public static void postRequestLayout(final View realView)
   {
      Handler h = realView.getHandler();
      if(h == null)
      {
         h = new Handler();
      }
      
      h.post(new Runnable()
      {
         public void run()
         {
            realView.requestLayout();
         }
      });
   }
   
   /**
    * Converts location2 to degrees and passes it to the degree overload.
    */
   public static float milesBetween(final GeoPoint location1, final GeoPoint location2)
   {
      final double lat2 = geoPointToLatLon(location2.getLatitudeE6());
      final double lon2 = geoPointToLatLon(location2.getLongitudeE6());
      return milesBetween(location1, lat2, lon2);
   }
   
   public static float milesBetween(final GeoPoint location1, final double lat2, final double lon2)
   {
      final double lat1 = geoPointToLatLon(location1.getLatitudeE6());
      final double lon1 = geoPointToLatLon(location1.getLongitudeE6());
      // Writes the distance in meters into the shared slot, which is then converted to miles:
      // 1609.344 m gives about 1.0.
      Location.distanceBetween(lat1, lon1, lat2, lon2, metersBetweenResults);
      return metersBetweenResults[0] * MILES_PER_METER;
   }
   
   /**
    * Uses fewer decimals as the distance grows: 0.3 gives "< 0.5", 3.14159 gives "3.14", 42.37
    * gives "42.4" and 150.6 gives "151". The minimum fraction digits is zero, so trailing zeros
    * are dropped and 2.50 prints as "2.5".
    */
   public static String getDistanceString(final float milesBetween)
   {
      String distanceStr;

      if (milesBetween < MINIMUM_DISTANCE_PRECISION)
      {
         floatConverter.setMinimumFractionDigits(0);
         floatConverter.setMaximumFractionDigits(4);
         distanceStr = "< " + floatConverter.format(MINIMUM_DISTANCE_PRECISION);
      }
      else
      {
         int digits;
         if (milesBetween < 10)
         {
            digits = 2;
         }
         else if (milesBetween < 100)
         {
            digits = 1;
         }
         else
         {
            digits = 0;
         }

         floatConverter.setMinimumFractionDigits(0);
         floatConverter.setMaximumFractionDigits(digits);
         distanceStr = floatConverter.format(milesBetween);
      }

      return distanceStr;
   }
   
   /**
    * Opens directions to the business. It uses street, city, state and an optional postal code
    * when a street exists, or else latitude and longitude. The text is URL-encoded into the daddr
    * parameter and launched as a view intent.
    */
   public static void showDirections(final LocationProto.Location location)
   {
      final StringBuilder addressBuilder = new StringBuilder();
      final LocationProto.Address address = location.getAddress();

      if (address.hasStreet())
      {
         addressBuilder.append(address.getStreet()).append(", ");
         addressBuilder.append(address.getCity()).append(", ");
         addressBuilder.append(address.getState());
         if (address.hasPostalCode())
         {
            addressBuilder.append(" ").append(address.getPostalCode());
         }
      }
      else
      {
         final LocationProto.Geo geoPoint = location.getGeo();
         addressBuilder.append(geoPoint.getLatitude()).append(", ").append(geoPoint.getLongitude());
      }
      
      // URL-encode the address for the query string
      final String urlEncodedAddress = URLEncoder.encode(addressBuilder.toString());

      final String directionsURL = "http://maps.google.com/maps?f=d&daddr=" + urlEncodedAddress;
      startActivity(directionsURL);
   }
   
   /**
    * Views a tel: URI of the form tel:area-prefix-number through startActivity.
    */
   public static void callBusiness(final LocationProto.Phone businessPhone)
   {
      final StringBuilder sb = new StringBuilder("tel:");
      sb.append(businessPhone.getAreaCode()).append('-').append(businessPhone.getPrefix()).append('-');
      sb.append(businessPhone.getNumber());
      
      startActivity(sb.toString());
   }
   
   /**
    * Formats the phone as "(area) prefix-number".
    */
   public static String getPhoneString(final LocationProto.Phone phone)
   {
      return String.format(PHONE_FORMAT_STRING, phone.getAreaCode(), phone.getPrefix(), phone.getNumber());
   }
   
   public static String getTrackingPhoneNo(final LocationProto.Phone phone)
   {
      return (phone.getAreaCode() + phone.getPrefix() + phone.getNumber());
   }
   
   /**
    * Unlike startActivity(String), it launches from the given activity, so no new-task flag is
    * needed. A missing handler throws ActivityNotFoundException to the caller.
    */
   public static void openUrl(final Activity activity, final String url)
   {
      final Intent i = new Intent(Intent.ACTION_VIEW);
      i.setData(Uri.parse(url));
      activity.startActivity(i);
   }
   
   /**
    * Describes the time left before endTimeMillis, or returns null once that time has passed. Past
    * maxDays it returns textExceedsMaxDays; past 30 days, the formatted date; from one day up, a
    * whole-day count such as "5 days"; under one day, hours and minutes.
    */
   public static String getTimeUntil(final long endTimeMillis, final int maxDays, final String textExceedsMaxDays)
   {
      String timeUntilMessage = null;
      
      final long expiresIn = endTimeMillis - System.currentTimeMillis();
      
      if (expiresIn > 0)
      {
         // Whole days, truncated: 47 hours left counts as 1 day.
         final int expiresInDays = (int)(expiresIn / DAYS_TO_MILLIS_MULTIPLIER);
            
         if (expiresInDays > maxDays)
         {
            timeUntilMessage = textExceedsMaxDays;
         }
         else if (expiresInDays > MAX_DAYS_BEFORE_SHOW_DATE)
         {
            final Date expirationDate = new Date(endTimeMillis);
            timeUntilMessage = Common.EXPIRATION_DATE_FORMAT.format(expirationDate); 
         }
         else if (expiresInDays >= 1)
         {
            final StringBuilder timeUntilBuilder = new StringBuilder();
            // The singular is used only for exactly one day.
            timeUntilBuilder.append(expiresInDays).append(expiresInDays == 1 ? " day" : " days");
            timeUntilMessage = timeUntilBuilder.toString();
         }
         else
         {
            final StringBuilder timeUntilBuilder = new StringBuilder();
            
            // In this branch expiresInDays is 0, so the remainder is the whole time left.
            final long remainderAfterDaysMillis = expiresIn - (expiresInDays * DAYS_TO_MILLIS_MULTIPLIER);
            final int remainderHours = (int)(remainderAfterDaysMillis / HOURS_TO_MILLIS_MULTIPLIER);
            // Minutes left after whole hours: 12,000,000 ms is 3 hours with 1,200,000 ms over,
            // which is 20 minutes, giving "3 hours, 20 min.".
            final int remainderMinutes = (int)((remainderAfterDaysMillis - (remainderHours * HOURS_TO_MILLIS_MULTIPLIER)) / MINUTES_TO_MILLIS_MULTIPLIER);

            timeUntilBuilder.append(remainderHours).append(remainderHours == 1 ? " hour, " : " hours, ");
            timeUntilBuilder.append(remainderMinutes).append(" min.");
            
            timeUntilMessage = timeUntilBuilder.toString();
         }
      }
      
      return timeUntilMessage;
   }
   
   /**
    * Views the given URI from the application context. Starting an activity from a non-Activity
    * context requires FLAG_ACTIVITY_NEW_TASK, and without it the start call throws. A missing
    * handler is logged instead of thrown.
    */
   public static void startActivity(final String path)
   {
      final Context ctx = getAppContext();
      if(ctx != null)
      {
         try
         {
            final Intent callIntent = new Intent(Intent.ACTION_VIEW);
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callIntent.setData(Uri.parse(path));
            ctx.startActivity(callIntent);
         }
         catch(final ActivityNotFoundException e)
         {
            Log.e("Unable to start activity for data " + path, e);
         }
      }
      else
      {
         Log.e("Unable to start activity for data " + path + ": no app context", new NullPointerException());
      }      
   }

   /**
    * Returns an id for this install, computed once and then read back from preferences. First
    * choice is "T" plus the MD5 hex of the telephony device id. When that is null, not permitted
    * or unavailable, it uses "R" plus the hex of the current time within a decade, padded to 40
    * chars with random '0'-'9' and 'A'-'Y'. With no app context nothing is stored, so each call
    * produces a new random id.
    */
   public static String getDeviceId()
   {
      String deviceId = null;
      
      SharedPreferences settings = null;
      final Context ctx = getAppContext();
      if(ctx != null)
      {
         settings = ctx.getSharedPreferences(PREFERENCE_IDENTIFIER, Context.MODE_PRIVATE);
         // A stored id takes precedence, so once saved the returned id stays the same.
         deviceId = settings.getString(PREFERENCE_KEY_DEVICE_ID, null);
      }
      
      if(deviceId == null)
      {
         TelephonyManager telephonyManager = null;
         if (ctx != null)
         {
            telephonyManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
         }

         if (telephonyManager != null)
         {
            try
            {
               final String telId = telephonyManager.getDeviceId();
               if (telId != null)
               {
                  // Hash the output
                  final String telIdHash = md5(telId);
                  if(telIdHash != null)
                  {
                     deviceId = DEVICE_ID_TELEPHONY_PREFIX + telIdHash;
                     if(deviceId.length() > DEVICE_ID_MAX_LENGTH)
                     {
                        deviceId = deviceId.substring(0, DEVICE_ID_MAX_LENGTH);
                     }
                  }
                  else
                  {
                     Log.e("Common", "Failed to get ID: MD5 hash");
                  }
               }
               else
               {
                  Log.e("Common", "Failed to get ID: null");
               }
            }
            catch(final SecurityException e)
            {
               // Permission to read the phone state is not granted
               Log.e("Common", "Failed to get ID: " + e.getMessage(), e);
            }
         }
         else
         {
            Log.e("Common", "Failed to get ID: TelephonyManager");
         }
         
         if(deviceId == null)
         {
            // Create an ID based on datetime hex and random alphanumerics
            final StringBuilder builder = new StringBuilder(32);
            final Random rand = new Random();

            builder.append(DEVICE_ID_RANDOM_PREFIX);

            long datetime = new java.util.Date().getTime();

            // Keeps the hex part short: a remainder of 100000000000 ms prints as 174876e800, 10
            // chars, leaving 29 random chars after the "R".
            datetime %= MILLIS_PER_DECADE; // keep only the time within a decade
            final String hexDatetime = Long.toHexString(datetime);
            builder.append(hexDatetime);

            while(builder.length() < DEVICE_ID_MAX_LENGTH)
            {
               // Generate '0'-'9' or 'A'-'Y'
               char alphaChar = (char)rand.nextInt(35);
               if(alphaChar < 10)
               {
                  alphaChar += '0';
               }
               else
               {
                  alphaChar -= 10;
                  alphaChar += 'A';
               }
               builder.append(alphaChar);
            }

            deviceId = builder.toString();
         }

         // Saves whichever id was produced so that later calls return the same value.
         if(settings != null) 
         {
            final SharedPreferences.Editor editor = settings.edit();
            editor.putString(PREFERENCE_KEY_DEVICE_ID, deviceId);
            editor.commit();
         }
      }

      return deviceId;
   }

   /**
    * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, which is
    * 32 chars, or null if MD5 is unavailable.
    */
   public static String md5(final String hashStr)
   {
      String hash;

      try
      {
         final MessageDigest md5 = MessageDigest.getInstance("MD5");
         final byte[] hashVal = md5.digest(hashStr.getBytes());
         hash = new String(Hex.encodeHex(hashVal));
      }
      catch(final NoSuchAlgorithmException e)
      {
         Log.e("Common", "Unable to generate md5 hash", e);
         hash = null;
      }

      return hash;
   }
   
   // Digest in chunks
   public static String md5(final byte[] chunk1, final byte[] chunk2)
   {
      String hash;

      try
      {
         final MessageDigest md5 = MessageDigest.getInstance("MD5");
         // Feeding chunk1 and then chunk2 gives the same digest as hashing their concatenation,
         // without building the joined array.
         md5.update(chunk1);
         md5.update(chunk2);
         final byte[] hashVal = md5.digest();
         hash = new String(Hex.encodeHex(hashVal));
      }
      catch(final NoSuchAlgorithmException e)
      {
         Log.e("Common", "Unable to generate md5 hash", e);
         hash = null;
      }

      return hash;
   }
    
   /**
    * Returns the release string and appends the codename in parentheses unless it is "REL", the
    * value for final release builds.
    */
   public static String getOsVersion()
   {
      String osVersion;

      osVersion = Build.VERSION.RELEASE;
      final String osVersionCodename = VersionSafe.getImpl().getVersionCodename();
      if (osVersionCodename != null && !osVersionCodename.equalsIgnoreCase("REL"))
      {
         osVersion += " (" + osVersionCodename + ")";
      }

      return osVersion;
   }

   /**
    * Reads versionCode as major, minor and patch: major is versionCode/1000, minor is the hundreds
    * digit and patch is the last two digits. Example: 2513 gives 2, then 25 - 20 = 5, then 2513 -
    * 2000 - 500 = 13, so "2.5.13". Returns null without package info.
    */
   public static String getVersionCodeString()
   {
      String versionStr = null;

      final PackageInfo pi = getPackageInfo();
      if (pi != null)
      {
         final int version = pi.versionCode;

         final int tier1 = version / 1000;
         final int tier2 = (version / 100) - (tier1 * 10);
         final int tier3 = version - (tier1 * 1000) - (tier2 * 100);
         versionStr = String.format("%d.%d.%d", tier1, tier2, tier3);
      }

      return versionStr;
   }

   public static String getPackageName()
   {
      String packageName = null;

      final PackageInfo pi = getPackageInfo();
      if (pi != null)
      {
         packageName = pi.packageName;
      }

      return packageName;
   }

   /**
    * Looks up this app's own PackageInfo; returns null with no context or when the lookup fails.
    */
   public static PackageInfo getPackageInfo()
   {
      PackageInfo pi = null;

      final Context ctx = getAppContext();
      if(ctx != null)
      {
          try
          {
             final PackageManager pm = ctx.getPackageManager();
             final String packageName = ctx.getPackageName();
             pi = pm.getPackageInfo(packageName, 0);
          }
          catch (final PackageManager.NameNotFoundException nnfe)
          {
             Log.e(null, "Unable to get package info", nnfe);
          }
      }
      
      return pi;
   }
   
   /**
    * Reads and clears the first-run flag. The first call after install returns true and writes
    * false, so every later call returns false. A second caller in the same run already sees false.
    * With no context it returns true and stores nothing.
    */
   public static boolean isFirstTime()
   {
      boolean firstTime;
      
      final Context ctx = AppBase.getAppContext();
      if (ctx != null)
      {
         final SharedPreferences settings = ctx.getSharedPreferences(PREFERENCE_IDENTIFIER, Context.MODE_PRIVATE);
         firstTime = settings.getBoolean(PREFERENCE_KEY_IS_FIRSTTIME, true);
         if(firstTime)
         {
            final SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(PREFERENCE_KEY_IS_FIRSTTIME, false);
            editor.commit();
         }
      }
      else
      {
         firstTime = true; // assume true if can't persist and no meaningful way to recover anyway
      }
      
      return firstTime;
   }
   
   /**
    * Wraps each Editable the factory creates so that every edit reports the full new text to the
    * listener. SpannableStringBuilder's insert, delete, append and replace all go through this
    * five-argument replace, so each of them notifies.
    */
   public static void setTextUpdateListener(final TextView textView, final TextUpdateListener listener)
   {
      textView.setEditableFactory(new Editable.Factory()
      {
         @Override
         public Editable newEditable(final CharSequence source)
         {
            return new SpannableStringBuilder()
            {
               @Override
               public SpannableStringBuilder replace(final int start, final int end, final CharSequence tb, final int tbstart, final int tbend) {

                  final SpannableStringBuilder ssb = super.replace(start, end, tb, tbstart, tbend);
                  listener.onTextUpdated(textView, ssb.toString());
                  return ssb;
               }
            };
         }
      });
   }
   
   /**
    * Replaces the whole editable text in place, which also fires a listener set by
    * setTextUpdateListener. textView must hold Editable text.
    */
   public static void setText(final TextView textView, final String textStr)
   {
      final Editable editText = textView.getEditableText();
      editText.replace(0, editText.length(), textStr);
   }
   
   /**
    * String.matches requires the whole string to match the platform-specific pattern, not just
    * part of it.
    */
   public static boolean isEmailValid(final String emailStr)
   { 
      return emailStr.matches(VersionSafe.getImpl().getEmailPattern());
   }
   
   /**
    * TimeZone.getTimeZone falls back to GMT, with raw offset zero, for an unknown id. In that case
    * it takes the first zone with a -8 hour raw offset, or else a fixed GMT-08:00 zone.
    */
   public static TimeZone getPacificTimeZone()
   {
      TimeZone pacificTimeZone = TimeZone.getTimeZone("America/Los_Angeles");
      // If the named zone isn't found, try a zone with the Pacific offset
      if (pacificTimeZone.getRawOffset() == 0)
      {
         final String[] names = TimeZone.getAvailableIDs(-8 * HOURS_TO_MILLIS_MULTIPLIER);
         if (names.length > 0)
         {
             pacificTimeZone = TimeZone.getTimeZone(names[0]);
         }
         else
         {
             pacificTimeZone = TimeZone.getTimeZone("GMT-08:00");
         }
      }
      return pacificTimeZone;
   }

   /**
    * Builds a Date from wall-clock fields in timeZone; month is zero-based as in Calendar. The
    * millisecond field is not set, so it keeps the current time's value.
    */
   public static Date getDateTime(final TimeZone timeZone, final int year, final int month, final int dayOfMonth, final int hourOfDay, final int minute, final int seconds)
   {
      // Calendar in the given time zone
      final GregorianCalendar cal = new GregorianCalendar(timeZone);

      // Populate the given time values
      cal.set(year, month, dayOfMonth, hourOfDay, minute, seconds);

      return cal.getTime();
   }

   /**
    * Returns the current instant; a Date carries no zone, so timeZone does not change the result.
    */
   public static Date getDateTime(final TimeZone timeZone)
   {
      // Calendar in the given time zone
      final GregorianCalendar cal = new GregorianCalendar(timeZone);

      return cal.getTime();
   }
   
   /**
    * Default shared preferences, or null with no app context.
    */
   public static SharedPreferences getDefaultPreferences()
   {
      final Context ctx = getAppContext();
      SharedPreferences preferences = null;
      if(ctx != null) {
           preferences = PreferenceManager.getDefaultSharedPreferences(ctx); 
      }
      return preferences;
   }
   
   /**
    * Shows the keyboard for view, or hides it using the view's window token. Returns whether the
    * input method manager handled the request.
    */
   public static boolean setSoftInputVisible(final boolean visible, final View view)
   {
      boolean success = false;
      final InputMethodManager imm = (InputMethodManager)getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null)
      {
         if (visible)
         {
            success = imm.showSoftInput(view, 0);
         }
         else
         {
            success = imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
         }
      }
      return success;
   }
   
   /**
    * Builds the key-value pairs appended to support emails. "OS Version" is "Android " plus
    * getOsVersion, with the manufacturer in parentheses when known. "App Version" is null when
    * package info is unavailable.
    */
   public static Map<String, String> getDebugData()
   {
      final Map<String, String> debugData = new HashMap<String, String>();
      debugData.put("App Version", getVersionCodeString());
      String osVersion = "Android " + getOsVersion();
      final String manufacturer = VersionSafe.getImpl().getManufacturer();
      if (manufacturer != null) {
         osVersion += " (" + manufacturer + ")";
      }
      debugData.put("OS Version", osVersion);
      
      return debugData;
   }
   
   /**
    * Opens a chooser for a send intent. A blank recipient or subject is left out. If debugData has
    * entries, the body is the text, a blank line, the hyphen line, then one "key: value" line per
    * entry in the map's iteration order; a null text counts as empty. The HTML type wraps the body
    * and turns newlines into <br> before Html.fromHtml parses it.
    */
   public static void email(final Activity activity, final String strContactUsTitle, final EmailType emailType, final String email, final String subject, final String text, final Map<String, String> debugData)
   {
      final Intent emailIntent = new Intent(Intent.ACTION_SEND);
      
      // Add the email type
      emailIntent.setType(emailType.getType());
      
      // Add the recipients
      if (email != null && email.trim().length() > 0)
      {
         emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {email});
      }
      
      // Add the subject
      if (subject != null && subject.trim().length() > 0)
      {
         emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
      }
      
      // Add the body text, followed by the data after a line of hyphens
      String emailBodyText = text;
      if (debugData != null && !debugData.isEmpty())
      {
         // Example: "Hi" with one entry becomes "Hi", a blank line, the hyphens, then a line such
         // as "App Version: 2.5.13".
         emailBodyText = (emailBodyText == null ? "" : emailBodyText) + NEW_LINE + NEW_LINE + EMAIL_BODY_DATA_BREAK;
         for (final Map.Entry<String, String> entry : debugData.entrySet())
         {
            emailBodyText += Common.NEW_LINE + entry.getKey() + ": " + entry.getValue();
         }
      }
      
      // A body that is empty or only whitespace adds no EXTRA_TEXT.
      if (emailBodyText != null && emailBodyText.trim().length() > 0)
      {
         if (emailType == EmailType.HTML)
         {
            final String htmlText = "<html><body>" + emailBodyText.replace(NEW_LINE, "<br>") + "</body></html>";
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(htmlText));
         }
         else
         {
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBodyText);   
         }
      } 
      
      // Now spawn chooser UI with the requested title
      activity.startActivity(Intent.createChooser(emailIntent, strContactUsTitle));
   }

   /**
    * Opens the store, writes one entry and closes it in finally even when the write fails. Returns
    * false when the write reports failure or an IOException is logged.
    */
   public static boolean setPersistedData(final String code, final Object data)
   {
      boolean success = false;
      final RawDBHelper db = AppBase.getApplication().getPersistedData();
      try
      {
         db.open();
         success = db.set(code, data);
      }
      catch (final IOException ioe)
      {
         Log.e("Error persisting data: " + code, ioe);
      }
      finally
      {
         db.close();
      }
      
      return success;
   }
   
   /**
    * Writes all entries within a single open. It stops at the first failed write and returns
    * false, and finally still closes the store. An empty map returns false because no write ever
    * sets success.
    */
   public static boolean setPersistedData(final Map<String, Object> data)
   {
      boolean success = false;
      final RawDBHelper db = AppBase.getApplication().getPersistedData();
      try
      {
         db.open();
         for(final Map.Entry<String, Object> entry : data.entrySet())
         {
            success = db.set(entry.getKey(), entry.getValue());
            if(!success)
            {
               return success;
            }
         }
      }
      catch (final IOException ioe)
      {
         Log.e("Error persisting data: " + data.size() , ioe);
      }
      finally
      {
         db.close();
      }
      
      return success;
   }

   /**
    * Reads one object, or returns null when reading fails with an I/O or class error; the store is
    * closed in finally.
    */
   public static Object getPersistedData(final String code)
   {
      Object data = null;
      final RawDBHelper db = AppBase.getApplication().getPersistedData();
      try
      {
         db.open();
         data = db.getDataObject(code);
      }
      catch (final IOException ioe)
      {
         Log.e("Error getting persisted data: " + code, ioe);
      }
      catch (final ClassNotFoundException cnfe)
      {
         Log.e("Error getting persisted data: " + code, cnfe);
      }
      finally
      {
         db.close();
      }
      
      return data;
   }
   
   /**
    * Reads each code into data, creating a map sized for codes when data is null, and returns that
    * map. After an error, the codes already read stay in the map and the remaining codes are
    * absent.
    */
   public static Map<String, Object> getPersistedData(final List<String> codes, Map<String, Object> data)
   {
      if(data == null)
      {
         data = new HashMap<String, Object>(codes.size()); 
      }
      final RawDBHelper db = AppBase.getApplication().getPersistedData();
      try
      {
         db.open();
         for(final String code : codes)
         {
            final Object obj = db.getDataObject(code);
            data.put(code, obj);
         }
      }
      catch (final IOException ioe)
      {
         Log.e("Error getting persisted data: " + codes.size(), ioe);
      }
      catch (final ClassNotFoundException cnfe)
      {
          Log.e("Error getting persisted data: " + codes.size(), cnfe);
      }
      finally
      {
         db.close();
      }
      
      return data;
   }
   
   /**
    * Adds the filter variation and the no-suggestions flag to typeFlags so the keyboard offers no
    * word suggestions.
    */
   public static void removeInputSuggestions(final EditText textInput, final int typeFlags)
   {
      textInput.setInputType(typeFlags | InputType.TYPE_TEXT_VARIATION_FILTER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
   }
   
   /**
    * Uppercases the first char of each space-separated word and leaves the rest of the word
    * unchanged. Runs of spaces collapse to one and leading or trailing spaces are dropped: "
    * hello  wORLD " gives "Hello WORLD".
    */
   public static String capitalizeFirstLetterForEachWord(final String str) {
      final StringTokenizer t = new StringTokenizer(str, " ");
      final StringBuilder result = new StringBuilder();
      while (t.hasMoreTokens()) {
          final String word =  t.nextToken();
          final int len = word.length();
          if(len > 0) {
              result.append(Character.toUpperCase(word.charAt(0)));
              if(len > 1) {
                  result.append(word.substring(1));
              }
          }
          if(t.hasMoreTokens()) {
              result.append(' ');
          }
      }
      return result.toString();
  }

}
