package com.telrafen.android.analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.galdatix.android.tracking.AnalyticsListener;
import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.OfferUpdateListener;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.mvc.CitysearchOffersController;
import com.telrafen.android.net.dailydeals.DailyDealsManager;
import com.telrafen.android.net.offers.OffersManager;
import com.telrafen.android.offers.DealsUtil;
import com.google.android.maps.GeoPoint;

import java.io.Serializable;
import java.util.Map;

/**
 * Handles the "please review this app" pop up prompt. The prompt appears when the launch count reaches
 * {@link #TRIGGER_MIN_LAUNCH_COUNT}, all trigger counters ({@link #TRIGGER_MIN_BUSINESS_ACTION_COUNT},
 * {@link #TRIGGER_MIN_BUSINESS_VIEW_COUNT}, {@link #TRIGGER_MIN_SUCCESSIVE_SUCCESSFUL_SEARCH_COUNT},
 * {@link #TRIGGER_MIN_SEARCH_COUNT}, {@link #TRIGGER_MIN_AVERAGE_SEARCH_RESULT_COUNT}) are reached, and the time
 * since the last business action lies between {@link #TRIGGER_MIN_MILLIS_AFTER_BUSINESS_ACTION} and
 * {@link #TRIGGER_MAX_MILLIS_AFTER_BUSINESS_ACTION} millis.
 * 
 * It is not shown again once the user accepted or declined it. The displaying Activity must be a
 * {@link CitysearchOffersController}.
 * 
 * This prompt listens to user actions ({@link #actionPerformed}, {@link #resultClicked}) and to search results 
 * ({@link #onOffersUpdated}, {@link #onDailyDealsUpdated}) to determine its triggers. It also listens to analytics 
 * ({@link #activityLaunched}) in order to obtain a visible Activity when it's time to display.
 * 
 * This prompt is persisted to disk so that its trigger counters may be restored across launches. Actions and
 * searches are not counted while {@link #launchCount} is less than {@link #MIN_LAUNCH_COUNT}.
 * 
 * The prompt is reset ({@link #crashed}) if the app crashes.
 */

public class ReviewPrompt implements AnalyticsListener, Serializable, OfferUpdateListener, DailyDealsManager.UpdateListener {
    
    /* Trigger values: */
    private static final int TRIGGER_MIN_BUSINESS_ACTION_COUNT = 0;
    
    /**
     * Average is integer division and display requires it to be strictly greater than this, so a
     * search must return at least one result on average: 5 results over 3 searches averages 1 and
     * passes, 2 over 3 averages 0 and fails.
     */
    private static final int TRIGGER_MIN_AVERAGE_SEARCH_RESULT_COUNT = 0;

    private static final int TRIGGER_MIN_BUSINESS_VIEW_COUNT = 0;

    private static final int TRIGGER_MIN_SUCCESSIVE_SUCCESSFUL_SEARCH_COUNT = 0;
    
    /**
     * Compared against launchCount, which counts every appLaunched since the instance was created
     * or since the last crash.
     */
    private static final int TRIGGER_MIN_LAUNCH_COUNT = 5;
    
    private static final int TRIGGER_MIN_MILLIS_AFTER_BUSINESS_ACTION = 5000;
    
    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes; a business action older than this no longer
     * triggers the prompt until a new one happens.
     */
    private static final int TRIGGER_MAX_MILLIS_AFTER_BUSINESS_ACTION = 5 * 60 * 1000;
    
    private static final int TRIGGER_MIN_SEARCH_COUNT = 0;
    
    /* Minimum value for condition counters before listening for the triggers: */
    private static final int MIN_LAUNCH_COUNT = 2;

    /* Maximum value for search counter counters before halving their value: */
    private static final int MAX_COUNTER_VALUE = 10;
    
    /**
     * Key under which the whole instance, with its counters and flags, is saved and later restored
     * by getInstance.
     */
    private static final String PERSISTED_DATA_KEY = "ReviewPrompt";
    
    /**
     * Static, so it is not serialized; only the instance fields are persisted.
     */
    private static ReviewPrompt instance = null;
    
    private static final String ANDROID_MARKET_ACTIVITY_PATH = "market://details?id=com.telrafen.deals";
    
