/*
 * Shows device types in a list dialog pinned to the bottom of the screen and fetches them from a
 * service. onCreate reads the intent extras, builds the ListView bound to the adapter, sizes the
 * window to full width and half the screen height, wires the cancel button and title, and only
 * then calls loadDeviceTypes. The request is given this activity and the method name "readData".
 * readData turns the "DeviceTypeRsp" array into string maps, appends them to items and refreshes
 * the adapter. items and the key/value node names are package-visible, so the adapter and
 * listeners, each built with this activity, can read them.
 */
package com.talrivex.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 查询资源类型的对话框
 */
public class DeviceTypeQueryBy90DialogActivity extends Activity {

    /**
     * One map per response element, with every field stored as a string plus "isSelected" = false;
     * nothing here clears the list, so each readData call appends to it.
     */
    final List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
    //显示的key和value
    String keyNodeName = "key", valueNodeName = "value";
    //对话框标题
    private String title = "请选择", resType;
    /**
     * Built during field initialization and final, so the instance refreshed in readData is the
     * same one set on the list in createListView.
     */
    private final BaseAdapter adapter = new DeviceTypeQueryBy90Adapter(this);
    AdapterView.OnItemClickListener itemClickListener = new DeviceTypeItemClickListener(this);
    private Button cancelButton;

    /**
     * Sends {"DeviceTypeReq":{"tableName":"DEVICE","columnName":resType}}; resType is still null
     * when the intent carried no extras.
     */
    private void loadDeviceTypes() {
        JsonMap builder = JsonMap.create().
                put("DeviceTypeReq", JsonMap.create()
                        .put("tableName", "DEVICE")
                        .put("columnName", resType));
        // The JsonMap is serialized and reparsed to get the fastjson JSONObject the request takes;
        // "readData" names the public parsing method below, so the two names must stay in step.
        ServiceRequest request = new ServiceRequest(JSONObject.parseObject(builder.toString()), "rmsmService", "deviceTypeQuery", "readData", this);
        //等待对话框
        request.setShowProgress(true);
        request.send();
    }

    public View createListView() {
        ListView listView = new ListView(getBaseContext());
        listView.setDivider(this.getResources().getDrawable(
                R.drawable.horizontal_line));
        AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(layoutparams);
        listView.setOnItemClickListener(itemClickListener);
        listView.setAdapter(adapter);
        listView.setScrollbarFadingEnabled(false);
        return listView;
    }

    /**
     * requestWindowFeature must come before super.onCreate and setContentView, and setFeatureInt
     * for the custom title must come after setContentView, so these steps keep their order.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // When extras exist but a key is missing, these fallbacks replace the field
            // initializers: keyNodeName becomes the literal "keyNodeName" rather than "key", and
            // title becomes "" rather than "请选择".
            resType = extras.getString("resType", "");
            keyNodeName = extras.getString("keyNodeName", "keyNodeName");
            valueNodeName = extras.getString("valueNodeName", "ValueNodeName");
            title = extras.getString("title", "");
        }
        this.setFinishOnTouchOutside(true);
        View view = createListView();
        if (view != null) {
            view.setBackgroundResource(R.color.white);
            view.setVerticalScrollBarEnabled(false);
            setContentView(view);
        }
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.dialog_title);
        getWindow().setWindowAnimations(R.style.CustomDialogStyle);
        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // E.g. a 1920 px tall display gives a 960 px dialog; the cast truncates, so 1921 px also
        // gives 960.
        p.height = (int) (d.getHeight() * 0.5);   //高度设置为屏幕的0.5
        p.width = d.getWidth();    //宽度设置为屏幕
        getWindow().setAttributes(p);     //设置生效
        getWindow().setGravity(Gravity.BOTTOM);
        // The cancel button and title text view come from the custom title layout installed above,
        // so these lookups must follow setFeatureInt.
        cancelButton = (Button) this.findViewById(R.id.cancle_btn);
        cancelButton.setOnClickListener(new DeviceTypeBackClickListener(this));
        TextView titleTV = (TextView) findViewById(R.id.dialog_title_text);
        titleTV.setText(title);
        // Loading starts last, after the adapter is attached, so the refresh in readData reaches a
        // list that is already on screen.
        loadDeviceTypes();
    }

    public void readData(String data) {
        JSONObject obj = JSONObject.parseObject(data);
        JSONArray array = obj.getJSONArray("DeviceTypeRsp");
        // A reply without a "DeviceTypeRsp" array leaves items untouched and skips the refresh.
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject topic = array.getJSONObject(i);
                // Each field is copied with getString, so numeric values become strings; e.g.
                // {"key":"01","value":"ODF"} gives {key=01, value=ODF, isSelected=false}.
                Iterator<String> it = topic.keySet().iterator();
                HashMap<String, Object> map = new HashMap<String, Object>();
                while (it.hasNext()) {
                    String key = it.next();
                    String value = topic.getString(key);
                    map.put(key, value);
                }
                // Set after the copy, so it overwrites any response field also named isSelected.
                map.put("isSelected", false);
                items.add(map);
            }
            adapter.notifyDataSetChanged();
        }
    }

}
