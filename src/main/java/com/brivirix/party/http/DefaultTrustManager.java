/*
 * Wraps the platform's default X509 trust manager so that client and server certificate checks are
 * delegated to it; HttpGetTools creates one for each TLS socket factory it builds when SslSettings
 * supplies none. The constructor keeps the first X509TrustManager that the factory returns. If
 * none was found, both check methods reject every chain with a CertificateException, so the
 * handshake fails rather than passes.
 */
package com.brivirix.party.http;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class DefaultTrustManager implements X509TrustManager {
    private X509TrustManager defaultTrustManager;

    final HttpGetTools owner;

    public DefaultTrustManager(HttpGetTools owner)
            throws KeyStoreException, NoSuchAlgorithmException {
        this.owner = owner;
        TrustManagerFactory trustManagerFactory = TrustManagerFactory
                .getInstance("X509");
        // a null key store selects the system's trusted CAs
        trustManagerFactory.init((KeyStore) null);
        TrustManager trustmanagers[] = trustManagerFactory.getTrustManagers();
        // Only the first X509 entry is kept and the loop stops there; any later entries are
        // ignored.
        for (int i = 0; i < trustmanagers.length; i++) {
            if (trustmanagers[i] instanceof X509TrustManager) {
                defaultTrustManager = (X509TrustManager) trustmanagers[i];
                break;
            }
        }

    }

    @Override
    public void checkClientTrusted(X509Certificate[] arg0,
            String arg1) throws CertificateException {
        if (defaultTrustManager == null)
            throw new CertificateException("No trust manager available");
        defaultTrustManager.checkClientTrusted(arg0, arg1);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] arg0,
            String arg1) throws CertificateException {
        if (defaultTrustManager == null)
            throw new CertificateException("No trust manager available");
        defaultTrustManager.checkServerTrusted(arg0, arg1);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

}
