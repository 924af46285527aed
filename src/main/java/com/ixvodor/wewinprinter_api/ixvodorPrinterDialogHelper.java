/*
 * Builds and shows a modal Android dialog entirely in code: a title bar with an optional warning
 * icon, a centred message, an OK button and an optional Cancel button. Callers set the title,
 * message, callbacks and Cancel visibility through the setters before the dialog is first shown.
 * When it is shown, onCreate configures the window and then calls initView, which reads those
 * values through the getters once to build the layout. Blank title or message text is replaced by
 * a default chosen by the language detected in the constructor. Either button runs its callback,
 * if one is set, and then dismisses the dialog.
 */
package com.ixvodor.wewinprinter_api;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;

class ixvodorPrinterDialogHelper extends Dialog {

    Context context;
    /**
     * Fixed once in the constructor; it chooses Chinese or English for both the button labels and
     * the default title and message.
     */
    private boolean isChinese=false;
    /**
     * Empty means "use the default": getTitleString substitutes a localized default when this is
     * blank.
     */
    private String titleString="";
    private String contentString="";
    /**
     * Null means the OK button only dismisses the dialog.
     */
    private Runnable confirmRunnable=null;
    private Runnable cancelRunnable=null;
    /**
     * When false, initView still adds the Cancel button but marks it GONE, so it takes no space.
     */
    private boolean showCancelButton=false;

    public ixvodorPrinterDialogHelper(Context context) {
        super(context);
        this.context=context;
        // The language is checked only here, so a language change after construction does not
        // change this dialog's texts.
        this.isChinese=new ixvodorPrinterLanguageHelper().isChineseLanguage();
    }

    /**
     * Stacks three sections vertically: title bar, message area and button row. Title, message and
     * Cancel visibility are read at this point only, so setter calls after the layout is built do
     * not change what is shown.
     */
    private void initView(){
        //dialog 背景
        GradientDrawable shapeDrawableDialog=new GradientDrawable();
        shapeDrawableDialog.setShape(GradientDrawable.RECTANGLE);
        //四角依次：左上、右上、右下、左下，每角两个值
        float[]  fs=new float[]{16,16,16,16,16,16,16,16};
        shapeDrawableDialog.setCornerRadii(fs);
        //边框色和粗
        shapeDrawableDialog.setColor(Color.WHITE);
        shapeDrawableDialog.setStroke(2, Color.parseColor("#DFEDF0"));
        //设置 layout linearlayout 根节点 采用垂直拉伸 并设置按钮区域尺寸
        LinearLayout ll_main=new LinearLayout(context);
        LinearLayout.LayoutParams lp1=new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT ,LinearLayout.LayoutParams.WRAP_CONTENT );
        ll_main.setOrientation(LinearLayout.VERTICAL);
        ll_main.setLayoutParams(lp1);
        // Minimum size in pixels (300 × 350), so a short message still gives a dialog of at least
        // this size.
        ll_main.setMinimumWidth(300);
        ll_main.setMinimumHeight(350);
        ll_main.setAlpha(1.0F);
        ll_main.setBackgroundDrawable(shapeDrawableDialog);

