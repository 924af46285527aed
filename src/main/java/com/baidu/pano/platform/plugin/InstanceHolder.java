/*
 * Holds one PluginHelper, created on class initialization, in a static final field.
 */
package com.baidu.pano.platform.plugin;

/**
 * 类摘要：保存单例的类
 */
class InstanceHolder {
    public static final PluginHelper instance = new PluginHelper();
}
