package com.galdatix.android.net;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;

/**
 * Encapsulates a request to the CityGrid network.  
 *
 */
public class CSNetworkRequest {

    /** builder for the fully qualified url of the request */
    private Uri.Builder builder;
    
    /** the http headers for the request */
    private HashMap<String, String> headers = new HashMap<String, String>();
    
    /** whether the request is a simple post */
    private boolean isPostRequest;
    
    /** the body of the post request, which may be null */
    private byte[] body;
    
    /**
     * Used only as the log tag. It stays null when the request is built with the two-argument
     * constructor.
     */
    private String screenName;
    
    public CSNetworkRequest(String screenName, String url, boolean isPostRequest) {
        this.screenName = screenName;
        Uri baseUri = Uri.parse(url);
        this.builder = baseUri.buildUpon();
        this.isPostRequest = isPostRequest;
    }
    
    public CSNetworkRequest(String screenName, String url, byte[] body) {
        this.screenName = screenName;
        Uri baseUri = Uri.parse(url);
        this.builder = baseUri.buildUpon();
        this.body = body;
        this.isPostRequest = true;
    }
    
    /**
     * Always a POST. screenName is left null.
     */
    public CSNetworkRequest(String url, byte[] body) {
        Uri baseUri = Uri.parse(url);
        this.builder = baseUri.buildUpon();
        this.body = body;
        this.isPostRequest = true;
    }
    
    /**
     * Creates a new get method with the given base url.
     * @param url
     */
    public CSNetworkRequest(String screenName, String url) {
        this(screenName, url, false);
    }
    
    public boolean isPostRequest() {
        return isPostRequest;
    }
    
    /**
     * Add a header to the request.
     * @param name
     * @param value
     */
    public void addHeader(String name, String value) {
        // A repeated name replaces the earlier value, so each header name carries one value.
        this.headers.put(name, value);
    }

    /**
     * Adds a parameter to the request.
     * @param key
     * @param value
     */
    public void param(String key, String value) {
        // Uri.Builder encodes the pair and keeps call order. A repeated key is appended, not
        // replaced.
        this.builder.appendQueryParameter(key, value);
    }
    
    /**
     * Rebuilt on every call, so hashCode and equals follow parameters added later. Adding
     * parameters after the request is cached makes the cached entry unreachable under the new URL.
     */
    public String getFullUrl() {
        return this.builder.build().toString();
    }
    
    
    /**
     * @return a network method for the configured request.
     */
    public HttpRequestBase getNetworkMethod() {
        String fullUrl = getFullUrl();
        HttpRequestBase networkMethod;
        if (this.isPostRequest()) {
            networkMethod = new HttpPost(fullUrl);
            // A POST without a body is sent with no entity.
            if ( this.body != null ) {
                HttpEntity postEntity = new ByteArrayEntity(this.body);
                HttpPost httpPost = (HttpPost)networkMethod;
                httpPost.setEntity(postEntity);
            }
        } else {
            // Any body is ignored for GET.
            networkMethod = new HttpGet(fullUrl);
        }
        //Add headers
        Set<Map.Entry<String, String>> entries = headers.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            networkMethod.addHeader(entry.getKey(), entry.getValue());
        }

        return networkMethod;
    }

    public String getScreenName() {
        return this.screenName;
    }

    /**
     * Identity is the full URL alone. Method, headers and body are ignored, so a GET and a POST to
     * the same URL are equal.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        String fullUrl = getFullUrl();
        result = prime * result + ((fullUrl == null) ? 0 : fullUrl.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CSNetworkRequest other = (CSNetworkRequest) obj;
        if (this.getFullUrl() == null) {
            if (other.getFullUrl() != null)
                return false;
        } else if (!this.getFullUrl().equals(other.getFullUrl()))
            return false;
        return true;
    }
}
