/*
 * Static accessors for the logged-in user and app settings, with no instance state. Profile fields
 * and JSON strings are read from the "com.talrivex.rms.default" preference store. Menu permissions
 * come from the "com.talrivex.rms.permission" store, one JSON entry per key. Build settings come
 * from application manifest meta-data. Each call opens a fresh store or looks the package up
 * again, and reparses, with nothing cached. The readers of the "custom" value use only the first
 * element of its JSON array and return "" when the value is absent or the array is empty.
 */
package com.talrivex.ui.models;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 系统用户实体类
 */
public class SysUser implements Serializable {
	/**
	 * 获取AreaId
	 * @return AreaId
	 */
	public static String getAreaId() {
		// Parsing "custom" again on each call means a value written after login is seen at once.
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		String custom = store.get("custom", String.class);
		if (custom != null) {
			JSONArray customInfoArray = JSON.parseArray(custom);
			if (customInfoArray != null && customInfoArray.size() > 0) {
				JSONObject customInfo = customInfoArray.getJSONObject(0);
				// Only element 0 counts. Any later elements of the custom array are ignored by
				// this and the other custom readers.
				return customInfo.getString("areaId");
			}
		}
		
		return "";
	}
	
	/**
	 * 获取AreaName
	 * @return AreaName
	 */
	public static String getAreaName() {
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		String custom = store.get("custom", String.class);
		if (custom != null) {
			JSONArray customInfoArray = JSON.parseArray(custom);
			if (customInfoArray != null && customInfoArray.size() > 0) {
				JSONObject customInfo = customInfoArray.getJSONObject(0);
				return customInfo.getString("areaName");
			}
		}
		
		return "";
	}
	
	/**
	 * 获取Arcgis服务地址
	 * @param clientAddress 用户地址
	 * @return Arcgis服务地址
	 */
	public static String getArcgisServerAddress(final String clientAddress) {
		// The result is the manifest "serverIP" value with clientAddress appended, for example "A"
		// + "b" gives "Ab". Any failure, including a missing metaData bundle, returns "".
		String serverAddress = "";
		ApplicationInfo applicationInfo;
		try {
			PackageManager packageManager = MosApp.getInstance()
					.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(MosApp
					.getInstance().getPackageName(), PackageManager.GET_META_DATA);
			Object serverCodeObj = applicationInfo.metaData.get("serverIP");
			serverAddress = ValueConverter.toTrimmedString(serverCodeObj) + StringUtil.asString(clientAddress);
		} catch (PackageManager.NameNotFoundException e) {
		} catch (Exception e) {
		}

		return serverAddress;
	}
	
	/**
	 * 获取中文包名
	 * @return 中文包名
	 */
	public static String getCnPackageName() {
		// This default survives only when the lookup throws. Otherwise the result is whatever
		// ValueConverter returns for the meta-data value.
		String cnPackageName = "掌上资源";
		
		ApplicationInfo applicationInfo;
		try {
			PackageManager packageManager = MosApp.getInstance().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					MosApp.getInstance().getPackageName(), PackageManager.GET_META_DATA);
			Object cnPkNameObj= applicationInfo.metaData.get("cnPackageName");
			cnPackageName = ValueConverter.toTrimmedString(cnPkNameObj);
		} catch (PackageManager.NameNotFoundException e) {
		} catch (Exception e) {
		}

