/*
 * Finds the navigation SDK jar in the current resource directory and builds a DexClassLoader for
 * it, caching the loader in a static field so later calls reuse it. load rejects a null Context,
 * then processJar makes the dex output directory under the app's files directory, scans the
 * resource directory and picks the first matching jar. The loader's parent is the proxy class's
 * own loader. getSDKClassLoader returns the cached loader, or null until a load succeeds.
 */
package com.baidu.navisdk.adapter.base;

import android.content.Context;

import com.baidu.navisdk.adapter.PackageUtil;

import dalvik.system.DexClassLoader;

import java.io.File;

/**
 * <p>
 * Title: BaiduNaviSDKLoader.java
 * </p>
 * 
 * <p>
 * Description: 导航引擎的加载类，负责为SDK所在的jar包创建ClassLoader。
 * </p>
 */
public class BaiduNaviSDKLoader {

	private static final String TAG = BaiduNaviSDKLoader.class.getName();
	/** Jar包前缀 **/
	private static final String BAIDUNAVISDK_JAR_NAME_PREFIX = "BaiduNaviSDK";

	/** 图片jar包前缀 **/
	private static final String BAIDUNAVISDK_PNG_NAME_PREFIX = "BaiduNaviSDK_Resource";

	/** Jar包后缀 **/
	private static final String BAIDUNAVISDK_SUFFIX = ".jar";

	/**
	 * Once set, later calls to processJar return true without rescanning the directory or
	 * rebuilding the loader.
	 */
	public static ClassLoader clsLoader = null;

	private static String K_PLUGIN_JARDIR;

	private static String K_PLUGIN_SODIR;

	/**
	 * dex解压的路径
	 */
	private static String K_PLUGIN_OPTDIR;

	private static String K_PLUGIN_UIDIR;

	/**
	 * 
	 * @return DesClass ClassLoader
	 */
	public static ClassLoader getSDKClassLoader() {
		return clsLoader;
	}

	/**
	 * 方法描述：加载SDK所在的jar包
	 * 
	 * @param context
	 * @return boolean 是否加载成功
	 */
	public static boolean load(Context context) {
		if (context == null) {
			return false;
		}
		return processJar(context);
	}

	/**
	 * 查找SDK所在的jar，并为其创建ClassLoader
	 * 
	 * @param context
	 *            用于获取dex解压路径
	 * @return 是否加载成功
	 */
	private static boolean processJar(Context context) {
		boolean bResult = false;
		if (clsLoader == null) {
			File jarDir;
			// DexClassLoader writes its optimized dex output into this directory, so it is created
			// before the loader is built.
			K_PLUGIN_OPTDIR = context.getFilesDir() + "/baidunavisdk/dex/";
			jarDir = new File(K_PLUGIN_OPTDIR);
			if (!jarDir.exists()) {
				jarDir.mkdirs();
			}
			File sdDir = new File(PackageUtil.getCurResPath());
			if (!sdDir.exists())
				return false;
			File[] allJar = sdDir.listFiles();
			if (allJar == null)
				return false;
			int i;
			// Takes the first match in listFiles order. For example, given
			// BaiduNaviSDK_Resource.jar and BaiduNaviSDK_core.jar, the first is skipped because it
			// also starts with the resource prefix.
			for (i = 0; i < allJar.length; i++) {
				String fileName = allJar[i].getName();
				if (fileName.endsWith(BAIDUNAVISDK_SUFFIX)
						&& fileName.startsWith(BAIDUNAVISDK_JAR_NAME_PREFIX)
						&& !fileName.startsWith(BAIDUNAVISDK_PNG_NAME_PREFIX)) {
					break;
				}
			}
			// i equals allJar.length when nothing matched, which leaves bResult false.
			if (i < allJar.length) {
				DexClassLoader cl = new DexClassLoader(
						allJar[i].getAbsolutePath(), K_PLUGIN_OPTDIR, null,
						BaiduNaviSDKProxy.class.getClassLoader());
				if (cl != null) {
					clsLoader = cl;
				}
				bResult = true;
			}
		} else {
			bResult = true;
		}
		return bResult;
	}
}
