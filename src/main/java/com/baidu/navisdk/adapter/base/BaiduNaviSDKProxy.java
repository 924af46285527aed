/*
 * Forwards the app-facing navigation API to a stub class loaded from the dynamically loaded SDK
 * jar, calling its static methods by reflection, and relays callbacks back to the listeners the
 * app registered. init stores the listeners, loads the jar through BaiduNaviSDKLoader, resolves
 * the stub class into mBaiduNaviManagerImpl, then invokes the stub's init. Until that class is
 * resolved, the forwarding methods return early with null, false or nothing. Looked-up Method
 * objects are cached by name in mMethods, so each reflective lookup succeeds at most once. Init
 * success or failure is reported to BaiduNaviManager by invoking its declared initSuccess or
 * initFailed methods reflectively.
 */
package com.baidu.navisdk.adapter.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.baidu.navisdk.adapter.PackageUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Title: BaiduNaviSDKProxy.java
 * </p>
 * 
 * <p>
 * Description: 导航引擎的反射调用代理类。
 * </p>
 */
public class BaiduNaviSDKProxy {
	// 最终加载的类的名称
	private static final String BAIDUNAVIMANAGERSTUB_CLASS = "com.baidu.navisdk.adapter.impl.BaiduNaviSDKStub";
	/**
	 * Set by init. initStart and onAuthResult forward to it and do nothing while it is null.
	 */
	private static BaiduNaviManager.NaviInitListener mNaviInitListener = null;
	/**
	 * Set by init. The TTS forwarders do nothing, or return 0, while it is null. Whether it is
	 * null also decides the boolean flag passed to the stub's init.
	 */
	private static BNOuterTTSPlayerCallback mTTSCallback = null;
	/**
	 * Set by routeGuideOnCreate. notifyOtherAction and onNaviGuideEnd forward to it.
	 */
	private static BNRouteGuideManager.OnNavigationListener navigationListener = null;
	/**
	 * Holds the stub's Class object, not an instance. It is stored as Object and cast to Class<?>
	 * before every getMethod. It is null until initBaiduNaviSDKStub succeeds.
	 */
	private static Object mBaiduNaviManagerImpl = null;
	/**
	 * Keyed by method name alone, so the signature first found for a name is reused for every
	 * later call with that name. A failed lookup stores nothing, so the next call tries again.
	 */
	private static Map<String, Object> mMethods = new HashMap<String, Object>();
	/**
	 * Replaced on each launchNavigator call that passes the node-count check. onJumpToNavigator
	 * and onRoutePlanFailed forward to the latest one.
	 */
	private static BaiduNaviManager.RoutePlanListener mRoutePlanListener = null;
	private static Activity naviActivity = null;

	public static void log(String s) {
		Log.e("BaiduNaviSDK", s);
	}

	public static void printException(Exception e) {
		e.printStackTrace();
	}

	/**
	 * 方法描述:获取当前正在使用的资源保存路径
	 * 
	 * 
	 * @return String 资源保存路径
	 */
	public static String getCurResPath() {
		return PackageUtil.getCurResPath();
	}

	/**
	 * 方法描述:获取更新的资源保存路径
	 * 
	 * 
	 * @return String 资源保存路径
	 */
	public static String getNewResPath() {
		return PackageUtil.getNewResPath();
	}

	/**
	 * 方法描述:获取解压后的sdk资源路径
	 * 
	 * 
	 * @return String 资源保存路径
	 */
	public static String getSDCardResPath() {
		return PackageUtil.getSDCardResPath();
	}

	/**
	 * 方法描述: 获取TTS状态
	 */
	public static int getTTSState() {
		// Returns 0 when no TTS callback was registered.
		if (mTTSCallback != null) {
			return mTTSCallback.getTTSState();
		}
		return 0;
	}

