package com.galdatix.android.net.image;

import android.widget.ImageView;

import com.galdatix.android.net.CSCache;
import com.galdatix.android.net.CSNetworkRequest;
import com.galdatix.android.net.CSNetworkTask;
import com.galdatix.android.net.CSNetworkTaskHolder;
import com.galdatix.android.net.CSNetworkTaskListener;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The Class CSImageDownloadService.
 */
public class CSImageDownloadService implements
		CSNetworkTaskListener<CSNetworkRequest, CSImageResponse>,
		CSNetworkTaskHolder<CSNetworkRequest, CSImageResponse> {

	/** The Constant imageResponseFactory. */
	private static final CSImageResponseFactory imageResponseFactory = new CSImageResponseFactory();
	
	/** The Constant remoteImageCache. */
	private static final CSCache<CSNetworkRequest, CSImageResponse> remoteImageCache = new CSCache<CSNetworkRequest, CSImageResponse>();

	/** The latest request made for each image view. */
	private static final Map<ImageView, CSNetworkRequest> latestRequests = Collections
			.synchronizedMap(new WeakHashMap<ImageView, CSNetworkRequest>());

	/**
	 * Download image.
	 *
	 * @param screenName the screen name
	 * @param imageUrl the image url
	 * @param imageView the image view
	 */
	public static void downloadImage(String screenName, String imageUrl,
			ImageView imageView) {
		// The request carries the screen name with the URL, and the same request object is passed
		// to the task as its own request.
		CSNetworkRequest imageDownloadRequest = new CSNetworkRequest(
				screenName, imageUrl);

		// Each call gets its own service bound to one view, so a result is only ever shown in the
		// view that asked for it; the same object acts as listener and holder.
		CSImageDownloadService imageDownloader = new CSImageDownloadService(
				imageView);
		latestRequests.put(imageView, imageDownloadRequest);
		CSImageDownloaderTask task = new CSImageDownloaderTask(
				imageDownloadRequest, imageResponseFactory, imageDownloader,
				imageDownloader, remoteImageCache);

		task.execute(new Long[] { 0L });
	}

	/** The image view reference. */
	private final WeakReference<ImageView> imageViewReference;

	/**
	 * Instantiates a new cS image download service.
	 *
	 * @param imageView the image view
	 */
	private CSImageDownloadService(ImageView imageView) {
		// A weak reference means a pending download does not keep the view or its screen in memory
		// after the screen is gone.
		imageViewReference = new WeakReference<ImageView>(imageView);
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskListener#fails(com.galdatix.android.net.CSNetworkRequest, java.lang.Exception)
	 */
	@Override
	public void fails(CSNetworkRequest request, Exception e) {
		// Ignore
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskListener#error(com.galdatix.android.net.CSNetworkRequest, com.galdatix.android.net.CSNetworkResponse)
	 */
	@Override
	public void error(CSNetworkRequest request, CSImageResponse errorResponse) {
		// Ignore
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskListener#started(com.galdatix.android.net.CSNetworkRequest)
	 */
	@Override
	public void started(CSNetworkRequest request) {
		// Ignore
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskListener#succeeds(com.galdatix.android.net.CSNetworkRequest, com.galdatix.android.net.CSNetworkResponse)
	 */
	@Override
	public void succeeds(CSNetworkRequest request, CSImageResponse okResponse) {
		if (imageViewReference != null) {
			// The view may have been collected while the download ran; if so, the bitmap is
			// dropped.
			ImageView imageView = imageViewReference.get();
			// Only the latest request made for the view may set its image.
			if (imageView != null && latestRequests.get(imageView) == request) {
				// The response may hold a null bitmap, which clears the view's image.
				imageView.setImageBitmap(okResponse.getBitmap());
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskHolder#cancelTask()
	 */
	@Override
	public void cancelTask() {
		// Ignore
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskHolder#setTask(com.galdatix.android.net.CSNetworkTask)
	 */
	@Override
	public void setTask(CSNetworkTask<CSNetworkRequest, CSImageResponse> task) {
		// Ignore
	}
}
