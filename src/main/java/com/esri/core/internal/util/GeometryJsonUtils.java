/*
 * Converts between JSON and the map library's geometry, feature, graphic, renderer, symbol and
 * attribute objects, and offers small helpers for writing typed fields and reading arrays,
 * attributes and time zones from a streaming parser. Writers build text through a JsonGenerator
 * over a StringWriter and return the buffered string. Most readers expect the parser to be on the
 * opening token of a value and leave it on the matching closing token. A shared static JsonFactory
 * and ObjectMapper back createGenerator, createParser, readNode and parseRenderer. toTypedJson and
 * readTypedMap are a pair that keeps the Java type of common attribute values across a round trip
 * through a numeric type code, and writeMap and readMap do the same over Java object streams.
 */
package com.esri.core.internal.util;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Geometry.Type;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureTemplate.DRAWING_TOOL;
import com.esri.core.map.Graphic;
import com.esri.core.renderer.Renderer;
import com.esri.core.symbol.Symbol;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.MappingJsonFactory;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * All fields and methods are static, so instances carry no state of their own.
 */
public class GeometryJsonUtils implements Serializable
{
  /**
   * Geometry type names used in JSON; toEsriGeometryType and esriTypeToGeometryType translate
   * between these and Geometry.Type.
   */
  private static final String GEOMETRY_POINT = "esriGeometryPoint";

  private static final String GEOMETRY_MULTIPOINT = "esriGeometryMultipoint";

  private static final String GEOMETRY_POLYLINE = "esriGeometryPolyline";

  private static final String GEOMETRY_POLYGON = "esriGeometryPolygon";

  private static final String GEOMETRY_ENVELOPE = "esriGeometryEnvelope";

  /**
   * Type codes stored in the "t" field by toTypedJson and decoded by readTypedMap; stored text
   * depends on these values, so both methods must keep using the same numbers.
   */
  private static final int TYPE_STRING = 0;

  private static final int TYPE_INT = 1;

  private static final int TYPE_DOUBLE = 2;

  private static final int TYPE_LONG = 3;

  private static final int TYPE_BOOLEAN = 4;

  private static final int TYPE_FLOAT = 5;

  private static final int TYPE_DATE = 6;

  private static final int TYPE_CALENDAR = 7;

  private static final int TYPE_SHORT = 8;

  private static final int TYPE_NULL = 10;

  private static final long serialVersionUID = 1L;

  /**
   * Shared mapper for the readTree calls in readNode and parseRenderer; toJsonValue builds its own
   * mapper instead.
   */
  static final ObjectMapper mapper = new ObjectMapper();

  /**
   * Shared plain factory behind createGenerator and every createParser overload.
   */
  public static final JsonFactory factory = new JsonFactory();

  /**
   * Reads the named child as a double and narrows it to float; only a missing child yields
   * defaultValue.
   */
  public static final float getFloat(JsonNode node, String name, float defaultValue)
  {
    JsonNode n = node.get(name);
    float value = (float) (n != null ? n.getDoubleValue() : defaultValue);
    return value;
  }

  /**
   * Packs four components as alpha, red, green, blue from the high byte to the low; alpha 255, red
   * 16, green 32, blue 48 gives 0xFF102030. Components are not masked, so each must be in 0..255
   * for the bytes to stay separate.
   */
  private static final int toArgb(int alpha, int red, int green, int blue)
  {
    return alpha << 24 | red << 16 | green << 8 | blue;
  }

  /**
   * Returns the named child's int value, or defaultValue only when the child is absent.
   */
  public static final int getInt(JsonNode node, String locationIdentifier, int defaultValue)
  {
    JsonNode n = node.get(locationIdentifier);
    int value = n != null ? n.getIntValue() : defaultValue;
    return value;
  }

  /**
   * Reads the whole renderer object as a tree and chooses a concrete class by its "type" text,
   * loading the class by name and calling its JsonNode constructor by reflection. An absent or
   * unrecognized type returns null. The dictionary renderer's constructor is fetched with
   * getDeclaredConstructor and made accessible, so it is reached even when it is not public.
   * Reflection and parse failures propagate as the declared exceptions.
   */
  private final static <V> Renderer parseRenderer(JsonParser parser, Class<V> clz) throws EOFException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JsonMappingException, IOException
  {
    Renderer renderer = null;
    JsonNode rootNode = mapper.readTree(parser);
    // The null check covers readTree giving no tree, which then returns a null renderer.
    JsonNode node = rootNode != null ? rootNode.get("type") : null;
    if (node != null)
    {
      String rendererTypeName = node.getTextValue();
      if ("simple".equals(rendererTypeName))
        renderer = (Renderer) Class.forName("com.esri.core.renderer.SimpleRenderer").getConstructor(JsonNode.class).newInstance(rootNode);
      else if ("uniqueValue".equals(rendererTypeName))
        renderer = (Renderer) Class.forName("com.esri.core.renderer.UniqueValueRenderer").getConstructor(JsonNode.class)
            .newInstance(rootNode);
      else if ("classBreaks".equals(rendererTypeName))
        renderer = (Renderer) Class.forName("com.esri.core.renderer.ClassBreaksRenderer").getConstructor(JsonNode.class)
            .newInstance(rootNode);
      else if ("dictionary".equals(rendererTypeName))
      {
        Constructor<?> c = Class.forName("com.esri.core.renderer.DictionaryRenderer").getDeclaredConstructor(JsonNode.class);
        c.setAccessible(true);
        renderer = (Renderer) c.newInstance(rootNode);
      }
    }
    return renderer;
  }

