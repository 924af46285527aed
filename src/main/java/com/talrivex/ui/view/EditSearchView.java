/*
 * Builds a single-line search box in code: one RelativeLayout holds a search icon pinned to the
 * right, a clear icon just left of it that starts hidden, and an EditText filling the remaining
 * width. Clicks on the clear icon and changes to the text are handed to ClearClickListener and
 * EditSearchTextWatcher, and each is given this view. The Enter key is caught in dispatchKeyEvent,
 * which hides the soft keyboard and reports to the listener set through
 * setOnKeyEnterClickListener. As a Validatable, it checks the typed text against an optional
 * pattern through ViewUtils.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.layout.Validatable;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;

/**
 * 带搜索功能的输入框(开发者需要实现搜索功能)<br/>
 */
public class EditSearchView extends LinearLayout implements Validatable {
    /**
     * Kept so that dispatchKeyEvent can look up the input method service.
     */
    private Context context;
    EditText editText = null;
    private ImageView searchButton = null;// 搜索按钮
    ImageView clearButton;
    /**
     * Validation pattern; while StringUtil.isEmpty holds for it, getMessage reports no error.
     */
    protected String pattern;
    TextCallback textChangedListener;
    /**
     * Runs once per Enter press, on its key-down, from dispatchKeyEvent.
     */
    private ViewClickCallback keyEnterListener;

    public EditSearchView(Context context) {
        super(context);
        initView(context);
    }

    public EditSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 初始化控件
     * 
     * @param context
     */
    private void initView(Context context) {
        // All three constructors end here, so every instance builds the same child tree.
        this.setOrientation(HORIZONTAL);
        this.context = context;
        RelativeLayout rl = new RelativeLayout(context);
        int rlId = 1000000001;
        rl.setId(rlId);
        rl.setBackgroundResource(R.drawable.text_view_background);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        rl.setLayoutParams(layoutParam);
        this.addView(rl);

        // 搜索按钮
        this.searchButton = new ImageView(context);
        // Each child gets its id before any rule names it. The clear icon is placed LEFT_OF the
        // search icon, and the edit text LEFT_OF the clear icon, so the search icon must be
        // created first.
        int searchButtonId = 0x02000010;
        this.searchButton.setId(searchButtonId);
        layoutParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        this.searchButton.setImageResource(R.drawable.icon_search);
        // The 15dp right margin keeps the icon away from the container edge; dpToPx turns dp into
        // the pixel values that setMargins expects.
        layoutParam.setMargins(0, 0, ViewUtils.dpToPx(context, 15.0F), 0);
        rl.addView(this.searchButton, layoutParam);

        // 清除按钮
        this.clearButton = new ImageView(context);
        int clearButtonId = 0x02000011;
        this.clearButton.setId(clearButtonId);
        layoutParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layoutParam.addRule(RelativeLayout.LEFT_OF, this.searchButton.getId());
        layoutParam.setMargins(0, 0, ViewUtils.dpToPx(context, 5.0F), 0);
        this.clearButton.setImageResource(R.drawable.delete);
        // Starts hidden; no method in this class makes it visible again.
        this.clearButton.setVisibility(View.GONE);
        rl.addView(this.clearButton, layoutParam);

        // 输入框
        this.editText = new EditText(context);
        this.editText.setId(0x0200000F);
        // A MATCH_PARENT width combined with ALIGN_PARENT_LEFT and LEFT_OF stretches the edit text
        // across the space between the left edge and the clear icon.
        layoutParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParam.addRule(RelativeLayout.LEFT_OF, this.clearButton.getId());
        this.editText.setSingleLine();
        this.editText.setGravity(Gravity.CENTER_VERTICAL);
        int padding = ViewUtils.dpToPx(context, 20.0F);
        layoutParam.setMargins(padding, ViewUtils.dpToPx(context, 5.0F), ViewUtils.dpToPx(context, 5.0F),
                ViewUtils.dpToPx(context, 5.0F));
        // Resource 0 removes the EditText's own background, so only the container's background
        // shows.
        this.editText.setBackgroundResource(0);
        rl.addView(this.editText, layoutParam);

        // 清除按钮
        this.clearButton.setOnClickListener(new ClearClickListener(this));
        // 编辑事件观察者
        this.editText.addTextChangedListener(new EditSearchTextWatcher(this));
    }

