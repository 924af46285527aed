/*
 * Describes one method call by name, with parameter types and argument values held in two parallel
 * lists where the same index belongs to the same parameter. The constructors and setParam always
 * add to both lists together, and the getters copy them into arrays.
 */
package com.talrivex.ui.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class MethodSequence implements Serializable {

    private static final long serialVersionUID = 1L;
    private final List<Class<?>> parametersType = new ArrayList<Class<?>>();
    private final List<Object> parameters = new ArrayList<Object>();
    private String methodName;

    public MethodSequence(String methodName) {
        super();
        this.methodName = methodName;
    }

    public MethodSequence(String methodName, Class<?> parametersType, Object parameters) {
        super();
        this.methodName = methodName;
        this.parametersType.add(parametersType);
        this.parameters.add(parameters);
    }

    public MethodSequence(String methodName, List<Class<?>> parametersType, List<Object> parameters) {
        super();
        this.methodName = methodName;
        // Elements are added to this object's own lists, so later changes to the caller's lists do
        // not reach this sequence.
        this.parametersType.addAll(parametersType);
        this.parameters.addAll(parameters);
    }

    /**
     * @return the methodName
     */
    public String getMethodName() {
        return methodName;
    }

    /**
     * @return the paramTypes
     */
    public Class<?>[] getParamTypes() {
        // Returns null rather than an empty array when no parameter was added; new
        // MethodSequence("x") gives null here.
        Class<?>[] paramTypes = null;
        int size = parametersType.size();
        if (size > 0) {
            paramTypes = new Class<?>[size];
            for (int i = 0; i < size; i++) {
                paramTypes[i] = parametersType.get(i);
            }
        }
        return paramTypes;
    }

    /**
     * @return the params
     */
    public Object[] getParams() {
        Object[] params = null;
        // Both the emptiness check and the array length come from the type list's size, so the two
        // lists must stay the same length.
        int size = parametersType.size();
        if (size > 0) {
            params = new Object[size];
            for (int i = 0; i < size; i++) {
                params[i] = parameters.get(i);
            }
        }
        return params;
    }

    /**
     * @param methodName the methodName to set
     */
    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setParam(Class<?> parametersType, Object parameters) {
        this.parametersType.add(parametersType);
        this.parameters.add(parameters);
    }
}
