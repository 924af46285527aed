/*
 * Shows a centered message dialog with one confirm button. onCreate reads optional "title" and
 * "tips" extras and inflates the dialog_view layout through createView. It sizes the window to
 * four fifths of the display width with wrapped height, hides the cancel button and gives the OK
 * button a DialogViewCloseListener built with this activity.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

public class DialogViewActivity extends Activity {
    private TextView messageView;
    private Button okButton, cancelButton;
    private TextView titleView;
    /**
     * Defaults used when the extras are missing or blank.
     */
    private String tips = "", title = "友情提示";


    /**
     * Caches the four child views that onCreate fills in afterwards, so it must run before those
     * calls.
     */
    public View createView() {
        View root = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_view, null);
        messageView = (TextView) root.findViewById(R.id.tv_text);
        okButton = (Button) root.findViewById(R.id.btn_ok);
        cancelButton = (Button) root.findViewById(R.id.btn_cancel);
        titleView = (TextView) root.findViewById(R.id.title);
        return root;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate and setContentView; the window then has no title bar, and
        // the layout's own title view shows the title instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            String title = extras.getString("title");
            if (!StringUtil.isBlank(title))
                this.title = title;
            String tips = extras.getString("tips");
            if (!StringUtil.isBlank(tips))
                this.tips = tips;
        }
        this.setFinishOnTouchOutside(true);
        View dialogView = createView();
        if (dialogView != null) {
            setContentView(dialogView);
        }
        WindowManager manager = getWindowManager();
        int width = manager.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Integer division truncates. For example, 1080 * 4 / 5 = 864 px.
        p.width = width * 4 / 5;
        // Height follows the content, so longer tips give a taller dialog.
        p.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.CENTER);
        titleView.setText(title);
        messageView.setText(tips);
        messageView.setGravity(Gravity.LEFT);
        // Cancel is hidden, leaving OK as the single button.
        cancelButton.setVisibility(View.GONE);
        okButton.setVisibility(View.VISIBLE);
        okButton.setText("确定");
        okButton.setTextColor(Color.WHITE);
        okButton.setOnClickListener(new DialogViewCloseListener(this));
    }


}
