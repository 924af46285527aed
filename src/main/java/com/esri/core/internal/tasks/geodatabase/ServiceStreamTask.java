/*
 * Opens an InputStream on the service URL through ServiceRequest.fetchStreamWithoutRange with the
 * task's credentials. execute() returns that stream unread, so the caller owns it and must close
 * it.
 */
package com.esri.core.internal.tasks.geodatabase;

import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.io.UserCredentials;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class ServiceStreamTask extends ServiceTask {
  private static final long serialVersionUID = 1L;

  public ServiceStreamTask(String serviceUrl, UserCredentials credentials) {
    super(null, serviceUrl, credentials);
  }

  public ServiceStreamTask(String serviceUrl, UserCredentials credentials,
      TaskListener<InputStream> taskListener) {
    super(null, serviceUrl, credentials, taskListener);
  }

  public InputStream fetchStream() throws MalformedURLException,
      URISyntaxException {
    URL url = new URL(getServiceURL());
    // Rebuilding the URI from the URL's parts drops the fragment, and the multi-argument URI
    // constructor quotes characters that are illegal in a URI, such as spaces. toASCIIString()
    // also encodes any non-ASCII characters before the request is sent.
    URI uri = new URI(url.getProtocol(), null, url.getHost(), url.getPort(),
        url.getPath(), url.getQuery(), null); // ignore ref part
    return ServiceRequest.fetchStreamWithoutRange(uri.toASCIIString(), null,
        this.getServiceCredentials());

  }

  @Override
  public Object execute() throws MalformedURLException, URISyntaxException {
    return fetchStream();
  }
}
