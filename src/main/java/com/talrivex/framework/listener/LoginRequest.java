package com.talrivex.framework.listener;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.EncryptUtils;

/**
 * The framework templates' request: a login with user name and password, or a call of a service
 * method, whose reply goes by reflection to the named method of the target (see ServiceRequest).
 */
public class LoginRequest {

    /** When true, cancelling the progress dialog also calls the target's finish(String). */
    public boolean shouldFinish = false;
    public final Object target;
    public final Class<?> targetClass;
    private final ServiceRequest request;

    /**
     * Logs in through mobileService/login; the password is sent encrypted.
     */
    public LoginRequest(String username, String password, String callbackMethod, Object target) {
        this.target = target;
        this.targetClass = target.getClass();
        JSONObject params = new JSONObject();
        params.put("username", username);
        params.put("password", EncryptUtils.encrypt(password));
        request = new ServiceRequest("mobileService/login", params, callbackMethod, (Activity) target);
    }

    /**
     * Calls method of serviceName with params.
     */
    public LoginRequest(JSONObject params, String serviceName, String method, String callbackMethod, Object target) {
        this.target = target;
        this.targetClass = target.getClass();
        request = new ServiceRequest(params, serviceName, method, callbackMethod, target);
    }

    /**
     * Posts body to the given path of the server.
     */
    public LoginRequest(String url, JSONObject body, String callbackMethod, Object target) {
        this.target = target;
        this.targetClass = target.getClass();
        request = new ServiceRequest(url, body, callbackMethod, (Activity) target);
    }

    public void setShowProgress(boolean showProgress) {
        request.setShowProgress(showProgress);
    }

    public void execute() {
        request.execute();
    }
}
