/*
 * Shows dictionary entries in a bottom half-screen list dialog and loads them from a service.
 * onCreate reads the query parameters and display settings from the extras, builds the ListView
 * bound to the adapter, sizes and positions the window, wires the cancel button and title, and
 * then calls loadDictionaries. The request names "readData", which walks a nested tree of "nodes"
 * arrays in the reply. It appends one key/value map per dictionary entry to items before
 * refreshing the adapter. items and the node names are package-visible for the adapter and
 * listeners, which are built with this activity.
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
import java.util.List;

/**
 * 查询字典项的对话框
 */
public class DictionaryQueryBy90DialogActivity extends Activity {

    /**
     * Each map holds "key" from DictionaryName, "value" from DictionaryId and "isSelected" =
     * false; readData only appends and never clears.
     */
    final List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
    //显示的key和value
    String keyNodeName = "key", valueNodeName = "value";
    //对话框标题
    private String title = "请选择";
    /**
     * Final and created with the field initializers, so the instance refreshed by readData is the
     * one attached in createListView.
     */
    private final BaseAdapter adapter = new DictionaryQueryBy90Adapter(this);
    AdapterView.OnItemClickListener itemClickListener = new DictionaryQueryBy90ItemClickListener(this);
    /**
     * Both stay null when no extras were passed, and are sent that way.
     */
    private String parameterId, parameterValue;
    private Button cancelButton;
    /**
     * Kept unless the extras give another type; it is also the fallback when they lack the key.
     */
    private String dictionaryType = "dictionary";


    /**
     * Sends DictionaryQueryRequest with the dictionary type, "server" = "9.0", "flag" = "N" and
     * one ParameterID/ParameterValue pair.
     */
    private void loadDictionaries() {
        JsonMap builder = JsonMap.create()
                .put("DictionaryQueryRequest", JsonMap.create()
                        .put("DictionaryType", dictionaryType)
                        .put("server", "9.0")
                        .put("flag", "N")
                        .put("DictionaryParameters", JsonMap.create()
                                .put("DictionaryParameter", JsonMap.create()
                                        .put("ParameterID", parameterId)
                                        .put("ParameterValue", parameterValue))));
        // The reply is routed by the method name "readData", matching the public parser below.
        ServiceRequest request = new ServiceRequest(JSONObject.parseObject(builder.toString()), "rms2MosService", "querydictionarybyparameter", "readData", this);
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
     * Window-feature calls keep their order: requestWindowFeature comes before super.onCreate and
     * setContentView, and setFeatureInt for the custom title comes after it.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // The extra key is "parameterID" with a capital ID, while the value key is
            // "parameterValue".
            parameterId = extras.getString("parameterID", "");
            parameterValue = extras.getString("parameterValue", "");
            dictionaryType = extras.getString("dictionaryType", "dictionary");
            // When extras exist but a key is missing, keyNodeName becomes the literal
            // "keyNodeName" instead of "key", and title becomes "" instead of "请选择".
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
        // E.g. a 2400 px tall display gives a 1200 px dialog, anchored to the bottom at full
        // width.
        p.height = (int) (d.getHeight() * 0.5);   //高度设置为屏幕的0.5
        p.width = d.getWidth();    //宽度设置为屏幕
        getWindow().setAttributes(p);     //设置生效
        getWindow().setGravity(Gravity.BOTTOM);
        // These views come from the custom title layout installed above, so the lookups must
        // follow setFeatureInt.
        cancelButton = (Button) this.findViewById(R.id.cancle_btn);
        cancelButton.setOnClickListener(new DictionaryQueryBy90CloseListener(this));
        TextView titleTV = (TextView) findViewById(R.id.dialog_title_text);
        titleTV.setText(title);
        loadDictionaries();
    }

    /**
     * Walks four levels: top "nodes", then the node named "Dictionaries", then each entry, then
     * its field nodes. E.g.
     * {"nodes":[{"nodeName":"ResultCode"},{"nodeName":"Dictionaries","nodes":[{"nodes":[{"nodeName":"DictionaryName","value":"Fiber"},{"nodeName":"DictionaryId","value":"7"}]}]}]}
     * adds one map {key=Fiber, value=7, isSelected=false}.
     */
    public void readData(String data) {
        JSONObject obj = JSONObject.parseObject(data);
        if (obj != null) {
            JSONArray nodes = obj.getJSONArray("nodes");
            //第一层nodes集合
            if (nodes != null && nodes.size() > 0) {
                for (int i = 0; i < nodes.size(); i++) {
                    JSONObject _node = nodes.getJSONObject(i);
                    // Top-level nodes other than "Dictionaries" are skipped; node names are
                    // compared case-insensitively.
                    if (_node != null && !"ResultCode".equalsIgnoreCase(_node.getString("nodeName")) && !"ResultRemarks".equalsIgnoreCase(_node.getString("nodeName"))) {
                        //第二层节点必须是Dictionaries
                        if ("Dictionaries".equalsIgnoreCase(_node.getString("nodeName"))) {
                            JSONArray children = _node.getJSONArray("nodes");
                            //第三层节点
                            if (children != null && children.size() > 0) {
                                for (int childIndex = 0; childIndex < children.size(); childIndex++) {
                                    JSONObject child = children.getJSONObject(childIndex);
                                    if (child != null) {
                                        JSONArray nextChildren = child.getJSONArray("nodes");
                                        // A fresh map per entry; an entry with no field nodes adds
                                        // nothing.
                                        HashMap<String, Object> childMap = new HashMap<String, Object>();
                                        //第四层,节点的nodeName就是字段名。比如「DictionaryName」,「DictionaryId」，值即value。
                                        if (nextChildren != null && nextChildren.size() > 0) {
                                            for (int nextChildIndex = 0; nextChildIndex < nextChildren.size(); nextChildIndex++) {
                                                JSONObject _child = nextChildren.getJSONObject(nextChildIndex);
                                                if (_child != null) {
                                                    // Fields other than DictionaryName and DictionaryId
                                                    // are ignored; if one appears twice, the later value
                                                    // wins.
                                                    if ("DictionaryName".equalsIgnoreCase(_child.getString("nodeName")))
                                                        childMap.put("key", _child.getString("value"));
                                                    else if ("DictionaryId".equalsIgnoreCase(_child.getString("nodeName"))) {
                                                        childMap.put("value", _child.getString("value"));
                                                        // isSelected is set only alongside an id, so an
                                                        // entry without DictionaryId yields a map with no
                                                        // "value" or "isSelected".
                                                        childMap.put("isSelected", false);
                                                    }
                                                }
                                            }
                                            // Added whenever the entry had field nodes, even if
                                            // neither known field was among them, which gives an
                                            // empty map.
                                            items.add(childMap);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        // Runs even when the reply is null or has no entries, so the list redraws with whatever
        // items already holds.
        adapter.notifyDataSetChanged();
    }
}
