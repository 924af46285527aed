package com.esri.core.tasks.na;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Stores one attribute parameter value.
 * 
 */
public class AttributeParameterValue {

    private String attributeName;
    private String parameterName;
    private String value;

    /**
     * Initializes a new instance of the AttributeParameterValue class.
     */
    public AttributeParameterValue() {
    }

    /**
     * @param attributeName
     *            The name of the attribute referenced.
     * @param parameterName
     *            The name of the attribute parameter modified.
     * @param value
     *            The value of the attribute parameter modified.
     */
    public AttributeParameterValue(String attributeName, String parameterName, String value) {
        this.attributeName = attributeName;
        this.parameterName = parameterName;
        this.value = value;
    }

    /**
     * Returns null rather than throwing when the parser is not at an object start. Properties
     * absent from the JSON stay null.
     */
    public static AttributeParameterValue fromJson(JsonParser jp) throws IOException {

        if (!GeometryJsonUtils.isStartObject(jp)) {
            return null;
        }

        AttributeParameterValue ret = new AttributeParameterValue();

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String propName = jp.getCurrentName();
            jp.nextToken();
            if ("attributeName".equals(propName)) {
                ret.attributeName = jp.getText();
            } else if ("parameterName".equals(propName)) {
                ret.parameterName = jp.getText();
            } else if ("value".equals(propName)) {
                ret.value = jp.getText();
            } else {
                // Property names other than the three above are not stored.
                jp.skipChildren();
            }
        }

        return ret;
    }

    /**
     * Compares all three strings, treating null as a value of its own. hashCode uses the same
     * three fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AttributeParameterValue other = (AttributeParameterValue) obj;
        if (attributeName == null) {
            if (other.attributeName != null)
                return false;
        } else if (!attributeName.equals(other.attributeName))
            return false;
        if (parameterName == null) {
            if (other.parameterName != null)
                return false;
        } else if (!parameterName.equals(other.parameterName))
            return false;
        if (value == null) {
            if (other.value != null)
                return false;
        } else if (!value.equals(other.value))
            return false;
        return true;
    }

    /**
     * Returns the name of the attribute referenced.
     */
    public String getAttributeName() {
        return attributeName;
    }

    /**
     * Returns the name of the attribute parameter being modified.
     */
    public String getParameterName() {
        return parameterName;
    }

    /**
     * Returns the value of the attribute parameter being modified.
     */
    public String getValue() {
        return value;
    }

    /**
     * Depends on mutable fields, so changing one through a setter while the instance is in a
     * HashSet, or is a HashMap key, leaves it filed under the old hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((attributeName == null) ? 0 : attributeName.hashCode());
        result = prime * result + ((parameterName == null) ? 0 : parameterName.hashCode());
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    /**
     * Sets the name of the attribute referenced.
     */
    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    /**
     * Sets the name of the attribute parameter being modified.
     */
    public void setParamterName(String parameterName) {
        this.parameterName = parameterName;
    }

    /**
     * Sets the value of the attribute parameter being modified.
     */
    public void setValue(String value) {
        this.value = value;
    }

}
