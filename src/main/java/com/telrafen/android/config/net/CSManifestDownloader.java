/*
 * Listens to a network task that fetches a configuration manifest and forwards the outcome to one
 * of two callbacks: success with the parsed Manifest, or a failure with no details. Failure, an
 * error response and cancellation all call onManifestDownloadFailed. The task is attached once
 * through setTask so that cancelTask can stop it. Unlike the file downloader, success does no
 * checksum comparison.
 */
package com.telrafen.android.config.net;

import citysearch.config.domain.proto.generated.ConfigurationProto;

import com.galdatix.android.Log;
import com.galdatix.android.net.CSNetworkRequest;
import com.galdatix.android.net.CSNetworkTask;
import com.galdatix.android.net.CSNetworkTaskHolder;
import com.galdatix.android.net.CSNetworkTaskListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

public class CSManifestDownloader implements CSNetworkTaskListener<CSNetworkRequest, CSManifestResponse>, CSNetworkTaskHolder<CSNetworkRequest, CSManifestResponse>  {

	private final OnDownloadStateUpdated callback;
	private CSNetworkTask<CSNetworkRequest, CSManifestResponse> task;
	
	/**
	 * A callback is required, because every listener method calls it without a null check.
	 */
	public CSManifestDownloader(OnDownloadStateUpdated callback) {
		if(callback == null) {
			throw new NullPointerException();
		} else {
			this.callback = callback;
		}
		
	}
	
	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskListener#fails(java.lang.Object, java.lang.Exception)
	 */
	public void fails(CSNetworkRequest request, Exception exception) {
		callback.onManifestDownloadFailed();
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskListener#error(java.lang.Object, java.lang.Object)
	 */
	public void error(CSNetworkRequest request, CSManifestResponse errorResponse) {
		callback.onManifestDownloadFailed();
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskListener#started(java.lang.Object)
	 */
	public void started(CSNetworkRequest request) {
		//ignore
	}

	/**
	 * Returns the 32-character lowercase hex MD5 of the buffer, or null when the runtime has no
	 * MD5 provider.
	 */
	public static String getMD5(byte[] buffer) {
		String md5 = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] md5hash = md.digest(buffer);
			md5 = new String(Hex.encodeHex(md5hash));
		} catch (NoSuchAlgorithmException e) {
			Log.e("Common", "Unable to generate md5 hash", e);
		}
		return md5;
	}
	
	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskListener#succeeds(java.lang.Object, java.lang.Object)
	 */
	public void succeeds(CSNetworkRequest request, CSManifestResponse response) {
	
		// The manifest is passed on exactly as the response factory built it. Nothing here
		// validates it.
		callback.onManifestDownloadSuccess(response.getManifest());
	}
	
	public interface OnDownloadStateUpdated {
		public void onManifestDownloadSuccess(ConfigurationProto.Manifest data);
		public void onManifestDownloadFailed();
	}

	@Override
	public void cancelTask() {
		try {
			if(task != null) {
				task.cancel(true);
			}
		} finally {
			// This is in finally so the failure callback runs even if cancel throws. The receiver
			// cannot tell a cancellation from a failed download.
			callback.onManifestDownloadFailed();
		}
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskHolder#setTask(com.galdatix.android.net.CSNetworkTask)
	 */
	public void setTask(
			CSNetworkTask<CSNetworkRequest, CSManifestResponse> task)
			throws IllegalArgumentException {
		// The task can be set only once. A second call throws, even with the same task.
		if(this.task != null) {
			throw new IllegalArgumentException("Task already set");
		} else {
			this.task = task;
		}
	}
	
}
