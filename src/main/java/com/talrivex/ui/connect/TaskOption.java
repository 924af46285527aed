/*
 * Fluent holder for one service call's settings: function code, JSON parameters, service name, and
 * a waiting flag paired with a Context. Each setter returns this so that calls can be chained.
 */
package com.talrivex.ui.connect;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class TaskOption implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * False unless parameter(boolean, Context) is called.
     */
    private boolean isWaiting;
    private String funCode;
    private JSONObject parameter;
    private String serviceName;
    private Context context;

    public TaskOption funCode(String funCode) {
        this.funCode = funCode;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getFunCode() {
        return funCode;
    }

    public JSONObject getParameter() {
        return parameter;
    }

    public String getServiceName() {
        return serviceName;
    }

    public boolean isWaiting() {
        return isWaiting;
    }

    public TaskOption parameter(JSONObject parameter) {
        this.parameter = parameter;
        return this;
    }

    /**
     * Despite its name, this overload sets the waiting flag and context rather than the JSON
     * parameters, and it always sets both together.
     */
    public TaskOption parameter(boolean isWaiting, Context context) {
        this.isWaiting = isWaiting;
        this.context = context;
        return this;
    }

    public TaskOption serviceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }
}
