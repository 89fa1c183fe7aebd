/*
 * Holds the Manifest parsed from a response body so that the downloader's success path can pass it
 * on through getManifest.
 */
package com.telrafen.android.config.net;

import citysearch.config.domain.proto.generated.ConfigurationProto;

import com.galdatix.android.net.CSNetworkResponse;

public class CSManifestResponse extends CSNetworkResponse {

	private ConfigurationProto.Manifest manifest;
	
	public CSManifestResponse(ConfigurationProto.Manifest manifest) {
		this.manifest=manifest;
	}
	
	public ConfigurationProto.Manifest getManifest() {
		return manifest;
	}
	
}
