/*
 * Wraps the raw bytes read from a response body and returns the same array through getData.
 */
package com.telrafen.android.config.net;

import com.galdatix.android.net.CSNetworkResponse;

public class CSFileResponse extends CSNetworkResponse {

	private byte[] data;
	
	public CSFileResponse(byte[] data) {
		this.data = data;
	}
	
	public byte[] getData() {
		return this.data;
	}
}
