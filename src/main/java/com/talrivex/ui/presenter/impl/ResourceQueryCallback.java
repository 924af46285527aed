/*
 * Applies the asgnResInterface reply to PortLabelPresenter. On resp_code "0" it reads the device
 * array stored under the owner's nodeName. It copies every field of each device into the owner's
 * params as a string, and also pulls rating, name, odddid and barcode into their own fields. It
 * then sets location from lat and lng, fills the view from params and notifies any
 * DeviceSelectListener.
 */
package com.talrivex.ui.presenter.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.Iterator;
import java.util.Set;

class ResourceQueryCallback
  implements ResponseCallback
{
  final PortLabelPresenter owner;

  ResourceQueryCallback(PortLabelPresenter owner)
  {
    this.owner = owner;
  }

  @Override
  public void onComplete(String content)
  {
    JSONObject jsonObject = JSONObject.parseObject(content);
    JSONObject resultInfo = jsonObject.getJSONObject("result_info");
    if (!"0".equalsIgnoreCase(resultInfo.getString("resp_code"))) {
      Toast.makeText(this.owner.activity, resultInfo.getString("resp_desc"), Toast.LENGTH_SHORT).show();
    } else {
      // The array key is not fixed: it is the nodeName argument read in attachView.
      JSONArray deviceList = jsonObject.getJSONArray(this.owner.nodeName);
        if ((deviceList == null) || (deviceList.size() == 0)) {
          Toast.makeText(this.owner.activity, "查询信息为空！", Toast.LENGTH_SHORT).show();
        } else
          for (int i = 0; (i < deviceList.size()); i++) {
            JSONObject device = deviceList.getJSONObject(i);
            Set<String> keys = device.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
              String key = iterator.next();
              
              if ("rating".equals(key))
              {
            	  this.owner.rating = StringUtil.toSafeString(device.getString(key));
              }
              
              if ("name".equals(key))
              {
            	  this.owner.deviceName = StringUtil.toSafeString(device.getString(key));
              }
              
              if("odddid".equals(key)){
            	  this.owner.oddId = StringUtil.toSafeString(device.getString(key));
              }
              
              if("barcode".equals(key)){
            	  this.owner.barCode = StringUtil.toSafeString(device.getString(key));
            	  // The barcode decides which reset the view gets. This is the same
            	  // blank/non-blank test that showPage and setProgress use to allow labeling or
            	  // unlabeling.
            	  if(StringUtil.isBlank(this.owner.barCode)){
            		  this.owner.presenter.resetNoBarCodeViews();
            	  }else{
            		  this.owner.presenter.resetViews();
            	  }
              }
              
              
              this.owner.params.put(key, device.getString(key));
              
            }
            // params accumulates across devices and loads, so lat and lng may come from an earlier
            // row. A value that converts to null becomes 0, which keeps isReady false.
            double lat = ValueConverter.toDouble(this.owner.params.get("lat")) == null ? 0
  					: ValueConverter.toDouble(this.owner.params.get("lat")).doubleValue();
            double lng = ValueConverter.toDouble(this.owner.params.get("lng")) == null ? 0
  					: ValueConverter.toDouble(this.owner.params.get("lng")).doubleValue();
            this.owner.location.setLatitude(lat);
            this.owner.location.setLongitude(lng);
            if (!this.owner.params.isEmpty()) {
              PageBuilder.fillFromStringMap(this.owner.presenter.getView(), this.owner.params, -1);
              // With several devices, the listener is called once per device, each time with the
              // same growing params map.
              if (this.owner.listener != null)
                this.owner.listener.onDeviceSelected(this.owner.params);
            }
          }
    }
  }
}
