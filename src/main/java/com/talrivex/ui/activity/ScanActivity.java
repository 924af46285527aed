/*
 * Sends a decoded barcode's text to a back-end scan query, then uses the returned JSON and a
 * service code to pick a target action and fill the Intent extras for it. handleDecode chooses
 * between queryScan and the province-specific queryScanByTJ, and their replies arrive in listener
 * classes built with this activity. resolveAction and fillIntentExtras branch on the same service
 * codes and serviceName values. A compound code such as "1#4" makes resolveAction open a list
 * dialog instead of returning a target. A leased-line device under serviceName "9.0" makes
 * fillIntentExtras hand off to a device list dialog, which starts the Intent itself.
 */
package com.talrivex.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Display;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.activity.CaptureActivity;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ScanActionEnum;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.google.zxing.Result;

import java.util.Iterator;

/**
 * 扫描页面
 */
public class ScanActivity extends CaptureActivity {
    /**
     * Holds only the service chooser created by showServiceChooser; showDeviceChooser keeps its
     * dialog in a local variable and never sets this field.
     */
    Dialog dialog;

    /**
     * 根据不同的服务编号，处理当前扫描到的条码内容
     * @param serviceCode 服务编号
     * @param jsonObject 响应报文信息
     */
    String resolveAction(String serviceCode,
                           JSONObject jsonObject){
        // Returns "" when no branch matches, for example code "1" with serviceName "5.0", or code
        // "2" with an unlisted serviceName. Returns "0" when a chooser dialog was shown instead.
        // Otherwise it returns the string that ScanActionEnum maps for the chosen enum name.
        String action = "";
        String serviceName = jsonObject.getString("serviceName");
        // "2#3" is handled exactly like "2", so it never reaches the chooser in the final else
        // branch.
        if("2".equalsIgnoreCase(serviceCode) || "2#3".equalsIgnoreCase(serviceCode)){
            String deviceSubType = jsonObject.getString("deviceSubType");
            String resSpecId = jsonObject.getString("resSpecId");
            //判断当前返回是接口名称
            if("5.0".equals(serviceName)||"6.5".equals(serviceName)){ //移动资源详情接口
                //这两种设备子类型只调用老接口
                if("30005".equalsIgnoreCase(deviceSubType) || "140831".equalsIgnoreCase(deviceSubType)){
                    action = ScanActionEnum.getAction(ScanActionEnum.RES_DETAILS_RMS_OLD.name());
                }else {
                    action = ScanActionEnum.getAction(ScanActionEnum.DEVICE_DETAILS_RMS.name());
                }
            }else if("9.0".equals(serviceName)){
                // Broadband is tested before leased line, so a resSpecId matching both goes to the
                // GIS device details.
                if(ServiceCodes.isBroadbandServiceCode(resSpecId)){
                    action = ScanActionEnum.getAction(ScanActionEnum.DEVICE_DETAILS_GIS.name());
                    //广带资源详情接口
                }else if(ServiceCodes.isLeasedLineCode(resSpecId)){
                    //专线设备调用电路详情
                    action = ScanActionEnum.getAction(ScanActionEnum.CIRCUIT_DETAILS_GIS.name());
                }else {
                    action = ScanActionEnum.getAction(ScanActionEnum.DEVICE_DETAILS_RMS.name());
                }
            }

        }else if("1".equalsIgnoreCase(serviceCode)){
            if("9.0".equals(serviceName) || "6.5".equals(serviceName)){ //移动综调接口
                action = ScanActionEnum.getAction(ScanActionEnum.MAIN_TAIN.name());
            }
        }else if("3".equalsIgnoreCase(serviceCode)){
            action = ScanActionEnum.getAction(ScanActionEnum.LINE_ARRANGE.name());
        }else if("4".equalsIgnoreCase(serviceCode)){
            action = ScanActionEnum.getAction(ScanActionEnum.ADDR6_MANAGE.name());
        }else if("2-1".equalsIgnoreCase(serviceCode)){
            action = ScanActionEnum.getAction(ScanActionEnum.OPTICAL_TO_PO.name());
        }else{
            // Any other code longer than one character is treated as a '#'-separated list: "1#4"
            // splits into ["1","4"] and the user picks one in a dialog. A single unknown character
            // such as "5" leaves action as "".
            if(serviceCode.length() > 1){
                String[] serviceCds = serviceCode.split("#");
                showServiceChooser(serviceCds,jsonObject);
                // "0" tells the caller that a dialog now owns the flow, as distinct from "" for no
                // match.
                action = "0";
            }
        }
        return action;
    }

