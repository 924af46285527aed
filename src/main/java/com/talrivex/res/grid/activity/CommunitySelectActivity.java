/*
 * Shows a bottom-anchored list dialog for choosing an area sub-type, filled by a remote lookup.
 * onCreate reads the resultCode, server and type extras. When type is not empty, it asks
 * asgnResInterface for the sub-types of that type, and CommunitySelectResponseHandler handles the
 * reply. The window is then set to full width and half the screen height, and it closes on an
 * outside touch or the cancel button. itemList, resultCode, the adapter and the item listener are
 * package-private fields, reachable from the helper classes in this package that receive this
 * activity.
 */
package com.talrivex.res.grid.activity;

import android.app.Activity;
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

import com.talrivex.res.grid.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommunitySelectActivity extends Activity {
    final List<HashMap<String, Object>> itemList = new ArrayList<HashMap<String, Object>>();
    /**
     * Code carried back to the caller. It stays 1000 unless the resultCode extra is non-zero.
     */
    int resultCode = 1000;
    private TextView titleText;
    private String defaultTitle = "请选择区域子类型";
    private String subType = "";
    private String server = "";
    private Button cancelButton;

    private void loadSubTypes(String param) {
        // The type gets "__" appended before sending: type "12" is sent as typevalue "12__".
        JsonMap reqMap = JsonMap.create().put("filtername", "addrType4Nine").put("operation_type", "addr_sub_type_select_filter").put("typevalue", param + "__");
        reqMap.put("server", server);
        ServiceRequest request = new ServiceRequest(reqMap.toJSONObject(), "rms2MosService", "asgnResInterface", new CommunitySelectResponseHandler(CommunitySelectActivity.this), this);
        request.execute();
    }

    AdapterView.OnItemClickListener itemClickListener = new CommunitySelectItemClickListener(this);

    final BaseAdapter listAdapter = new CommunitySelectAdapter(this);

    public View createListView() {

        ListView lv = new ListView(getBaseContext());
        lv.setDivider(getResources().getDrawable(R.drawable.horizontal_line));
        AbsListView.LayoutParams l = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT);
        lv.setLayoutParams(l);
        lv.setOnItemClickListener(itemClickListener);
        lv.setAdapter(listAdapter);
        lv.setScrollbarFadingEnabled(false);

        return lv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so 0 cannot override the default.
            int retCode = bundle.getInt("resultCode");
            if (retCode != 0) {
                resultCode = retCode;
            }

            server = bundle.getString("server", "");
            String type = bundle.getString("type");
            if (!StringUtil.isEmpty(type)) {
                // The request goes out before the list view exists. listAdapter is a field
                // initializer, so it is already built when the reply arrives.
                loadSubTypes(type);
            }
        }

        this.setFinishOnTouchOutside(true);
        View listView = createListView();
        if (listView != null) {
            listView.setBackgroundResource(R.color.white);
            listView.setVerticalScrollBarEnabled(false);

            this.setContentView(listView);
        }

        // Only works because FEATURE_CUSTOM_TITLE was requested before super.onCreate. It must
        // come after setContentView, and it is what puts the dialog_title layout, with its cancel
        // button and title text, into the window.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.dialog_title);
        getWindow().setWindowAnimations(R.style.CustomDialogStyle);

        // 设置对话框的尺寸。 
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();

        double ratio = 0.5;
        // On a 1920-pixel-high display the dialog is 960 pixels high. The cast truncates, so odd
        // heights round down.
        params.height = (int) (display.getHeight() * ratio); // 窗口高为屏幕高的50%
        params.width = display.getWidth();
        this.getWindow().setAttributes(params);

        this.getWindow().setGravity(Gravity.BOTTOM);

        // Found in the custom title layout, so this lookup depends on the setFeatureInt call
        // above.
        cancelButton = (Button) findViewById(R.id.cancle_btn);
        cancelButton.setOnClickListener(new CommunitySelectCloseListener(this));

        titleText = (TextView) findViewById(R.id.dialog_title_text);
        titleText.setText(defaultTitle);
    }
}
