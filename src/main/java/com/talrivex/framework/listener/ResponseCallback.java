/*
 * Single-method callback; the implementation receives the result as one String.
 */
package com.talrivex.framework.listener;

/**
 * 服务调用成功后的回调，参数为解密后的结果数据
 */
public interface ResponseCallback {

    void onComplete(String result);
}
