/*
 * Main screen shown after login. onCreate sets the layout, keeps the intent extras and calls
 * initFragment, which places MainFragment in the content area, binds the bottom tab buttons, may
 * start an update check, registers push with a user tag and may ask the user to turn on GPS. Child
 * fragments report actions back through onFragmentInteraction as integer codes. Results from the
 * password and area-selection screens come back through onActivityResult. The back key goes
 * through exit(), which uses the static isExit flag and mHandler to tell a first press from a
 * second one.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.cache.CacheClearer;
import com.talrivex.ui.R;
import com.talrivex.ui.adapter.AdapterObservable;
import com.talrivex.ui.base.BaseFragmentActivity;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.listener.FragmentInteractionListener;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.LogUtil;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.TitleBarView;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

public class HomeActivity extends BaseFragmentActivity implements FragmentInteractionListener<Integer>{
	private static final String TAG = "HomeActivity";
	
	private String loginMain = "";
	public final AdapterObservable init = new AdapterObservable();

	private PreferenceStore cache = new PreferenceStore("com.talrivex.rms.default");
	private boolean flags = true;

	private String username;
	private String password;
	
	/**
	 * Builds the XG notification style from the notification layout ids and sets it as the default
	 * for the given context, so later pushes shown by the library use this layout. registerXG
	 * calls it only after registerPush.
	 */
	private void initCustomPushNotificationBuilder(Context context) {
		XGCustomPushNotificationBuilder build = new XGCustomPushNotificationBuilder();
		// The sound is the device's default alarm tone, not its notification tone, and vibration
		// uses the system default pattern.
		build.setSound(RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_ALARM)).setDefaults(Notification.DEFAULT_VIBRATE);; 
		build.setLayoutId(R.layout.notification);
		build.setLayoutTextId(R.id.content);
		build.setLayoutTitleId(R.id.title);
		build.setLayoutIconId(R.id.icon);
		build.setLayoutIconDrawableId(R.drawable.rms);
		build.setIcon(R.drawable.rms);
		build.setLayoutTimeId(R.id.time);
		build.setNotificationLargeIcon(R.drawable.rms);

		XGPushManager.setDefaultNotificationBuilder(context, build);
	}
	/**
	 * 初始化
	 */
	private void initFragment(){
		// The manager and transaction are kept in fields. replace() drops whatever fragment
		// already sits in R.id.content, so the container holds only the new MainFragment.
		LogUtil.log(TAG,"进入首页");
		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		MainFragment fragment = new MainFragment();
		transaction.replace(R.id.content, fragment);
		transaction.commit();
		
		// These lookups need the layout that onCreate set before calling this method, and
		// registerListener below reads radioGroup, so the lookups must come first.
		radioGroup = (RadioGroup) findViewById(R.id.bottom);
		homeBtn = (RadioButton) findViewById(R.id.home_id);
		settingBtn = (RadioButton) findViewById(R.id.setting_id);
		personalBtn = (RadioButton) findViewById(R.id.personal_id);

		
		initView();
		registerListener();
		
		registerXG();
		
		openGPSSettings();
	}
	private void openGPSSettings(){
		// The prompt appears only when GPS is off and the province code is SX; "去设置" opens
		// location settings and "取消" closes the dialog.
		LocationTracker tracker=LocationTracker.getInstance();
		if(!tracker.isGpsEnabled()&&"SX".equalsIgnoreCase(SysUser.getProvinceCode())){
			MessageDialog messageBox = new MessageDialog(this);
			messageBox.setTitle("提示");
			messageBox.setMessage("开启定位服务,获取精确定位");
			messageBox.setTextSize(14);
			messageBox.setNegativeButton("取消", new PopupCloseClickListener(this, messageBox));
			messageBox.setPositiveButton("去设置", new LocationSettingsClickListener(this, messageBox));
			messageBox.show();
		}
	}

	/**
	 * Checks that all five bundle strings are non-blank, or it shows a toast and returns false.
	 * Otherwise it rewrites the user, operation, permission and page stores and sets the
	 * offline-login flags. It returns true only when every step finishes; any exception is printed
	 * and false is returned.
	 */
	@SuppressWarnings("unused")
	private boolean refreshCache(Bundle bundle) {
		boolean flag = false;
		if (null != bundle) {
			String sysUser = bundle.getString("sysuser");
			String custom = bundle.getString("custom");
			String addinfo = bundle.getString("operations");
			String pageVersion = bundle.getString("cache");
			String menu = bundle.getString("functions");
			if (StringUtil.isBlank(sysUser)
					|| StringUtil.isBlank(custom)
					|| StringUtil.isBlank(menu)
					|| StringUtil.isBlank(addinfo)
					|| StringUtil.isBlank(pageVersion)) {
				Toast.makeText(HomeActivity.this, "null",
						Toast.LENGTH_SHORT).show();
				Log.v(TAG, "界面数据为空");
				return false;
			}
			
			try {
				PreferenceStore sysUserInfoCache = new PreferenceStore("com.talrivex.rms.default");
				// The default store is cleared before putAll, so keys left by a previous user do
				// not survive next to the new user's fields.
				sysUserInfoCache.clear();
				JSONObject sysUserObj = JSONObject.parseObject(sysUser);
				JSONArray operationsArray = JSONArray.parseArray(addinfo);
				JSONArray customArray = JSONArray.parseArray(custom);
				JSONArray menuArray = JSONArray.parseArray(menu);
				JSONArray pages = JSONArray.parseArray(pageVersion);
				// Only the nested "sysuser" object inside the parsed string is copied, field by
				// field, into the store.
				sysUserInfoCache.putAll(sysUserObj.getJSONObject("sysuser"));
				sysUserInfoCache.put("custom", customArray.toString());
				
				PreferenceStore operationsCache = new PreferenceStore("com.talrivex.rms.operation");
				operationsCache.put("operation", operationsArray.toString());
				writeMenuCache(menuArray);
				
				writePages(pages);

				CacheClearer.putBoolean(HomeActivity.this, "isOffLogin", false);
				CacheClearer.putBoolean(HomeActivity.this, "canUseOffLogin", true);

				flag = true;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		return flag;
	}

	/**
	 * 警告，使用默认密码，强制修改
	 */
	private void showModifyPasswordDialog() {
		// Called from onCreate when the province is SC and the password is still the initial one,
		// and from onActivityResult when request 100 returns 500. Because it cannot be cancelled,
		// the user must either change the password or exit.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("警告");
		// 设置点击屏幕不隐藏蒙版
		builder.setCancelable(false);
		// 消息
		builder.setMessage("请修改默认密码");
		// 设置自定义监听事件
		builder.setPositiveButton("修改密码", new ModifyPasswordClickListener(this));
		// 设置退出监听事件
		builder.setNegativeButton("退出程序", new HomeExitClickListener(this));

		builder.show();
	}
	
	/**
	 * 建立权限缓存
	 */
	private void writeMenuCache(JSONArray menuArray) {
		
		// Clears the permission store, then stores each inner menu's JSON under its trimmed
		// menuCode. For example, {"menuCode":" A01 "} is stored under key "A01". Blank codes are
		// skipped, and a later duplicate code overwrites an earlier one.
		try {
			PreferenceStore cache = new PreferenceStore("com.talrivex.rms.permission");
			cache.clear();
			JSONObject menuObj = null;
			for (int i = 0, mlen = menuArray.size(); i < mlen; i++) {
				menuObj = menuArray.getJSONObject(i);
				if (menuObj != null && menuObj.getJSONArray("menus") != null) {
					
					JSONArray inmenu = menuObj.getJSONArray("menus");
					
					for (int j = 0, len = inmenu.size(); j < len; j++) {
						JSONObject local = inmenu.getJSONObject(j);
						String tmp = ValueConverter
								.toTrimmedString(local.get("menuCode"));
						if (!StringUtil.isBlank(tmp)) {
							cache.put(tmp, local.toString());
						}
					}
				}
			}
		} catch (Exception e) {
			// Rethrowing lets the exception reach refreshCache's catch, which then returns false.
			throw e;
		}
	}
	
	/**
	 * For each page object, stores code→date in the version store and code→Base64 of the page JSON
	 * in the pageinfo store. Both stores are cleared first.
	 */
	private void writePages(JSONArray pageArr) {
		PreferenceStore pagesCache = new PreferenceStore("com.talrivex.rms.page.versions");
		PreferenceStore pageCache = new PreferenceStore("com.talrivex.rms.pageinfo");
		pagesCache.clear();
		pageCache.clear();		
		SharedPreferences pagesPrefer = pagesCache.getPreferences();
		SharedPreferences pagePrefer = pageCache.getPreferences();
		try {
			SharedPreferences.Editor pagesEditor = pagesPrefer.edit();
			SharedPreferences.Editor pagesCaYz = pagePrefer.edit();
			// 版本存储
			for (int i = 0, len = pageArr.size(); i < len; i++) {
				JSONObject pageObj = pageArr.getJSONObject(i);
				// 页面编码
				String code = pageObj.getString("code");
				// 版本号
				String date = pageObj.getString("date");
				// 有版本直接删除，清理缓存
				if (pagesPrefer.contains(code)) {
					pagesEditor.remove(code);
				}
				pagesEditor.putString(code, date);
				// 存储页面
				if (pagePrefer.contains(code)) {
					pagesCaYz.remove(code);
				}
				
				// NO_WRAP keeps the encoded text on one line with no newlines. The bytes come from
				// the platform default charset.
				pagesCaYz.putString(code, new String(Base64.encode(pageObj.toString().getBytes(), Base64.NO_WRAP)));
			}
			// Both commits come after the loop, so if any page fails neither editor writes, and
			// both stores stay as cleared above.
			pagesCaYz.commit();
			pagesEditor.commit();
		} catch (Exception e) {
			throw e;
			
		}
	}

	public void exit() {
		// With app key BRegion, isExit is forced true, so a single back press exits at once.
		if("BRegion".equalsIgnoreCase(MosApp.getInstance().getAppKey())){
			isExit=true;
		}
		if (!isExit) {
			isExit = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			// The first press only shows the toast and sends message 0 to mHandler after 2000 ms.
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			MosApp.getInstance().unregisterPush();
			// Push is unregistered first, and ExitRunnable runs 700 ms later.
			new Handler().postDelayed(new ExitRunnable(this), 700);
		}
	}

	@Override
	protected void initView() {
		// The update check runs only for a non-RH package whose app key is "mos";
		// onFragmentInteraction code 2 runs the same check on demand.
		if(!SysUser.isRHPackage()&&"mos".equalsIgnoreCase(MosApp.getInstance().getAppKey())){
			new UpdateManager(true,this).checkVersion("appManageService","");
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (100 == requestCode) {
			if (500 == resultCode) {
				this.showModifyPasswordDialog();
			}
		}
		else if(619 == requestCode){
			// 接收区域选择的结果
			if(null != data && null != data.getExtras()) {
				Bundle bundle = data.getExtras();
				PreferenceStore cache = new PreferenceStore("com.talrivex.rms.default");
				String custom = cache.get("custom", String.class);
				if(null != custom){
					JSONArray customArray= JSON.parseArray(custom);
					if(null != customArray && customArray.size() > 0){
						JSONObject customObject = customArray.getJSONObject(0);
						for(String key : bundle.keySet()) {
							customObject.put(key, bundle.getString(key));
						}
						cache.put("custom", customArray.toString());
					}
				}
			}
			
			// Every SettingsFragment is told the selection finished with RESULT_OK and null data,
			// whether or not anything was saved above.
			FragmentManager fm = this.getSupportFragmentManager();
			List<Fragment> fragments = fm.getFragments();
			for(Fragment f : fragments){
				if(f instanceof SettingsFragment){
					f.onActivityResult(619, Activity.RESULT_OK, null);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);
		bundle = getIntent().getExtras();
		initFragment();
		if ("SC".equalsIgnoreCase(SysUser
				.getProvinceCode()) && SysUser.isInitPwd()) {
			this.showModifyPasswordDialog();
		}
		
		title=(TitleBarView) findViewById(R.id.title1);
		title.setTitleBar(SysUser.getCnPackageName());
		
		
		title.setTitleLeftButtonVisibility(View.GONE);
		title.setTitleRightButtonVisibility(View.GONE);
	}
	
	/**
	 * Being static, the flag is shared by all instances and outlives this activity within the
	 * process.
	 */
	static boolean isExit = false;
	
	Handler mHandler = new ExitHandler(this);
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key never reaches super, so the system's default finish never runs; leaving
		// always goes through exit().
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		
	}
	
	// 碎片管理
	FragmentManager fragmentManager;
	FragmentTransaction transaction;
	
	private RadioGroup radioGroup;
	RadioButton homeBtn;
	RadioButton settingBtn;
	RadioButton personalBtn;
	
	private TitleBarView title;
	
	Fragment fragment;
	Bundle bundle;
	@Override
	public void registerListener() {
		radioGroup.setOnCheckedChangeListener(new HomeTabCheckListener(this));
	}
	@Override
	public void onFragmentInteraction(Integer id) {

		// 0 resets the app, finishes this activity and opens the login screen with CLEAR_TOP. 1
		// exits the app. 2 checks for updates. 3 opens area selection under request 619, which
		// onActivityResult handles.
		switch (id) {
		case 0:
			mosApp.reset();
			Intent intent = new Intent("com.talrivex.mainframework.MAINLOGIN");
			mosApp.setPushEnabled(true);
			mosApp.reset();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(intent);
			break;
		case 1:
			mosApp.exitApp();
			break;
		case 2:
			new UpdateManager(true,this).checkVersion("appManageService","");
			break;
			case 3:
				Intent intent0 = new Intent(TypeDialogActivity.class.getName());
				intent0.putExtra("keyNodeName", "areaName");
				intent0.putExtra("valueNodeName", "areaId");
				intent0.putExtra("resultCode", 619);
				startActivityForResult(intent0, 619);
				break;
		default:
			break;
		}
		
	}
	public void registerXG(){
		MosApp.getInstance().registerPush();
		// 开启logcat输出，方便debug，发布时请关闭
		XGPushConfig.enableDebug(this, true);
		// The push tag is the login name for SX, the employee value for NM, and the staff id
		// otherwise.
		String tag="";
		if("SX".equalsIgnoreCase(SysUser.getProvinceCode())){
			tag=SysUser.getLoginName();
		}else if("NM".equalsIgnoreCase(SysUser.getProvinceCode())){
			tag=SysUser.getEmployee();
		}else{
			tag=SysUser.getStaffId();
		}
		XGPushManager.registerPush(getApplicationContext(), tag,
				new PushRegisterCallback(this));

		initCustomPushNotificationBuilder(getApplicationContext());
	}

	
	


}
