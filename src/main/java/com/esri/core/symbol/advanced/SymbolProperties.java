/*
 * Represents one symbol returned by SymbolDictionaryImpl.findSymbols, holding its name and the
 * impl that produced it. The image is fetched through the impl on every call, while values and
 * keywords are parsed from the impl's properties JSON on first request and then cached. One parse
 * fills both fields, so a later call for the other field needs no parse when the JSON held it.
 */
package com.esri.core.symbol.advanced;

import android.graphics.Bitmap;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class SymbolProperties {
    private SymbolDictionaryImpl dictionary;
    private ArrayList<String> keywords;
    private String name;
    private HashMap<String, String> values;

    SymbolProperties(String symbolName, SymbolDictionaryImpl parent) {
        this.name = symbolName;
        this.dictionary = parent;
    }

    // Lazily loads the symbol's values and ';'-separated keywords from the dictionary
    private void parseProperties() throws IOException {
        // Expected shape: {"values":[{"Name":"Tank","Size":"2"}],"keywords":"Tank;Armor"}; every
        // object in the values array is merged into one map, with a repeated name keeping its last
        // value.
        JsonParser parser = GeometryJsonUtils.createParser(this.dictionary.getSymbolProperties(this.name));
        if ((parser != null) && (GeometryJsonUtils.isStartObject(parser))) {
            try {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String property = parser.getCurrentName();
                parser.nextToken();
                if ("values".equals(property)) {
                    if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                        this.values = new HashMap();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                                while (parser.nextToken() != JsonToken.END_OBJECT) {
                                    String propertyName = parser.getCurrentName();
                                    parser.nextToken();
                                    this.values.put(propertyName, parser.getText());
                                }
                            }
                        }
                    }
                } else if ("keywords".equals(property)) {
                    this.keywords = new ArrayList();
                    // Example: "Tank;Armor" gives [Tank, Armor]; split drops trailing empty
                    // strings, so "Tank;" gives [Tank].
                    for (String k : parser.getText().split(";")) {
                        this.keywords.add(k);
                    }
                } else {
                    parser.skipChildren();
                }
            }
            } finally {
                // Closes the parser even when parsing throws.
                if (!parser.isClosed()) {
                    parser.close();
                }
            }
        }
    }

    public boolean getImage(Bitmap result) {
        return this.dictionary.getSymbolImage(this.name, result);
    }

    public List<String> getKeywords() {
        // If the parse fails or the JSON has no keywords, null is returned and the next call
        // parses again.
        if (this.keywords == null) {
            try {
                parseProperties();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.keywords;
    }

    public String getName() {
        return this.name;
    }

    public Map<String, String> getValues() {
        // As with keywords, a failed parse or absent values returns null and is retried on the
        // next call.
        if (this.values == null) {
            try {
                parseProperties();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.values;
    }

    @Override
    public String toString() {
        return getName();
    }
}
