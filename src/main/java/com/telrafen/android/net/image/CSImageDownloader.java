package com.telrafen.android.net.image;

import android.graphics.Bitmap;

import com.galdatix.android.net.CSNetworkRequest;
import com.galdatix.android.net.CSNetworkTask;
import com.galdatix.android.net.CSNetworkTaskHolder;
import com.galdatix.android.net.CSNetworkTaskListener;

import java.lang.ref.WeakReference;

/**
 * Bridges a network image task to a UI-side callback. It forwards the task's start, success, error
 * and failure events, each with the request URL and the caller's tag, to an OnDownloadStateUpdated
 * held only weakly. It also holds the task so it can be cancelled.
 */
public class CSImageDownloader implements CSNetworkTaskListener<CSNetworkRequest, CSImageResponse>,
		CSNetworkTaskHolder<CSNetworkRequest, CSImageResponse> {

	public interface OnDownloadStateUpdated {

		void onImageDownloadStarted(String url, Object tag);
		
		void onImageDownloaded(String url, Object tag, Bitmap image);

		void onImageDownloadCancelled(Object tag);
		
		void onImageDownloadFailed(String url, Object tag);
	}
	
	private CSNetworkTask<CSNetworkRequest, CSImageResponse> task;
	/**
	 * The reference is weak so a pending download does not keep the listener reachable; once the
	 * listener is collected, events are dropped silently.
	 */
	private final WeakReference<OnDownloadStateUpdated> callback;
	/**
	 * This opaque value is handed back unchanged with every event, so the listener can tell
	 * downloads apart.
	 */
	private final Object tag;

	public CSImageDownloader(OnDownloadStateUpdated callback, Object tag) {
		this.callback = new WeakReference<CSImageDownloader.OnDownloadStateUpdated>(callback);
		this.tag = tag;
	}

	@Override
	public void fails(CSNetworkRequest request, Exception exception) {
		if (this.callback != null) {
			OnDownloadStateUpdated callback = this.callback.get();
			if (callback != null) {
				callback.onImageDownloadFailed(request.getFullUrl(), tag);
			}
		}
	}

	/**
	 * An error response is reported the same way as an exception, and neither the response nor the
	 * exception reaches the listener.
	 */
	@Override
	public void error(CSNetworkRequest request, CSImageResponse errorResponse) {
		if (this.callback != null) {
			OnDownloadStateUpdated callback = this.callback.get();
			if (callback != null) {
				callback.onImageDownloadFailed(request.getFullUrl(), tag);
			}
		}
	}

	@Override
	public void started(CSNetworkRequest request) {
		if (this.callback != null) {
			OnDownloadStateUpdated callback = this.callback.get();
			if (callback != null) {
				callback.onImageDownloadStarted(request.getFullUrl(), tag);
			}
		}
	}

	@Override
	public void succeeds(CSNetworkRequest request, CSImageResponse response) {
		if (this.callback != null) {
			OnDownloadStateUpdated callback = this.callback.get();
			if (callback != null) {
				callback.onImageDownloaded(request.getFullUrl(), tag, response.getBitmap());
			}
		}
	}

	@Override
	public void cancelTask() {
		// Cancellation is reported to the listener even when no task was ever set.
		if (task != null) {
			task.cancel(true);
		}
		if (this.callback != null) {
			OnDownloadStateUpdated callback = this.callback.get();
			if (callback != null) {
				callback.onImageDownloadCancelled(tag);
			}
		}
	}

	@Override
	public void setTask(
			CSNetworkTask<CSNetworkRequest, CSImageResponse> task)
			throws IllegalArgumentException {
		// A holder serves only one task, so setting a second one throws instead of replacing the
		// first.
		if (this.task != null) {
			throw new IllegalArgumentException("Task already set");
		}
		this.task = task;
	}	
}
