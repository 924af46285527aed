/*
 * Mixes two row kinds in one list, device rows and user rows, chosen per item by its "flag" entry.
 * getViewTypeCount reports two kinds and getItemViewType returns 0 or 1, so the list view only
 * hands getView a recycled view of the same kind, which keeps the tag cast to DeviceListHolder or
 * UserDeviceHolder valid. Device rows show the "name" entry with an icon view; user rows show
 * "name" and "address". The list given to the constructor is read directly.
 */
package com.talrivex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设备用户展示Adapter.<br>
 * 包含设备展示，设备用户展示两种展示形式 .<br>
 * 
 * 
 */
public class DeviceUserListAdapter extends BaseAdapter {

    /**
     * 设备的Type编号.
     */
    private int typeDevice = 0;

    /**
     * 用户的Type编号.
     */
    private int typeUser = 1;

    /**
     * Adapter对应的上下文.
     */
    private Context context;

    /**
     * 数据列表.
     */
    private ArrayList<HashMap<String, String>> items;

    /**
     * @param context 设备渲染的上下文
     * @param items 列表渲染数据
     */
    public DeviceUserListAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        super();
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        // A null list counts as empty, so no row or view type is ever requested.
        return this.items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * 0 为设备 1为用户.
     */
    @Override
    public int getItemViewType(int position) {

        // Only flag "2" gives a user row; any other value, including a missing flag, gives a
        // device row, so flag "1" maps to type 0.
        final String flag = items.get(position).get("flag");
        if ("2".equals(flag)) {
            return typeUser;
        } else {
            return typeDevice;
        }
    }

    @SuppressWarnings("null")
    public View getView(int position, View view, ViewGroup parent) {
        View v = null;
        DeviceListHolder holder = null;
        int type = getItemViewType(position);
        // The case labels 0 and 1 match the values of typeDevice and typeUser returned by
        // getItemViewType.
        switch (type) {
            case 0:
                if (view == null) {
                    holder = new DeviceListHolder();
                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflating against the parent with attachToRoot false applies the row root's
                    // layout params while leaving the attaching to the list view.
                    view = inflater.inflate(R.layout.item_device_list_manager, parent, false);
                    holder.icon = (ImageView) view.findViewById(R.id.device_list_manager_detail);
                    holder.nameView = (TextView) view.findViewById(R.id.device_list_manager_name);
                    view.setTag(holder);
                } else {
                    holder = (DeviceListHolder) view.getTag();
                }
                v = view;

                HashMap<String, String> item = items.get(position);
                String deviceId = StringUtil.toText(item.get("deviceId"));
                holder.nameView.setText(item.get("name"));
                break;
            case 1:
                UserDeviceHolder userHolder;
                TextView userName;
                TextView address;
                // User rows follow the same reuse pattern with their own holder and layout.
                if (view == null) {
                    userHolder = new UserDeviceHolder();
                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.item_user_device_list_manager, parent, false);
                    userName = (TextView) view.findViewById(R.id.user_name);
                    address = (TextView) view.findViewById(R.id.address);
                    userHolder.userName = userName;
                    userHolder.address = address;
                    view.setTag(userHolder);

                } else {
                    userHolder = (UserDeviceHolder) view.getTag();
                }

                v = view;
                HashMap<String, String> item1 = items.get(position);
                userHolder.userName.setText(item1.get("name"));
                userHolder.address.setText(item1.get("address"));
                break;
            default:
                break;
        }
        return v;
    }

    /**
     * 获取类型数量.
     */
    @Override
    public int getViewTypeCount() {
        // The list view requires every getItemViewType result to lie between 0 and this count
        // minus one; here those values are 0 and 1.
        return 2;
    }

}
