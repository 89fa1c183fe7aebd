package com.galdatix.android.net.predictive;

import com.galdatix.android.net.CSNetworkRequest;
import com.galdatix.android.net.predictive.CSPredictiveTextService.PredictiveTextHolder;

import java.lang.ref.WeakReference;

/**
 * The Class CSPredictiveTextRequest.
 */
public class CSPredictiveTextRequest extends CSNetworkRequest {

	/** The holder. */
	private final WeakReference<CSPredictiveTextService.PredictiveTextHolder> holder;
	
	/** The text. */
	private String text;

	/**
	 * Instantiates a new cS predictive text request.
	 *
	 * @param screenName the screen name
	 * @param serviceUri the service uri
	 * @param maxResults the max results
	 * @param _text the _text
	 * @param _holder the _holder
	 */
	public CSPredictiveTextRequest(String screenName, String serviceUri, int maxResults, String _text,
			PredictiveTextHolder _holder) {
		super(screenName, serviceUri, false);
		// Sent as query parameters; the raw text is also kept so the service can reuse these
		// results for longer input.
		param("maxResults", String.valueOf(maxResults));
		param("prefix", _text);
		text = _text;

		// A weak reference means a request still in flight does not keep the adapter, or its
		// screen, alive.
		holder = new WeakReference<PredictiveTextHolder>(_holder);
	}

	/**
	 * Instantiates a new cS predictive text request.
	 *
	 * @param screenName the screen name
	 * @param serviceUri the service uri
	 * @param maxResults the max results
	 * @param whatType the what type
	 * @param marketId the market id
	 * @param _text the _text
	 * @param _holder the _holder
	 */
	public CSPredictiveTextRequest(String screenName, String serviceUri, int maxResults, String whatType,
			int marketId, String _text, PredictiveTextHolder _holder) {
		this(screenName, serviceUri, maxResults, _text, _holder);
		param("type", whatType);
		// The market is sent only when the id is positive; zero or a negative id leaves the
		// parameter out.
		if (marketId > 0) {
			param("marketId", String.valueOf(marketId));
		}
	}

	/**
	 * Gets the text.
	 *
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * Gets the adapter.
	 *
	 * @return the adapter
	 */
	public WeakReference<PredictiveTextHolder> getAdapter() {
		// This returns the reference itself, and its target may already be gone, so callers must
		// null-check get().
		return holder;
	}
}
