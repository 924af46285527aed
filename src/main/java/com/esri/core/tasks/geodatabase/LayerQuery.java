/*
 * Describes which rows of one layer a geodatabase request should return, and carries that choice
 * to and from JSON. The four static factories fix the mode: all rows, no rows, no rows plus
 * related rows, or a where filter. fromJson rebuilds an instance from a parsed body whose layer id
 * the caller supplies. toJson writes the id as a field name followed by the body, so it must be
 * called inside an already open JSON object. equals and hashCode compare all five fields, so
 * queries for the same layer with the same settings match as map keys or set members.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class LayerQuery
{

    /**
     * Written only when the option is NONE; createRelatedFeatures is the one factory that sets it
     * true.
     */
    private boolean _includeRelated;
    /**
     * Defaults to empty and is written only for USE_FILTER; fromJson keeps the empty default when
     * the body has no where field.
     */
    private String _where = "";
    private QueryOption _queryOption;
    /**
     * Written next to the where clause, and only for USE_FILTER.
     */
    private boolean _useGeometry;
    private int _layerId;

    /**
     * Leaves the option null so that fromJson can fill fields one at a time; an instance whose
     * body had no recognised queryOption keeps null.
     */
    private LayerQuery(int layerId) {
        _layerId = layerId;
    }

    private LayerQuery(int layerId, QueryOption queryOption, String where,
            boolean includeRelated, boolean useGeometry)
    {
        _layerId = layerId;
        _queryOption = queryOption;
        _where = where;
        _includeRelated = includeRelated;
        _useGeometry = useGeometry;
        _queryOption = queryOption;
    }

    public static LayerQuery createRelatedFeatures(int layerId)
    {
        return new LayerQuery(layerId, QueryOption.NONE, "", true, false);
    }

    public static LayerQuery createReturnAll(int layerId)
    {
        return new LayerQuery(layerId, QueryOption.ALL, "", false, false);
    }

    public static LayerQuery createReturnNone(int layerId)
    {
        return new LayerQuery(layerId, QueryOption.NONE, "", false, false);
    }

    public static LayerQuery createUsingFilter(int layerId, String where, boolean useGeometry)
    {
        return new LayerQuery(layerId, QueryOption.USE_FILTER, where, false, useGeometry);
    }

    /**
     * Expects the parser on the body object of one layer; the key holding the layer id has already
     * been consumed by the caller and arrives as layerId. Returns null when the current token does
     * not start an object.
     */
    public static LayerQuery fromJson(int layerId, JsonParser parser) throws JsonParseException, IOException
    {
        if (!GeometryJsonUtils.isStartObject(parser))
        {
            return null;
        }

        LayerQuery layerQuery = new LayerQuery(layerId);
        while (parser.nextToken() != JsonToken.END_OBJECT)
        {
            // Each pass reads a field name, then advances to its value; a body
            // {"queryOption":"useFilter","where":"A=1"} sets the option and the clause and leaves
            // useGeometry false.
            String fieldName = parser.getCurrentName();
            parser.nextToken();

            if (fieldName.equals("queryOption"))
            {
                layerQuery._queryOption = QueryOption.fromString(parser.getText());
            }
            else if (fieldName.equals("includeRelated"))
            {
                layerQuery._includeRelated = parser.getBooleanValue();
            }
            else if (fieldName.equals("useGeometry"))
            {
                layerQuery._useGeometry = parser.getBooleanValue();
            }
            else if (fieldName.equals("where"))
            {
                layerQuery._where = parser.getText();
            }
            else
            {
                // skipChildren passes over the nested object or array of an unknown field, so the
                // loop resumes at the next field name instead of inside that value.
                parser.skipChildren();
            }
        }

        return layerQuery;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        LayerQuery other = (LayerQuery) obj;
        if (_includeRelated != other._includeRelated)
            return false;
        if (_layerId != other._layerId)
            return false;
        if (_queryOption != other._queryOption)
            return false;
        if (_useGeometry != other._useGeometry)
            return false;
        if (_where == null)
        {
            if (other._where != null)
                return false;
        }
        else if (!_where.equals(other._where))
            return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the constants Boolean.hashCode uses, so equal flags always add the
        // same amount.
        result = prime * result + (_includeRelated ? 1231 : 1237);
        result = prime * result + _layerId;
        result = prime * result
                + ((_queryOption == null) ? 0 : _queryOption.hashCode());
        result = prime * result + (_useGeometry ? 1231 : 1237);
        result = prime * result + ((_where == null) ? 0 : _where.hashCode());
        return result;
    }

    /**
     * Requires a non-null option, since both getValue and the switch dereference it. Layer 4 with
     * a filter becomes "4":{"queryOption":"useFilter","useGeometry":false,"where":"A=1"}, while
     * ALL writes only the option.
     */
    void toJson(JsonGenerator generator) throws IOException
    {
        generator.writeFieldName(new Integer(_layerId).toString());
        generator.writeStartObject();
        generator.writeStringField("queryOption", _queryOption.getValue());
        switch (_queryOption)
        {
            case USE_FILTER:
                generator.writeBooleanField("useGeometry", _useGeometry);
                generator.writeStringField("where", _where);
                break;
            case NONE:
                generator.writeBooleanField("includeRelated", _includeRelated);
                break;
            default:
                break;
        }

        generator.writeEndObject();
    }

    /**
     * Wire names of the three query modes; getValue and toString both give the JSON string.
     */
    enum QueryOption
    {
        USE_FILTER("useFilter"), NONE("none"), ALL("all");

        private String _value;

        private QueryOption(String val)
        {
            _value = val;
        }

        public String getValue()
        {
            return _value;
        }

        @Override
        public String toString()
        {
            return _value;
        }

        /**
         * Matches the exact, case-sensitive string; anything else, including null, yields null.
         */
        public static QueryOption fromString(String value)
        {
            QueryOption option = null;
            if ("useFilter".equals(value))
            {
                option = QueryOption.USE_FILTER;
            }
            else if ("none".equals(value))
            {
                option = QueryOption.NONE;
            }
            else if ("all".equals(value))
            {
                option = QueryOption.ALL;
            }

            return option;
        }
    };

}
