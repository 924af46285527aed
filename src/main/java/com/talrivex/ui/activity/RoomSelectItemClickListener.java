/*
 * Returns the room the user tapped to the activity that opened the selector, then closes the
 * selector. The chosen row's id and name are put into the result intent, plus every other field of
 * the row when the activity asks for all values.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class RoomSelectItemClickListener implements AdapterView.OnItemClickListener {

    final RoomSelectActivity activity;

    RoomSelectItemClickListener(RoomSelectActivity roomselectactivity)

    {
        activity=roomselectactivity;

    }


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        // Each row in results is a map built from one room record, so this position matches the
        // adapter's row.
        HashMap hashMap = (HashMap) activity.results.get(position);
        Intent intent = new Intent();
        // When returnAll is set, every field of the row is copied as a text extra before the id
        // and name are added.
        if (activity.returnAll) {
            //返回所有的值
            Set<Map.Entry<String,Object>> entrys = (Set<Map.Entry<String, Object>>) hashMap.entrySet();
            for (Map.Entry<String, Object> entry : entrys) {
                intent.putExtra(entry.getKey(),StringUtil.toText(entry.getValue()));
            }
        }
        // Extra keys default to "id" and "name" but can be renamed by the caller; for example,
        // with valueNodeName "roomId" the row's "id" value is returned under "roomId".
        intent.putExtra(StringUtil.isBlank(activity.valueNodeName) ? "id" : activity.valueNodeName,
        		StringUtil.toText(hashMap.get("id")));
        // These puts come after the returnAll loop, so an id or name key written by the loop is
        // overwritten with the same row's value.
        intent.putExtra(StringUtil.isBlank(activity.keyNodeName) ? "name" : activity.keyNodeName,
        		StringUtil.toText(hashMap.get("name")));
        // RESULT_OK is set before finish so the caller receives the intent.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();


	}

}
