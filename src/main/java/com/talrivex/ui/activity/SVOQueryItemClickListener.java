/*
 * Returns the tapped search result to the calling screen and closes the search activity. The
 * result intent carries the row's id and name under caller-chosen keys, an optional data_port_num,
 * and the activity's extraKey as "requestClass", sent back with the activity's own resultCode.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.HashMap;

class SVOQueryItemClickListener implements AdapterView.OnItemClickListener {

    final SVOQueryActivity activity;

    SVOQueryItemClickListener(SVOQueryActivity svoqueryactivity)

    {
        activity=svoqueryactivity;


    }


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        // The row map comes from dataList, which the response listener fills with name/value pairs
        // per record.
        HashMap hashMap = (HashMap) activity.dataList.get(position);
        Intent intent = new Intent();
        String dataPortNum = ValueConverter.toTrimmedString(hashMap
                .get("data_port_num"));
        // data_port_num is only added when the row has a non-blank value, so callers must treat it
        // as optional.
        if (!StringUtil.isBlank(dataPortNum)) {
            intent.putExtra("data_port_num", dataPortNum);
        }
        // Keys fall back to "id" and "name" when valueNodeName or keyNodeName is blank.
        intent.putExtra(StringUtil.isBlank(activity.valueNodeName) ? "id" : activity.valueNodeName, StringUtil.toText(hashMap.get("id")));
        intent.putExtra(StringUtil.isBlank(activity.keyNodeName) ? "name" : activity.keyNodeName, StringUtil.toText(hashMap.get("name")));
		/*指定请求类*/
		intent.putExtra("requestClass", activity.extraKey);
		/*设置返回值*/
		activity.setResult(activity.resultCode, intent);
		/*
		 * 结束自身
		 * 
		 */
		activity.finish();


	}

}
