/*
 * Builds TLS SSLContext objects for HTTP connections in one of two ways: with a
 * SelfSignedTrustManager created without a trust store, or with an optional client key store plus
 * a SelfSignedTrustManager wrapping the given trust store. Each failure is rethrown as an
 * IOException that carries only the original message.
 */
package com.esri.core.internal.io.handler;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class SslContextFactory {
	
	public static SSLContext createTrustAllContext() throws IOException {
		try {
			SSLContext ctx = SSLContext.getInstance("TLS");
			// Null key managers and a null SecureRandom let SSLContext.init fall back to its
			// defaults.
			ctx.init(null, new TrustManager[] { new SelfSignedTrustManager(null) }, null);
			return ctx;
		} catch (Exception ex) {
			throw new IOException(ex.getMessage());
		}
	}
	
	public static SSLContext createSslContext(KeyStore keyStore, String keyPassword, KeyStore trustStore) throws IOException {
		try {
			// Client key managers are built only when a key store is given. Otherwise null lets
			// init use the default key managers.
			KeyManager[] keyManagers = keyStore != null ? createKeyManagers(keyStore, keyPassword) : null;
			TrustManager[] trustManagers = createTrustManagers(trustStore);
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(keyManagers, trustManagers, null);
			return sslContext;
		} catch (Exception ex) {
			throw new IOException(ex.getMessage());
		}
	}
	
	private static KeyManager[] createKeyManagers(KeyStore keyStore, String keyPassword) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
		if (keyStore == null) {
			throw new IllegalArgumentException("Keystore may not be null");
		}
		KeyManagerFactory kmfactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		// A null password is passed on as a null char array, not as an empty one.
		kmfactory.init(keyStore, keyPassword != null ? keyPassword.toCharArray() : null);
		return kmfactory.getKeyManagers();
	}

	private static TrustManager[] createTrustManagers(KeyStore trustStore) throws KeyStoreException, NoSuchAlgorithmException {
		// Always returns exactly one trust manager. A null trust store is passed straight to
		// SelfSignedTrustManager.
		return new TrustManager[] { new SelfSignedTrustManager(trustStore) };
	}
}
