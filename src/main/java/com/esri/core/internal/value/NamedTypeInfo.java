package com.esri.core.internal.value;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * A name and type pair read from JSON.
 * 
 * @deprecated
 */
@Deprecated
public class NamedTypeInfo implements Serializable {

    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates an instance given a JSON parser
     * 
     * @param jsonParser
     *            The JSON parser to read from.
     * @return The {@link NamedTypeInfo}, or null if the parser is not at the start of an object.
     */
    public static NamedTypeInfo fromJson(JsonParser jsonParser) throws IOException {
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            return null;
        }

        final NamedTypeInfo namedTypeInfo = new NamedTypeInfo();
        // Key order does not matter, and a repeated key keeps its last value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();

            // Keys other than name and type go to the final branch, so extra JSON members do not
            // stop the read. Either field stays null when its key is absent.
            if ("name".equals(fieldName)) {
                namedTypeInfo.name = jsonParser.getText();
            } else if ("type".equals(fieldName)) {
                namedTypeInfo.type = jsonParser.getText();
            } else {
                jsonParser.skipChildren();
            }
        }

        return namedTypeInfo;
    }

    /**
     * The name.
     */
    private String name;

    /**
     * The type.
     */
    private String type;

    /**
     * Returns the name.
     * 
     * @return The name.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the type.
     * 
     * @return The type.
     */
    public String getType() {
        return type;
    }
}
