/*
 * Shows a single-choice list dialog whose entries depend on a numeric result code.
 * createContentView copies the launching intent's extras into fields and returns a ListView wired
 * to an adapter and an item-click listener, both built with this activity. loadData then sets a
 * title and fills items for that code, each item a map from display text to id. Most codes read a
 * string-array resource of "id,name" lines and parse them at the end of loadData. The SX ONT-port
 * code and the service-area code build items directly and return early. loadData only appends to
 * items and never clears it, so a second call would duplicate every entry.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类型选择界面
 */
public class TypeDialogActivity extends DialogActivity {
    /**
     * The choices to display, each a HashMap from display text to id. The service-area case also
     * adds localNetId and localNetName keys. The field is package-visible, so other classes in
     * this package can read the list.
     */
    final List<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    private String[] options;
    /**
     * The adapter is final and created in the constructor, so it exists before createContentView
     * hands it to the ListView.
     */
    private final BaseAdapter adapter;
    private int portSumSize = 0;
    private String productSubType;
    private int userPortSize;
    private int portSize;
    private int arrayResId;
    private String title;

    /**
     * The adapter gets this activity at construction, before onCreate, so it must not need the
     * intent or resources yet.
     */
    public TypeDialogActivity() {
        adapter = new TypeDialogAdapter(this);
    }

    @Override
    public View createContentView() {
        // With no extras, every field keeps its default: counts 0, arrayResId 0, and
        // productSubType and title null.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            portSumSize = b.getInt("templatePortSumSize", 0);
            productSubType = b.getString("productSubType", "0");
            userPortSize = b.getInt("templatePortUserSize", 0);
            portSize = b.getInt("templatePortSize", 0);
            arrayResId = b.getInt("arrayResId", 0);
            title = b.getString("title", "");
            // The current node name is both the extra's key and its default. The name therefore
            // changes only when the extras hold a value under that same name.
            setKeyNodeName(b.getString(getKeyNodeName(), getKeyNodeName()));
            setValueNodeName(b.getString(getValueNodeName(), getValueNodeName()));
            // Without a "resultCode" extra the code is 1000, which matches no case in loadData and
            // falls to its default branch.
            setResultCode(b.getInt("resultCode", 1000));
        }
        ListView lv = new ListView(getBaseContext());
        lv.setDivider(this.getResources().getDrawable(R.drawable.horizontal_line));

