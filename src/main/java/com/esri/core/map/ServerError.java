/*
 * Carries an error reported by a server, either wrapped from a Java exception or parsed from a
 * JSON error object. fromJson joins each description, message and details text into one
 * comma-separated description and keeps the numeric code. It leaves the throwable null, so
 * getThrowable builds a new Throwable from the description on each call.
 */
package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class ServerError
{
  private String description = "";
  private long code;
  private Throwable throwable;
  
  private ServerError()
  {
  }
  
  public ServerError(Exception exc)
  {
    // The description becomes the exception's message, which may be null.
    description = exc.getMessage();
    throwable = exc;
  }
  
  public ServerError(String msg)
  {
    this(new Exception(msg));
  }

  public static ServerError fromJson(JsonParser parser) throws IOException 
  {
    ServerError serverError = null;
    
    if(GeometryJsonUtils.isStartObject(parser))
    {
      serverError = new ServerError();
      while (parser.nextToken() != JsonToken.END_OBJECT)
      { 
        String field = parser.getCurrentName();
        parser.nextToken();
        
        if(field.equals("code"))
        {
          serverError.code = parser.getLongValue();
        }
        else if(field.equals("description") || field.equals("message"))
        {
          // Texts are joined in the order they appear: message "A" followed by details ["B","C"]
          // gives "A, B, C".
          if(!serverError.description.isEmpty())
            serverError.description += ", ";
          serverError.description += parser.getText();
        }
        else if(field.equals("details"))
        {
          // Only an array value for details is read, and each of its elements is appended as text.
          if(parser.getCurrentToken() == JsonToken.START_ARRAY)
          {
            while(parser.nextToken() != JsonToken.END_ARRAY)
            {
              if(!serverError.description.isEmpty()) 
                serverError.description += ", ";
              serverError.description += parser.getText();
            }
          }
        }
        else
        {
          parser.skipChildren();
        } 
      }    
    }
    
    return serverError;
  }
  
  public long getCode()
  {
    return code;
  }

  public String getDescription()
  {
    return description;
  }

  public Throwable getThrowable()
  {
    return throwable == null ? new Throwable(description) : throwable;
  }  
}
