package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;

/**
 * The type List dialog item click listener.
 */
class ListDialogItemClickListener implements AdapterView.OnItemClickListener
{

    /**
     * The List dialog activity.
     */
    private final ListDialogActivity activity;

    /**
     * Instantiates a new List dialog item click listener.
     *
     * @param listDialogActivity the list dialog activity
     */
    ListDialogItemClickListener(ListDialogActivity listDialogActivity)
    {
        this.activity = listDialogActivity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes dataArray directly, so the adapter must show rows in the same order as
        // dataArray.
        JSONObject item = this.activity.dataArray.getJSONObject(position);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The key and value are returned under the same node names they use in the JSON, so the
        // caller must read them back with those names.
        bundle.putString(this.activity.getKeyNodeName(), item.getString(activity.getKeyNodeName()));
        bundle.putString(this.activity.getValueNodeName(), item.getString(activity.getValueNodeName()));
        intent.putExtras(bundle);

        // The result is set before finish so that the caller receives RESULT_OK together with the
        // extras.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