    /**
     * Marks that no business action is pending; display returns early while lastBusinessActionTime
     * holds it.
     */
    private static final long TIME_EMPTY = 0;
    
    private int launchCount = 0;
    
    private int businessActionCount = 0;
    
    private int businessViewCount = 0;
    
    /** The number of successive (increasing) searches that returned at least one result */
    private int successiveSuccessfulSearchCount = 0;
    
    private int totalSearchCount = 0;
    
    private int totalSearchResultCount = 0;

    /**
     * Once either flag is true, display returns at once and persist stops saving.
     */
    boolean reviewAccepted;
    
    boolean reviewDeclined;
    
    private long lastBusinessActionTime = TIME_EMPTY;
    
    private ReviewPrompt(){
        //nothing
    }
    
    /**
     * Loads the persisted instance on first use, or starts with zeroed counters if none was saved;
     * later calls return the same object.
     */
    public static ReviewPrompt getInstance() {
        if(instance == null) {
            instance = (ReviewPrompt) Common.getPersistedData(PERSISTED_DATA_KEY);
            if(instance == null) { 
                instance = new ReviewPrompt();
            }
        }
        return instance;
    }

    /**
     * Must call this whenever there is a new visible Activity.
     * @param context the current visible Activity.
     */
    public void display(Context context) {
        // The prompt only shows after a business action that no later action, result click or
        // search has cleared.
        if(reviewAccepted || reviewDeclined || lastBusinessActionTime == TIME_EMPTY) {
            return;
        }
        
        boolean triggerConditionsMet = false;
        
        long millisSinceLastActionTime = System.currentTimeMillis() - lastBusinessActionTime;
        
        // Within 5000 ms of the action, for example an Activity launched 3 s later, the prompt
        // waits and the action count drops by one, floored at 0; the next display call checks
        // again.
        if(launchCount >= MIN_LAUNCH_COUNT && millisSinceLastActionTime < TRIGGER_MIN_MILLIS_AFTER_BUSINESS_ACTION){
            //A business action just happened. Don't try displaying yet - wait a bit in case the user is on another Activity,
            //subtracting 1 from the business action count in case counting an action is the cause of the trigger time check failing.
            businessActionCount = Math.max(businessActionCount - 1, 0);
        } else if (launchCount >= TRIGGER_MIN_LAUNCH_COUNT
                && (businessActionCount >= TRIGGER_MIN_BUSINESS_ACTION_COUNT)
                && (businessViewCount >= TRIGGER_MIN_BUSINESS_VIEW_COUNT)
                && (successiveSuccessfulSearchCount >= TRIGGER_MIN_SUCCESSIVE_SUCCESSFUL_SEARCH_COUNT)
                && (totalSearchCount >= TRIGGER_MIN_SEARCH_COUNT)
                && (totalSearchCount > 0) //just to avoid divide-by-zero exception
                && ((totalSearchResultCount / totalSearchCount) > TRIGGER_MIN_AVERAGE_SEARCH_RESULT_COUNT)) {
            
            //triggerConditionsMet is true as long reviewAccepted and reviewDeclined are still false.
            triggerConditionsMet = millisSinceLastActionTime >= TRIGGER_MIN_MILLIS_AFTER_BUSINESS_ACTION
                && millisSinceLastActionTime <= TRIGGER_MAX_MILLIS_AFTER_BUSINESS_ACTION;
        }
        
        if(triggerConditionsMet){
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
            final String title = ResourceManager.getString(R.string.alert_rate_prompt_title);
            alertBuilder.setTitle(title);
            final String message = ResourceManager.getString(R.string.alert_rate_prompt_message);
            alertBuilder.setMessage(message);
            // context must be a CitysearchOffersController: this cast is outside the try, so any
            // other Activity makes display throw ClassCastException.
            final CitysearchOffersController controller = (CitysearchOffersController)context;
            final AlertListener dialogListener = new AlertListener(controller);
            alertBuilder.setPositiveButton(R.string.alert_rate_prompt_yes, dialogListener);
            alertBuilder.setNegativeButton(R.string.alert_rate_prompt_no, dialogListener);
            alertBuilder.setOnCancelListener(dialogListener);
            
            //Display the alert:
            try {
                // Any exception from showing or tracking is dropped; no counter changes in this
                // block, so a failed prompt can be tried again on the next Activity launch.
                alertBuilder.show();
                
               //Track the display of the message
                AlertAction.Builder alertActionBuilder = new AlertAction.Builder(DealsUtil.getCurrentScreen(controller));
                alertActionBuilder.title(title);
                alertActionBuilder.message(message);
                AnalyticsUtils.trackAlertAction(alertActionBuilder.build());
            } catch (Exception e) {
                //Failures to show the prompt are ignored.
            }
        }
    }
    
