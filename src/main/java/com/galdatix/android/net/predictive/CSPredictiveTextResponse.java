package com.galdatix.android.net.predictive;

import com.galdatix.android.net.CSNetworkResponse;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Class CSPredictiveTextResponse.
 */
public class CSPredictiveTextResponse extends CSNetworkResponse {

	/** The suggestion. */
	private Map<String, Integer> suggestion;

	/**
	 * Instantiates a new cS predictive text response.
	 */
	public CSPredictiveTextResponse() {
		super();
		// A LinkedHashMap keeps suggestions in server order, which sets display order; 29 is only
		// the initial capacity.
		suggestion = new LinkedHashMap<String, Integer>(29);
	}

	/**
	 * Adds the.
	 *
	 * @param name the name
	 * @param identity the identity
	 */
	public void add(String name, int identity) {
		// A repeated name replaces its id but keeps its first position.
		suggestion.put(name, identity);
	}

	/**
	 * Gets the suggestion.
	 *
	 * @return the suggestion
	 */
	public Map<String, Integer> getSuggestion() {
		return suggestion;
	}
}
