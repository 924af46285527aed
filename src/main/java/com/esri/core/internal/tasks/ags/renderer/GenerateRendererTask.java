/*
 * Requests a renderer from a layer's generateRenderer endpoint and parses the JSON reply into a
 * Renderer. generateRenderer sends the parameters held in actionInput, reads the reply through
 * GeometryJsonUtils.readGraphicRenderer and closes the parser afterwards. execute, the ServiceTask
 * entry point, delegates to it.
 */
package com.esri.core.internal.tasks.ags.renderer;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.renderer.Renderer;

import java.io.EOFException;
import java.lang.reflect.InvocationTargetException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
/**
 * Internal use only. Generates a renderer based on the supplied parameters.
 */

public class GenerateRendererTask extends ServiceTask {

  private static final long serialVersionUID = 1L;

  public GenerateRendererTask(ActionInput actionInput, String serviceURL,
      UserCredentials serviceCredentials) {
    // This form registers no listener and hands null to the ServiceTask constructor.
    super(actionInput, serviceURL, serviceCredentials, null);
  }
  
  public GenerateRendererTask(ActionInput actionInput, String serviceURL,
      UserCredentials serviceCredentials, TaskListener listener) {
    super(actionInput, serviceURL, serviceCredentials, listener);
  }

  public Renderer generateRenderer() throws EOFException,
      ClassNotFoundException, IllegalAccessException, InstantiationException,
      NoSuchMethodException, InvocationTargetException, JsonMappingException, IOException, Exception {

    JsonParser parser = RestRequestHandler.get(getServiceURL()
        + "/generateRenderer", actionInput.generateRequestParams(),
        getServiceCredentials());
    // The parser is closed even when reading the renderer fails. If the request call itself
    // throws, parser is never assigned and this block is not reached.
    try {
      return GeometryJsonUtils.readGraphicRenderer(parser);
    } finally {
      parser.close();
    }
  }


  @Override
  public Object execute() throws EOFException, ClassNotFoundException,
      IllegalAccessException, InstantiationException, NoSuchMethodException,
      InvocationTargetException, JsonMappingException, IOException, Exception {
      return generateRenderer();
  }
}
