/*
 * Turns an HTTP response into an image result. process decodes the entity body into a Bitmap, and
 * handleError turns an error status into an exception without reading the body. Whether decoding
 * succeeds or fails, the stream is closed and the entity consumed.
 */
package com.telrafen.android.net.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galdatix.android.net.AbstractResponseFactory;
import com.galdatix.android.net.CSNetworkRequestException;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

/**
 * Decodes the response body into a Bitmap.
 */
public class CSImageResponseFactory implements AbstractResponseFactory<CSImageResponse> {

    public CSImageResponse handleError(HttpEntity entity, int responseCode) throws CSNetworkRequestException {
        throw new CSNetworkRequestException(responseCode);
    }

    public CSImageResponse process(HttpEntity entity) throws CSNetworkRequestException {
        // Starts as null so the finally block closes the stream only if getContent returned one.
        InputStream inputStream = null;
        try {
            inputStream = entity.getContent();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            // A body that is no image decodes to null and fails the download.
            if (bitmap == null) {
                throw new CSNetworkRequestException("Image decode failed");
            }
            return new CSImageResponse(bitmap);
        } catch (IOException e) {
            // I/O failures are rewrapped, so callers handle a single exception type.
            throw new CSNetworkRequestException(e);
        } finally {
            // Cleanup errors are swallowed so they cannot replace the returned bitmap or the
            // exception already thrown.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                entity.consumeContent();
            } catch (IOException ignored) {}
        }
    }

}
