package com.galdatix.android.net;

/** 
 * Listener for the interactions with the {@link CSNetworkTask}.  
 * Methods of this listener are called in the main calling thread, 
 * and thus can interact with the UI.
 * 
 *
 * @param <K>
 * @param <V>
 */
public interface CSNetworkTaskListener<K,V> {

    /**
     * Called when a request starts to process, e.g. shows a progress dialog. 
     */
    public void started(K request);

    /**
     * Called when a request is successful, dismisses a progress dialog and shows
     * results.
     * @param request
     * @param response
     */
    public void succeeds(K request, V response);
    
    /**
     * Called when an error that's bad enough to represent at a higher level
     * than the calling level. Perhaps notify the user? 
     * @param request
     * @param e
     */
    public void fails(K request, Exception e);
    
    /**
     * Called when an error is detected but the listener can still function. 
     * @param request
     * @param response
     */
    public void error(K request, V response);
    
}
