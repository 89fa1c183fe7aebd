/*
 * Builds a CSFileResponse by reading the entire HTTP entity content into memory. Error status
 * codes are turned into a CSNetworkRequestException that carries the code. After reading, whether
 * it succeeds or throws, the input stream and the buffer are closed and the entity is consumed,
 * and exceptions raised during that cleanup are ignored.
 */
package com.telrafen.android.config.net;

import com.galdatix.android.net.AbstractResponseFactory;
import com.galdatix.android.net.CSNetworkRequestException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public class CSFileResponseFactory implements AbstractResponseFactory<CSFileResponse> {

	private static final int BUFFER_SIZE = 1024;
	
	/* (non-Javadoc)
	 * @see com.galdatix.android.net.AbstractResponseFactory#handleError(org.apache.http.HttpEntity, int)
	 */
	public CSFileResponse handleError(HttpEntity entity, int responseCode) throws CSNetworkRequestException {
		throw new CSNetworkRequestException(responseCode);
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.net.AbstractResponseFactory#process(org.apache.http.HttpEntity)
	 */
	public CSFileResponse process(HttpEntity entity) throws CSNetworkRequestException {
		InputStream inputStream = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		try {
			inputStream = entity.getContent();
			byte[] buffer = new byte[BUFFER_SIZE];
			// The starting capacity is the stream's available() estimate, but never less than 1024
			// bytes. The output stream grows past that as needed.
			byteArrayOutputStream = new ByteArrayOutputStream(Math.max(inputStream.available(), BUFFER_SIZE));
			
			int readSize;
			do {
				readSize = inputStream.read(buffer);
				
				// read never returns more than the buffer length, so this branch means a full
				// 1024-byte chunk was read and the whole buffer can be written.
				if(readSize >= BUFFER_SIZE) {
					byteArrayOutputStream.write(buffer);
				} else if(readSize > 0) {
					byteArrayOutputStream.write(buffer, 0, readSize);
				} else {
					// Here read returned 0 or -1. A single-byte read tells end of stream (-1)
					// apart from a read that produced nothing. When a byte arrives, setting
					// readSize to 1 keeps the loop running.
					int data = inputStream.read();
					if(data >= 0) {
						byteArrayOutputStream.write(data);
						readSize=1;
					}
				}
			} while(readSize > 0);
			
			// flush the output
			byteArrayOutputStream.flush();
						
			return new CSFileResponse(byteArrayOutputStream.toByteArray());
		} catch (IOException e) {
			// I/O failures while reading are rethrown wrapped in the network layer's exception
			// type.
			throw new CSNetworkRequestException(e);
		} finally {
			try{
				if (inputStream!=null) {
					inputStream.close();
				}
				
				if (byteArrayOutputStream!=null) {
					byteArrayOutputStream.close();
				}
				entity.consumeContent();
			} catch(IOException ignored) {};
		}
	}

}