    /**
     * Persist the instance of this class with the counter data.
     */
    private void persist() {
        // After the user answers, nothing is saved here, so later counter changes stay in memory;
        // onClick saves directly because this guard would skip it.
        if(!reviewAccepted && !reviewDeclined) {
            Common.setPersistedData(PERSISTED_DATA_KEY, this);
        }
    }
    
    /* AnalyticsListener implementation: */

    @Override
    public void appLaunched(Activity ctx) {
        // Counted before any other check, so the second launch is the first whose actions and
        // searches are counted.
        launchCount++;
        persist();
    }
    
    @Override
    public void activityLaunched(Activity context) {
        // Each new visible Activity rechecks the triggers and gives the dialog a window to attach
        // to.
        display(context);
    }

    @Override
    public void actionPerformed(Activity activity, String screenName,
            Integer businessId, String actionName, String message,
            Map<String, String> params) {
        // Ignored before the second launch. Any counted action clears the pending business action
        // time first, so a non-business action after a call or button click cancels that trigger.
        if(launchCount >= MIN_LAUNCH_COUNT) {
            //Any action clears the time of the last business action; only business actions set it again:
            this.lastBusinessActionTime = TIME_EMPTY;

            if(ActionEnum.PHONE_CALL.getName().equals(actionName)) {
                businessActionCount++;
                lastBusinessActionTime = System.currentTimeMillis();
            } else if (ActionEnum.CLICK.getName().equals(actionName)) {
                //Identify click on Redeem, Buy, Share or Directions:
                final String buttonName = params.get("name");
                // params must not be null for CLICK actions since get is called on it; only these
                // five button names count as business actions.
                if(buttonName != null && (buttonName.equals("opp_redeem") || buttonName.equals("dailyDeal_buy")
                        || buttonName.equals("opp_share") || buttonName.equals("dailyDeal_share")
                        || buttonName.equals("opp_directions"))) {
                    businessActionCount++;
                    lastBusinessActionTime = System.currentTimeMillis();
                }
            }
            persist();
        }
    }
    
    @Override
    public void resultClicked(Activity activity, String screenName,
            Integer businessId, boolean featured, int positionInList,
            double distance, Map<String, String> params) {
        if(launchCount >= MIN_LAUNCH_COUNT) {
            // Opening a result also clears the pending business action, so the prompt waits for a
            // fresh one.
            this.lastBusinessActionTime = TIME_EMPTY;
            businessViewCount++;
            persist();
        }
    }

    /**
     * Resets the launch count and the business and search counters.
     */
    @Override
    public void crashed(Throwable t) {
        // successiveSuccessfulSearchCount and the accepted and declined flags keep their values.
        launchCount = 0;
        businessActionCount = 0;
        businessViewCount = 0;
        totalSearchCount = 0;
        totalSearchResultCount = 0;
        lastBusinessActionTime = TIME_EMPTY;
        persist();
    }
    
    @Override
    public void activityFinished(Activity context) {
        //Nothing
    }
    
    @Override
    public void appFinished(Activity ctx) {
        //Nothing
    }

    @Override
    public void appInstalled(Activity ctx, Map<String, String> params) {
        //Nothing
    }

    @Override
    public void searchPerformed(Activity activity, String screenName,
            String what, Map<String, String> params) {
        //Nothing
    }

    @Override
    public void error(String screenName, Throwable t, String message) {
        //Nothing    
    }

    @Override
    public void error(String screenName, Throwable t, String message,
            Integer businessId) {
        //Nothing
    }

    @Override
    public void flush(int milliseconds) {
        //Nothing
    }

    @Override
    public void locationChanged(GeoPoint location) {
        //Nothing
    }

    @Override
    public void locationChanged(String what) {
        //Nothing
    }
    
