/*
 * Uncaught-exception handler installed by AppBase that first reports the crash to Analytics, then
 * passes the exception to the GlobalExceptionHandler base, which receives the previous default
 * handler. It also builds the crash info text from the app version, OS version and device name.
 */
package com.telrafen.android;

import com.galdatix.android.GlobalExceptionHandler;
import com.galdatix.android.tracking.Analytics;
import com.galdatix.android.version.independent.VersionSafe;

import java.util.ArrayList;
import java.util.List;

public class CitysearchExceptionHandler extends GlobalExceptionHandler {

    public CitysearchExceptionHandler(final Thread.UncaughtExceptionHandler previousHandler) {
        super(previousHandler);
    }

    private static final String TAB = "    ";
    
    /**
     * Any throwable from the analytics report is swallowed, so the base handling below still runs.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        boolean exceptionProcessed = false;
        try {
            Analytics analytics = Analytics.getInstance();
            if(null != analytics) {
                analytics.crashed(ex);
            }
        }
        catch(Throwable t) {
            // Do not track this; we shouldn't have crash data for faulty exception handling
        }

        if(!exceptionProcessed) {
            super.uncaughtException(thread, ex);
        }
    }

    /**
     * If reading version or device data throws, the entries gathered so far are kept and the
     * secondary failure's type, message and stack are appended.
     */
    @Override
    protected String getCrashInfo(List<String> citysearchClassesInvolved) {
        List<String> info = new ArrayList<String>();
        try {
            info.add("App Version: " + Common.getVersionCodeString()); 
            info.add("OS Version: " + Common.getOsVersion());
            info.add("Device: " + VersionSafe.getImpl().getDeviceName());
        }
        catch(Throwable t) {
            // Interesting - a crash while getting information about the crash
            info.add("Crash on on exception handler: " + t.getClass().getName() + ": " + String.valueOf(t.getMessage()).replace('/', '.'));
            // Each frame goes on its own indented line, laid out like a printed stack trace.
            for(StackTraceElement ste : t.getStackTrace()) {
                info.add("\n" + TAB + "at " + ste.toString());
            }
        }

        return getListString(info);
    }
}
