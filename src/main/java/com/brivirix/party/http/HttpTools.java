/*
 * Fetches text over HTTP, either by GET through HttpURLConnection or by a form-encoded POST
 * through the Apache HttpClient, with an optional DiskCache keyed by the URL; for POST the key
 * also has each parameter appended as &key=value. In every method a cache entry holds zlib data
 * and is read back through inflate. post and get expect the response body itself to be
 * zlib-compressed and cache those raw bytes, while postText and getText read plain text line by
 * line and deflate it before caching. interrupt sets a flag that aborts the next transfer, and
 * every failure is logged and returns null.
 */
package com.brivirix.party.http;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class HttpTools {
	public static final String TAG = "HttpTools";
	/**
	 * 20 s, used as both the connect and the socket/read timeout in all four request methods.
	 */
	private static final int TIMEOUT = 20000;		// 超时
	private static final int BUFFER_SIZE = 1024*100;	// 缓冲区大小		

	/**
	 * The read loops clear the flag when they act on it, so one interrupt aborts at most one
	 * transfer. If it is set while no transfer is running, the next transfer aborts after its
	 * first chunk or line.
	 */
	private volatile boolean interrupted = false;
	private Context context;
	
	public HttpTools(final Context context) {
		this.context = context;
		
	}
	/**
	 * post 数据
	 * @param path
	 * @param parms
	 * @param isCache
	 * @return
	 */
	public String post(String path, Map<String, String> parms, boolean isCache)
	{
		// A new cache for each call, closed in the finally block whatever the outcome.
		DiskCache diskCache = new DiskCache(context);
		byte datab[] = null; 
		StringBuffer strBuffer = new StringBuffer("");
		StringBuffer CacheKey = new StringBuffer("");
		try {
			if (isCache){
				// Example: path /p with parameters {a=1, b=2} gives the key /p&a=1&b=2. The map's
				// iteration order decides the order of the pairs, so the same parameters in a
				// different order give a different key.
				CacheKey.append(path);
				if (parms != null){
					for (Map.Entry<String, String> entry : parms.entrySet()) {
		                CacheKey.append("&" + entry.getKey() + "=" + entry.getValue());
		            }
				}
				datab = diskCache.get(CacheKey.toString());
				if (datab != null){
					// A cache hit skips the network entirely; the stored bytes are inflated
					// exactly as a fresh response would be.
					strBuffer.append(inflateToString(datab));
					return strBuffer.toString();
				}
			}
			byte[] data = new byte[BUFFER_SIZE];
			int len = 0;
			HttpPost httpPost = new HttpPost(path);
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();//params 
			if(parms!=null){
			for (Map.Entry<String, String> entry : parms.entrySet()) {
				pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}};
			httpPost.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));//set encode
				HttpClient httpClient = new DefaultHttpClient();
				httpClient.getParams().setParameter("http.connection.timeout", TIMEOUT);
				httpClient.getParams().setParameter("http.socket.timeout", TIMEOUT);
				httpClient.getParams().setParameter(HTTP.CONN_DIRECTIVE,
						HTTP.CONN_KEEP_ALIVE);//持久链接
				HttpResponse httpResponse = httpClient.execute(httpPost);
				// Only status 200 yields text; any other status falls through to return null.
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK ) {
					Log.i(TAG, "the http resposed");
	   				InputStream inputStream = httpResponse.getEntity().getContent(); 
	   				ByteArrayOutputStream s = new ByteArrayOutputStream();
	   				try {
	   				while((len = inputStream.read(data))>0)
	   				  {
	   					s.write(data, 0, len);
	   					if (interrupted) 
	   					{
	   						interrupted = false;	   				
	     					// Thrown inside the inner try so that the finally block still closes
	     					// the stream and shuts down the client; the outer catch turns the
	     					// exception into a null result.
	     					throw new RuntimeException("the program interrupt the connection");
	   					  }
	   				  }
	   				s.close();
	   				datab = s.toByteArray(); 
	   				if (isCache){
	   					// The still-compressed body is cached, which matches the cache-hit path
	   					// that inflates it.
	   					diskCache.put(CacheKey.toString(), datab);
	   				}
	   				// new String without a charset decodes with the platform default charset.
	   				strBuffer.append(new String(inflate(datab)));
	   				} finally {
	   				inputStream.close();
	   				httpClient.getConnectionManager().shutdown();
	   				}
	   				return strBuffer.toString(); 
			}
		} catch (Exception e) {
			Log.e(TAG , e.toString());
		}finally{
			diskCache.close();
		}
		return null;
	}
	
	/**
	 * get 数据
	 * @param path
	 * @param isCache
	 * @return
	 */
	public String get(String path, boolean isCache)
	{
		DiskCache diskCache = new DiskCache(context);
		StringBuffer strBuffer = new StringBuffer("");
		try {
			if (isCache){
				// For GET the key is the path alone.
				byte[] datab = diskCache.get(path);
				if (datab != null){
					return inflateToString(datab);
				}
			}
			URL url = new URL(path);
			byte[] data = new byte[BUFFER_SIZE];
			int len = 0;
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty(HTTP.CONN_DIRECTIVE,
					HTTP.CONN_KEEP_ALIVE);//持久链接
			conn.connect();
			if (conn.getResponseCode() == HttpStatus.SC_OK ) {
				Log.i(TAG, "the http resposed");
				InputStream inputStream = conn.getInputStream(); 
				ByteArrayOutputStream s = new ByteArrayOutputStream();
				while((len = inputStream.read(data))>0)
				  {
					s.write(data, 0, len);
					if (interrupted) 
					{
						interrupted = false;
						throw new RuntimeException("the program disconnection the connection");
					  }
				  }
				s.close();
				byte[] datab = s.toByteArray();
				if (isCache){
					diskCache.put(path, datab);
				}
				strBuffer.append(new String(inflate(datab)));
				inputStream.close();
				conn.disconnect();
				return strBuffer.toString();
			}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			Log.e(TAG , e.toString());
		}finally{
			diskCache.close();
		}
		return null;
	}
	
    public String inflateToString(final byte[] url) throws IOException, DataFormatException 
    {
    	return new String(inflate(url));
    }
   
	public void interrupt()
	{
		interrupted = true;
	}

	/**
	 * 
	 * post 
	 * @param path
	 * @param parms
	 * @param isCache
	 * @return
	 */
	public String postText(String path, Map<String, String> parms, boolean isCache){
		DiskCache diskCache = new  DiskCache(context);
		StringBuffer strBuffer = new StringBuffer("");
		StringBuffer CacheKey = new StringBuffer("");
		try {
			if (isCache){
				CacheKey.append(path);
				if (parms != null){
					for (Map.Entry<String, String> entry : parms.entrySet()) {
		                CacheKey.append("&" + entry.getKey() + "=" + entry.getValue());
		            }
				}
				byte[] datab = diskCache.get(CacheKey.toString());
				if (datab != null){
					strBuffer.append(inflateToString(datab));
					return strBuffer.toString();
				}
			}
			HttpPost httpPost = new HttpPost(path);
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();//params 
			if(parms!=null){
			for (Map.Entry<String, String> entry : parms.entrySet()) {
				pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}};
			httpPost.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));//set encode
			HttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter("http.connection.timeout", TIMEOUT);
			httpClient.getParams().setParameter("http.socket.timeout", TIMEOUT);
			httpClient.getParams().setParameter(HTTP.CONN_DIRECTIVE,
					HTTP.CONN_KEEP_ALIVE);//持久链接
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK ) {
				Log.i(TAG, "the http resposed");
   				InputStream inputStream = httpResponse.getEntity().getContent(); 
   				// The reader uses the platform default charset, and readLine drops line
   				// terminators, so the returned and cached text has its lines joined with no
   				// separator.
   				BufferedReader reder = new  BufferedReader(new InputStreamReader(inputStream));
   				String str = null;
   				while((str = reder.readLine()) != null)
   				{
   					strBuffer.append(str);
   					if (interrupted) 
   					  {  	    					  
   						interrupted = false;	   					
   						throw new RuntimeException("the program disconnection the connection");
   					  }
   				}
   				if (isCache){
   					// Deflated so that the shared cache-hit path, which always inflates, can read
   					// the entry back.
   					diskCache.put(CacheKey.toString(), deflate(strBuffer.toString().getBytes()));
   				}
   				inputStream.close();  
   				return strBuffer.toString();
			}
		} catch (Exception e) {
			Log.e(TAG , e.toString());
			strBuffer =new StringBuffer("");
		} finally{
			diskCache.close();
		}
		return null;
	}
	

	/**
	 * 
	 * 
	 * @param path
	 * @param isCache
	 * @return
	 */
	public String getText(String path, boolean isCache)
	{
		DiskCache diskCache = new DiskCache(context);
		StringBuffer strBuffer = new StringBuffer("");
		try {
			if (isCache){
				byte[] datab = diskCache.get(path);
				if (datab != null){
					strBuffer.append(inflateToString(datab));
					return strBuffer.toString();
				}
			}    
   			URL url = new URL(path);
   			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
   			conn.setConnectTimeout(TIMEOUT);
   			conn.setReadTimeout(TIMEOUT);
   			conn.setRequestMethod("GET");
   			conn.setRequestProperty("Charset", "UTF-8");
   			conn.setRequestProperty(HTTP.CONN_DIRECTIVE,
   					HTTP.CONN_KEEP_ALIVE);//持久链接
   			conn.connect();
   			if (conn.getResponseCode() == HttpStatus.SC_OK ) {
   				Log.i(TAG, "the http resposed");
   				InputStream inputStream = conn.getInputStream(); 
   				BufferedReader reder = new  BufferedReader(new InputStreamReader(inputStream));
   				String str = null;
   				while((str = reder.readLine()) != null)
   				{
   					strBuffer.append(str);
   					if (interrupted) 
   					  {  	    					  
   						interrupted = false;	   					
   						throw new RuntimeException("the program disconnection the connection");
   					  }
   				}
   				if (isCache){
   					// Deflated for the same reason as in postText, since the cache-hit path
   					// inflates.
   					diskCache.put(path, deflate(strBuffer.toString().getBytes()));
   				}
   				inputStream.close();  
   				conn.disconnect();
   				return strBuffer.toString();
   			}
		} catch (Exception e) {
			Log.e(TAG , e.toString());
		}finally{
			diskCache.close();
		}
		return null;
		
	}
	
	/**
	 * Compresses at the best level into zlib format. finish marks the input complete, so the loop
	 * drains buf-sized pieces until finished. The size of bos is only an initial capacity.
	 */
	public byte[] deflate(byte[] input) throws IOException {
		Deflater compresser = new Deflater();
	    compresser.setLevel(Deflater.BEST_COMPRESSION);
	    compresser.setInput(input);
	    compresser.finish();
	    ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length);
	    byte[] buf = new byte[BUFFER_SIZE];
	    while(!compresser.finished()) {
	    	bos.write(buf, 0, compresser.deflate(buf));
	    }	    
	    bos.close();	    
	    compresser.end();
	    return bos.toByteArray();
	  }
	
	/**
	 * Stops at the end of the zlib stream. A zero-byte step that needs more input or a preset
	 * dictionary means the data cannot be completed, so it is reported as a DataFormatException
	 * rather than looping forever.
	 */
	public byte[] inflate(byte[] input)
			throws IOException, DataFormatException {
		Inflater decompresser = new Inflater();
	    decompresser.setInput(input);
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    byte[] buf = new byte[BUFFER_SIZE];
	    try {
	    while (!decompresser.finished()) {
	    	int count = decompresser.inflate(buf);
	    	if (count == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
	    		throw new DataFormatException("incomplete zlib data");
	    	}
	    	bos.write(buf, 0, count);
	    }
	    } finally {
	    // Releases the native zlib memory even when inflation throws.
	    decompresser.end();
	    }
	    bos.close();
	    return bos.toByteArray();
	}
	

}
