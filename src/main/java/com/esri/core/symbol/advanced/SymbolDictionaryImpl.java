/*
 * Owns the native dictionary created from a type label and path, and keeps the filters and
 * keywords read from its metadata JSON at construction. findSymbols turns keywords and filters
 * into a JSON query, runs it natively and wraps each returned name in a SymbolProperties that
 * calls back here for that symbol's properties and image. The native dictionary is released in
 * finalize when the handle is nonzero.
 */
package com.esri.core.symbol.advanced;

import android.graphics.Bitmap;
import android.util.Log;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

class SymbolDictionaryImpl {
    private SymbolDictionary.DictionaryType dictionaryType;
    private List<String> keywords;
    private Map<String, List<String>> filters;
    long nativeHandle;

    public SymbolDictionaryImpl(SymbolDictionary.DictionaryType dictionaryType, String dictionaryPath) {
        this.keywords = new ArrayList<String>();
        this.filters = new HashMap<String, List<String>>();
        this.dictionaryType = dictionaryType;
        this.nativeHandle = nativeCreateDictionary(this.dictionaryType.toString(), dictionaryPath);
        // A metadata failure is logged and leaves filters and keywords empty; construction still
        // completes.
        try {
            parseMetadata(GeometryJsonUtils.createParser(nativeGetMetadata(this.nativeHandle)));
        } catch (Exception uE) {
            Log.w("SymbolDictionary", "Symbol dictionary fails to retrieve meta daya" + uE);
        }
    }

    private static native long nativeCreateDictionary(String dictionaryType, String dictionaryPath);

    private native String[] nativeFindSymbols(long nativePtr, String json);

    private static native boolean nativeGetSymbolImage(String dictionaryType, String fullCode, Bitmap image);

    private static native void nativeReleaseDictionary(long nativePtr);

    private native String nativeGetMetadata(long nativePtr);

    private native String nativeGetSymbolProperties(String dictionaryType, String symbolName);

    // Reads the "filters" and "keywords" sections of the dictionary metadata
    private void parseMetadata(JsonParser parser) throws IOException {
        // Expected shape: {"filters":[{"color":["red","blue"]}],"keywords":["Tank"]}, which yields
        // filters {color=[red, blue]} and keywords [Tank].
        if ((parser != null) && (GeometryJsonUtils.isStartObject(parser))) {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String property = parser.getCurrentName();
                parser.nextToken();
                if ("filters".equals(property)) {
                    if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                        // Each pass steps onto an element's START_OBJECT, then its field name,
                        // then the value array; the nextToken after the values lands on
                        // END_OBJECT, so each element object is read as one name-to-array field.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            parser.nextToken();
                            String name = parser.getCurrentName();
                            ArrayList<String> values = new ArrayList<String>();
                            parser.nextToken();
                            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                                while (parser.nextToken() != JsonToken.END_ARRAY) {
                                    values.add(parser.getText());
                                }
                            }
                            // A repeated filter name replaces the earlier values.
                            this.filters.put(name, values);
                            parser.nextToken();
                        }
                    }
                } else if ("keywords".equals(property)) {
                    if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            this.keywords.add(parser.getText());
                        }
                    }
                } else {
                    // skipChildren passes over an unknown object or array whole; for a scalar
                    // value it does nothing.
                    parser.skipChildren();
                }
            }
        }
    }

    /**
     * Looks up by type label, not by the native handle.
     */
    String getSymbolProperties(String symbolName) {
        return nativeGetSymbolProperties(this.dictionaryType.toString(), symbolName);
    }

    /**
     * Returns the stored list itself, so changes made by callers are seen by later calls.
     */
    public List<String> getKeywords() {
        return this.keywords;
    }

    public List<SymbolProperties> findSymbols(List<String> keywords, Map<String, List<String>> filters) {
        StringWriter writer = new StringWriter();
        ArrayList<SymbolProperties> properties = null;
        try {
            // Query JSON: keyword array plus one object per filter name/value pair
            JsonGenerator generator = GeometryJsonUtils.createGenerator(writer);
            // Example: keywords [Tank] and filters {color=[red, blue]} give
            // {"keywords":["Tank"],"filters":[{"color":"red"},{"color":"blue"}]}; null keywords or
            // filters give empty arrays.
            generator.writeStartObject();
            generator.writeArrayFieldStart("keywords");
            if (keywords != null) {
                for (String keyword : keywords) {
                    generator.writeString(keyword);
                }
            }
            generator.writeEndArray();
            generator.writeArrayFieldStart("filters");
            if (filters != null) {
                for (Map.Entry<String, List<String>> f : filters.entrySet()) {
                    // A filter entry whose value list is null throws NullPointerException here.
                    for (String value : f.getValue()) {
                        generator.writeStartObject();
                        generator.writeStringField(f.getKey(), value);
                        generator.writeEndObject();
                    }
                }
            }
            generator.writeEndArray();
            generator.writeEndObject();
            generator.close();
            properties = new ArrayList();
            String[] symbols = nativeFindSymbols(this.nativeHandle, writer.toString());
            // No matches, whether a null or an empty array, return null rather than an empty list.
            if ((symbols != null) && (symbols.length != 0)) {
                for (String name : symbols) {
                    properties.add(new SymbolProperties(name, this));
                }
            } else {
                properties = null;
            }
        } catch (IOException iE) {}
        // Every IOException comes from the generator before properties is assigned, so in that
        // case null is returned.
        return properties;
    }

    boolean getSymbolImage(String fullCode, Bitmap result) {
        return nativeGetSymbolImage(this.dictionaryType.toString(), fullCode, result);
    }

    /**
     * Returns the stored map itself, so changes made by callers are seen by later calls.
     */
    public Map<String, List<String>> getFilters() {
        return this.filters;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Runs when the object is collected.
        if (this.nativeHandle != 0) {
            nativeReleaseDictionary(this.nativeHandle);
        }
    }
}