  /**
   * Returns the JSON geometry type name for a Geometry.Type, or null for null and for any other
   * type, such as Line.
   */
  public final static String toEsriGeometryType(Type geomType)
  {
    String esriGeometryType = null;
    if (Type.Point.equals(geomType))
      esriGeometryType = GEOMETRY_POINT;
    else if (Type.MultiPoint.equals(geomType))
      esriGeometryType = GEOMETRY_MULTIPOINT;
    else if (Type.Polyline.equals(geomType))
      esriGeometryType = GEOMETRY_POLYLINE;
    else if (Type.Polygon.equals(geomType))
      esriGeometryType = GEOMETRY_POLYGON;
    else if (Type.Envelope.equals(geomType))
      esriGeometryType = GEOMETRY_ENVELOPE;
    return esriGeometryType;
  }

  /**
   * Writes the spatial reference as {"wkid":..,"latestWkid":..} or {"wkt":..}. Any failure,
   * including a null sr failing at the first getID call, leaves through sneakyThrow as the
   * original exception rather than a wrapped one, even though no checked exception is declared.
   */
  public final static String spatialReferenceToJson(SpatialReference sr)
  {
    try
    {
      final StringWriter textDataWriter = new StringWriter();

      final JsonGenerator jg;
      jg = createGenerator(textDataWriter);
      jg.writeStartObject();

      // An ID of -1 means no well-known ID and 0 one known only by its text, so the text form is used
      // instead. Without either, the spatial reference cannot be written and the method throws.
      if (sr.getID() > 0 || sr.getID() == 0 && sr.getText() == null)
      {
        // ID 0 with null text also reaches this branch, so that case writes {"wkid":0,...}.
        jg.writeNumberField("wkid", sr.getID());
        jg.writeNumberField("latestWkid", sr.getLatestID());
      }
      else
      {
        if (sr.getText() != null)
        {
          jg.writeStringField("wkt", sr.getText());
        }
        else
        {
          // The generator is closed before throwing; the catch below then rethrows this exception
          // unchanged.
          jg.close();
          throw new Exception("The input spatial reference is invalid");
        }
      }

      jg.writeEndObject();
      jg.close();

      return textDataWriter.toString();
    }
    catch (Exception e)
    {
      throw GeometryJsonUtils.<RuntimeException> sneakyThrow(e);
    }
  }

  /**
   * Produces {"attributes":{...},"geometry":{...}}, with attributes serialized by the factory's
   * ObjectMapper so any value type the mapper handles is accepted. The geometry is converted by
   * GeometryEngine into JSON text in sr and inserted raw, so that text must already be one
   * complete JSON value. The geometry field is left out when includeGeometry is false or the
   * feature has no geometry.
   */
  public static String featureToJson(Feature feature, SpatialReference sr, boolean includeGeometry) throws IOException
  {
    StringWriter textDataWriter = new StringWriter();
    // A MappingJsonFactory is used rather than the shared plain factory because writeObject on the
    // attribute map needs an object codec.
    MappingJsonFactory facotory = new MappingJsonFactory();
    JsonGenerator jg = facotory.createJsonGenerator(textDataWriter);
    jg.writeStartObject();

    Map<String, Object> attributes = feature.getAttributes();
    jg.writeFieldName("attributes");
    jg.writeObject(attributes);

    if (feature.getGeometry() != null && includeGeometry)
    {
      jg.writeFieldName("geometry");
      jg.writeRawValue(GeometryEngine.geometryToJson(sr, feature.getGeometry()));
    }

    jg.writeEndObject();
    jg.close();
    StringBuffer buff = textDataWriter.getBuffer();
    return buff.toString();
  }

  /**
   * The graphic is written as a Feature with its geometry always included.
   */
  public static String graphicToJson(Graphic g, SpatialReference sr) throws IOException
  {
    return featureToJson(g, sr, true);
  }

  /**
   * Serializes any object through a fresh mapping factory's ObjectMapper, so maps, lists and beans
   * all work; a null obj gives the text null.
   */
  public final static String toJson(Object obj) throws IOException
  {
    StringWriter textDataWriter = new StringWriter();
    MappingJsonFactory facotory = new MappingJsonFactory();
    JsonGenerator jg = facotory.createJsonGenerator(textDataWriter);
    jg.writeObject(obj);
    jg.close();
    textDataWriter.close();
    StringBuffer buff = textDataWriter.getBuffer();
    return buff.toString();
  }

