/*
 * Turns an HTTP entity into a CSPredictiveTextResponse. process reads the whole body as text,
 * always closing and consuming the entity, then parses a JSON object whose "suggestions" array
 * maps each name to an id. handleError never builds a response and throws with the status code
 * instead.
 */
package com.galdatix.android.net.predictive;

import com.galdatix.android.net.AbstractResponseFactory;
import com.galdatix.android.net.CSNetworkRequestException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A factory for creating CSPredictiveTextResponse objects.
 */
public class CSPredictiveTextResponseFactory implements
		AbstractResponseFactory<CSPredictiveTextResponse> {

	/** The Constant DEFAULT_BUFFER_SIZE. */
	private static final int DEFAULT_BUFFER_SIZE = 8096;

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.AbstractResponseFactory#handleError(org.apache.http.HttpEntity, int)
	 */
	@Override
	public CSPredictiveTextResponse handleError(HttpEntity entity, int errorCode)
			throws CSNetworkRequestException {
		throw new CSNetworkRequestException(errorCode);
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.AbstractResponseFactory#process(org.apache.http.HttpEntity)
	 */
	@Override
	public CSPredictiveTextResponse process(HttpEntity entity)
			throws CSNetworkRequestException {
		StringBuilder sb = new StringBuilder(19);
		InputStream content = null;
		try {
			content = entity.getContent();
			BufferedReader rd = new BufferedReader(new InputStreamReader(
					content), DEFAULT_BUFFER_SIZE);
			String line;
			// readLine drops line breaks, so lines are joined with nothing between them.
			while ((line = rd.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException ioe) {
			throw new CSNetworkRequestException(ioe);
		} finally {
			try {
				if (content != null) {
					content.close();
				}
				// Consuming the entity releases it even after close; IO errors here are swallowed
				// so they cannot replace the read result or exception.
				entity.consumeContent();
			} catch (IOException ignore) {
			}
		}

		JSONTokener json = new JSONTokener(sb.toString());
		try {
			CSPredictiveTextResponse resp = new CSPredictiveTextResponse();
			// A missing "suggestions" array raises JSONException, which becomes
			// CSNetworkRequestException below.
			JSONArray arr = ((JSONObject) json.nextValue())
					.getJSONArray("suggestions");
			int length = arr.length();
			for (int i = 0; i < length; i++) {
				JSONObject obj = (JSONObject) arr.get(i);
				String name = obj.getString("name");
				int identity = 0;
				// geographyId wins over listingId; {"name":"Paris","listingId":7} maps Paris to 7,
				// and a name with neither maps to 0.
				if (obj.has("geographyId")) {
					identity = obj.getInt("geographyId");
				} else if (obj.has("listingId")) {
					identity = obj.getInt("listingId");
				}
				// A repeated name overwrites its earlier id.
				resp.add(name, identity);
			}

			return resp;
		} catch (JSONException je) {
			throw new CSNetworkRequestException(je);
		}
	}
}
