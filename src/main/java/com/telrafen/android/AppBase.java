/*
 * Sets up process-wide state once: the first initialize call with a non-null context stores the
 * application context, sets logging from the manifest's debuggable flag, installs a crash handler
 * chained to the previous default, and builds the properties, database helper, usage-report
 * listener and predictive text service. Getters then hand these out, the RBL service is built
 * lazily from properties on first request, and subclasses supply the feedback service. The static
 * initialized flag and theApp are set only as the last steps, so getApplication returns null until
 * setup has finished.
 */
package com.telrafen.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.galdatix.android.CGMProperties;
import com.galdatix.android.Log;
import com.galdatix.android.RawDBHelper;
import com.galdatix.android.net.predictive.CSPredictiveTextService;
import com.galdatix.android.net.rbl.CSRBLService;
import com.telrafen.android.analytics.AnalyticsImpl;
import com.telrafen.android.analytics.UsageReport;

/**
 * Handle application-wide features
 * - creating and providing access to persisted data
 * - creating and providing access to shared services
 */
public abstract class AppBase extends Application {
    /**
     * Assigned as the last step of initialize, so a non-null value means every service built there
     * exists.
     */
    private static AppBase theApp;
    public static Context appContext;
    /**
     * Static, so once any instance has finished initialize, every later call in the same process
     * returns without doing anything.
     */
    private static boolean initialized = false;
    private CGMProperties cgmProperties;
    // a class for retrieving persisted data.
    private RawDBHelper persistedData;
    //Services
    protected CSFeedbackService feedbackService;
    private CSPredictiveTextService predictiveService;
    /**
     * Not created by initialize; getRblService builds it on first request.
     */
    private CSRBLService rblService;

    /**
     * Synchronized so two concurrent callers cannot both pass the initialized check.
     * applicationNameConstant is a string resource id used for the log tag and passed to the usage
     * report, and initialScreen also goes to the usage report.
     */
    public synchronized void initialize(Context thisApp, int applicationNameConstant, String initialScreen) {
        if (!initialized && thisApp != null) { 
            Context context = thisApp;
            // Ensure we have the application context hardwired here.
            if (context != null && !(context instanceof Application)) {
                // Replaces any non-Application context with its application context, so the static
                // appContext holds the long-lived application context rather than the passed
                // component.
                context = context.getApplicationContext();
            }

            if (context != null) {
                appContext = context;
                // set this guy up so we can read resource strings etc.
                ResourceManager.initialize(appContext);
                
                // set debug level based on AndroidManifest debuggable attribute.
                // note, FLAG_DEBUGGABLE = 2, so check bit
                ApplicationInfo info = appContext.getApplicationInfo();
                boolean debugEnabled = (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE)) ;         
                // The same debugEnabled value is also handed to CGMProperties below.
                Log.setDebugFlag(debugEnabled);
                // log tag becomes the app name.
                Log.setLogTag(ResourceManager.getString(applicationNameConstant));
                
                // The previous default handler is passed in so the new one can chain to it, and
                // installing it before the properties and services are built means failures in the
                // rest of setup go through it.
                CitysearchExceptionHandler exceptionHandler =
                    new CitysearchExceptionHandler(Thread.getDefaultUncaughtExceptionHandler());
                Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
                
                // Every property read below goes through this object, so it must exist before
                // usage reporting and predictive text are configured.
                cgmProperties = new CGMProperties(appContext, debugEnabled);
            
                // database for persistence, ect.
                persistedData = new RawDBHelper(appContext, "appdata");

                // Usage Reporting
                String url = cgmProperties.getProperty(CitysearchCommonPropertyKeys.ANALYTICS_URL);
                String apiKey = cgmProperties.getProperty(CitysearchCommonPropertyKeys.CITYGRID_API_KEY);
                int flushInterval = cgmProperties.getIntProperty(CitysearchCommonPropertyKeys.ANALYTICS_FLUSH_MILLIS);
                AnalyticsImpl analytics = AnalyticsImpl.getInstance();
                // Existing listeners are removed first, so AnalyticsImpl starts with only this
                // UsageReport; subclasses add more after initialize returns, as
                // CitysearchOffersApp does with ReviewPrompt.
                analytics.clearListeners();
                analytics.addListener(new UsageReport(url, apiKey, flushInterval, applicationNameConstant, initialScreen));
        
                String predictiveBaseUrl = 
                    cgmProperties.getProperty(CitysearchCommonPropertyKeys.PREDICTIVE_TEXT_URL);
                int maxResults = 
                    cgmProperties.getIntProperty(CitysearchCommonPropertyKeys.PREDICTIVE_TEXT_MAX_RESULTS);
                int maxDisplay = 
                    cgmProperties.getIntProperty(CitysearchCommonPropertyKeys.PREDICTIVE_TEXT_MAX_DISPLAY);
                int timeout = 
                    cgmProperties.getIntProperty(CitysearchCommonPropertyKeys.PREDICTIVE_TEXT_TIMEOUT);
                // The constructor takes timeout before maxResults and maxDisplay, in a different
                // order from the reads above.
                predictiveService = new CSPredictiveTextService(predictiveBaseUrl, timeout, maxResults, maxDisplay);                
                
                // FINALLY, record initialization success, and set theApp
                initialized = true;
                theApp = this;
            }
        }
    }
    
    /**
     * Returns null until initialize has succeeded; getPersistedData and getPredictiveService
     * behave the same way.
     */
    public CGMProperties getProperties() {
        return cgmProperties;
    }

    public RawDBHelper getPersistedData() {
        return persistedData;
    }
    
    public CSPredictiveTextService getPredictiveService() {
    	return predictiveService;
    }
    
    /**
     * Builds the service on first call from the RBL tracker URL and timeout properties and returns
     * the same instance afterwards; it reads cgmProperties, so initialize must have run first.
     */
    public CSRBLService getRblService() {
    	if (rblService == null) {
    		String baseUrl = cgmProperties.getProperty(CitysearchCommonPropertyKeys.RBL_TRACKER_URL);
    		String timeoutString = cgmProperties.getProperty(CitysearchCommonPropertyKeys.RBL_TRACKER_TIMEOUT);
    		// The timeout is kept as a string property and parsed here, so "5000" becomes 5000,
    		// while a non-numeric value throws NumberFormatException.
    		int timeout = Integer.parseInt(timeoutString);
    		rblService = new CSRBLService(baseUrl, timeout);
    	}
    	return rblService;
    }
    
    /**
     * Get the singleton application instance
     * @return the initialized application, or null before initialization
     */
    public static AppBase getApplication() {
        return theApp;
    }
    
    /**
     * Reads the static flag, so the result reflects initialization anywhere in this process, not
     * just on this instance.
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Only delegates to the superclass; CitysearchOffersApp overrides it to close its persistence
     * helper first.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }
    
    /**
     * Static access to the context stored by initialize; null before initialize has run.
     */
    public static Context getAppContext(){
        return appContext;
    }
    
    /**
     * CitysearchOffersApp implements this by building the service lazily into the protected
     * feedbackService field.
     */
    public abstract CSFeedbackService getFeedbackService();
}