        //标题背景
        GradientDrawable shapeDrawableTitle=new GradientDrawable();
        shapeDrawableTitle.setShape(GradientDrawable.RECTANGLE);
        //四角依次：左上、右上、右下、左下，每角两个值
        float[]  ftitle=new float[]{16,16,16,16,0,0,0,0};
        shapeDrawableTitle.setCornerRadii(ftitle);
        //边框色和粗
        shapeDrawableTitle.setColor(Color.parseColor("#A4E2F1"));
        shapeDrawableTitle.setStroke(2, Color.parseColor("#DFEDF0"));
        //设置 标题 linearlayout 采用水平拉伸
        LinearLayout ll_title=new LinearLayout(context);
        LinearLayout.LayoutParams lp2=new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT ,LinearLayout.LayoutParams.WRAP_CONTENT );
        // Weights 1, 3 and 1 on the title, message and button sections share any spare vertical
        // space in the 350 px minimum height in a 1:3:1 ratio.
        lp2.weight=1;
        ll_title.setLayoutParams(lp2);
        ll_title.setGravity(Gravity.CENTER_HORIZONTAL);
        ll_title.setOrientation(LinearLayout.HORIZONTAL);
        ll_title.setBackgroundDrawable(shapeDrawableTitle);
        //加载指定图标
        try {
            // The icon is read from the class path through the class loader, not from Android
            // resources; if it is absent, the stream is null and the title bar shows text only.
            InputStream is = this.getClass().getClassLoader().getResourceAsStream("com/ixvodor/wewinprinter_resource/dialog_alert_warning.png");
            if (is != null) {
                ImageView iv = new ImageView(context);
                LinearLayout.LayoutParams lp3=new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT ,LinearLayout.LayoutParams.WRAP_CONTENT );
                lp3.gravity=Gravity.CENTER;
                iv.setLayoutParams(lp3);
                iv.setPadding(10, 5, 10, 5);
                iv.setImageBitmap(BitmapFactory.decodeStream(is));
                // The icon is added before the title text, so it appears to the left of the title.
                ll_title.addView(iv);
                is.close();
            }
        } catch (Exception ex) {

        }
        //设置 标题 textview
        TextView tv_title=new TextView(context);
        LinearLayout.LayoutParams lp4=new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT ,LinearLayout.LayoutParams.WRAP_CONTENT );
        lp4.gravity= Gravity.CENTER;
        tv_title.setLayoutParams(lp4);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setPadding(0,10,45,10);
        // Restricted to one line, so a long title is cut off rather than making the bar taller.
        tv_title.setSingleLine(true);
        // Blank titles become the localized default here.
        tv_title.setText(getTitleString());
        tv_title.setTextColor(Color.WHITE);
        tv_title.setTextSize(17);
        tv_title.setBackgroundColor(Color.TRANSPARENT);
        ll_title.addView(tv_title);

        //内容区域 标题下 采用水平拉伸 居中
        LinearLayout ll_union=new LinearLayout(context);
        LinearLayout.LayoutParams lp5=new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT ,LinearLayout.LayoutParams.WRAP_CONTENT );
        lp5.setMargins(2,10,3,0);
        lp5.weight=3;
        ll_union.setLayoutParams(lp5);
        ll_union.setOrientation(LinearLayout.HORIZONTAL);
        ll_union.setBackgroundColor(Color.TRANSPARENT);

        //message 内容区域
        TextView tv_message=new TextView(context);
        LinearLayout.LayoutParams lp6=new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT ,LinearLayout.LayoutParams.WRAP_CONTENT );
        lp6.gravity= Gravity.CENTER;
        tv_message.setLayoutParams(lp6);
        tv_message.setPadding(20,10,20,10);
        tv_message.setMinHeight(50);
        tv_message.setGravity(Gravity.CENTER_HORIZONTAL);
        // Blank messages become the localized default here.
        tv_message.setText(getContentString());
        // ARGB value: fully opaque mid grey.
        tv_message.setTextColor(0xFF808080);
        ll_union.addView(tv_message);

        //设置 按钮区域 linearlayout
        LinearLayout ll_buttons=new LinearLayout(context);
        LinearLayout.LayoutParams lp7=new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT ,LinearLayout.LayoutParams.WRAP_CONTENT );
        lp7.weight=1;
        ll_buttons.setLayoutParams(lp7);
        ll_buttons.setGravity(Gravity.CENTER);
        ll_buttons.setBackgroundColor(Color.TRANSPARENT);
        ll_buttons.setPadding(0,15,0,0);

        // This one drawable instance is set as the background of both buttons.
        GradientDrawable shapeDrawableButton=new GradientDrawable();
        shapeDrawableButton.setShape(GradientDrawable.RECTANGLE);
        //四角依次：左上、右上、右下、左下，每角两个值
        float[]  fbutton=new float[]{16,16,16,16,16,16,16,16};
        shapeDrawableButton.setCornerRadii(fbutton);
        //边框色和粗
        shapeDrawableButton.setColor(Color.parseColor("#A4E2F1"));
        shapeDrawableButton.setStroke(2, Color.parseColor("#DFEDF0"));
        //设置 确定按钮 button
        Button btn_timeout = new Button(context);
        LinearLayout.LayoutParams lp8=new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT ,LinearLayout.LayoutParams.WRAP_CONTENT );
        lp8.gravity=Gravity.CENTER;
        lp8.setMargins(10,0,15,8);
        btn_timeout.setLayoutParams(lp8);
        btn_timeout.setBackgroundDrawable(shapeDrawableButton);
        btn_timeout.setMaxLines(1);
        btn_timeout.setMaxHeight(38);
        btn_timeout.setText(isChinese?"确定":"OK");
        btn_timeout.setTextSize(17);
        btn_timeout.setTextColor(Color.WHITE);
        btn_timeout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {  // onClick is callback method
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing.
                if(getConfirmRunnable()!=null){
                    getConfirmRunnable().run();
                }
                dismiss(); //shutdown dialog
            }
        });
        ll_buttons.addView(btn_timeout);

        //设置 取消按钮 button
        Button btn_cancel_timeout = new Button(context);
        LinearLayout.LayoutParams lp9=new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT ,LinearLayout.LayoutParams.WRAP_CONTENT );
        lp9.gravity=Gravity.CENTER;
        lp9.setMargins(15,0,10,8);
        btn_cancel_timeout.setLayoutParams(lp9);
        btn_cancel_timeout.setBackgroundDrawable(shapeDrawableButton);
        btn_cancel_timeout.setMaxLines(1);
        btn_cancel_timeout.setMaxHeight(38);
        btn_cancel_timeout.setText(isChinese?"取消":"Cancel");
        btn_cancel_timeout.setTextSize(17);
        btn_cancel_timeout.setTextColor(Color.WHITE);
        btn_cancel_timeout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {  // onClick is callback method
                if(getCancelRunnable()!=null){
                    getCancelRunnable().run();
                }
                dismiss(); //shutdown dialog
            }
        });
        // GONE rather than INVISIBLE removes the button from layout, so the OK button is centred
        // alone in the row.
        if (!isShowCancelButton()) {
            btn_cancel_timeout.setVisibility(View.GONE);
        } else {btn_cancel_timeout.setVisibility(View.VISIBLE);}

        ll_buttons.addView(btn_cancel_timeout);

        // The order of these addView calls sets the top-to-bottom order of the sections.
        ll_main.addView(ll_title);
        ll_main.addView(ll_union);
        ll_main.addView(ll_buttons);
        this.setContentView(ll_main); //set dialog layout
    }

    public Runnable getCancelRunnable() {
        return cancelRunnable;
    }

    public Runnable getConfirmRunnable() {
        return confirmRunnable;
    }

    public String getContentString() {
        // Whitespace-only text counts as blank. The default is written back into the field, so
        // later calls return it directly.
        if( contentString.trim().length()==0){
            contentString=isChinese?"您确定继续吗？":"Are you sure you continue?";
        }
        return contentString;
    }

    public String getTitleString() {
        // Same rule as the message: blank titles are replaced by "提示" or "Info" and the result is
        // stored.
        if( titleString.trim().length()==0){
            titleString=isChinese?"提示":"Info";
        }
        return titleString;
    }

    public boolean isShowCancelButton() {
        return showCancelButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //dim the window behind the dialog
        WindowManager.LayoutParams lp=this.getWindow().getAttributes();
        // Dims the content behind the dialog by half (range 0 to 1); it takes effect together with
        // FLAG_DIM_BEHIND added below.
        lp.dimAmount=0.5F;
        lp.alpha=1.0F;
        this.getWindow().setAttributes(lp);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Must come before initView, because initView's setContentView is where window features
        // are fixed.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        // A transparent window background lets the rounded white drawable set in initView be the
        // only visible outline.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 去掉背景色
        initView();
    }

    /**
     * Null is accepted and means that Cancel only dismisses the dialog.
     */
    public void setCancelRunnable(Runnable cancelRunnable) {
        this.cancelRunnable = cancelRunnable;
    }

    public void setConfirmRunnable(Runnable confirmRunnable) {
        this.confirmRunnable = confirmRunnable;
    }

    public void setContentString(String contentString) {
        this.contentString = contentString;
    }

    public void setShowCancelButton(boolean showCancelButton) {
        this.showCancelButton = showCancelButton;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }
}