    @Override
    public Msg getMessage() {
        // Returns a Msg with code 1 and the message when ViewUtils.validate reports a non-empty
        // error for the current text. It returns null when no pattern is set or the text passes.
        if (!StringUtil.isEmpty(this.pattern)) {
            String errorMsg = ViewUtils.validate(this.pattern, StringUtil.toText(getText()));
            if (!StringUtil.isEmpty(errorMsg)) {
                return new Msg(1, errorMsg);
            }
        }
        return null;
    }

    @Override
    public boolean isValid() {
        // Reports only whether a pattern is set; the text itself is not checked here.
        return !StringUtil.isEmpty(this.pattern);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean consume = false;
        int keyCode = event.getKeyCode();
        // Enter is consumed on both key-down and key-up, so it never reaches the edit text. The
        // keyboard is hidden on each of them, but the listener runs only on ACTION_DOWN, which
        // gives one callback per press.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
            if (null != keyEnterListener && event.getAction() == KeyEvent.ACTION_DOWN) {
                keyEnterListener.onViewClicked(EditSearchView.this);
            }
            consume = true;
        } else {
            // Every other key goes through normal dispatch to the focused child.
            consume = super.dispatchKeyEvent(event);
        }
        return consume;
    }

    // 获取输入框的内容
    public String getText() {
        // Passed through StringUtil.toText so callers get a String rather than the Editable.
        return StringUtil.toText(editText.getText());
    }

    /**
     * 设置编辑框的点击事件
     */
    public void setEditOnClick(OnClickListener l) {
        this.editText.setOnClickListener(l);
    }

    /**
     * 设置编辑框的可编辑状态
     */
    public void setEtEnabled(boolean enabled) {
        this.editText.setEnabled(enabled);
    }

    /**
     * 设置编辑框是否可得到焦点
     */
    public void setEtFocusable(boolean focusable) {
        this.editText.setFocusable(focusable);
    }

    /**
     * 设置编辑框的边距
     */
    public void setEtMargins(int l, int t, int r, int b) {
        // The cast holds because initView added the edit text to a RelativeLayout. The values are
        // in pixels, and requestLayout makes the new margins take effect.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.editText.getLayoutParams();
        params.setMargins(l, t, r, b);
        this.editText.requestLayout();
    }

    // 设置输入框获得焦点
    public void setFocued() {
        editText.requestFocus();
    }

    // 设置提示文本
    public void setHintText(CharSequence hint) {
        this.editText.setHint(hint);
    }

    // 设置回车键事件监听器
    public void setOnKeyEnterClickListener(ViewClickCallback l, Context context) {
        this.keyEnterListener = l;
    }

    // 设置搜索事件监听器
    public void setOnSearchClickListener(OnClickListener l) {
        this.searchButton.setOnClickListener(l);
    }

    // 设置输入框文本
    public void setText(CharSequence text) {
        // Defaults to an EDITABLE buffer, the same type the EditText uses for typed text.
        this.editText.setText(text, TextView.BufferType.EDITABLE);
    }

    public void setText(CharSequence text, TextView.BufferType type) {
        this.editText.setText(text, type);
    }

    public void setTextChangedListener(TextCallback l) {
        // Stored in a package-private field; no method in this class invokes it.
        this.textChangedListener = l;
    }

    /**
     * 设置输入框的字体颜色
     */
    public void setTextColor(int color) {
        this.editText.setTextColor(color);
    }

    /**
     * 设置输入框的字体颜色
     */
    public void setTextColor(ColorStateList colors) {
        this.editText.setTextColor(colors);
    }

    /**
     * 设置输入框的字体大小
     */
    public void setTextSize(float size) {
        this.editText.setTextSize(size);
    }

    /**
     * 设置输入框的字体大小
     */
    public void setTextSize(int unit, float size) {
        this.editText.setTextSize(unit, size);
    }
}
