/*
 * Parses the HTTP entity's content stream directly as a protobuf Manifest. Every error status
 * code, and every I/O or parse failure, surfaces as a CSNetworkRequestException.
 */
package com.telrafen.android.config.net;

import citysearch.config.domain.proto.generated.ConfigurationProto;

import com.galdatix.android.net.AbstractResponseFactory;
import com.galdatix.android.net.CSNetworkRequestException;

import java.io.IOException;

import org.apache.http.HttpEntity;

public class CSManifestResponseFactory implements AbstractResponseFactory<CSManifestResponse> {
			
	/* (non-Javadoc)
	 * @see com.galdatix.android.net.AbstractResponseFactory#handleError(org.apache.http.HttpEntity, int)
	 */
	public CSManifestResponse handleError(HttpEntity entity, int responseCode) throws CSNetworkRequestException {
		throw new CSNetworkRequestException(responseCode);
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.AbstractResponseFactory#process(org.apache.http.HttpEntity)
	 */
	public CSManifestResponse process(HttpEntity entity)	throws CSNetworkRequestException {
			
		try {
			
			// parseFrom reads the stream to its end. A malformed message throws
			// InvalidProtocolBufferException, which is a subclass of IOException and so is caught
			// below.
			ConfigurationProto.Manifest manifest = ConfigurationProto.Manifest.parseFrom(entity.getContent());
			return new CSManifestResponse(manifest);
		} catch (IOException e) {
			throw new CSNetworkRequestException(e);
		}
		
	}

}
