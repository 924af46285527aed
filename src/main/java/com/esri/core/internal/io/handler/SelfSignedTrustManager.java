/*
 * Decides whether TLS server certificate chains are accepted. The default trust manager built from
 * the given keystore is asked first, and when it rejects a chain a shared listener decides. The
 * listener's answer is stored per leaf certificate, so later connections that present the same
 * certificate reuse it without asking again. The listener, the validity-only flag and the cache
 * are static, so they apply to every instance.
 */
package com.esri.core.internal.io.handler;

import com.esri.core.io.OnSelfSignedCertificateListener;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SelfSignedTrustManager implements X509TrustManager
{
	public static OnSelfSignedCertificateListener selfSignedListener;
	public static boolean checkValidityOnly = false;
	
	public static final Map<X509Certificate, Boolean> decisionCache = new ConcurrentHashMap<X509Certificate, Boolean>();
	
	private X509TrustManager defaultTrustManager = null;

	public SelfSignedTrustManager(KeyStore keystore)
			throws KeyStoreException, NoSuchAlgorithmException
	{
		TrustManagerFactory tmf = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(keystore);
		
		TrustManager tms[] = tmf.getTrustManagers();
		if (tms.length == 0)
		{
			throw new NoSuchAlgorithmException("no trust manager found");
		}
		// Only the first manager returned is used, and an empty result fails the constructor.
		this.defaultTrustManager = (X509TrustManager) tms[0];
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException
	{
		defaultTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException
	{
		// In validity-only mode each non-null certificate's dates are checked and nothing else. A
		// null chain falls through to the default check.
		if (checkValidityOnly && chain != null)
		{
			for (X509Certificate x509Certificate : chain)
			{
				if (x509Certificate != null)
					x509Certificate.checkValidity();
			}
		}
		else
		{
			try
			{
				defaultTrustManager.checkServerTrusted(chain, authType);
			}
			catch (CertificateException ce)
			{
				// Let the listener decide on untrusted certificates, remembering its decision
				if (selfSignedListener != null)
				{
					Boolean decision = null;
					if (chain != null && chain.length > 0)
					{
						// Decisions are keyed by chain[0], the server's own certificate. A null or
						// empty chain gets no decision, so the original exception is rethrown.
						if (!decisionCache.isEmpty())
							decision = decisionCache.get(chain[0]);

						if (decision == null)
						{
							decision = selfSignedListener.checkServerTrusted(chain, authType);
							decisionCache.put(chain[0], decision);
						}
					}

					if (decision != null && decision)
						return;
				}
		
				throw ce;
			}
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers()
	{
		return defaultTrustManager.getAcceptedIssuers();
	}
}
