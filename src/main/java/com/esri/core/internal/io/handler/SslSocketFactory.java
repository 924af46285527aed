/*
 * Supplies TLS sockets to the Apache HTTP client. The SSL context is either built up front from a
 * keystore and truststore or, with the no-argument constructor, created on first use around
 * SelfSignedTrustManager. Both connecting paths check the host name against the certificate before
 * they return a socket.
 */
package com.esri.core.internal.io.handler;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class SslSocketFactory implements LayeredSocketFactory
{
	private SSLContext sslContext = null;

	public SslSocketFactory()
	{
		super();
	}   

	public SslSocketFactory(KeyStore keystore, String keystorePassword, KeyStore truststore) 
	{            
		try
		{        
			sslContext = SslContextFactory.createSslContext(keystore, keystorePassword, truststore);                                                                  
		}
		catch (Exception e)
		{                       
			// Any failure while building the context is rethrown unchecked, so the constructor
			// declares no exceptions.
			throw new IllegalStateException(e);
		}
	}
		
	private SSLContext getSslContext() throws IOException 
	{
		if (sslContext == null)
		{
			try
			{
				SSLContext context = SSLContext.getInstance("TLS");
				// Passing a null keystore makes SelfSignedTrustManager's factory fall back to the
				// platform's default trust store.
				context.init(null, new TrustManager[] { new SelfSignedTrustManager(null) }, null);
				sslContext = context;
			}
			catch (GeneralSecurityException e)
			{
				throw new IOException(e);
			}
		}
		
		return sslContext;
	}

	@Override
	public Socket connectSocket(Socket sock, String host, int port,
			InetAddress localAddress, int localPort, HttpParams params)
			throws IOException 
	{
		int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
		int soTimeout = HttpConnectionParams.getSoTimeout(params);

		InetSocketAddress remoteAddress= new InetSocketAddress(host, port);
		SSLSocket sslsock = (SSLSocket) ((sock != null) ? sock : createSocket());

		try
		{
		// A local bind happens only when an address or a positive port is given. A negative port
		// becomes 0, so the system picks one.
		if ((localAddress != null) || (localPort > 0))
		{
			if (localPort < 0)
				localPort = 0; 
			InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);
			sslsock.bind(isa);
		}

		sslsock.connect(remoteAddress, connTimeout);
		sslsock.setSoTimeout(soTimeout);
		// A host name mismatch throws an IOException, so the catch below handles it like a
		// connection failure.
		SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sslsock);
		}
		catch (IOException e)
		{
			// Only a socket created here is closed. A socket passed in by the caller is left for
			// the caller to close.
			if (sock == null)
				sslsock.close();
			throw e;
		}
		return sslsock;
	}

	@Override
	public Socket createSocket() throws IOException 
	{                                        
		return getSslContext().getSocketFactory().createSocket();                
	}

	@Override
	public boolean isSecure(Socket sock) 
	{
		return true;                           
	}

	@Override
	public Socket createSocket(Socket sock, String host, int port,
			boolean autoClose) throws IOException 
	{
		SSLSocket sslsock = (SSLSocket) getSslContext().getSocketFactory().createSocket(sock, host, port, autoClose);
		SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sslsock);
		return sslsock;
	}               
}
