/*
 * Runs a network image request in the background with a 15 second timeout, passing the given
 * cache, response factory, listener and holder to the base task.
 */
package com.telrafen.android.net.image;

import com.galdatix.android.net.CSCache;
import com.galdatix.android.net.CSNetworkRequest;
import com.galdatix.android.net.CSNetworkTask;
import com.galdatix.android.net.CSNetworkTaskHolder;
import com.galdatix.android.net.CSNetworkTaskListener;

public class CSImageDownloaderTask extends CSNetworkTask<CSNetworkRequest, CSImageResponse> {

	/**
	 * This matches the 15000 millisecond timeout of the daily deal task.
	 */
	private static final int TIMEOUT_MILLIS = 15000;

	public CSImageDownloaderTask(CSNetworkRequest request, CSImageResponseFactory responseFactory, CSNetworkTaskListener<CSNetworkRequest, CSImageResponse> callback, CSNetworkTaskHolder<CSNetworkRequest, CSImageResponse> holder,
    		CSCache<CSNetworkRequest, CSImageResponse> cache) {
		super(request, responseFactory, callback, TIMEOUT_MILLIS, holder, cache);		
	}
}
