/*
 * Holds the base URL and timeout shared by feedback service subclasses.
 */
package com.telrafen.android;

public abstract class CSFeedbackService {
	protected final String baseUrl;
	protected final int timeout;
	
	public CSFeedbackService(String baseUrl, int timeout){
		this.baseUrl = baseUrl;
		this.timeout = timeout;
	}
}
