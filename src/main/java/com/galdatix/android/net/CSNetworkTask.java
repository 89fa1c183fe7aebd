package com.galdatix.android.net;

import android.os.AsyncTask;

import com.galdatix.android.Log;
import com.galdatix.android.version.independent.VersionSafe;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.params.HttpConnectionParams;

import java.net.URI;

/**
 * Performs a request to the network asynchronously. 
 *
 * @param <K>   request type 
 * @param <V>   response type
 */
public class CSNetworkTask<K extends CSNetworkRequest, V extends CSNetworkResponse> 
extends AsyncTask<Long, Integer, V> {
    
    /** Error message template */
    private static final String ERROR_MESSAGE_TEMPLATE = "httpStatus=%d,url=%s";
    
    private AbstractResponseFactory<V> factory;
    
    /** the request */
    protected K request;
    
    /** listener for the task */
    private CSNetworkTaskListener<K,V> listener;
    
    
    /**
     * When non-null, each ok response is stored under its request, keyed by the full URL.
     */
    private CSCache<K, V> responseCache;

    private int timeoutMillis;
    
    /**
     * Written in doInBackground and read in onPostExecute. It stays null if the delay sleep is
     * interrupted.
     */
    private Exception exception;
    
    /**
     * Constructor
     * @param request
     * @param factory
     * @param listener
     * @param timeoutMillis                 timeout in milliseconds
     * @param holder                        <code>CSNetworkTaskHolder</code> or null
     * @param responseCache                 cache for network responses, or null
     */
    public CSNetworkTask(K request, AbstractResponseFactory<V> factory, 
            CSNetworkTaskListener<K,V> listener, int timeoutMillis, 
            CSNetworkTaskHolder<K, V> holder, CSCache<K, V> responseCache) {
        this.request = request;
        this.factory = factory;
        this.listener = listener;
        this.responseCache = responseCache;
        this.timeoutMillis = timeoutMillis;
        
        // Registers this task with the holder before it runs, so the holder can cancel it.
        if (holder != null) {
            holder.setTask(this);
        }
    }
    
    /**
     * create and configure a new HTTP client
     * @param httpMethod
     * @param timeoutMillis
     * @return
     */
    private static HttpClient newHttpClient(HttpRequestBase httpMethod, int timeoutMillis) {
        HttpClient httpClient = VersionSafe.getImpl().newHttpClient("CSAndroid");
        // Applies timeoutMillis to connection setup only, through the request's params.
        HttpConnectionParams.setConnectionTimeout(httpMethod.getParams(), timeoutMillis);
        return httpClient;
    }
    
    /**
     * Perform the network request safely.  
     * @return  the response, which may be null in case of problems
     * @throws CSNetworkRequestException
     */
    private V networkCall() throws CSNetworkRequestException {
        HttpRequestBase httpMethod = request.getNetworkMethod();
        HttpClient httpClient = newHttpClient(httpMethod, this.timeoutMillis);
    
        try {
            HttpResponse res = httpClient.execute(httpMethod);
            StatusLine status = res.getStatusLine();
            URI currentUri = httpMethod.getURI();
               
            // Repeats for each 302 in a chain. Every hop is sent as a new GET without the original
            // headers or body.
            while (status != null) {
                int statusCode = status.getStatusCode();
                HttpEntity entity = res.getEntity();
                // A 200 or 201 with no entity goes to handleError, not process.
                if (entity != null && (statusCode == 200 || statusCode == 201)) {
                    //If the server gave us a response, then process it.
                    return factory.process(entity);
                } else if (entity != null && statusCode == 302) {
                    //If the server redirected us, then follow through on the redirect.
                    Header locationHeader = res.getFirstHeader("Location");
                    String newLocation = locationHeader.getValue();
                    HttpGet httpGet = new HttpGet(currentUri.resolve(newLocation));
                    HttpConnectionParams.setConnectionTimeout(httpGet.getParams(), this.timeoutMillis);
                    currentUri = httpGet.getURI();
                    res = httpClient.execute(httpGet);
                    
                    status = res.getStatusLine();
                } else {
                    //Otherwise, we have a handleable error. Let the factory try to return it,
                    //otherwise fall through and throw an exception.
                    V ret = factory.handleError(entity, statusCode);
                    // A null result leaves the loop and ends in the generic failure exception.
                    if (ret == null) {
                        break;
                    }
                    return ret;
                }
            }
            
            //If we haven't returned a response by this point, we definitely failed
            throw new CSNetworkRequestException("Network call failure");

        } catch(CSNetworkRequestException e) {
            // Rethrown as is, so the generic catch below does not wrap it.
            throw e;
        } catch (HttpResponseException e) {
            // The returned value is discarded; the call only lets the factory see the status.
            factory.handleError(null, e.getStatusCode());
            throw new CSNetworkRequestException(e.getStatusCode());
        } catch (Exception e) {
            // Aborts the request so its connection is released before rethrowing.
            httpMethod.abort();
            throw new CSNetworkRequestException("Network request exception", e);
        } finally {
            // Runs on every path, including the returns inside the loop.
            VersionSafe.getImpl().closeHttpClient(httpClient);
        }
    }
    
    
    /**
     * Perform the request in the background thread.
     */
    @Override
    public V doInBackground(Long... delayMillis) {
        // The optional first argument is a delay; 0 or no argument runs at once. An interrupt
        // returns null before started is called, and onPostExecute then reports fails with a null
        // exception.
        if (delayMillis.length > 0 && delayMillis[0] > 0L) {
            try {
                Thread.sleep(delayMillis[0]);
            } catch (InterruptedException e) {
                return null;
            }
        }

        // perform request and notify of start
        if ( listener != null ) {
            // Unlike the other callbacks, started runs on the background thread.
            listener.started(request);
        }
        
        V response = null;
        try {
            response = networkCall();
        } catch (CSNetworkRequestException e) {
            String url = request.getFullUrl();
            String errorMessage = "Network error: " + e.getMessage() + "\n" + "URL=" + url;
            Log.e(request.getScreenName(), errorMessage, e);
            // Kept for onPostExecute. The response stays null.
            exception = e;
        }
        
        return response;
    }
    
    /**
     * Notify the listener in the main thread.
     */
    @Override
    public void onPostExecute(V response) {
        // notify the main thread as needed
        if ( !isCancelled() ) {
            if ( response == null ) {
                Log.e(request.getScreenName(), "Network request failed to return a response", exception); 
                if ( listener != null ) {
                    listener.fails(request, exception);
                }
            } else if ( response.isOkResponse() ) {  
                // Only ok responses are cached.
                if ( this.responseCache != null ) {
                    this.responseCache.put(request, response);
                }
                if ( listener != null ) {
                        listener.succeeds(request, response);
                }
            } else {
                String url = request.getFullUrl();
                // A non-ok response must implement this interface, or the cast throws
                // ClassCastException.
                CSNetworkErrorResponseInterface errorResponse = (CSNetworkErrorResponseInterface)response;
                String message = String.format(ERROR_MESSAGE_TEMPLATE, errorResponse.getHttpStatus(), url);
                Log.e(request.getScreenName(), message, exception);
                if ( listener != null ) {
                    listener.error(request, response);
                }
            }
        }
    }

}
