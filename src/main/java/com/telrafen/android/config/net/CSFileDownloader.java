/*
 * Receives the outcome of a network task that fetches a file and turns each outcome into one
 * callback, onFileDownloadDone, carrying either the bytes or null. On success, the MD5 hex digest
 * of the payload is compared with the digest given at construction, and a mismatch replaces the
 * result with null. Failure, an error response and cancellation all report null. setTask may be
 * called only once, and cancelTask uses the held task.
 */
package com.telrafen.android.config.net;

import com.galdatix.android.Log;
import com.galdatix.android.net.CSNetworkRequest;
import com.galdatix.android.net.CSNetworkTask;
import com.galdatix.android.net.CSNetworkTaskHolder;
import com.galdatix.android.net.CSNetworkTaskListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

public class CSFileDownloader implements CSNetworkTaskListener<CSNetworkRequest, CSFileResponse>, CSNetworkTaskHolder<CSNetworkRequest, CSFileResponse>  {

	private final String md5;
	private final OnDownloadStateUpdated callback;
	private CSNetworkTask<CSNetworkRequest, CSFileResponse> task;
	
	/**
	 * Both arguments are required and the expected digest must be non-empty. The comparison in
	 * succeeds uses equals, and encodeHex emits lowercase hex, so an uppercase expected digest
	 * never matches.
	 */
	public CSFileDownloader(String md5, OnDownloadStateUpdated callback) {
		if(callback == null || md5 == null) {
			throw new NullPointerException();
		} else if(md5.length() == 0) {
			throw new IllegalArgumentException();
		} else {
			this.callback = callback;
			this.md5=md5;
		}
		
	}
	
	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskListener#fails(java.lang.Object, java.lang.Exception)
	 */
	public void fails(CSNetworkRequest request, Exception exception) {
		callback.onFileDownloadDone(null);
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskListener#error(java.lang.Object, java.lang.Object)
	 */
	public void error(CSNetworkRequest request, CSFileResponse errorResponse) {
		callback.onFileDownloadDone(null);
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskListener#started(java.lang.Object)
	 */
	public void started(CSNetworkRequest request) {
		//ignore
	}

	/**
	 * Hashes the whole buffer and hex-encodes the 16-byte MD5 result, giving a 32-character
	 * lowercase string. It returns null only when the runtime offers no MD5 provider.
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
	public void succeeds(CSNetworkRequest request, CSFileResponse response) {
		
		byte[] result = null;
		try {
			result = response.getData();
			String md5 = getMD5(result);
			// A null digest skips the check, so the data is passed on unverified. Data is
			// discarded only when a digest was computed and differs from the expected one.
			if(md5 != null && md5.equals(this.md5)==false) {
				result=null;
			}
		} finally {
			
			// This is in finally so the callback fires even when getData or hashing throws. In
			// that case result is still null, and the exception propagates after the callback.
			callback.onFileDownloadDone(result);
		}
	}
	
	public interface OnDownloadStateUpdated {
		public void onFileDownloadDone(byte[] data);
	}

	@Override
	public void cancelTask() {
		try {
			if(task != null) {
				task.cancel(true);
			} 
		} finally {
			// Cancellation reports null, just as a failure does. The callback fires even when no
			// task was ever set or when cancel throws.
			callback.onFileDownloadDone(null);
		}
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.CSNetworkTaskHolder#setTask(com.galdatix.android.net.CSNetworkTask)
	 */
	public void setTask(
			CSNetworkTask<CSNetworkRequest, CSFileResponse> task)
			throws IllegalArgumentException {
		// A second call throws even if it passes the same task, because the field is never
		// cleared.
		if(this.task != null) {
			throw new IllegalArgumentException("Task already set");
		} else {
			this.task = task;
		}
		
	}
	
}
