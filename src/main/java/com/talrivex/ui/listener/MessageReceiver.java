/*
 * Handles push-library callbacks for the app. When a notification is clicked, it copies the JSON
 * custom content into Intent extras and compares the payload's staffId with the logged-in user's
 * identifier. It then picks an activity action from workItemType, atomRsId and reqType, falling
 * back to the main login action. A pushed text message is reposted as a local notification with
 * its key-values attached as a map. Registration, tag and unregister results are only logged.
 */
package com.talrivex.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talrivex.ui.activity.HomeActivity;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息接收、处理类
 */
public class MessageReceiver extends XGPushBaseReceiver {

    private Intent updateIntent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

    private void reportResult(Context context, String msg) {
    }

    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        // Both a context and a message are needed, since the context starts the activity and the
        // message carries the payload.
        if (context == null || message == null) {
            return;
        }
        String customCotent = message.getCustomContent();//用户自定义键值对
        String notificationContent = message.getContent();
        // Action type 0 is the click case. Only this branch builds and starts an Intent, while
        // type 2 is only logged.
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击
            // APP自己处理点击的相关动作
            Log.i("TPushReceiver", "通知被打开 :" + message);
            Intent intent = new Intent();
            // The receiver's context is not an Activity, so Android requires NEW_TASK to start an
            // activity from it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Map<String, Object> map = new HashMap<String, Object>();
            // If HomeActivity is not in MosApp's activity list, the user is sent to the main login
            // action and the payload is not parsed.
            if (MosApp.getInstance().findActivity(HomeActivity.class) == null) {
                intent.setAction("com.talrivex.mainframework.MAINLOGIN");
            } else if (customCotent == null || customCotent.length() == 0) {
                intent.setAction("com.talrivex.mainframework.MAINLOGIN");
            } else {
                // These start as empty strings so the equals and equalsIgnoreCase calls below
                // never see null. A key missing from the payload simply fails every routing test.
                String relSheetId = "";
                String acceptObject = "";
                String atomRsId = "";
                String workItemType = "";
                String reqType = "";
                String staffId = "";
                JSONObject json;
                try {
                    json = new JSONObject(customCotent);
                    Iterator<String> it = json.keys();
                    // Every key is copied into the map and the Intent extras, so the target
                    // activity receives the whole payload. The six named keys are also kept in
                    // locals for routing.
                    while (it.hasNext()) {
                        String key = it.next();
                        if ("atomRsId".equals(key)) {
                            atomRsId = json.getString(key);
                        }

                        if ("workItemType".equals(key)) {
                            workItemType = json.getString(key);
                        }
                        
                        if ("reqType".equals(key)) {
                        	reqType = json.getString(key);
                        }
                        
                        
                        if ("relSheetId".equals(key)) {
                        	relSheetId = json.getString(key);
                        }
                        if ("staffId".equals(key)) {
                        	staffId = json.getString(key);
                        }
                        if ("acceptObject".equals(key)) {
                        	acceptObject = json.getString(key);
                        }
                        
                        
                        map.put(key, json.getString(key));
                        intent.putExtra(key, json.getString(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                    
            	// The field compared with the payload's staffId depends on the manifest province
            	// code. "SX" uses the login name, "NM" uses the employee number, and any other
            	// code uses the staff id.
            	String employee = "";
    			if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
    				employee = SysUser.getLoginName();
    			} else if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
    				employee = SysUser.getEmployee();
    			} else {
    				employee = SysUser.getStaffId();
    			}
                
    			// A payload without staffId gives "", which never matches a non-empty employee
    			// value. A null employee also makes equalsIgnoreCase return false, so both cases
    			// go to login.
    			if (!staffId.equalsIgnoreCase(employee)) {
    				intent.setAction("com.talrivex.mainframework.MAINLOGIN");
    			} else {
    				
    				// Example: workItemType "501" with atomRsId "301" opens the work item detail
    				// screen. Its workItemId is taken from the payload's woNbr value.
    				if (("501".equals(workItemType)) && ("301".equals(atomRsId))) {
						intent.setAction("com.talrivex.res.asgn.activity.ResWorkItemDetailActivity");
						intent.putExtra("workItemId", StringUtil.asString(map.get("woNbr")));
					} else if (("502".equals(workItemType)) && ("301".equals(atomRsId)) || ("503".equals(workItemType)) && ("301".equals(atomRsId))) {
						intent.setAction("com.talrivex.res.asgn.activity.ResConfirmActivity");
					} else if (("1201".equals(workItemType)) && ("201".equals(atomRsId)) || ("1201".equals(workItemType)) && ("203".equals(atomRsId))) {
						intent.setAction("com.talrivex.res.asgn.activity.ResAsgn4NMActivity");
					} else if (("504".equals(workItemType)) && ("301".equals(atomRsId))) {
							intent.setAction("com.talrivex.res.asgn.activity.TerminalReceiveActivity");
					} else if ("installwill".equals(reqType) || "campaign".equals(reqType)) {
							intent.setAction("rms_res_ass_int_coll");
							intent.putExtra("relSheetId", relSheetId);
							intent.putExtra("reqType", reqType);
							intent.putExtra("acceptObject", acceptObject);
					} else if ("patrol".equals(reqType)) {
							intent.setAction("rms_res_patrol_manage");
							intent.putExtra("relSheetId", relSheetId);
							intent.putExtra("reqType", reqType);
					} else {
						intent.setAction("com.talrivex.mainframework.MAINLOGIN");
					}
    			}

            }

            // Every click path sets an action before reaching here, either a routed screen or the
            // main login action.
            context.startActivity(intent);
        } else if (message.getActionType() == 2L) {
            // 通知被清除
            // APP自己处理通知被清除后的相关动作
            Log.i("TPushReceiver", "通知被清除 :" + message);
        }
        // APP自主处理的过程
        Log.i("TPushReceiver", "通知处理事件" + message);
    }

    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult message) {
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // Error code 0 means success. Any other code is logged together with the message text.
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d("TPushReceiver", text);
        reportResult(context, text);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d("TPushReceiver", text);
        reportResult(context, text);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d("TPushReceiver", text);
    }

    /**
     * Unlike the other callbacks, this one has no null check on context or message.
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // 获取自定义key-value
        XGLocalMessage localMsg = new XGLocalMessage();
        localMsg.setTitle(message.getTitle());
        localMsg.setContent(message.getContent());
        String customCotent = message.getCustomContent();
        // The map stays empty when there is no custom content. A parse error leaves whatever keys
        // were read before the failure.
        HashMap map = new HashMap();
        if (customCotent != null && customCotent.length() != 0) {
            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(customCotent);
                Iterator<String> it = jsonObj.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    map.put(key, jsonObj.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        localMsg.setCustomContent(map);
        // The pushed message is shown as a local notification with the same title and content,
        // rather than being handled here.
        XGPushManager.addLocalNotification(context, localMsg);
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d("TPushReceiver", text);
        reportResult(context, text);
    }

}