	/**
	 * 初始化导航模块
	 * 
	 * @param activity
	 *            调用导航模块的Activity
	 * @param appKey
	 *            导航模块所在应用的appkey
	 * @param appSecret
	 *            导航模块所在应用的appsecret
	 * @param sdcardRootPath
	 *            sdcard 根目录路径
	 * @param appFolderName
	 *            应用所在文件夹名称
	 * @param appInitListener
	 *            初始化结果回调
	 * @param ttsCallBack
	 *            TTS等调用
	 */

	public static void init(Activity activity, String appKey,
			String appSecret, String sdcardRootPath, String appFolderName,
			BaiduNaviManager.NaviInitListener appInitListener,
			BNOuterTTSPlayerCallback ttsCallBack) {

		mNaviInitListener = appInitListener;
		mTTSCallback = ttsCallBack;
		naviActivity = activity;

		// A failed load ends init here only when a listener exists. With no listener, load
		// returning false means no loader was ever cached, so initBaiduNaviSDKStub below returns
		// false and failure is reported the same way.
		boolean bResult = BaiduNaviSDKLoader.load(activity);
		if (!bResult && mNaviInitListener != null) {
			naviManagerInitFailed();
			return;
		}
		boolean hasInit = initBaiduNaviSDKStub();
		if (!hasInit) {
			naviManagerInitFailed();
			return;
		} else {
			Method m = (Method) mMethods.get("init");
			if (m == null) {
				try {
					// The stub's init must be public and take exactly these eight types: the
					// proxy's class loader, the activity, four strings, the SDK class loader and a
					// Boolean flag.
					m = ((Class<?>) mBaiduNaviManagerImpl).getMethod("init",
							new Class[] { ClassLoader.class, Activity.class,
									String.class, String.class, String.class,
									String.class, ClassLoader.class,
									Boolean.class });
					if (m != null) {
						mMethods.put("init", m);
					}
				} catch (NoSuchMethodException e) {
					printException(e);
					naviManagerInitFailed();
					return;
				}
			}
			if (m != null) {
				try {
					// The last argument is true only when a TTS callback was supplied. The literal
					// is autoboxed to match the Boolean.class parameter. A null receiver works
					// only because the stub method is static.
					if (ttsCallBack == null) {
						m.invoke(null, BaiduNaviSDKProxy.class.getClassLoader(),
								activity, appKey, appSecret, sdcardRootPath,
								appFolderName, BaiduNaviSDKLoader.getSDKClassLoader(), false);
					} else {
						m.invoke(null, BaiduNaviSDKProxy.class.getClassLoader(),
								activity, appKey, appSecret, sdcardRootPath,
								appFolderName, BaiduNaviSDKLoader.getSDKClassLoader(), true);
					}
				} catch (Exception e) {
					// This catches both reflection errors and exceptions thrown inside the stub's
					// init, which arrive wrapped in InvocationTargetException; either reports init
					// failure.
					printException(e);
					naviManagerInitFailed();
				}
			} else {
				naviManagerInitFailed();
			}
		}
	}

	/**
	 * Loads the stub class by name through the SDK class loader. It returns false when no loader
	 * is cached yet or when loading throws, and in that case mBaiduNaviManagerImpl stays null.
	 */
	public static boolean initBaiduNaviSDKStub() {
		if (BaiduNaviSDKLoader.getSDKClassLoader() != null) {
			try {
				mBaiduNaviManagerImpl = BaiduNaviSDKLoader.getSDKClassLoader()
						.loadClass(BAIDUNAVIMANAGERSTUB_CLASS);
			} catch (Exception e) {
				mBaiduNaviManagerImpl = null;
				printException(e);
			}
			if (mBaiduNaviManagerImpl != null) {
				return true;
			}
		}
		return false;
	}
	/**
	 * 程序退出时，调用导航模块的反初始化方法
	 */
	public static void uninit() {
		reflectWithoutParam("uninit");
	}

	/**
	 * 通知导航模块初始化失败
	 */
	public static void initFailed() {
		naviManagerInitFailed();
	}

	public static void initStart() {
		if (mNaviInitListener != null) {
			mNaviInitListener.initStart();
		}
	}