  // Writes the map as an array of {"n": name, "v": value as text, "t": type code} objects.
  public static String toTypedJson(Map<String, Object> map)
  {
    StringWriter string = null;
    // A null or empty map returns null rather than an empty array.
    if ((map != null) && (!map.isEmpty()))
    {
      string = new StringWriter();
      JsonGenerator jg = null;
      try
      {
        jg = createGenerator(string);
        jg.writeStartArray();
        for (Iterator<String> keys = map.keySet().iterator(); keys.hasNext();)
        {
          String key = keys.next();
          jg.writeStartObject();
          Object oj = map.get(key);
          jg.writeFieldName("n");
          jg.writeString(key);
          jg.writeFieldName("v");
          if (oj != null)
          {
            // Every value goes out as a JSON string, numbers included, so readTypedMap can parse
            // it back using the code in "t"; a Double 1.5 under key k becomes
            // {"n":"k","v":"1.5","t":2}.
            if ((oj instanceof Double))
            {
              jg.writeString(((Double) oj).toString());
              jg.writeFieldName("t");
              jg.writeObject(new Integer(TYPE_DOUBLE));
            }
            else if ((oj instanceof Short))
            {
              jg.writeString(((Short) oj).toString());
              jg.writeFieldName("t");
              jg.writeObject(new Integer(TYPE_SHORT));
            }
            else if ((oj instanceof Float))
            {
              jg.writeString(((Float) oj).toString());
              jg.writeFieldName("t");
              jg.writeObject(new Integer(TYPE_FLOAT));
            }
            else if ((oj instanceof Integer))
            {
              jg.writeString(((Integer) oj).toString());
              jg.writeFieldName("t");
              jg.writeObject(new Integer(TYPE_INT));
            }
            else if ((oj instanceof Long))
            {
              jg.writeString(((Long) oj).toString());
              jg.writeFieldName("t");
              jg.writeObject(new Integer(TYPE_LONG));
            }
            else if ((oj instanceof Boolean))
            {
              // Booleans become the text "true" or "false", which readTypedMap turns back into a
              // Boolean.
              jg.writeString(oj.equals(true) ? "true" : "false");
              jg.writeFieldName("t");
              jg.writeObject(new Integer(TYPE_BOOLEAN));
            }
            else if ((oj instanceof String))
            {
              jg.writeString(String.valueOf(oj));
              jg.writeFieldName("t");
              jg.writeObject(new Integer(TYPE_STRING));
            }
            else if ((oj instanceof Date))
            {
              // Dates and Calendars are stored as epoch milliseconds in text; a Calendar's own
              // time zone is not written, so readTypedMap rebuilds it in the default zone.
              jg.writeString(String.valueOf(((Date) oj).getTime()));
              jg.writeFieldName("t");
              jg.writeObject(new Integer(TYPE_DATE));
            }
            else if ((oj instanceof Calendar))
            {
              jg.writeString(String.valueOf(((Calendar) oj).getTimeInMillis()));
              jg.writeFieldName("t");
              jg.writeObject(new Integer(TYPE_CALENDAR));
            }
            else
            {
              // Any other type is stored as its toString text tagged as a string, so it reads back
              // as a String rather than its original type.
              jg.writeString(String.valueOf(oj));
              jg.writeFieldName("t");
              jg.writeObject(new Integer(TYPE_STRING));
            }
          }
          else
          {
            // A null value is written as JSON null and tagged TYPE_NULL.
            jg.writeString((String) null);
            jg.writeFieldName("t");
            jg.writeObject(new Integer(TYPE_NULL));
          }
          jg.writeEndObject();
        }
        jg.writeEndArray();
      }
      catch (JsonGenerationException e)
      {
        // On a generation failure the partial text is dropped and null returned; the finally block
        // still closes the generator.
        e.printStackTrace();
        string = null;
        return string == null ? null : string.getBuffer().toString();
      }
      catch (JsonProcessingException e)
      {
        e.printStackTrace();
        string = null;
        return string == null ? null : string.getBuffer().toString();
      }
      catch (IOException e)
      {
        e.printStackTrace();
        string = null;
        return string == null ? null : string.getBuffer().toString();
      }
      finally
      {
        if (jg != null) try
        {
          jg.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    // The close in the finally block flushes the generator into the writer before its buffer is
    // read here.
    return string == null ? null : string.getBuffer().toString();
  }

  /**
   * Returns the named child's text, or null when it is absent; getTextValue also gives null for a
   * present child that is not textual.
   */
  public static final String getString(JsonNode node, String locationIdentifier)
  {
    return getStringOrDefault(node, locationIdentifier, null);
  }

  /**
   * defValue is used only when the child is absent; a present non-text child still yields null.
   */
  public static final String getStringOrDefault(JsonNode node, String locationIdentifier, String defValue)
  {
    JsonNode n = node.get(locationIdentifier);
    String value = n != null ? n.getTextValue() : defValue;
    return value;
  }

  /**
   * Joins the non-negative values with commas and no spaces; {3,-1,7} gives "3,7", and an empty or
   * all-negative array gives "". A null array throws NullPointerException in the loop.
   */
  public final static String intArrayToString(int[] array)
  {
    StringBuilder builder = new StringBuilder();
    boolean noappeared = true;
    for (int k : array)
    {
      if (k < 0) continue;
      if (noappeared)
      {
        builder.append(k);
        noappeared = false;
      }
      else
      {
        builder.append(',');
        builder.append(k);
      }
    }
    return builder.toString();
  }

  /**
   * Joins every element with separator, or a single space when separator is null;
   * StringBuilder.append writes null elements as "null". {1,"a"} with "-" gives "1-a", an empty
   * array gives "" and a null array returns null.
   */
  public final static String join(Object[] array, String separator)
  {
    StringBuilder builder = null;
    if (array != null)
    {
      builder = new StringBuilder();
      boolean appeared = true;
      for (Object k : array)
      {
        if (appeared)
        {
          appeared = false;
        }
        else
        {
          builder.append(separator != null ? separator : " ");
        }
        builder.append(k);
      }
    }
    return builder == null ? null : builder.toString();
  }

  /**
   * Same comma join as intArrayToString but skipping null entries; {"a",null,"b"} gives "a,b".
   */
  public final static String stringArrayToString(String[] array)
  {
    StringBuilder builder = new StringBuilder();
    boolean noappeared = true;
    for (String k : array)
    {
      if (k == null) continue;
      if (noappeared)
      {
        builder.append(k);
        noappeared = false;
      }
      else
      {
        builder.append(',');
        builder.append(k);
      }
    }
    return builder.toString();
  }

  /**
   * Reads what writeMap writes: an int count, then that many key and value objects in order, into
   * an insertion-ordered map. A count of zero or less gives an empty map, and a key that is not a
   * String fails with ClassCastException.
   */
  public static final Map<String, Object> readMap(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    Map<String, Object> map = new LinkedHashMap<String, Object>();
    int size = in.readInt();
    if (size > 0)
    {
      String key = null;
      Object value = null;
      for (int i = 0; i < size; i++)
      {
        key = (String) in.readObject();
        value = in.readObject();
        map.put(key, value);
      }
    }
    return map;
  }

  /**
   * Parses the typed array text made by toTypedJson. Null input, or an exception while creating
   * the parser, leaves the result an empty map; text that does not start with an array makes
   * readTypedMap return null, which is passed on.
   */
  public static Map<String, Object> parseMap(String mapString)
  {
    Map<String, Object> map = new LinkedHashMap<String, Object>();
    if (mapString != null)
    {
      try
      {
        map = readTypedMap(createParser(mapString));
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return map;
  }

  // Reads the array written by toTypedJson; returns null if the parser is not at an array.
  public static Map<String, Object> readTypedMap(JsonParser jp)
  {
    Map<String, Object> map = null;
    Map<String, Object> tmpmap = new LinkedHashMap<String, Object>();
    try
    {
      // When the parser has not been advanced yet the first token is pulled here, so a fresh
      // parser or one already on the array both work.
      JsonToken token = jp.getCurrentToken() == null ? jp.nextToken() : jp.getCurrentToken();
      if (token != JsonToken.START_ARRAY) return map;
      while (jp.nextToken() != JsonToken.END_ARRAY)
      {
        String key = null;
        String value = null;
        // -1 marks that no "t" field has been seen for this entry yet.
        int type = -1;
        // The key, value and type are checked after each field, so an entry is stored as soon as
        // both "n" and "t" are known and stored again after later fields; with fields in the order
        // n, t, v the key is first stored as null and then replaced by the parsed value.
        while (jp.nextToken() != JsonToken.END_OBJECT)
        {
          String fn = jp.getCurrentName();
          token = jp.nextToken();
          if ("n".equals(fn))
          {
            key = jp.getText();
          }
          else if ("v".equals(fn))
          {
            if (token == JsonToken.VALUE_NULL)
            {
              value = null;
            }
            else
            {
              value = jp.getText();
            }
          }
          else if ("t".equals(fn))
          {
            type = jp.getIntValue();
          }
          else
          {
            // Unknown fields are skipped whole, including any nested object or array.
            jp.skipChildren();
          }
          if ((key == null) || (type == -1)) continue;
          if (value == null)
          {
            tmpmap.put(key, null);
            continue;
          }
          // The text is converted by its type code; {"n":"pop","v":"42","t":1} stores Integer 42.
          // A malformed number throws NumberFormatException, which the catch below takes, ending
          // the parse.
          switch (type)
          {
            case TYPE_STRING:
              tmpmap.put(key, value);
              break;
            case TYPE_INT:
              tmpmap.put(key, new Integer(Integer.parseInt(value)));
              break;
            case TYPE_FLOAT:
              tmpmap.put(key, new Float(Float.parseFloat(value)));
              break;
            case TYPE_DOUBLE:
              tmpmap.put(key, new Double(Double.parseDouble(value)));
              break;
            case TYPE_LONG:
              tmpmap.put(key, new Long(Long.parseLong(value)));
              break;
            case TYPE_BOOLEAN:
              tmpmap.put(key, new Boolean(value));
              break;
            case TYPE_DATE:
              tmpmap.put(key, new Date(Long.parseLong(value)));
              break;
            case TYPE_SHORT:
              tmpmap.put(key, new Short(Short.parseShort(value)));
              break;
            case TYPE_CALENDAR:
              Calendar calendar = Calendar.getInstance();
              calendar.setTimeInMillis(Long.parseLong(value));
              tmpmap.put(key, calendar);
              break;
            // TYPE_NULL with non-null text, and any unknown code, keep the text as a String.
            case TYPE_NULL:
              tmpmap.put(key, value);
              break;
            default:
              tmpmap.put(key, value);
          }
        }
      }
    }
    catch (JsonParseException e)
    {
      e.printStackTrace();
    }
    catch (JsonProcessingException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Reached after success or any caught error, so the result holds whatever entries were stored
    // before a failure.
    map = tmpmap;
    return map;
  }

  /**
   * The generator comes from the plain shared factory, so callers that write maps or beans use a
   * MappingJsonFactory instead, as featureToJson does.
   */
  public final static JsonGenerator createGenerator(StringWriter writer) throws IOException
  {
    return factory.createJsonGenerator(writer);
  }

  /**
   * Each overload enables the same lenient features: a backslash before any character, raw control
   * characters in strings, and NaN or Infinity tokens as numbers. Parsers from this class
   * therefore accept input that strict JSON rejects.
   */
  public final static JsonParser createParser(InputStream stream) throws IOException
  {
    JsonParser jp = factory.createJsonParser(stream);
    jp.enable(JsonParser.Feature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER);
    jp.enable(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS);
    jp.enable(JsonParser.Feature.ALLOW_NON_NUMERIC_NUMBERS);
    return jp;
  }

  /**
   * Returns null for null content instead of handing it to the factory.
   */
  public final static JsonParser createParser(byte[] content) throws IOException
  {
    JsonParser jp = null;
    if (content != null)
    {
      jp = factory.createJsonParser(content);
      jp.enable(JsonParser.Feature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER);
      jp.enable(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS);
      jp.enable(JsonParser.Feature.ALLOW_NON_NUMERIC_NUMBERS);
    }
    return jp;
  }

  /**
   * Used by parseMap to read typed attribute text, with the same lenient settings as the other
   * overloads.
   */
  public final static JsonParser createParser(String body) throws IOException
  {
    JsonParser jp = factory.createJsonParser(body);
    jp.enable(JsonParser.Feature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER);
    jp.enable(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS);
    jp.enable(JsonParser.Feature.ALLOW_NON_NUMERIC_NUMBERS);
    return jp;
  }

  /**
   * The mapper is static and shared, so any configuration changed through it also affects readNode
   * and parseRenderer.
   */
  public final static ObjectMapper getMapper()
  {
    return mapper;
  }

  /**
   * When no token is current this pulls the first one, so the check can advance the parser.
   */
  public final static boolean isStartObject(JsonParser jp) throws IOException
  {
    JsonToken token = jp.getCurrentToken() == null ? jp.nextToken() : jp.getCurrentToken();
    if (token != JsonToken.START_OBJECT) return false;
    return true;
  }

  /**
   * Writes a count and then alternating key and value objects, the layout readMap expects; a null
   * map is written as count 0 and reads back as an empty map. Values must be serializable or
   * writeObject fails.
   */
  public final static void writeMap(ObjectOutputStream out, Map<String, Object> map) throws IOException
  {
    if (map == null)
    {
      out.writeInt(0);
    }
    else
    {
      out.writeInt(map.size());
      for (Iterator<Map.Entry<String, Object>> itor = map.entrySet().iterator(); itor.hasNext();)
      {
        Map.Entry<String, Object> kv = (Map.Entry<String, Object>) itor.next();
        out.writeObject(kv.getKey());
        out.writeObject(kv.getValue());
      }
    }
  }

  /**
   * Drops the spatial reference that GeometryEngine parsed with the geometry; readMapGeometry
   * keeps it.
   */
  public final static Geometry readGeometry(JsonParser jp)
  {
    MapGeometry mapGeometry = GeometryEngine.jsonToGeometry(jp);
    return mapGeometry == null ? null : mapGeometry.getGeometry();
  }

  public final static MapGeometry readMapGeometry(JsonParser jp)
  {
    return GeometryEngine.jsonToGeometry(jp);
  }

  public final static void writeDouble(JsonGenerator jg, String fieldName, double value) throws IOException
  {
    jg.writeNumberField(fieldName, value);
  }

  /**
   * Formats with US symbols so the decimal separator is always a dot, without grouping and with at
   * most fractionDigits decimals, then writes the text raw as a number. 3.14159 with 2 digits
   * gives 3.14, and 2.5 with 0 digits gives 2 under DecimalFormat's default half-even rounding.
   */
  public final static void writeRoundedDouble(JsonGenerator jg, String fieldName, double value, int fractionDigits) throws IOException
  {
    NumberFormat formatter = new DecimalFormat();
    ((DecimalFormat) formatter).setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.US));
    formatter.setMaximumFractionDigits(fractionDigits);
    formatter.setGroupingUsed(false);
    jg.writeFieldName(fieldName);
    jg.writeRawValue(formatter.format(value));
  }

  public final static void writeFloat(JsonGenerator jg, String name, float value) throws IOException
  {
    jg.writeNumberField(name, value);
  }

  public final static void writeInt(JsonGenerator jg, String name, int value) throws IOException
  {
    jg.writeNumberField(name, value);
  }

  public final static void writeLong(JsonGenerator jg, String name, long value) throws IOException
  {
    jg.writeNumberField(name, value);
  }

  /**
   * Null or empty text leaves the field out, so readers see it as absent rather than empty.
   */
  public final static void writeNonEmptyString(JsonGenerator jg, String fieldName, String value) throws IOException
  {
    if ((value != null) && (value.length() > 0)) jg.writeStringField(fieldName, value);
  }

  public final static void writeBoolean(JsonGenerator jg, String fieldName, boolean value) throws IOException
  {
    jg.writeBooleanField(fieldName, value);
  }

  /**
   * Jackson writes the bytes as base64 text; null data writes nothing.
   */
  public final static void writeBinary(JsonGenerator jg, String fieldName, byte[] data) throws IOException
  {
    if (data != null) jg.writeBinaryField(fieldName, data);
  }

  /**
   * A null array leaves the field out, while an empty array writes [].
   */
  public final static void writeDoubleArray(JsonGenerator jg, String fieldName, double[] array) throws IOException
  {
    if (array != null)
    {
      jg.writeArrayFieldStart(fieldName);
      for (int i = 0; i < array.length; ++i)
        jg.writeNumber(array[i]);
      jg.writeEndArray();
    }
  }

  public final static void writeIntArray(JsonGenerator jg, String fieldName, int[] array) throws IOException
  {
    if (array != null)
    {
      jg.writeArrayFieldStart(fieldName);
      for (int i = 0; i < array.length; ++i)
        jg.writeNumber(array[i]);
      jg.writeEndArray();
    }
  }

  /**
   * Null elements are written as JSON null.
   */
  public final static void writeStringArray(JsonGenerator jg, String fieldName, String[] array) throws IOException
  {
    if (array != null)
    {
      jg.writeArrayFieldStart(fieldName);
      for (int i = 0; i < array.length; ++i)
        jg.writeString(array[i]);
      jg.writeEndArray();
    }
  }

  /**
   * Expects the parser on the object's START_OBJECT and leaves it on the matching END_OBJECT; any
   * other starting token does nothing. Integers become Integer, decimals Double, true and false
   * Boolean, and null stays null; other tokens are stored as their text.
   */
  public final static void readAttributes(JsonParser jp, Map<String, Object> attrMap) throws IOException
  {
    if (jp.getCurrentToken() == JsonToken.START_OBJECT)
    {
      while (jp.nextToken() != JsonToken.END_OBJECT)
      {
        String name = jp.getCurrentName();
        // Moves from the field name to its value before the value's token type is checked.
        jp.nextToken();
        try
        {
          if (jp.getCurrentToken() == JsonToken.VALUE_NUMBER_INT)
          {
            attrMap.put(name, jp.getIntValue());
          }
          else if (jp.getCurrentToken() == JsonToken.VALUE_NUMBER_FLOAT)
          {
            attrMap.put(name, jp.getDoubleValue());
          }
          else if ((jp.getCurrentToken() == JsonToken.VALUE_FALSE) || (jp.getCurrentToken() == JsonToken.VALUE_TRUE))
          {
            attrMap.put(name, jp.getBooleanValue());
          }
          else if (jp.getCurrentToken() == JsonToken.VALUE_NULL)
          {
            attrMap.put(name, null);
          }
          else
          {
            attrMap.put(name, jp.getText());
          }
        }
        catch (JsonParseException ex)
        {
          // getIntValue fails for an integer outside int range, so such a value is read again as a
          // Long; 3000000000 is stored as a Long.
          if (jp.getCurrentToken() == JsonToken.VALUE_NUMBER_INT)
          {
            attrMap.put(name, jp.getLongValue());
          }
          else
          {
            attrMap.put(name, jp.getText());
          }
        }
      }
    }
  }

  /**
   * spatialReferencesEqual treats these four IDs as one group.
   */
  private final static boolean isWebMercatorWkid(int wkid)
  {
    return (wkid == 102113) || (wkid == 3785) || (wkid == 102100) || (wkid == 3857);
  }

  /**
   * IDs of zero or below never match by ID, so such references compare only by their text.
   */
  public final static boolean spatialReferencesEqual(SpatialReference sr1, SpatialReference sr2)
  {
    // reference equal.
    if (sr1 == sr2) return true;
    // nulls are unequal.
    if ((sr1 == null) || (sr2 == null)) return false;
    if((sr1.getID() > 0) && (sr2.getID() > 0)) {
    	// same wkid, or considered equal if they are both WebMercator.
    	if ((sr1.getID() == sr2.getID()) || (isWebMercatorWkid(sr1.getID()) && isWebMercatorWkid(sr2.getID()))) {
    		return true;
    	}
    }
    // otherwise equal only if both have the same text.
    return (sr1.getText() != null) && (sr2.getText() != null) && sr1.getText().equals(sr2.getText());
  }

  /**
   * Reads a nested number at name.size; for name "outline", {"outline":{"size":2.5}} gives 2.5. A
   * missing outer or inner node gives defaultValue. This matches the layout writeSize writes.
   */
  public final static float getSizeFloat(JsonNode node, String name, float defaultValue)
  {
    double size = defaultValue;
    JsonNode n = node.get(name);
    if (n != null)
    {
      n = n.get("size");
      if (n != null)
      {
        size = n.getDoubleValue();
      }
    }
    return (float) size;
  }

  // Color arrays hold red, green, blue and alpha in that order.
  public final static int getColor(JsonNode node, String name, int defaultColor)
  {
    int color = defaultColor;
    JsonNode n = node.get(name);
    // A missing or non-array node keeps defaultColor; an array with fewer than four entries fails
    // on the missing element.
    if (n != null && n instanceof org.codehaus.jackson.node.ArrayNode)
    {
      org.codehaus.jackson.node.ArrayNode colNode = (org.codehaus.jackson.node.ArrayNode) n;
      int r = colNode.get(0).getIntValue();
      int g = colNode.get(1).getIntValue();
      int b = colNode.get(2).getIntValue();
      int a = colNode.get(3).getIntValue();
      // [255,0,0,128] gives red 255 with alpha 128, which packs to 0x80FF0000.
      color = toArgb(a, r, g, b);
    }
    return color;
  }

  /**
   * Inverse of toEsriGeometryType; null or unknown names give null.
   */
  public final static Type esriTypeToGeometryType(String esriType)
  {
    return GEOMETRY_POINT.equals(esriType) ? Type.Point : GEOMETRY_MULTIPOINT.equals(esriType) ? Type.MultiPoint
        : GEOMETRY_POLYLINE.equals(esriType) ? Type.Polyline : GEOMETRY_POLYGON.equals(esriType) ? Type.Polygon
            : GEOMETRY_ENVELOPE.equals(esriType) ? Type.Envelope : null;
  }

  /**
   * Line, which has no JSON type name in toEsriGeometryType, still maps to the line tool here;
   * null and unlisted types give NONE.
   */
  public final static DRAWING_TOOL toDrawingTool(Type esriType)
  {
    DRAWING_TOOL tool = DRAWING_TOOL.NONE;
    if (esriType != null)
    {
      switch (esriType)
      {
        case Point:
        case MultiPoint:
          tool = DRAWING_TOOL.POINT;
          break;
        case Line:
        case Polyline:
          tool = DRAWING_TOOL.LINE;
          break;
        case Polygon:
        case Envelope:
          tool = DRAWING_TOOL.POLYGON;
          break;
        default:
          tool = DRAWING_TOOL.NONE;
          break;
      }
    }
    return tool;
  }

  /**
   * Like toJson but serializes through a newly created ObjectMapper's writeValue, and any failure
   * escapes unchecked through sneakyThrow instead of being declared.
   */
  public final static String toJsonValue(Object obj)
  {
    try
    {
      StringWriter textDataWriter = new StringWriter();
      ObjectMapper mapper = new ObjectMapper();
      MappingJsonFactory facotory = new MappingJsonFactory();
      JsonGenerator jg = facotory.createJsonGenerator(textDataWriter);
      mapper.writeValue(jg, obj);
      jg.close();
      textDataWriter.close();
      StringBuffer buff = textDataWriter.getBuffer();
      return buff.toString();
    }
    catch (Exception e)
    {
      throw GeometryJsonUtils.<RuntimeException> sneakyThrow(e);
    }
  }

  /**
   * Writes a flat object with Integer, Float and Double as numbers, Boolean as booleans and null
   * as JSON null; every other value, including Long and Date, is written as its toString text.
   * Entries with null keys are skipped, and a null or empty map returns null rather than "{}".
   */
  public final static String mapToJson(Map<String, Object> map) throws IOException
  {
    if (map != null && !map.isEmpty())
    {
      StringWriter st = new StringWriter();
      JsonGenerator jg = createGenerator(st);
      jg.writeStartObject();
      for (Iterator<Map.Entry<String, Object>> itor = map.entrySet().iterator(); itor.hasNext();)
      {
        Map.Entry<String, Object> entry = itor.next();
        if (entry.getKey() != null)
        {
          if (entry.getValue() != null)
          {
            if (entry.getValue() instanceof Integer)
            {
              jg.writeNumberField(entry.getKey(), ((Integer) entry.getValue()).intValue());
              continue;
            }
            if (entry.getValue() instanceof Float)
            {
              jg.writeNumberField(entry.getKey(), ((Float) entry.getValue()).floatValue());
              continue;
            }
            if (entry.getValue() instanceof Double)
            {
              jg.writeNumberField(entry.getKey(), ((Double) entry.getValue()).doubleValue());
              continue;
            }
            if (entry.getValue() instanceof Boolean)
            {
              jg.writeBooleanField(entry.getKey(), ((Boolean) entry.getValue()).booleanValue());
              continue;
            }
            jg.writeStringField(entry.getKey(), entry.getValue().toString());
          }
          else
          {
            jg.writeNullField(entry.getKey());
          }
        }
      }
      jg.writeEndObject();
      jg.close();
      // close flushes the generator into st before the text is read.
      return st.toString();
    }
    return null;
  }

  /**
   * Reads the current value as a tree with the shared mapper, moving the parser past it; a null
   * parser returns null.
   */
  public final static JsonNode readNode(JsonParser jp) throws EOFException, JsonMappingException, IOException
  {
    return jp == null ? null : mapper.readTree(jp);
  }

  /**
   * Exceptions from SymbolFactoryHolder reach the caller here, whereas readSymbolQuietly prints
   * them and returns null.
   */
  public final static Symbol readSymbol(JsonParser jp)
  {
    return SymbolFactoryHolder.parseSymbol(jp);
  }

  /**
   * Writes {name:{"size":n}} only for positive sizes, truncating toward zero: 2.9 is written as 2,
   * and 0.5 as 0.
   */
  public final static void writeSize(JsonGenerator jg, String name, float sizevalue) throws IOException
  {
    if (sizevalue > 0.0f)
    {
      jg.writeObjectFieldStart(name);
      jg.writeNumberField("size", (int) sizevalue);
      jg.writeEndObject();
    }
  }

  /**
   * Unpacks an ARGB int in the red, green, blue, alpha order that getColor reads; 0x80FF0000
   * writes [255,0,0,128]. Masking with 255 keeps each component in 0..255 even though >>
   * sign-extends the alpha byte.
   */
  public final static void writeColor(JsonGenerator jg, String name, int color) throws IOException
  {
    jg.writeArrayFieldStart(name);
    jg.writeNumber(color >> 16 & 255);
    jg.writeNumber(color >> 8 & 255);
    jg.writeNumber(color & 255);
    jg.writeNumber(color >> 24 & 255);
    jg.writeEndArray();
  }

  /**
   * Encodes the named text with the platform default charset, so the bytes can differ between
   * machines; an absent or non-text node gives null.
   */
  public final static byte[] getBytes(JsonNode node, String name)
  {
    byte[] bytes = null;
    JsonNode n = node.get(name);
    if (n != null)
    {
      String text = n.getTextValue();
      if (text != null) bytes = text.getBytes();
    }
    return bytes;
  }

  /**
   * Any exception is printed and null returned, so callers cannot tell a failure from a null parse
   * result.
   */
  public static Symbol readSymbolQuietly(JsonParser jp)
  {
    Symbol symbol = null;
    try
    {
      symbol = SymbolFactoryHolder.parseSymbol(jp);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return symbol;
  }

  /**
   * Both renderer readers go through parseRenderer and share its choice of class by "type".
   */
  public final static Renderer readGraphicRenderer(JsonParser jp) throws EOFException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JsonMappingException, IOException
  {
    return parseRenderer(jp, Graphic.class);
  }

  public final static Renderer readFeatureRenderer(JsonParser jp) throws EOFException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JsonMappingException, IOException
  {
    return parseRenderer(jp, Feature.class);
  }

  /**
   * Expects START_OBJECT, reads the "geometry" and "attributes" fields in any order and skips the
   * rest, ending on the matching END_OBJECT; any other starting token returns null. A missing
   * field leaves that part null, and the Graphic is built without a symbol.
   */
  public static Graphic readGraphic(JsonParser jp) throws IOException
  {
    Graphic g = null;
    if (jp.getCurrentToken() == JsonToken.START_OBJECT)
    {
      Geometry geometry = null;
      Map<String, Object> attributes = null;
      
      while (jp.nextToken() != JsonToken.END_OBJECT)
      {
        String name = jp.getCurrentName();
        // Steps from the field name onto its value so the readers below start on the value's first
        // token.
        jp.nextToken();
        if ("geometry".equals(name))
          geometry = readGeometry(jp);
        else if ("attributes".equals(name))
        {
          attributes = new LinkedHashMap<String, Object>();
          GeometryJsonUtils.readAttributes(jp, attributes);
        }
        else
          jp.skipChildren();
      }
      g = new Graphic(geometry, null, attributes);
    }
    return g;
  }

  /**
   * Reads a flat array of numbers; an empty array returns null rather than a zero-length array, as
   * does a parser not on START_ARRAY.
   */
  public final static double[] readDoubleArray(JsonParser jp) throws IOException
  {
    double[] array = null;
    if (jp.getCurrentToken() == JsonToken.START_ARRAY)
    {
      List<Double> values = new ArrayList<Double>();
      while (jp.nextToken() != JsonToken.END_ARRAY)
        values.add(jp.getDoubleValue());
      if (!values.isEmpty())
      {
        array = new double[values.size()];
        int i = 0;
        for (Double d : values)
          array[i++] = d;
      }
    }
    return array;
  }

  /**
   * Returns the time zone named by the object's "timeZone" text and skips all other fields;
   * TimeZone.getTimeZone gives GMT for an ID it does not recognize. Without that field, or when
   * not on START_OBJECT, null is returned.
   */
  public static TimeZone readTimeZone(JsonParser jp) throws IOException
  {
    TimeZone timeZone = null;
    if (jp.getCurrentToken() == JsonToken.START_OBJECT)
      while (jp.nextToken() != JsonToken.END_OBJECT)
      {
        String name = jp.getCurrentName();
        jp.nextToken();
        if ("timeZone".equals(name))
          timeZone = TimeZone.getTimeZone(jp.getText());
        else
          jp.skipChildren();
      }
    return timeZone;
  }

  /**
   * Same as readDoubleArray but reading each element as a long; an empty array returns null.
   */
  public static long[] readLongArray(JsonParser jp) throws IOException
  {
    long[] array = null;
    if (jp.getCurrentToken() == JsonToken.START_ARRAY)
    {
      List<Long> values = new ArrayList<Long>();
      while (jp.nextToken() != JsonToken.END_ARRAY)
        values.add(jp.getLongValue());
      if (!values.isEmpty())
      {
        array = new long[values.size()];
        int i = 0;
        for (Long d : values)
          array[i++] = d;
      }
    }
    return array;
  }

  // Rethrows the given exception unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The cast to T is unchecked and erased at run time, so the exception leaves as it is, checked
    // or not; the RuntimeException return type only lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
