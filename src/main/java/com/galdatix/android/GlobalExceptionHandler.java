/*
 * Enriches an uncaught exception before handing it to the handler installed before this one. It
 * collects class names passing isCitysearchClass from the throwable's stack and each cause's,
 * gives that list to the overridable getCrashInfo, and sends an Info throwable carrying that text,
 * framed by INFO_BREAK lines, with the original exception as its cause. With no previous handler
 * the exception goes no further.
 */
package com.galdatix.android;

import java.util.ArrayList;
import java.util.List;

public class GlobalExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previousHandler;
    private static final String INFO_BREAK = "\n************************************************\n";
    
    public GlobalExceptionHandler(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    public void uncaughtException(Thread thread, Throwable ex) {
        final List<String> citysearchClassesInvolved = getInvolvedCitysearchClasses(ex);
        final String customMessageStr = INFO_BREAK + getCrashInfo(citysearchClassesInvolved) + INFO_BREAK;
        
        final Info exeptionInfo = new Info(customMessageStr, ex);
        if(previousHandler != null) {
            previousHandler.uncaughtException(thread, exeptionInfo);
        }
    }
    
    protected String getCrashInfo(List<String> citysearchClassesInvolved) {
        return "No Additional Info";
    }
    
    private List<String> getInvolvedCitysearchClasses(Throwable ex) {
        final List<String> citysearchClasses = new ArrayList<String>();
        addInvolvedCitysearchClassNames(citysearchClasses, ex);
        return citysearchClasses;
    }
    
    private List<String> addInvolvedCitysearchClassNames(List<String> involvedCitysearchClassNames, Throwable t) {
        final StackTraceElement[] stackTrace = t.getStackTrace();
        // Walks from the outermost caller towards the throw site; a class in several frames is
        // listed each time, and each cause's names follow its wrapper's.
        for(int i = stackTrace.length - 1; i >= 0; i--) {
            final String className = stackTrace[i].getClassName();
            if(isCitysearchClass(className)) {
                involvedCitysearchClassNames.add(className);
            }
        }
        final Throwable cause = t.getCause();
        if(cause != null) {
            addInvolvedCitysearchClassNames(involvedCitysearchClassNames, cause);
        }
        
        return involvedCitysearchClassNames;
    }
    
    protected boolean isCitysearchClass(final String className) {
        // Prefix match on the fully qualified name; subclasses can override it.
        return className.startsWith("com.telrafen") || className.startsWith("com.galdatix");
    }
    
    public static String getSimpleName(String className) {
        // Example: a.b.C gives C; a name without a dot is returned whole since lastIndexOf yields
        // -1.
        return className.substring(className.lastIndexOf('.') + 1);
    }
    
    public static boolean hasClass(List<String> classNames, Class<?> clazz) {
        boolean classFound = false;

        // Compares Class.getName, the form stack frames use, so nested classes match in their $
        // form.
        final String className = clazz.getName();
        for(String testClassName : classNames) {
            if(className.equals(testClassName)) {
                classFound = true;
                break;
            }
        }
        return classFound;
    }
    
    public static String getListString(List<String> list) {
        String listString = "";
        for(String entry : list) {
            listString += entry + "\n";
        }
        return listString;
    }
    
    /**
     * classNames[0] is checked against the last array element, the outermost frame, classNames[1]
     * against the one before, and so on; a shorter stack fails, an empty list succeeds.
     */
    protected static boolean startsWithClassNames(StackTraceElement[] elementArray, String[] classNames) {
        boolean success = true;
        
        int elementIndex = elementArray.length - 1;
        for(int i = 0; i < classNames.length; i++, elementIndex--) {
            if(elementIndex < 0) {
                success = false;
                break;
            }

            final StackTraceElement element = elementArray[elementIndex];
            if(!element.getClassName().equals(classNames[i])) {
                success = false;
                break;
            }
        }
        
        return success;
    }
    
    private class Info extends Throwable {
        public Info(String msg, Throwable original) {
            super(msg, original);
            // Empty stack so the wrapper carries only the message; the cause keeps the real trace.
            setStackTrace(new StackTraceElement[0]);
        }
    }
}