	/**
	 * 方法描述：算路成功，唤起导航页面回调
	 * 
	 * 
	 * @return void
	 */
	public static void onJumpToNavigator() {
		if (mRoutePlanListener != null) {
			mRoutePlanListener.onJumpToNavigator();
		}
	}

	/**
	 * 方法描述：路线规划失败回调
	 * 
	 * 
	 * @return void
	 */
	public static void onRoutePlanFailed() {
		if (mRoutePlanListener != null) {
			mRoutePlanListener.onRoutePlanFailed();
		}
	}

	/**
	 * 初始化成功
	 */
	public static void initSuccess() {
		naviManagerInitSuccess();
	}

	/**
	 * 是否正常初始化
	 * 
	 * @return true-正常初始化
	 */
	public static boolean isNaviInited() {
		// Returns false before the stub is resolved, or when the lookup or invocation fails.
		return reflectWithReturnNoParam("isNaviInited");
	}

	/**
	 * 检测SO库是否加载成功
	 * 
	 * @return
	 */
	public static boolean isNaviSoLoadSuccess() {
		return reflectWithReturnNoParam("isNaviSoLoadSuccess");
	}

	/**
	 * 启动GPS导航，至少需要传入两个节点
	 * 
	 * @param activity
	 *            传入调用导航的Activity
	 * @param mBNRoutePlanNodeList
	 *            导航节点列表(包括起终点经纬度)
	 * @param strategy
	 *            算路策略
	 * @param isGPSNav
	 *            是否真实GPS导航
	 * @param routePlanListener
	 *            算路结果回调接口
	 * @return 是否成功启动
	 */
	public static boolean launchNavigator(Activity activity,
			List<BNRoutePlanNode> mBNRoutePlanNodeList, int strategy,
			boolean isGPSNav, BaiduNaviManager.RoutePlanListener routePlanListener) {
		// A null list, or one with fewer than two nodes, returns false without storing the
		// listener or touching the stub.
		if (mBNRoutePlanNodeList != null && mBNRoutePlanNodeList.size() > 1) {
			if (mBaiduNaviManagerImpl == null) {
				return false;
			}
			boolean bResult = false;
			// Stored before the reflective call, so it is already in place for onJumpToNavigator
			// and onRoutePlanFailed.
			mRoutePlanListener = routePlanListener;
			Method m = (Method) mMethods.get("launchNavigator");
			if (m == null) {
				try {
					m = ((Class<?>) mBaiduNaviManagerImpl).getMethod(
							"launchNavigator", new Class[] { ClassLoader.class,
									List.class, Activity.class, Integer.class,
									Boolean.class });
					if (m != null) {
						mMethods.put("launchNavigator", m);
					}
				} catch (NoSuchMethodException e) {
					printException(e);
					return false;
				}
			}
			try {
				if (m != null) {
					// strategy and isGPSNav are boxed to Integer and Boolean to match the
					// looked-up signature. If the stub returns null, unboxing into bResult throws
					// inside the try, so the method returns false.
					bResult = (Boolean) m.invoke(null,
							BNRoutePlanNode.class.getClassLoader(),
							mBNRoutePlanNodeList, activity, strategy, isGPSNav);
				}
			} catch (Exception e) {
				printException(e);
				bResult = false;
			}
			return bResult;
		}
		return false;
	}

	/**
	 * 方法描述：恢复导航引擎语音播报
	 * 
	 * @return void
	 */
	public static void resumeTTS() {
		if (mTTSCallback != null) {
			mTTSCallback.resumeTTS();
		}
	}

	/**
	 * 停止TTS
	 */
	public static void stopTTS() {
		if (mTTSCallback != null) {
			mTTSCallback.stopTTS();
		}
	}

	/**
	 * 暂停TTS
	 */
	public static void pauseTTS() {
		if (mTTSCallback != null) {
			mTTSCallback.pauseTTS();
		}
	}

