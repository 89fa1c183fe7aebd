/*
 * Carries the bitmap produced for an image download back to its listener.
 */
package com.telrafen.android.net.image;

import android.graphics.Bitmap;

import com.galdatix.android.net.CSNetworkResponse;

public class CSImageResponse extends CSNetworkResponse {

	private Bitmap bitmap;
	
	public CSImageResponse(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}
}
