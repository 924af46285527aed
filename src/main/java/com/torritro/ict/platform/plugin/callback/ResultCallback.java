/*
 * Receives the JSON text built by ResultJson for a token request, whether the request succeeded or
 * failed.
 */
package com.torritro.ict.platform.plugin.callback;

public interface ResultCallback {
    void onResult(String result);
}