        lv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                AbsListView.LayoutParams.FILL_PARENT));
        lv.setOnItemClickListener(new TypeDialogItemClickListener(this));
        lv.setAdapter(adapter);
        lv.setScrollbarFadingEnabled(false);
        return lv;
    }

    /**
     * Reads fields that createContentView sets from the extras, so until that method has run it
     * sees only their defaults. Each case leaves either options, to be parsed below the switch, or
     * items, filled directly.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void loadData() {
        switch (getResultCode()) {
            case 17: {
                // 接入方式
                setTitle("请选择接入方式");
                options = getResources().getStringArray(R.array.access_way_sx);
            }
            break;
            case 2: {
                // 产权性质
                setTitle("请选择产权性质");
                options = getResources().getStringArray(R.array.property_right);
            }
            break;
            case 567: {
                // 资源类型
                setTitle(StringUtil.isEmpty(title) ? "请选择资源类型" : title);

                // This case reads the extras without a null check, so it needs the intent to carry
                // extras. A missing "resTypeList" falls back to the res_type array.
                ArrayList<HashMap<String, String>> serviceArea = (ArrayList<HashMap<String, String>>) getIntent().getExtras().getSerializable("resTypeList");
                if (serviceArea == null) {
                    options = getResources().getStringArray(R.array.res_type);
                }
                else {
                    // Each map's id and name are joined as "id,name" so they pass through the same
                    // split at the end of loadData. A name that contains a comma yields three
                    // parts and is skipped there.
                    options = new String[serviceArea.size()];
                    for (int i = 0; i < serviceArea.size(); i++) {
                        String str = serviceArea.get(i).get("id") + "," + serviceArea.get(i).get("name");
                        options[i] = str;
                    }
                }
            }
            break;
            case 581: {
                // 地址级别
                setTitle("请选择地址级别");
                options = getResources().getStringArray(R.array.addr_level);
            }
            break;
            case 609: {
                // 地址级别
                setTitle("覆盖级别");
                // Cases 609 to 612 share one title and differ only in which addr_level array they
                // load.
                options = getResources().getStringArray(R.array.addr_level6);
            }
            break;
            case 610: {
                // 地址级别
                setTitle("覆盖级别");
                options = getResources().getStringArray(R.array.addr_level7);
            }
            break;
            case 611: {
                // 地址级别
                setTitle("覆盖级别");
                options = getResources().getStringArray(R.array.addr_level8);
            }
            break;
            case 612: {
                // 地址级别
                setTitle("覆盖级别");
                options = getResources().getStringArray(R.array.addr_level9);
            }
            break;
            case 579: {
                // 设备类型
                setTitle("请选择设备类型");
                // A positive arrayResId passed in the extras overrides the default device_type
                // array.
                options = getResources()
                        .getStringArray(
                                arrayResId > 0 ? arrayResId : R.array.device_type);
            }
            break;
            case 11: {
                // 光交设备类型
                setTitle("请选择光交设备类型");
                options = getResources()
                        .getStringArray(R.array.light_device_type);
            }
            break;
            case 14: {
                // 退回原因
                setTitle("请选择退回原因");
                options = getResources().getStringArray(R.array.return_reason);
            }
            break;
            case 8: {
                // 所属专业
                setTitle("请选择所属专业");
                options = getResources().getStringArray(R.array.major_type);
            }
            break;
            case 12:
                // 产权单位
                setTitle("请选择产权单位");
                options = getResources().getStringArray(
                        R.array.property_company);
                break;
            case 9:
                // 分光比
                setTitle("请选择分光比");
                options = getResources().getStringArray(
                        R.array.splitting_ratio);
                break;
            case 20: {
                // ONT模板端口号
                if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
                    setTitle("ONT模板端口号");
                    // Subtype "1" lists ports 1 to portSize. Subtype "2" lists portSize to
                    // portSumSize, both ends included; for example, portSize 4 and portSumSize 8
                    // give 4, 5, 6, 7 and 8. Any other subtype leaves items empty.
                    if ("1".equalsIgnoreCase(productSubType)) {
                        for (int i = 1; i <= portSize; i++) {
                            HashMap<String, String> info = new HashMap<String, String>();
                            // Port entries use the same number as both text and id.
                            info.put("" + i, "" + i);
                            items.add(info);
                        }
                    } else if ("2".equalsIgnoreCase(productSubType)) {
                        for (int i = portSize; i <= portSumSize; i++) {
                            HashMap<String, String> info = new HashMap<String, String>();
                            info.put("" + i, "" + i);
                            items.add(info);
                        }
                    }
                    // Returning here skips the options parsing, since items are already complete.
                    return;
                } else {
                    setTitle("请选择ONT模板端口号");
                    options = getResources().getStringArray(R.array.ont_template_port_nbr);
                }
            }
            break;
            case 10: {
                // 安装方式
                setTitle("请选择安装方式");
                options = getResources().getStringArray(R.array.install_type);
            }
            break;
            case 19:
                // 业务类型
                setTitle("请选择业务类型");
                options = getResources().getStringArray(R.array.business_type);
                break;
            case 18:
                // 重配类型
                setTitle("请选择重配类型");
                options = getResources().getStringArray(
                        R.array.reconfigure_type);
                break;
            case 619:
                // 服务区
                setTitle("所属服务区");
                List<JSONObject> areaInfoList = SysUser.getPermissionAreaList();
                for (JSONObject areaInfo : areaInfoList) {
                    HashMap<String, String> info = new HashMap<String, String>();
                    String areaId = StringUtil.toStringValue(areaInfo.getString("areaId"));
                    String areaName = StringUtil.toStringValue(areaInfo.getString("name"));
                    String parentId = StringUtil.toStringValue(areaInfo.getString("parentId"));
                    // The area name is the key and its areaId the value, matching the text-to-id
                    // shape of the other items. The parent id goes under the fixed key localNetId.
                    info.put(areaName, areaId);
                    info.put("localNetId", parentId);
                    info.put("localNetName", "");
                    items.add(info);
                }
                // Returns before the options parsing because options stays unset in this case.
                return;
            case 608:
                // 是否自购机
                setTitle("是否自购机");
                options = getResources().getStringArray(R.array.is);
                break;
            case 607:
                // 是否营业领用
                setTitle("是否营业领用");
                options = getResources().getStringArray(R.array.is);
                break;
            default: {
                setTitle(title);
                // The default branch needs arrayResId to name a string-array resource and title to
                // come from the extras.
                options = getResources().getStringArray(arrayResId);
            }
            break;
        }
        // Each line is split on commas and kept only when it has exactly two parts. Blank lines
        // and lines with one or with three or more parts are dropped.
        if (options != null && options.length > 0) {
            for (int i = 0; i < options.length; i++) {
                if (options[i] == null || options[i].trim().equals(""))
                    continue;
                String[] tmp = options[i].split(",");
                if (tmp == null || tmp.length != 2)
                    continue;
                HashMap<String, String> info = new HashMap<String, String>();
                // The part after the comma becomes the key and the part before it the value. For
                // example, "3,Fiber" becomes {"Fiber": "3"}.
                info.put(tmp[1], tmp[0]);
                items.add(info);
            }
        }
    }
}
