/*
 * Holds an optional SSLSocketFactory and HostnameVerifier for one HttpGetTools. fetch uses each
 * one when it is set and falls back to its own defaults when it is null, so both should be set
 * before a request starts.
 */
package com.brivirix.party.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class SslSettings {
    final HttpGetTools owner;
    private HostnameVerifier hostnameVerifier; 
    private SSLSocketFactory socketFactory;
    public SslSettings(HttpGetTools owner) {
        this.owner = owner;
    }
    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }
    public void setHostnameVerifier(HostnameVerifier verifier) {
        this.hostnameVerifier = verifier;
    }
    public void setSocketFactory(SSLSocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }
    public SSLSocketFactory getSocketFactory() {
        return socketFactory;
    }
}
