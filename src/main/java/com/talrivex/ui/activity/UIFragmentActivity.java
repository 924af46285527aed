/*
 * Base activity that builds its screen from page data through PageBuilder. onCreate captures the
 * intent extras and calls initView. initView takes the page data from the
 * "com.talrivex.rms.pageinfo" store under the view ID, or else from the extras, and merges any
 * passed-in variables with the subclass's own. An optional footer is pinned below the page. Each
 * failure path shows a fallback screen built by defView. startActivity opens another page directly
 * when its data is already stored; otherwise it asks UIService for the data behind a loading
 * dialog.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.R;
import com.talrivex.ui.base.BaseFragmentActivity;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceInvoker;
import com.talrivex.ui.connect.TaskOption;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.LoadingDialog;
import com.talrivex.ui.view.PageFooterBar;
import com.talrivex.ui.view.PageFooterBar4Text;

import java.util.List;

public abstract class UIFragmentActivity extends BaseFragmentActivity
{
    /**
     * When set, this listener takes over onActivityResult entirely and super is not called.
     */
    private PreferenceManager.OnActivityResultListener listener;
    /**
     * Intent extras captured in onCreate before initView runs; null when the intent has no extras.
     */
    private Bundle bundle;
    /**
     * Screen root built by initView; getView and setViewID read it.
     */
    private View rootView;
    
    /**
     * A new dialog is created for each remote page request in startActivity.
     */
    LoadingDialog progressDialog;
    
    /**
     * Builds the fallback screen: a vertical centred layout with an error image, the given message
     * and a back button that finishes the activity.
     */
    public View defView(String tipsMessage)
    {
        LinearLayout linearLayout = new LinearLayout(UIFragmentActivity.this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // 设置背景
        linearLayout.setBackgroundResource(R.drawable.background);
        
        ImageView imageView = new ImageView(UIFragmentActivity.this);
        imageView.setImageResource(R.drawable.error_404);
        linearLayout.addView(imageView);
        
        TextView textView = new TextView(UIFragmentActivity.this);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(tipsMessage);
        // 设置文字对齐方式
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView);
        
        Button returnButton = new Button(UIFragmentActivity.this);
        returnButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        returnButton.setBackgroundResource(R.drawable.feed_back_btn);
        returnButton.setText(R.string.back);
        returnButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        linearLayout.addView(returnButton);
        
        return linearLayout;
    }
    
    /**
     * Subclass hook for variables passed to PageBuilder; null means the activity adds none.
     */
    protected List<Variable> getVariables()
    {
        return null;
    }
    
    /**
     * Returns null until initView has built a page, and also stays null when initView returns
     * early with a fallback screen set only as the content view.
     */
    protected View getView()
    {
        return rootView;
    }
    
    /**
     * @return the viewID
     */
    public abstract String getViewID();
    
    /**
     * Subclass hook for a footer pinned to the bottom; null means the page fills the screen alone.
     */
    protected View initFootView()
    {
        return null;
    }
    
    @Override
    protected void initView()
    {
        // 获得UI标识
        if (StringUtil.isBlank(getViewID()))
        {
            setContentView(defView("界面打开失败,界面标识为空"));
            return;
        }
        
        PreferenceStore ps = new PreferenceStore("com.talrivex.rms.pageinfo");
        String pageData = null;
        // Stored page data wins over the "pagedata" extra and is decoded by PreferenceStore.
        // Without stored data and without extras there is nothing to build from, so the fallback
        // screen is shown.
        if (ps.getPreferences().contains(getViewID()))
        {
            pageData = ps.getDecodedString(getViewID());
        }
        else
        {
            if (bundle != null)
            {
                pageData = bundle.getString("pagedata");
            }
            else
            {
                setContentView(defView("界面打开失败,无法获取界面数据"));
                return;
            }
        }
        
        // This also covers extras that exist but lack "pagedata".
        if (StringUtil.isBlank(pageData))
        {
            setContentView(defView("界面打开失败,界面数据无法获取"));
            return;
        }
        
        List<Variable> parentVariables = null;
        // The "variables" extra is expected to be a serialized List of Variable.
        if (bundle != null && bundle.containsKey("variables"))
        {
            parentVariables = (List<Variable>) bundle.getSerializable("variables");
        }
        
        // When both lists exist, the activity's own variables are appended to the deserialized
        // parent list. When there is no parent list, the own list, possibly null, is used alone.
        if (parentVariables != null)
        {
            List<Variable> ownVariables = this.getVariables();
            if (ownVariables != null)
            {
                parentVariables.addAll(ownVariables);
            }
        }
        else
        {
            parentVariables = this.getVariables();
        }
        
        try
        {
            View footView = initFootView();
            
            if (footView == null)
            {
                View view = PageBuilder
                        .createPage(UIFragmentActivity.this, this, pageData, parentVariables);
                
                view.setBackgroundColor(Color.WHITE);
                setContentView(view);
                rootView = view;
            }
            else
            {
                View view = PageBuilder
                        .createPage(UIFragmentActivity.this, this, pageData, parentVariables);
                
                view.setBackgroundColor(Color.WHITE);
                
                // The footer gets an id derived from the view ID, and the ABOVE rule below repeats
                // the same expression so the page ends at the footer's top edge. The int sum wraps
                // around; for example, view ID 1 gives Integer.MIN_VALUE. Only the match between
                // the two expressions matters.
                footView.setId(ValueConverter.toInt(getViewID()) + Integer.MAX_VALUE);
                
                RelativeLayout relativeLayout = new RelativeLayout(getBaseContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                // The two page footer bar types get a fixed 50dp height; any other footer takes
                // its own wrapped height.
                if (footView instanceof PageFooterBar4Text || footView instanceof PageFooterBar)
                {
                    int height = ViewUtils.dpToPx(this, 50.0F);
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                }
                else
                {
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                
                relativeLayout.addView(footView, params);
                
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                
                // Keeps the page from running under the footer: the page is pinned to the top and
                // bounded by the footer's id.
                params.addRule(RelativeLayout.ABOVE, ValueConverter.toInt(getViewID())
                        + Integer.MAX_VALUE);
                
                relativeLayout.addView(view, params);
                relativeLayout.setBackgroundResource(R.drawable.background);
                setContentView(relativeLayout);
                rootView = relativeLayout;
            }
        }
        catch (UIException e)
        {
            // On a build failure the stack trace is printed and the fallback screen is set as
            // the content view and rootView.
            e.printStackTrace();
            // The fallback view is stored as rootView too, so getView returns it after a build
            // failure.
            rootView = defView("界面打开失败,界面构建出错");
            setContentView(rootView);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (listener != null)
        {
            listener.onActivityResult(requestCode, resultCode, data);
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        Intent intent = getIntent();
        // 获得隐式传递的参数
        bundle = intent.getExtras();
        // initView runs from onCreate after bundle is set, because it reads the extras through
        // that field.
        initView();
    }
    
    @Override
    protected void registerListener()
    {
        
    }
    
    public void setOnActivityResultListener(PreferenceManager.OnActivityResultListener listener)
    {
        this.listener = listener;
    }
    
    /**
     * Applies the numeric view ID to the root view. It needs initView to have produced a rootView,
     * and Integer.valueOf throws if the ID is not a number.
     */
    public void setViewID()
    {
        // 获得UI标识
        if (!StringUtil.isBlank(getViewID()))
        {
            getView().setId(Integer.valueOf(getViewID()));
        }
    }
    
    /**
     * 启动activity
     */
    public void startActivity(Class<? extends Activity> clz, String uiCode, Bundle bundle)
    {
        // Lookup uses the same store and key scheme as initView, keyed by uiCode.
        PreferenceStore ps = new PreferenceStore("com.talrivex.rms.pageinfo");
        if (ps.getPreferences().contains(uiCode))
        {
            Intent intent = new Intent(UIFragmentActivity.this, clz);
            // The bundle parameter shadows the field; a null one is replaced so "pageuicode" can
            // always be added.
            if (bundle == null)
            {
                bundle = new Bundle();
            }
            bundle.putString("pageuicode", uiCode);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else
        {
            // When the page data is not stored, a UI-type request for uiCode goes to UIService.
            // PageLoadFragmentCallback receives the target class and uiCode to finish the launch.
            JsonMap data = JsonMap.create().put("type", "UI").put("uiCode", uiCode);
            TaskOption taskOption = new TaskOption();
            taskOption.serviceName("UIService");
            taskOption.funCode("");
            taskOption.parameter(data.toJSONObject());
            progressDialog = new LoadingDialog(this);
            progressDialog.show();
            
            // 启动任务
            ServiceInvoker.execute(taskOption, new PageLoadFragmentCallback(this, clz, uiCode));
        }
    }
}
