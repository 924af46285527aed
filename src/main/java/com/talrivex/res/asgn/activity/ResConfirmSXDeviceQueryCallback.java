/*
 * Fills the splitter section from a device query response. When the result key is "0", each device
 * field is copied by name into mBaseInfoLayout; rating is also saved on the fragment, and a
 * port-or-connector query starts for each obdId. A rate of "1000" walks every device that has an
 * hbqId and sends oltPortName to hbqPortName; any other rate uses only the first device. Any other
 * result key just shows the server message.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;

import java.util.Iterator;

class ResConfirmSXDeviceQueryCallback implements ResponseCallback {
    final ResConfirmSXFragment fragment;

    ResConfirmSXDeviceQueryCallback(ResConfirmSXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String response) {
        JSONObject json = JSONObject.parseObject(response);
        JSONObject resultInfo = json.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");
        if ("0".equalsIgnoreCase(resultKey)) {
            JSONArray jsonArray = json.getJSONArray("device");
            // A null or empty device array changes nothing and shows no message.
            if (jsonArray != null && jsonArray.size() > 0) {
                String val;
                JSONObject device;
                // mRateValue is compared as the string "1000", so a value such as "1000.0" takes
                // the single-device branch.
                if ("1000".equalsIgnoreCase(fragment.mRateValue)) {
                    for (int i = 0; i < jsonArray.size(); ++i) {
                        device = jsonArray.getJSONObject(i);
                        Iterator keyIterator = device.keySet().iterator();
                        // Devices without an hbqId are skipped. When several devices match, each
                        // one overwrites the same fields, so the last one's values remain, and
                        // each device starts its own port query.
                        if (!StringUtil.isEmpty(device.getString("hbqId"))) {
                            while (keyIterator.hasNext()) {
                                String key = (String) keyIterator.next();
                                val = device.getString(key);
                                // map the response's odd* keys to the obd* field names
                                if ("oddId".equalsIgnoreCase(key)) {
                                    key = "obdId";
                                } else if ("oddName".equalsIgnoreCase(key)) {
                                    key = "obdName";
                                } else if ("rating".equalsIgnoreCase(key)) {
                                    // The rating key keeps its name, so besides being saved on the
                                    // fragment it is also written into the layout below.
                                    fragment.rating = val;
                                }

                                // Here the key was not renamed, so device.getString(key) equals
                                // val. The value goes to hbqPortName in the root view instead of
                                // to the base layout.
                                if ("oltPortName".equalsIgnoreCase(key)) {
                                    PageBuilder.setValueByName(fragment.mRootView, "hbqPortName", device.getString(key));
                                } else {
                                    PageBuilder.setValueByName(fragment.mBaseInfoLayout, key, val);
                                }

                                // The port query fires after the renamed obdId value has been
                                // written. Because the check runs after the rename, an incoming
                                // oddId triggers it too.
                                if ("obdId".equalsIgnoreCase(key)) {
                                    fragment.qryPortOrCtrByDeviceId(val);
                                }
                            }
                        }
                    }
                } else {
                    // For other rates only the first device is used, with no hbqId filter, and
                    // oltPortName is written under its own name into the base layout.
                    device = jsonArray.getJSONObject(0);
                    Iterator keyIterator = device.keySet().iterator();

                    while(keyIterator.hasNext()) {
                        String key = (String) keyIterator.next();
                        val = device.getString(key);
                        if ("oddId".equalsIgnoreCase(key)) {
                            key = "obdId";
                        } else if ("oddName".equalsIgnoreCase(key)) {
                            key = "obdName";
                        } else if ("rating".equalsIgnoreCase(key)) {
                            fragment.rating = val;
                        }

                        PageBuilder.setValueByName(fragment.mBaseInfoLayout, key, val);
                        if ("obdId".equalsIgnoreCase(key)) {
                            fragment.qryPortOrCtrByDeviceId(val);
                        }
                    }
                }
            }
        } else {
            // On failure nothing is cleared, so fields filled by an earlier successful response
            // stay on screen.
            Toast.makeText(fragment.mActivity, resultValue, Toast.LENGTH_SHORT).show();
        }

    }
}
