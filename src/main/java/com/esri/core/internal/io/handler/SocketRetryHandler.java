/*
 * Extends Apache HttpClient's default retry handler so that a request failing with a
 * SocketException is retried up to the handler's retry count, even when the default policy
 * declines.
 */
package com.esri.core.internal.io.handler;

import java.io.IOException;
import java.net.SocketException;

import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

class SocketRetryHandler extends DefaultHttpRequestRetryHandler  {

    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        
        boolean retry = super.retryRequest(exception, executionCount, context);

        // This branch is only reached when the parent declines, so the parent's own retries are
        // never reduced.
        if (retry == false) {
            if (exception instanceof SocketException) {
                // Retry if the server dropped connection on us
                int retryLimit = getRetryCount();
                // executionCount counts the attempts made so far. With getRetryCount() returning
                // 3, counts 1 to 3 retry and count 4 gives up, allowing at most four attempts.
                if (executionCount < retryLimit + 1) {
                    // Retry on socket exceptions
                    return true;
                }
            }
        }
        return retry;
    }
}
