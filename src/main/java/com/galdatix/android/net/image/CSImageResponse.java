package com.galdatix.android.net.image;

import android.graphics.Bitmap;

import com.galdatix.android.net.CSNetworkResponse;

/**
 * The Class CSImageResponse.
 */
public class CSImageResponse extends CSNetworkResponse {
	
	/** The bitmap. */
	private Bitmap bitmap;
	
	/**
	 * Instantiates a new cS image response.
	 *
	 * @param _bitmap the _bitmap
	 */
	public CSImageResponse(Bitmap _bitmap) {
		super();
		// The bitmap is kept as given, null included; the getter returns this same instance.
		bitmap = _bitmap;
	}

	/**
	 * Gets the bitmap.
	 *
	 * @return the bitmap
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}
}
