/*
 * Holds a message as a map from property names to values, with the message ID kept as the "_id"
 * property. The map is a TreeMap ordered by IgnoreCaseComparator, so names match regardless of
 * case: setting "_ID" or "_Id" replaces the ID, and getProperty("NAME") finds a value stored as
 * "name". The JSON constructor fills the same map through setID and setProperty.
 */
package com.esri.core.symbol.advanced;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class Message {
    private static final String ID_KEY = "_id";
    private Map<String, Object> properties;

    public Message() {
        this.properties = new TreeMap(new IgnoreCaseComparator(this));
    }

    /**
     * Copies the entries into a new map; the value objects themselves are shared with the source
     * message.
     */
    public Message(Message copy) {
        this.properties = new TreeMap(new IgnoreCaseComparator(this));
        this.properties.putAll(copy.properties);
    }

    /**
     * Reads one flat JSON object and stores each field's value as its token text, so a number 5
     * becomes the string "5"; any exception is printed and the fields read before it are kept.
     */
    public Message(JsonParser parser) {
        this.properties = new TreeMap(new IgnoreCaseComparator(this));
        try {
            if (GeometryJsonUtils.isStartObject(parser)) {
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String key = parser.getCurrentName();
                    parser.nextToken();
                    if ("_id".equalsIgnoreCase(key)) {
                        setID(parser.getText());
                    } else {
                        setProperty(key, parser.getText());
                    }
                }
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception uE) {
            uE.printStackTrace();
        }
    }

    public void addProperties(Map<String, Object> props) {
        this.properties.putAll(props);
    }

    public String getID() {
        // Also finds an ID stored as "_ID" by MessageHelper, because lookups ignore case.
        Object value = this.properties.get("_id");
        if (value != null) {
            return value.toString();
        }
        return null;
    }

    /**
     * Returns a read-only view, so later changes to this message show through it.
     */
    public Map<String, Object> getProperties() {
        return Collections.unmodifiableMap(this.properties);
    }

    public Object getProperty(String propertyName) {
        return this.properties.get(propertyName);
    }

    public void setID(String messageID) {
        this.properties.put("_id", messageID);
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties.clear();
        this.properties.putAll(properties);
    }

    public void setProperty(String propertyName, Object propertyValue) {
        this.properties.put(propertyName, propertyValue);
    }

    @Override
    public String toString() {
        return "Message [mID=" + this.properties.get("_id") + ", mProperties=" + this.properties + "]";
    }
}
