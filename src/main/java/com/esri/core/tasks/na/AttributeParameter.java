/*
 * Holds one attribute parameter's name and default value, set once by the package-private
 * constructor and read through two getters; nothing can change them afterwards.
 */
package com.esri.core.tasks.na;

public class AttributeParameter {
    private String mParameterName = null;
    private Object mDefaultParameterValue = null;

    AttributeParameter(String parameterName, Object defaultValue) {
        mParameterName = parameterName;
        mDefaultParameterValue = defaultValue;
    }

    public Object getDefaultValue() {
        return mDefaultParameterValue;
    }

    public String getName() {
        return mParameterName;
    }
}
