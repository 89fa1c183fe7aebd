package com.galdatix.android.net;

/**
 * Interface for any class that is holding a reference to a 
 * network task, so that the task can be cancelled.
 *
 * @param <K>
 * @param <V>
 */
public interface CSNetworkTaskHolder<K extends CSNetworkRequest, V extends CSNetworkResponse> {

    /**
     * Called from the CSNetworkTask constructor, before the task runs.
     */
    public void setTask(CSNetworkTask<K, V> task);
    
    public void cancelTask();
}
