/*
 * Base for list-style dialogs that slide up from the bottom: subclasses supply the content view
 * and the loading step, and onCreate drives them in a fixed order. It reads the intent extras into
 * the result code, node names, selected value and request class. It then calls onReadExtras and
 * createContentView, sizes the window to full width and half the screen height, and hooks the
 * cancel button and title view from the custom title layout. loadData is called last, so
 * subclasses can rely on the extras being read before their view is built and on the title view
 * existing when loading starts.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

/**
 * createContentView - 该方法创建dialog content view
 */
public abstract class DialogActivity extends Activity {
    private Button cancelButton;
    /**
     * Stays 1000 only when the intent has no extras; otherwise onCreate sets it to the passed code
     * or to -1.
     */
    private int resultCode = 1000;
    //显示的key和value
    private String keyNodeName = "key", valueNodeName = "value";
    //已经选中的value
    private String selectedValue = "";
    //请求类
    private String requestClass;
    private TextView titleView;

    public void setResultCode(int code) {
        this.resultCode = code;
    }

    public String getKeyNodeName() {
        return keyNodeName;
    }

    public String getValueNodeName() {
        return valueNodeName;
    }


    public int getResultCode() {
        return resultCode;
    }


    public String getSelectedValue() {
        return selectedValue;
    }

    public String getRequestClass() {
        return requestClass;
    }

    /**
     * 创建dialog的content View
     *
     * @return
     */
    public abstract View createContentView();

    /**
     * 调用该方法加载数据
     */
    public abstract void loadData();

    /**
     * Hook for subclass-specific extras; it runs only when extras are present, after the base
     * fields are filled and before createContentView.
     */
    protected void onReadExtras(Bundle extras) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // getInt yields 0 for a missing key, so both a missing and an explicit 0 result code
            // become -1, while e.g. 2001 is kept.
            int resultCode = extras.getInt("resultCode");
            if (resultCode != 0)
                this.resultCode = resultCode;
            else
                this.resultCode = -1;
            keyNodeName = extras.getString("keyNodeName", "key");
            valueNodeName = extras.getString("valueNodeName", "value");
            String valueNodeName = extras.getString("valueNodeName");
            if (!StringUtil.isBlank(valueNodeName))
                this.valueNodeName = valueNodeName;
            this.selectedValue = extras.getString("selectedValue", "");
            // requestClass stays null unless a non-blank value is passed.
            String obj = extras.getString("requestClass");
            if (!StringUtil.isBlank(obj))
                requestClass = obj;
            onReadExtras(extras);
        }
        this.setFinishOnTouchOutside(true);
        View view = createContentView();
        if (view != null) {
            view.setBackgroundResource(R.color.white);
            view.setVerticalScrollBarEnabled(false);
            setContentView(view);
        }
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.dialog_title);
        getWindow().setWindowAnimations(R.style.CustomDialogStyle);
        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // E.g. a 1280 px tall display gives a 640 px dialog at full display width.
        p.height = (int) (d.getHeight() * 0.5);   //高度设置为屏幕的0.5
        p.width = d.getWidth();    //宽度设置为屏幕
        getWindow().setAttributes(p);     //设置生效
        getWindow().setGravity(Gravity.BOTTOM);
        cancelButton = (Button) this.findViewById(R.id.cancle_btn);
        cancelButton.setOnClickListener(new DialogCloseListener(this));
        // Cached for setTitle, which can only update the bar once this lookup has run.
        titleView = (TextView) findViewById(R.id.dialog_title_text);
        // Called last so subclasses load into a view that is already in place.
        loadData();
    }

    public void setKeyNodeName(String keyNodeName) {
        this.keyNodeName = keyNodeName;
    }

    /**
     * 设置已经选中的value值
     *
     * @param selectedValue
     */
    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    /**
     * Overloads Activity.setTitle(CharSequence). A String argument selects this version, which
     * writes into the custom title bar and does nothing before onCreate has found the title view.
     */
    public void setTitle(String title) {
        if (titleView != null)
            titleView.setText(title);
    }

    public void setValueNodeName(String valueNodeName) {
        this.valueNodeName = valueNodeName;
    }

}
