/*
 * Performs blocking HTTP GET requests over HttpURLConnection, reads the whole response body into
 * memory and reports each stage to an optional HttpCallback. request goes through fetch, which
 * checks the termination flag, opens the connection and applies the timeout. For HTTPS it also
 * applies the socket factory and hostname verifier from SslSettings, or its own defaults when
 * those are null, and then reads the body in 100 KB chunks. cancel sets a volatile flag that fetch
 * checks before it starts and after each chunk. The flag is never cleared, so a cancelled instance
 * refuses every later fetch and a new instance is needed.
 */
package com.brivirix.party.http;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.apache.http.HttpStatus;
import org.apache.http.protocol.HTTP;

public class HttpGetTools implements HttpRequestDelegate{

	private static final String TAG = "HttpGetTools";
	private static final int DEFAULT_TIMEOUT=60*1000;		// 超时
	private static final int BUFFER_SIZE = 1024*100;	// 缓冲区大小		
	/**
	 * In milliseconds and used for both the connect and read timeouts; the default 60*1000 gives
	 * 60 s.
	 */
	private int timeoutMs = DEFAULT_TIMEOUT;
	protected HttpCallback callback;
	/**
	 * Volatile so that a cancel made on another thread is seen by the read loop in fetch.
	 */
	private volatile boolean terminated;
	private SslSettings sslSettings;

    private SSLSocketFactory createSslSocketFactory()
            throws KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Certificates are checked against the system's trusted CAs, and the empty KeyManager
        // array means no client certificate is offered.
        TrustManager[] tm = new TrustManager[] { new DefaultTrustManager(this) };
        sslContext.init(new KeyManager[0], tm, new SecureRandom());
        return sslContext.getSocketFactory();
    }
    
    private HostnameVerifier createHostnameVerifier(){
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
	
	/**
	 * constructor
	 */
	public HttpGetTools() {
		sslSettings = new SslSettings(this);
	}
	
    public SslSettings getSslSettings() {
        return sslSettings;
    }
    
    public void setTimeout(int timeout) {
    	this.timeoutMs = timeout;
    }

	protected void setCallback(HttpCallback callback) {
		this.callback = callback;
	}
	
	protected  byte[] fetch(String path) {
		if (terminated)
			throw new HttpRequestException("Connection has been terminated！");
		byte[] output = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(path);
			byte[] data = new byte[BUFFER_SIZE];
			conn = (HttpURLConnection)url.openConnection();
			conn.setConnectTimeout(timeoutMs);
			conn.setReadTimeout(timeoutMs);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty(HTTP.CONN_DIRECTIVE,
					HTTP.CONN_KEEP_ALIVE);//持久链接
			// If building the TLS pieces fails, the error is only logged and the connection
			// continues with its default SSL settings.
			try {
			    if (conn instanceof HttpsURLConnection) {
			        ((HttpsURLConnection)conn).setSSLSocketFactory(sslSettings.getSocketFactory()==null?createSslSocketFactory():sslSettings.getSocketFactory());
			        ((HttpsURLConnection)conn).setHostnameVerifier(sslSettings.getHostnameVerifier()==null?createHostnameVerifier():sslSettings.getHostnameVerifier());
			    }
			} catch (Exception e) {
				Log.e(TAG , e.toString());
			}
			conn.connect();
			int len = 0;
			int statusCode = conn.getResponseCode();
			if (statusCode == HttpStatus.SC_OK ) {
				
				Log.i(TAG, "the http resposed");
				if (callback != null) callback.onConnected();
				InputStream inputStream = conn.getInputStream(); 
				ByteArrayOutputStream s = new ByteArrayOutputStream();
				while((len = inputStream.read(data))>0)
				  {
					s.write(data, 0, len);
					// Checked after each chunk, so cancel stops the download within one 100 KB
					// read; the partial body is dropped and null is returned after onCancel.
					if (terminated) {
						if (callback != null)
							callback.onCancel();
						return null;
					}
				  }
				s.close(); 
				output = s.toByteArray();
				// onSuccess fires only if no cancel arrived after the last read; otherwise
				// onCancel fires, yet the body is still returned.
				if (callback != null) {
					if (!terminated)
						callback.onSuccess(output);
					else
						callback.onCancel();
				}
				inputStream.close();  
			} else {
				// Any status other than 200, including other 2xx codes, gets onHttpError and a
				// null result.
				if (callback != null && !terminated)
					callback.onHttpError(statusCode);
			}
        } catch (Exception e) {
			Log.e(TAG , e.toString());
			// After cancel, exceptions are logged but not passed to the callback.
			if (callback != null && !terminated)
				callback.onException(e);
			output = null;
		}finally{
			if (conn != null)
				conn.disconnect();
		}
		return output;	
	}
	
	@Override
	public byte[] request(String url, Object obj) {
		// obj is not used; the call is a plain GET of url.
		return fetch(url);
	}
	@Override
	public byte[] uploadMultipart(String url, Map<String, String> params,
			List<Map<String, String>> array, List<File> files, String ext, String MIME) {
		
		return null;
	}
	@Override
	public byte[] uploadFiles(String url, Map<String, String> params,
			Map<String, File> files) {
		
		return null;
	}

	protected void cancel() {
		terminated = true;
	}

}
