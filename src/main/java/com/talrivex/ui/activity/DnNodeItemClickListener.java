/*
 * Returns the tapped node to whoever started DnNodeQueryActivity. Its "name" and "id" go into
 * result extras under the key names the activity holds, and the activity then finishes with
 * RESULT_OK.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.alibaba.fastjson.JSONObject;

class DnNodeItemClickListener implements OnItemClickListener {
    public DnNodeItemClickListener(DnNodeQueryActivity activity) {
        super();
        this.activity = activity;
    }

    final private DnNodeQueryActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.nodes directly, which matches the adapter's row order.
        JSONObject jsonObject = this.activity.nodes.getJSONObject(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(activity.keyNodeName, jsonObject.getString("name"));
        bundle.putString(activity.valueNodeName, jsonObject.getString("id"));
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