    /**
     * 弹出相关页面对话框
     * @param intent 页面Intent
     * @param jsonObject 服务返回的内容
     */
    private void showDeviceChooser(Intent intent,final JSONObject jsonObject){
        // There are three outcomes. With no "device" array, an error is shown and the screen
        // closes. With exactly one device, the Intent starts directly with that device's id and
        // resSpecId. With any other size, including 0, a list of device names opens.
        final JSONArray deviceArray = jsonObject.getJSONArray("device");
        if(deviceArray == null) {
            AlertDialog.createDialog(this, AlertDialog.MsgType.ERROR, "查询电路信息为空!").show();
            finish();
        }else if(deviceArray.size() == 1){
            JSONObject deviceObj = deviceArray.getJSONObject(0);
            intent.putExtra("id", deviceObj.getString("id"));
            intent.putExtra("resSpecId", deviceObj.getString("resSpecId"));
            intent.putExtra("ScanActivity","ScanActivity");
            startActivity(intent);
            finish();
        }else{
            //弹出窗口选择电路
            String[] cirNames = new String[deviceArray.size()];
            for(int i=0; i<deviceArray.size(); i++){
                JSONObject device = deviceArray.getJSONObject(i);
                String cirName = device.getString("name");
                cirNames[i] = cirName;
            }
            LinearLayout rootLayout = new LinearLayout(this);
            rootLayout.setOrientation(LinearLayout.VERTICAL);
            Display display = getWindowManager().getDefaultDisplay();
            // The dialog content is 60% of the display width, e.g. 648 px on a 1080 px wide
            // display; the int cast drops any fraction.
            int width = (int)( display.getWidth()*0.6);
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
            rootLayout.setBackgroundColor(Color.WHITE);
            //电路列表
            ListView sltListView = new ListView(this);
            rootLayout.addView(sltListView);
            sltListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            //设置适配器
            ArrayAdapter dApt = new ArrayAdapter(this, R.layout.scan_selector_item_view,cirNames);
            sltListView.setAdapter(dApt);
            android.app.AlertDialog.Builder spBuilder = new android.app.AlertDialog.Builder(this, R.style.Theme_Transparent);
            // The item click listener receives this local dialog, not the field.
            android.app.AlertDialog dialog = spBuilder.setView(rootLayout).create();
            // The dialog cannot be cancelled by touching outside it. The back key goes through
            // ScanDeviceBackKeyListener instead.
            dialog.setCancelable(false);
            sltListView.setOnItemClickListener(new ScanDeviceItemClickListener(this,deviceArray,intent,dialog));
            dialog.setOnKeyListener(new ScanDeviceBackKeyListener(this));
            if(!dialog.isShowing()){
                dialog.show();
            }
        }

    }