	/**
	 * TTS开始播报文字
	 */
	public static int playTTSText(String text, Integer utteranceId) {
		if (mTTSCallback != null) {
			// When a callback is set, utteranceId must be non-null, because it is unboxed here
			// before the call.
			return mTTSCallback.playTTSText(text, utteranceId.intValue());
		}
		return 0;
	}

	/**
	 * 电话呼入
	 */
	public static void phoneCalling() {
		if (mTTSCallback != null) {
			mTTSCallback.phoneCalling();
		}
	}

	/**
	 * 电话挂断
	 */
	public static void phoneHangUp() {
		if (mTTSCallback != null) {
			mTTSCallback.phoneHangUp();
		}
	}

	/**
	 * 初始化TTS控制类
	 * 
	 */
	public static void initTTSPlayer() {
		if (mTTSCallback != null) {
			mTTSCallback.initTTSPlayer();
		}
	}

	/**
	 * 释放TTS控制类
	 * 
	 */
	public static void releaseTTSPlayer() {
		if (mTTSCallback != null) {
			mTTSCallback.releaseTTSPlayer();
		}
	}

	/**
	 * Stores the navigation listener even when the stub is not resolved. It returns null when the
	 * stub is missing, the lookup fails or the invocation throws.
	 */
	public static View routeGuideOnCreate(Activity activity,
			BNRouteGuideManager.OnNavigationListener listener) {
		View returnView = null;
		navigationListener = listener;
		Method m = (Method) mMethods.get("routeGuideOnCreate");
		if (mBaiduNaviManagerImpl == null) {
			return null;
		}
		if (m == null) {
			try {
				m = ((Class<?>) mBaiduNaviManagerImpl).getMethod(
						"routeGuideOnCreate", new Class[] { Activity.class });
				if (m != null) {
					mMethods.put("routeGuideOnCreate", m);
				}
			} catch (NoSuchMethodException e) {
				printException(e);
				log(e.toString());
				return null;
			}
		}
		try {
			if (m != null) {
				returnView = (View) m.invoke(null, activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log(e.toString());
		}
		return returnView;
	}

	/**
	 * 在Activity的onPause()方法中回调此接口
	 */
	public static void routeGuideOnPause() {
		reflectWithoutParam("routeGuideOnPause");
	}

	/**
	 * 在Activity的onResume()方法中回调此接口
	 */
	public static void routeGuideOnResume() {
		reflectWithoutParam("routeGuideOnResume");

	}

	/**
	 * 在Activity的stop()方法中回调此接口
	 */
	public static void routeGuideOnStop() {
		reflectWithoutParam("routeGuideOnStop");
	}

	/**
	 * 在Activity的Destroy()方法中回调此接口
	 */
	public static void routeGuideOnDestroy() {
		reflectWithoutParam("routeGuideOnDestroy");
	}

	/**
	 * 方法描述：在Activity的onConfigurationChanged()方法中回调此接口 横竖屏支持根据config做相关布局调整。
	 * 
	 * 
	 */
	public static void routeGuideOnConfigurationChanged(Configuration config) {
		// Resolves the stub method by the exact parameter type Configuration, through
		// reflectWithoutOneParam.
		reflectWithoutOneParam("routeGuideOnConfigurationChanged",
				Configuration.class, config);
	}

	/**
	 * 在Activity的回退处理逻辑中回调此接口
	 */
	public static void routeGuideOnBackPressed(Boolean isRuningTask) {
		reflectWithoutOneParam("routeGuideOnBackPressed", Boolean.class,
				isRuningTask);
	}

	/**
	 * 导航过程中，退出导航功能，需CallBack接口接收退出消息
	 */
	public static void routeGuideForceQuitNaviWithoutDialog() {
		reflectWithoutParam("routeGuideForceQuitNaviWithoutDialog");
	}

	/**
	 * 在BNRouteGuideManager的OnNavigationListener的onNotifyOtherAction回调中，调用此方法
	 */
	public static void notifyOtherAction(Integer actionType, Integer arg1, Integer arg2,
			Object obj) {
		if (navigationListener != null) {
			// Does nothing until routeGuideOnCreate has stored a listener.
			navigationListener.notifyOtherAction(actionType, arg1, arg2, obj);
		}
	}

	/**
	 * 方法描述：显示或隐藏自定义图层, 导航过程中使用
	 * 
	 * 
	 * @return void
	 */
	public static void routeGuideShowCustomizedLayer(Boolean show) {
		reflectWithoutOneParam("routeGuideShowCustomizedLayer", Boolean.class,
				show);
	}

	/**
	 * 添加自定义层的子项
	 * 
	 * @param layerItems
	 *            子项数组
	 * @return void
	 */
	public static void routeGuideSetCustomizedLayerItems(
			List<BNRouteGuideManager.CustomizedLayerItem> layerItems) {
		// The stub method takes the item list plus the class loader of CustomizedLayerItem, passed
		// as the second argument below.
		Method m = (Method) mMethods.get("routeGuideSetCustomizedLayerItems");
		if (mBaiduNaviManagerImpl == null) {
			return;
		}
		if (m == null) {
			try {
				m = ((Class<?>) mBaiduNaviManagerImpl).getMethod(
						"routeGuideSetCustomizedLayerItems", new Class[] {
								List.class, ClassLoader.class });
				if (m != null) {
					mMethods.put("routeGuideSetCustomizedLayerItems", m);
				}
			} catch (NoSuchMethodException e) {
				printException(e);
				log(e.toString());
				return;
			}
		}
		try {
			if (m != null) {
				m.invoke(null, layerItems,
						BNRouteGuideManager.CustomizedLayerItem.class
								.getClassLoader());
			}
		} catch (Exception e) {
			e.printStackTrace();
			log(e.toString());
		}
	}

	/**
	 * 设置是否使用新资源
	 */
	public static void setNewResFlag(Boolean isNewRes) {
		PackageUtil.setNewResFlag(isNewRes);
	}

	/**
	 * 在导航过程中，用户改变语音模式后应该在onNotifyOtherAction回调中调用此方法通知到引擎改变语音提示模式
	 * 
	 * @param voicemode
	 *            语音提示模式
	 */
	public static void routeGuideSetVoiceModeInNavi(Integer voicemode) {
		reflectWithoutOneParam("routeGuideSetVoiceModeInNavi", Integer.class,
				voicemode);
	}

	/**
	 * 导航中修改终点，重新算路
	 * 
	 * @param mBNRoutePlanNode
	 *            修改后的终点.
	 * @return true 修改成功
	 */
	public static boolean routeGuideResetEndNodeInNavi(
			BNRoutePlanNode mBNRoutePlanNode) {
		// The stub declares the node parameter as Object, so the lookup uses Object.class while a
		// BNRoutePlanNode is passed. It returns false on any failure, including a null result that
		// throws when unboxed inside the try.
		Method m = (Method) mMethods.get("routeGuideResetEndNodeInNavi");
		if (mBaiduNaviManagerImpl == null) {
			return false;
		}
		if (m == null) {
			try {
				m = ((Class<?>) mBaiduNaviManagerImpl).getMethod(
						"routeGuideResetEndNodeInNavi", new Class[] {
								ClassLoader.class, Object.class });
				if (m != null) {
					mMethods.put("routeGuideResetEndNodeInNavi", m);
				}
			} catch (NoSuchMethodException e) {
				printException(e);
				log(e.toString());
				return false;
			}
		}
		try {
			if (m != null) {
				return (Boolean) m.invoke(null,
						BNRoutePlanNode.class.getClassLoader(),
						mBNRoutePlanNode);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log(e.toString());
		}
		return false;
	}

	/**
	 * Finds BaiduNaviManager by name and gets its instance through the public static getInstance.
	 * It then calls the declared initSuccess, which may be non-public, after setAccessible. Any
	 * exception is only printed, so callers see no failure.
	 */
	private static void naviManagerInitSuccess() {
		try {
			Class<?> c = Class.forName("com.baidu.navisdk.adapter.BaiduNaviManager");
			if (c != null) {
				Object manager = c
						.getMethod("getInstance", new Class<?>[] {}).invoke(null,
								new Object[] {});
				Method method = c
						.getDeclaredMethod("initSuccess", new Class<?>[] {});
				method.setAccessible(true);
				method.invoke(manager, new Object[] {});
			}
		} catch (Exception e) {
			printException(e);
		}
	}

	/**
	 * Same steps as naviManagerInitSuccess, but it invokes the declared initFailed.
	 */
	private static void naviManagerInitFailed() {
		try {
			Class<?> c = Class.forName("com.baidu.navisdk.adapter.BaiduNaviManager");
			if (c != null) {
				Object manager = c
						.getMethod("getInstance", new Class<?>[] {}).invoke(null,
								new Object[] {});
				Method method = c
						.getDeclaredMethod("initFailed", new Class<?>[] {});
				method.setAccessible(true);
				method.invoke(manager, new Object[] {});
			}
		} catch (Exception e) {
			printException(e);
		}
	}

	/**
	 * Forwards the auth result to the init listener, if one was set by init.
	 */
	public static void onAuthResult(Integer status, String msg) {
		if (mNaviInitListener != null) {
			mNaviInitListener.onAuthResult(status, msg);
		}
	}

	public static void onNaviGuideEnd() {
		if (navigationListener != null) {
			navigationListener.onNaviGuideEnd();
		}
	}

	/**
	 * Shared path for static stub methods that take no arguments. It uses the cached Method or
	 * looks up a public one by name, then invokes it with a null receiver. A missing stub or a
	 * failed lookup returns without invoking, and the failed lookup is also logged.
	 */
	private static void reflectWithoutParam(String str) {
		Method m = (Method) mMethods.get(str);
		if (mBaiduNaviManagerImpl == null) {
			return;
		}
		if (m == null) {
			try {
				m = ((Class<?>) mBaiduNaviManagerImpl).getMethod(str);
				if (m != null) {
					mMethods.put(str, m);
				}
			} catch (NoSuchMethodException e) {
				printException(e);
				log(e.toString());
				return;
			}
		}
		try {
			if (m != null) {
				m.invoke(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log(e.toString());
		}
	}

	/**
	 * Like reflectWithoutParam, but it returns the stub's Boolean result. It returns false for a
	 * missing stub, a failed lookup, an exception, or a null result, whose unboxing throws inside
	 * the try.
	 */
	private static boolean reflectWithReturnNoParam(String str) {
		Method m = (Method) mMethods.get(str);
		if (mBaiduNaviManagerImpl == null) {
			return false;
		}
		if (m == null) {
			try {
				m = ((Class<?>) mBaiduNaviManagerImpl).getMethod(str);
				if (m != null) {
					mMethods.put(str, m);
				}
			} catch (NoSuchMethodException e) {
				printException(e);
				log(e.toString());
				return false;
			}
		}
		try {
			if (m != null) {
				return (Boolean) m.invoke(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log(e.toString());
		}
		return false;
	}

	/**
	 * Looks up the method with exactly the given parameter class. For example,
	 * routeGuideSetVoiceModeInNavi passes Integer.class, so the stub method must declare Integer
	 * rather than int for getMethod to find it.
	 */
	private static void reflectWithoutOneParam(String str, Class cls,
			Object param) {
		Method m = (Method) mMethods.get(str);
		if (mBaiduNaviManagerImpl == null) {
			return;
		}
		if (m == null) {
			try {
				m = ((Class<?>) mBaiduNaviManagerImpl).getMethod(str,
						new Class[] { cls });
				if (m != null) {
					mMethods.put(str, m);
				}
			} catch (NoSuchMethodException e) {
				printException(e);
				log(e.toString());
				return;
			}
		}
		try {
			if (m != null) {
				m.invoke(null, param);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log(e.toString());
		}
	}
}
