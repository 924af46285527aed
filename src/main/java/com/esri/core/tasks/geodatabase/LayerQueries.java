/*
 * A list of LayerQuery entries read from and written to a JSON object keyed by layer id. fromJson
 * turns each key into an int id and lets LayerQuery.fromJson read the value. toJson opens one
 * object and lets each query write its own member into it.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;
import java.util.ArrayList;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class LayerQueries extends ArrayList<LayerQuery>
{
  private static final long serialVersionUID = 1L;

  public static LayerQueries fromJson(JsonParser parser)
    throws JsonParseException, IOException
  {
    // Returns null, not an empty list, when the parser is not at an object start.
    if (!GeometryJsonUtils.isStartObject(parser)) {
      return null;
    }
    LayerQueries queries = new LayerQueries();

    while (parser.nextToken() != JsonToken.END_OBJECT)
    {
      String layerId = parser.getCurrentName();
      parser.nextToken();

      // Key "3" gives layer id 3; a key that is not a decimal integer throws NumberFormatException
      // and aborts the whole parse.
      LayerQuery query = LayerQuery.fromJson(Integer.valueOf(layerId).intValue(), parser);

      queries.add(query);
    }

    return queries;
  }

  public String toJson() throws IOException
  {
    StringWriter writer = new StringWriter();
    JsonGenerator generator = GeometryJsonUtils.createGenerator(writer);

    generator.writeStartObject();

    for (LayerQuery query : this) {
      query.toJson(generator);
    }
    generator.writeEndObject();
    generator.close();
    return writer.toString();
  }
}