    private void showServiceChooser(String[] serviceCds,JSONObject jsonObject){
        // service[i] lines up with serviceCds[i], so a tapped position maps back to its code. An
        // unknown code is shown as the code itself at its position.
        String[] service = new String[serviceCds.length];
        for(int i=0;i<serviceCds.length;i++)  {
            String serviceCd = serviceCds[i];
            String serviceName = null;
            if("1".equalsIgnoreCase(serviceCd)){
                serviceName = "资源维护";
            }else if("2".equalsIgnoreCase(serviceCd)){
                serviceName = "资源清查";
            }else if("3".equalsIgnoreCase(serviceCd)){
                serviceName = "线路整治";
            }else if("4".equalsIgnoreCase(serviceCd)){
                serviceName = "小区管理";
            }else if("2-1".equalsIgnoreCase(serviceCd)){
                serviceName = "光路拓扑图";
            }
            service[i] = serviceName != null ? serviceName : serviceCd;
        }
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        Display display = getWindowManager().getDefaultDisplay();
        // Uses the same 60% width rule as the device chooser.
        int width = (int)( display.getWidth()*0.6);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        rootLayout.setBackgroundColor(Color.WHITE);
        ListView sltListView = new ListView(this);
        rootLayout.addView(sltListView);
        sltListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        //设置适配器
        ArrayAdapter dApt = new ArrayAdapter(this, R.layout.scan_selector_item_view,service);
        sltListView.setAdapter(dApt);
        // The listener gets the raw codes rather than the display names, so the tapped position
        // yields a service code.
        sltListView.setOnItemClickListener(new ScanResultItemClickListener(this,serviceCds,jsonObject));
        android.app.AlertDialog.Builder spBuilder = new android.app.AlertDialog.Builder(this, R.style.Theme_Transparent);
        // Stored in the field, so it stays reachable after this method returns.
        dialog = spBuilder.setView(rootLayout).create();
        // Touching outside does not close it; key events go to ScanBackKeyListener.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new ScanBackKeyListener(this));
        if(!dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * 处理扫码结果，父类处理失败时按条码内容查询
     * @param rawResult decoded barcode
     */
    @Override
    public void handleDecode(Result rawResult, Bitmap barcode) {
        // The text is read before the parent call, because the parent receives null instead of the
        // Result.
        final String scanResult = rawResult.getText();
        try{
            // The barcode text is queried only when the parent's handleDecode throws; if the
            // parent returns normally, nothing after it in this method runs.
            super.handleDecode(null, barcode);
        }catch(Exception e){
            if(StringUtil.isEmpty(scanResult)){
                AlertDialog.createDialog(this, AlertDialog.MsgType.INFO,"扫码信息为空！").show();
                finish();
            }else{
                 /* 天津省定制化 小标签扫码调用大标签扫码流程 */
                if("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
                	queryScanByTJ(scanResult);
                } else {
                	queryScan(scanResult);
                }
            }
        }
    }

    /**
     * 将条码里包含的内容填充到Intent中
     * @param intent 跳转的意图
     * @param jsonObject 扫描解析出的条码内容
     * @param serviceCode 服务编号
     * @return true填充Intent的内容成功 ，false 由电路选择流程处理跳转
     */
    @SuppressWarnings("unchecked")
    public boolean fillIntentExtras(Intent intent, JSONObject jsonObject, String serviceCode){
        // Returns false only in the leased-line case, where showDeviceChooser has already taken
        // over. Every other path returns true, including an unmatched service code that adds no
        // extras.
        String serviceName = jsonObject.getString("serviceName");
        if("2".equalsIgnoreCase(serviceCode)|| "2#3".equalsIgnoreCase(serviceCode)){
            String deviceId = jsonObject.getString("deviceId");
            String deviceType = jsonObject.getString("deviceType");
            String deviceSubType = jsonObject.getString("deviceSubType");
            String deviceSubTypeName = jsonObject.getString("deviceSubTypeName");
            String resSpecId = jsonObject.getString("resSpecId");
            String resSpecName = jsonObject.getString("resSpecName");
            //判断当前返回是接口名称
            if("30005".equalsIgnoreCase(deviceSubType) || "140831".equalsIgnoreCase(deviceSubType)){
                intent.putExtra("resType",deviceSubTypeName+"修改");
                intent.putExtra("resFlags","1");
                intent.putExtra("DeviceType" ,deviceSubType );
                intent.putExtra("resIds" ,deviceId );
            }else if("5.0".equals(serviceName)||"6.5".equals(serviceName)){
                intent.putExtra("type", deviceType);
                intent.putExtra("device_id", deviceId);
                intent.putExtra("titleName",deviceSubTypeName+"信息");
                intent.putExtra("deviceType",deviceSubType);
            }else if("9.0".equals(serviceName)){
                {
                    // Only under "9.0" does resSpecId choose the extras, with the same
                    // broadband-first order as resolveAction.
                    if(ServiceCodes.isBroadbandServiceCode(resSpecId)){
                        intent.putExtra("deviceId", deviceId);
                        intent.putExtra("resSpecId", resSpecId);
                        intent.putExtra("deviceSubTypeName", resSpecName);
                        intent.putExtra("action", "show");
                        //专线设备 弹出电路选择
                    }else if(ServiceCodes.isLeasedLineCode(resSpecId)){
                        // When this returns false, the Intent has already been started, or the
                        // screen has been finished, or a device list dialog is open.
                        showDeviceChooser(intent,jsonObject);
                        return false;
                    }else{
                        intent.putExtra("type", resSpecId);
                        intent.putExtra("device_id", deviceId);
                        intent.putExtra("titleName",resSpecName+"信息");
                        intent.putExtra("deviceType",resSpecId);
                        intent.putExtra("id", deviceId);  //详情页解析参数
                        intent.putExtra("resSpecId", resSpecId);  //详情页 分支判断用
                    }
                }
            }
        }else if("3".equalsIgnoreCase(serviceCode)){
            //线路整治
            Iterator it = jsonObject.keySet().iterator();
            String key;
            String value;
            while(it.hasNext()){
                key = (String)it.next();
                if("device_id".equals(key)){
                    value = StringUtil.valueOf(jsonObject.get(key));
                    intent.putExtra("deviceId", value);
                }else if("deviceSubType".equals(key)){
                    value = StringUtil.valueOf(jsonObject.get(key));
                    intent.putExtra("subType", value);
                }else {
                    value = StringUtil.valueOf(jsonObject.get(key));
                    intent.putExtra(key, value);
                }
            }
        }else if("1".equalsIgnoreCase(serviceCode)){ //综合调度
            intent.putExtra("barCode", jsonObject.getString("sn"));
        }else if("4".equalsIgnoreCase(serviceCode)){
            //综合小区
            String id = StringUtil.valueOf(jsonObject.get("addrId"));
            // The address id goes out under the plain extra key "id".
            intent.putExtra("id", id);
        }else if("2-1".equalsIgnoreCase(serviceCode)){ //光路管理
            intent.putExtra("className", "ScanActivity");
            intent.putExtra("deviceId",StringUtil.valueOf(jsonObject.get("deviceId")));
            intent.putExtra("resSpecId",StringUtil.valueOf(jsonObject.get("resSpecId")));
        }
        return true;
    }
    /**
     * 扫描查询 标签
     * @param scanResult
     */
    public void queryScan(String scanResult){
        // The request body is {"sn": barcode text, "localNetId": the user's local net}, sent to
        // rms2MosService.scanCodeQuery. ScanResultListener gets the reply, and ScanFinishListener
        // is also registered.
        JsonMap scanReqMap = JsonMap.create().put("sn", scanResult).put("localNetId",SysUser.getLocalNetId());
        new ServiceRequest(scanReqMap.toJSONObject(), "rms2MosService",
                "scanCodeQuery", new ScanResultListener(this), new ScanFinishListener(this),this).send();
    }
    /**
     * 天津省定制化 小标签扫描查询
     * 调用大标签扫描查询
     * @param scanResult 请求参数：sn ,staffInfo{staffId,staffName,localNetId,areaId}
     */
    public void queryScanByTJ(String scanResult){
        // Unlike queryScan, localNetId sits inside a nested staffInfo object alongside staff id,
        // name and area id. The request goes to rms90Business2MosService.scanCodeQuery4BigRes with
        // its own result and finish classes.
        JsonMap scanReqMap = JsonMap.create().put("sn", scanResult).put("staffInfo",JsonMap.create()
        		  .put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName())
                  .put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId()));
        new ServiceRequest(scanReqMap.toJSONObject(), "rms90Business2MosService",
          "scanCodeQuery4BigRes", new ScanResultCallback(this), new ScanBigResFinishListener(ScanActivity.this),this).send();
    }
}