		return cnPackageName;
	}

	/**
	 * 获取EMPLOYEE
	 * @return EMPLOYEE
	 */
	public static String getEmployee() {
		// MessageReceiver compares this number with a push's staffId when the province code is
		// "NM".
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		return store.get("employeeNo", String.class);
	}
	/**
	 * 获取LocalNetId
	 * @return LocalNetId
	 */
	public static String getLocalNetId() {
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		String custom = store.get("custom", String.class);
		if (custom != null) {
			JSONArray customInfoArray = JSON.parseArray(custom);
			if (customInfoArray != null && customInfoArray.size() > 0) {
				JSONObject customInfo = customInfoArray.getJSONObject(0);
				return customInfo.getString("localNetId");
			}
		}
		
		return "";
	}
	
	/**
	 * 获取LocalNetName
	 * @return LocalNetName
	 */
	public static String getLocalNetName() {
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		String custom = store.get("custom", String.class);
		if (custom != null) {
			JSONArray customInfoArray = JSON.parseArray(custom);
			if (customInfoArray != null && customInfoArray.size() > 0) {
				JSONObject customInfo = customInfoArray.getJSONObject(0);
				return customInfo.getString("localNetName");
			}
		}
		
		return "";
	}
	
	/**
	 * 获取登录号码
	 * @return 登录号码
	 */
	public static String getLoginName() {
		// MessageReceiver compares this value with a push's staffId when the province code is
		// "SX".
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		return store.get("loginName", String.class);
	}
	
	/**
	 * 获取MailBox
	 * @return MailBox
	 */
	public static String getMailBox() {
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		return store.get("mailBox", String.class);
	}
	
	/**
	 * 根据code获取name
	 * @return name
	 */
	public static String getMenuName(final String code) {
		// Keys are sorted first, so if several entries share a code, the one with the smallest key
		// wins. The code match ignores case.
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.permission");
		HashMap<String, ?> permMap = store.getAll();
		JSONObject json = null;
		if (permMap.isEmpty() == false) {
			if (permMap.size() > 0) {
				Object[] key = permMap.keySet().toArray();
				Arrays.sort(key);
				for (int i = 0; i < key.length; i++) {
					json = JSONObject.parseObject(permMap.get(key[i]).toString());
					String menuCode = json.getString("menuCode");
					String menuName = json.getString("menuName");
					// A null code can match no entry, so the loop runs to the end and the method
					// returns "".
					if(code == null) {
						continue;
					}
					if(code.equalsIgnoreCase(menuCode)){
						return menuName;
					}
				}
			}	
		}
		return "";
	}

    /**
     * 获取菜单
     * @return 菜单
     */
    public static ArrayList<MenuEntry> getMenus(){
    	// The menu order follows the sorted store keys. Each stored value is parsed as a JSON
    	// object holding one menu's fields.
    	ArrayList<MenuEntry> menuList = new ArrayList<MenuEntry>();
    	PreferenceStore store = new PreferenceStore("com.talrivex.rms.permission");
    	HashMap<String, ?> permMap = store.getAll();
    	JSONObject json = null;
    	if (permMap.isEmpty() == false) {
            if (permMap.size() > 0) {
            	Object[] key = permMap.keySet().toArray();
                Arrays.sort(key);
                for (int i = 0; i < key.length; i++) {
                	json = JSONObject.parseObject(permMap.get(key[i]).toString());

                    String menuCatalogId = json.getString("menuCatalogId");
                    String  menuCode = json.getString("menuCode");
                    String menuDesc = json.getString("menuDesc");
                    String  menuId = json.getString("menuId");
                    String  menuName = json.getString("menuName");
                    String  menuUrl = json.getString("menuUrl");
                    
                    // 系统设置不放入菜单
                    if("system_setting".equals(menuCode)){
                    	// Entries with code "system_setting" are left out of the returned list.
                    	continue;
                    }

						MenuEntry menuItem = new MenuEntry();
						menuItem.menuName = menuName;
						menuItem.menuId = menuId;
						menuItem.menuCatalogId = menuCatalogId;
						menuItem.menuDesc = menuDesc;
						menuItem.menuUrl = menuUrl;
						menuItem.menuCode = menuCode;
						menuList.add(menuItem);
                }
            }
        }
		return menuList;
	}
    
    /**
	 * 获取mobile
	 * @return mobile
	 */
	public static String getMobile() {
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		return store.get("mobile", String.class);
	}
	
	/**
	 * 获取name
	 * @return name
	 */
	public static String getName() {
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		return store.get("name", String.class);
	}
	
	/**
	 * 获取操作
	 * @return 有权限的操作集合(ArrayList<String>)
	 */
	public static ArrayList<String> getOperations(final String menuCode) {
		// Every entry whose menuCode equals the argument, ignoring case, adds its "operate"
		// strings. Duplicate entries therefore add to one combined list. A null menuCode is
		// compared as whatever StringUtil.asString returns for null.
		ArrayList<String> operationPermArray = new ArrayList<String>();
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		String operationsValue = store.get("operations", String.class);
		if (operationsValue != null) {
			JSONArray operationMapArray = JSON.parseArray(operationsValue);
			for (int i = 0; operationMapArray != null && i < operationMapArray.size(); i++) {
				JSONObject json = operationMapArray.getJSONObject(i);
				
				String tMenuCode = json.getString("menuCode");
				if (StringUtil.asString(menuCode).equalsIgnoreCase(tMenuCode)) {
					JSONArray operationEntryArray = json.getJSONArray("operate");
					for (int j = 0; operationEntryArray != null && j < operationEntryArray.size(); j++) {
						operationPermArray.add(operationEntryArray.getString(j));
					}
				}
			}
		}

		return operationPermArray;
	}

    /**
	 * 获取orgId
	 * @return orgId
	 */
	public static String getOrgId() {
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		return store.get("orgId", String.class);
	}
	
	/**
	 * 获取orgName
	 * @return orgName
	 */
	public static String getOrgName() {
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		return store.get("orgName", String.class);
	}
	
	/**
	 * 获取DataPermissionAreaList
	 * @return DataPermissionAreaList
	 */
	public static ArrayList<JSONObject> getPermissionAreaList() {
		// An absent or empty dataPermissionAreaList gives an empty list, never null.
		ArrayList<JSONObject> areaArray = new ArrayList<JSONObject>();
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		String dataPermissionAreaList = store.get("dataPermissionAreaList", String.class);
		if (dataPermissionAreaList != null) {
			JSONArray area = JSON.parseArray(dataPermissionAreaList);
			if (area != null && area.size() > 0) {
				for (int i = 0; i < area.size(); i++) {
					areaArray.add(area.getJSONObject(i));
				}
			}
		}
		
		return areaArray;
	}
	
	/**
	 * 获取省份代码
	 * @return 省份代码
	 */
	public static String getProvinceCode() {
		// Bundle.getString returns null when the key is absent or holds a non-string. The ""
		// default survives only when the lookup throws. MessageReceiver uses this value to choose
		// which user field identifies a push's recipient.
		String provinceCode = "";
		ApplicationInfo applicationInfo;
		try {
			PackageManager packageManager = MosApp.getInstance()
					.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(MosApp
					.getInstance().getPackageName(), PackageManager.GET_META_DATA);
			provinceCode = applicationInfo.metaData
					.getString("provinceCode");
		} catch (PackageManager.NameNotFoundException e) {
		} catch (Exception e) {
		}
		return provinceCode;
	}
	
	/**
	 * 获取ProvinceId
	 * @return ProvinceId
	 */
	public static String getProvinceId() {
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		String custom = store.get("custom", String.class);
		if (custom != null) {
			JSONArray customInfoArray = JSON.parseArray(custom);
			if (customInfoArray != null && customInfoArray.size() > 0) {
				JSONObject customInfo = customInfoArray.getJSONObject(0);
				return customInfo.getString("provinceId");
			}
		}
		
		return "";
	}
	
	/**
	 * 获取ProvinceName
	 * @return ProvinceName
	 */
	public static String getProvinceName() {
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		String custom = store.get("custom", String.class);
		if (custom != null) {
			JSONArray customInfoArray = JSON.parseArray(custom);
			if (customInfoArray != null && customInfoArray.size() > 0) {
				JSONObject customInfo = customInfoArray.getJSONObject(0);
				return customInfo.getString("provinceName");
			}
		}
		
		return "";
	}
	
	/**
	 * 获取服务代码
	 * @return 服务代码
	 */
	public static String getServerCode() {
		String serverCode = "";
		ApplicationInfo applicationInfo;
		try {
			PackageManager packageManager = MosApp.getInstance()
					.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(MosApp
					.getInstance().getPackageName(), PackageManager.GET_META_DATA);
			Object serverCodeObj = applicationInfo.metaData.get("serverCode");
			serverCode = ValueConverter.toTrimmedString(serverCodeObj);
		} catch (PackageManager.NameNotFoundException e) {
		} catch (Exception e) {
		}

		return serverCode;
	}
	
	/**
	 * 获取StaffId
	 * @return StaffId
	 */
	public static String getStaffId() {
		// MessageReceiver uses this as the identifier for any province code other than "SX" or
		// "NM".
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		return store.get("staffId", String.class);
	}

	/**
     * 获取指定主菜单下的子菜单
     * @param catalogName 主菜单名称
     * @return 子菜单列表
     */
	public static ArrayList<MenuEntry> getSubMenus(final String catalogName) {
		// Sub-menus come from the "menus" JSON in the default store, not from the permission store
		// that getMenus reads. catalogName must be non-null, because it is the receiver of
		// equalsIgnoreCase.
		ArrayList<MenuEntry> subMenuList = new ArrayList<MenuEntry>();
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		String menusValue = store.get("menus", String.class);
		JSONArray jsonArray = JSONArray.parseArray(menusValue);

		JSONObject jsonObject;
		if (jsonArray == null || jsonArray.size() <= 0) {
			return subMenuList;
		}
		
		int size = jsonArray.size();
		for (int k = 0; k < size; k++) {
			jsonObject = jsonArray.getJSONObject(k);
			
			// Every catalog whose name matches, ignoring case, adds its sub-menus, so duplicate
			// catalogs merge into one list.
			if (catalogName.equalsIgnoreCase(jsonObject.getString("catalogName"))) {
				JSONArray subMenuListArray = jsonObject.getJSONArray("menus");
				int subMenuCount = subMenuListArray == null ? 0 : subMenuListArray.size();
				for (int i = 0; i < subMenuCount; i++) {
					JSONObject subMenuObject = subMenuListArray.getJSONObject(i);
					// Null array slots are skipped rather than added as empty entries.
					if (subMenuObject == null) {
						continue;
					}
					
					MenuEntry subMenuItem = new MenuEntry();
					subMenuItem.menuCatalogId = subMenuObject.getString("menuCatalogId");
					subMenuItem.menuUrl = subMenuObject.getString("menuUrl");
					subMenuItem.menuDesc = subMenuObject.getString("menuDesc");
					subMenuItem.menuId = subMenuObject.getString("menuId");
					subMenuItem.menuName = subMenuObject.getString("menuName");
					subMenuItem.menuCode = subMenuObject.getString("menuCode");

					subMenuList.add(subMenuItem);
				}
			}
		}
		
		return subMenuList;
	}
	
	/**
	 * 获取SysUserId
	 * @return SysUserId
	 */
	public static String getSysUserId() {
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		return store.get("sysUserId", String.class);
	}
	
	/**
	 * 获取TelNbr
	 * @return TelNbr
	 */
	public static String getTelNbr() {
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		return store.get("telNbr", String.class);
	}
	

	/**
	 * 判断是否为初始密码
	 * @return
	 */
	public static boolean isInitPwd() {
		PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
		// Only "Y" in either case returns true. A null or any other value returns false.
		String isInitPwd = store.get("initPwdFlag", String.class);
		if ("Y".equalsIgnoreCase(isInitPwd)) {
			return true;
		}

		return false;
	}
	
	/**
	 * 判断是否RH安装包(mainAction不是android.intent.action.MAIN)
	 * @return
	 */
	public static boolean isRHPackage() {
		// Returns true when the manifest "mainAction" differs from the standard MAIN action,
		// ignoring case. It stays false if any exception is thrown.
		boolean isRHPackage = false;
		ApplicationInfo applicationInfo;
		try {
			PackageManager packageManager = MosApp.getInstance().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					MosApp.getInstance().getPackageName(), PackageManager.GET_META_DATA);
			Object mainActionObj = applicationInfo.metaData.get("mainAction");
			String mainAction = ValueConverter.toTrimmedString(mainActionObj);
			if (!"android.intent.action.MAIN".equalsIgnoreCase(mainAction)) {
				isRHPackage = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
		} catch (Exception e) {
		}

		return isRHPackage;
	}
}
