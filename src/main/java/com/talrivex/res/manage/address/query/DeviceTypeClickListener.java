/*
 * Handles a row's add-device tap: stores the row id as addrUnitId, then opens a device picker by
 * action name with a fixed device type and asks for a result. The host's onActivityResult matches
 * request code 561 to save the chosen device against that address.
 */
package com.talrivex.res.manage.address.query;

import android.content.Intent;

import com.talrivex.res.manage.R;
import com.talrivex.res.manage.adapter.OnAddCoverListener;

import java.util.HashMap;

class DeviceTypeClickListener implements OnAddCoverListener
{

    final AddrQueryFragment host;

    DeviceTypeClickListener(AddrQueryFragment afq)
    {
        super();
        this.host = afq;
    }

    @Override
    public void onAddCover(int position)
    {
        HashMap<String, String> map = (HashMap) host.items.get(position);
        host.addrUnitId = map.get("id");
        Intent intent = new Intent(
                "com.talrivex.ui.activity.DeviceQueryLinkageActivity");
        intent.putExtra("deviceTypeName", "分光器");
        // 20017 分光器
        intent.putExtra("deviceType", "20017");
        intent.putExtra("deviceTypeArrayId", R.array.device_type_sx);
        host.activity.startActivityForResult(intent, 561);
    }
}
