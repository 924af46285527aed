package com.baidu.pano.platform.plugin;

/**
 * 类摘要：插件单例，由 InstanceHolder 持有
 */
public class PluginHelper {
    PluginHelper() {
    }
}