    /**
     * Called once per search: failed requests pass 0, successful ones pass the count of the first
     * page.
     */
    private void searchReturned(int numberOfListingsReturned) {
        if(launchCount >= MIN_LAUNCH_COUNT) {
            this.lastBusinessActionTime = TIME_EMPTY;

            // A search with no results, including a failed one, restarts the run of successful
            // searches.
            if(numberOfListingsReturned == 0){
                successiveSuccessfulSearchCount = 0;
            } else {
                successiveSuccessfulSearchCount++;
            }
            
            // Halving rounds up so neither counter reaches zero: 10 searches with 37 results
            // become 5 and 19, then this search makes 6; the average stays about 3.
            if(totalSearchCount >= MAX_COUNTER_VALUE) {
                //Preserve the average while reducing the magnitude (and not going to zero):
                totalSearchCount = (totalSearchCount + 1) / 2;
                totalSearchResultCount = (totalSearchResultCount+ 1)  / 2;
            }
            totalSearchCount++;
            totalSearchResultCount += numberOfListingsReturned;
            
            persist();
        }
    }

    @Override
    public void onOffersReset(OffersManager offersManager) {
        //Nothing
    }

    @Override
    public void onOffersRequestUpdate(OffersManager offersManager,
            boolean newLocation) {
        //Nothing
    }
    
    @Override
    public void onOffersUpdateFailed(OffersManager offersManager) {
        // A failed request counts as a search with no results.
        searchReturned(0);
    }

    @Override
    public void onOffersUpdated(OffersManager offersManager,
            int page) {
        // Only the first page counts as a search; loading further pages of the same search does
        // not.
        if(page == 0){
            searchReturned(offersManager.getOffersCount());
        }
    }
    
    @Override
    public void onDailyDealsReset(DailyDealsManager dailyDealsManager) {
        //Nothing
    }

    @Override
    public void onDailyDealsRequestUpdate(DailyDealsManager dailyDealsManager,
            boolean resetResults) {
        //Nothing        
    }

    @Override
    public void onDailyDealsUpdateFailed(DailyDealsManager dailyDealsManager) {
        searchReturned(0);
    }

    @Override
    public void onDailyDealsUpdated(DailyDealsManager dailyDealsManager,
            int page) {
        if(page == 0){
            searchReturned(dailyDealsManager.getDailyDealsCount());
        }
    }

    /**
     * This class handles the user's response to the prompt.
     *
     */
    private class AlertListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

        /**
         * Used to name the current screen in the tracked response.
         */
        private final CitysearchOffersController controller;
        
        public AlertListener(final CitysearchOffersController controller) {
            super();
            this.controller = controller;
        }
        
        @Override
        /**
         * Handle yes and no buttons.
         */
        public void onClick(DialogInterface dialog, int whichButton) {
            OfferUserAction.Builder offerUserActionBuilder = new OfferUserAction.Builder(DealsUtil.getCurrentScreen(controller),
                    ActionEnum.CLICK);
            // Any button other than the positive one counts as a decline.
            if(whichButton == DialogInterface.BUTTON_POSITIVE) {
                reviewAccepted = true; 
                Common.startActivity(ANDROID_MARKET_ACTIVITY_PATH);
                //the user clicked "Rate Now"
                offerUserActionBuilder.name("revPrompt_rate");
            } else { //DialogInterface.BUTTON_NEGATIVE
                reviewDeclined = true;
                //The user clicked "No Thanks"
                offerUserActionBuilder.name("revPrompt_no");
            }
            // Saved directly, since persist skips saving once a flag is set; this stored copy
            // keeps the prompt from showing in later runs.
            Common.setPersistedData(PERSISTED_DATA_KEY, ReviewPrompt.this);
            AnalyticsUtils.trackAction(offerUserActionBuilder.build());
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Dismissing without a button sets neither flag, so the prompt stays eligible after a
            // later business action.
            businessActionCount = 0;
            persist();
            OfferUserAction.Builder offerUserActionBuilder = new OfferUserAction.Builder(DealsUtil.getCurrentScreen(controller),
                    ActionEnum.CLICK
                    );
            //The user did not explicitly click one of the two buttons ("Rate Now" or "No Thanks")
            offerUserActionBuilder.name("revPrompt_cancel");
            AnalyticsUtils.trackAction(offerUserActionBuilder.build());
        }
    }
}
