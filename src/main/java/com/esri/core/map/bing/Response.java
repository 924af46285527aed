package com.esri.core.map.bing;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Collects the Bing response fields and gathers the resources of every resource set into one flat
 * result list.
 */
public class Response<V extends Result> {

  private String authenticationResultCode;

  private URL brandLogoUri;

  private String copyright;

  private int statusCode;

  private String statusDescription;

  private String traceId;

  private List<V> results;

  // input parameter: out_sr
  private int outSR = -1;

  private Class<V> resultClass;

  /**
   * Constructs a response to receive results converted with the <code>resultClass</code> type.
   * 
   * @param resultClass The type to create to collect the converted results.
   */
  public Response(Class<V> resultClass) {
    this.resultClass = resultClass;
  }

  /**
   * Converts the response from Json.
   * 
   * @param jp The parse used for conversion.
   * @throws IllegalAccessException Thrown when the result cannot be accessed.
   * @throws InstantiationException Thrown if the result cannot be instantiated.
   * @throws MalformedURLException Thrown if the created URI's cannot be turned to URL's.
   */
  public void fromJson(JsonParser jp) throws IllegalAccessException, InstantiationException,
      MalformedURLException, IOException {

    if (!GeometryJsonUtils.isStartObject(jp)) {
      throw new EsriServiceException("This response cannot be parsed.");
    }

    // Each pass reads a field name and then moves onto its value. Unknown fields are skipped
    // whole, so the loop only ever sees this object's own keys.
    while (jp.nextToken() != JsonToken.END_OBJECT) {

      String currentName = jp.getCurrentName();
      jp.nextToken();

      if ("authenticationResultCode".equals(currentName)) {
        authenticationResultCode = jp.getText();
      } else if ("brandLogoUri".equals(currentName)) {
        // A malformed logo address aborts the whole parse with MalformedURLException.
        brandLogoUri = new URL(jp.getText());
      } else if ("copyright".equals(currentName)) {
        copyright = jp.getText();
      } else if ("statusCode".equals(currentName)) {
        statusCode = jp.getIntValue();
      } else if ("statusDescription".equals(currentName)) {
        statusDescription = jp.getText();
      } else if ("traceId".equals(currentName)) {
        traceId = jp.getText();
      } else if ("resourceSets".equals(currentName)) {

        // Stays null when the response has no resourceSets field. Results from every set are
        // appended to this single list.
        results = new ArrayList<V>();

        while (jp.nextToken() != JsonToken.END_ARRAY) {

          while (jp.nextToken() != JsonToken.END_OBJECT) {

            currentName = jp.getCurrentName();
            jp.nextToken();

            if ("resources".equals(currentName)) {

              while (jp.nextToken() != JsonToken.END_ARRAY) {
                // One new result is made per resource, and each must consume its resource through
                // the closing brace. outSR is read here, so setOutSR only affects parses that come
                // after it.
                V result = resultClass.newInstance();
                result.fromJson(jp, outSR);
                results.add(result);

              }

            } else {
              jp.skipChildren();
            }
          }

        }

      } else {
        jp.skipChildren();
      }
    }

  }

  public String getAuthenticationResultCode() {
    return authenticationResultCode;
  }

  public URL getBrandLogoUri() {
    return brandLogoUri;
  }

  public String getCopyright() {
    return copyright;
  }

  public int getOutSR() {
    return outSR;
  }

  public List<V> getResults() {
    return results;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public String getStatusDescription() {
    return statusDescription;
  }

  public String getTraceId() {
    return traceId;
  }

  public void setOutSR(int outSR) {
    this.outSR = outSR;
  }

}
