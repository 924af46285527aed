/*
 * Handles the reply of a repeat-print check before the given items are printed on the device-check
 * screen. A failed query prints at once. Otherwise the names of resources with a positive printNum
 * are joined, and if there are any, a dialog asks whether to print again. RePrintConfirmListener
 * does the printing on confirm, and with no earlier prints printing starts immediately.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.MessageDialog;

import java.util.List;

class PrintRepeatCheckCallback implements ResponseCallback {
   
	final DeviceCheckActivity activity;
    /**
     * Raw list handed unchanged to psPrintByTJ, both here and from the confirm listener.
     */
    final List printItems;
    
    PrintRepeatCheckCallback(DeviceCheckActivity deviceCheckActivity, List list) {
       
    	this.activity = deviceCheckActivity;
        
    	this.printItems = list;
    }
    
    @Override
    public void onComplete(String result) {
        
    	/**
         * 根据返回的数据判断当前实例是否已经打印 如果已经打印，弹出提示框，点击确定后完成打 印操作，否则直接进行后续打印操作
         */
        JSONObject jResult = JSONObject.parseObject(result);
        JSONObject returnResult = jResult.getJSONObject("resultForJson");

        // Any resultKey other than "0", including a missing one, is treated as a failed query.
        if (!"0".equalsIgnoreCase(returnResult.getString("resultKey"))) {
          
        	/**
             * 查询失败，直接进行后续动作
             */
            activity.psPrintByTJ(printItems);
        } else {
           
        	StringBuffer stringBuffer = new StringBuffer();
            JSONArray resultArray = jResult.getJSONArray("QRCodeForJson");

            // A missing QRCodeForJson array ends the loop at once, leaving no names, so printing
            // proceeds directly.
            for (int i = 0; resultArray != null && i < resultArray.size(); ++i) {
               
            	JSONObject printItem = resultArray.getJSONObject(i);
                // getIntValue yields 0 when printNum is absent, so such items count as never
                // printed.
                int printCode = printItem.getIntValue("printNum");

                if (printCode > 0) {
                   
                	String resName = StringUtil.valueOf((printItem.getString("resName")));

                    // The separator goes only before the second and later names: "A" and "B" with
                    // printNum 2 and 1 join to "A、B", and items with printNum 0 add nothing.
                    if (stringBuffer.length() >= 1) {
                       
                    	resName = "、" + resName;
                    }
                    
                    stringBuffer.append(resName);
                }
            }

            String reprintQes = "";
            if (stringBuffer.length() >0) {
               
            	reprintQes = stringBuffer.append("已经打印，是否重复打印").toString();
                // The same dialog goes to both isRePrintDialog and the confirm listener, so the
                // listener can close it after printing.
                final MessageDialog dialog = new MessageDialog(activity);

                activity.isRePrintDialog(reprintQes, new RePrintConfirmListener(this,dialog),dialog);
            } else {
                
            	activity.psPrintByTJ(printItems);
            }
        }
    }
}
