package com.galdatix.android.net.image;

import com.galdatix.android.net.CSCache;
import com.galdatix.android.net.CSNetworkRequest;
import com.galdatix.android.net.CSNetworkTask;
import com.galdatix.android.net.CSNetworkTaskHolder;
import com.galdatix.android.net.CSNetworkTaskListener;

/**
 * The Class CSImageDownloaderTask.
 */
public class CSImageDownloaderTask extends
		CSNetworkTask<CSNetworkRequest, CSImageResponse> {
	
	/** The Constant TIMEOUT_MILLIS. */
	private static final int TIMEOUT_MILLIS = 15000;

	/**
	 * Instantiates a new cS image downloader task.
	 *
	 * @param request the request
	 * @param factory the factory
	 * @param listener the listener
	 * @param holder the holder
	 * @param cache the cache
	 */
	public CSImageDownloaderTask(
			CSNetworkRequest request,
			CSImageResponseFactory factory,
			CSNetworkTaskListener<CSNetworkRequest, CSImageResponse> listener,
			CSNetworkTaskHolder<CSNetworkRequest, CSImageResponse> holder,
			CSCache<CSNetworkRequest, CSImageResponse> cache) {
		// Every image download uses the fixed 15000 ms (15 s) timeout; the holder and cache are
		// passed through unchanged.
		super(request, factory, listener, TIMEOUT_MILLIS, holder, cache);
	}
}
