/*
 * Replaces the system input method for one EditText with a KeyboardView hosted in a PopupWindow.
 * The constructor loads three keyboards, builds the popup, and installs the touch, key and focus
 * listeners. Those listeners call back into show, hide, hideSoftInput and setCursorAt, and read
 * package-private fields. show places the popup at the bottom of the usable height and scrolls the
 * content view up to keep the edit text visible. It records that scroll in scrollOffset, which the
 * dismiss listener reverses.
 */
package com.talrivex.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrivex.ui.R;

import java.lang.reflect.Field;
import java.util.List;

public class SoftKeyboardHelper {
    
    private Context context;
    private Window window;
    EditText editText;
    PopupWindow popupWindow;
    KeyboardView keyboardView;
    Keyboard qwertyKeyboard;
    Keyboard symbolsKeyboard;
    private Keyboard symbols2Keyboard;
    TextView.OnEditorActionListener editorActionListener;

    private View decorView; // activity decor view.
    View contentView; // activity content view.
    private Activity activity;
    
    public boolean enabled = false;
    //是否为大写
    public boolean shifted = false;
    //是否在第一个符号键盘页面
    private boolean primarySymbols = true;
    
    /**
     * These start at -1 and are refilled by updateScreenSize on every call to show.
     */
    private int screenWidth = -1;
    private int screenHeight = -1;
    private int realHeight = -1;
    private int usableHeight = -1;
    /**
     * Extra pixels added to the scroll, leaving a gap between the edit text and the keyboard top.
     */
    private int verticalMargin = 20; // edit text padding.
    private long lastEventTime = 0;
    

    private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardActionHandler(this);
    /**
     * 得到状态栏的高度
     * @param c
     * @return
     */
    public static int getStatusBarHeight(Context c)  
    {  
        // Reads the platform's internal status_bar_height dimension through reflection. Any
        // failure is printed and 0 is returned, which makes the usable height equal the full
        // height.
        int statusBarHeight = 0;  
        try   
        {  
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");  
            Object obj = dimenClass.newInstance();  
            Field field = dimenClass.getField("status_bar_height");  
            int x = Integer.parseInt(field.get(obj).toString());  
            statusBarHeight = c.getResources().getDimensionPixelSize(x);  
        }   
        catch(Exception e)   
        {  
            e.printStackTrace();  
        }  
        return statusBarHeight;  
    }  
    
    /**
     * 自定义的软键盘显示操作类
     * @param activity
     * @param editText
     */
    public SoftKeyboardHelper(Activity activity, EditText editText)
    {
    	
    	this.activity = activity;
        this.context = activity;
        this.editText = editText;
        window = this.activity.getWindow();
        decorView = window.getDecorView();
        contentView = window.findViewById(android.R.id.content);
        // create keyboard instance.
        qwertyKeyboard = new Keyboard(context, R.xml.qwerty);
        symbolsKeyboard = new Keyboard(context, R.xml.symbols);
        //设置第二个字符键盘
        symbols2Keyboard = new Keyboard(context,R.xml.symbols2);
        
        keyboardView = (KeyboardView) activity.getLayoutInflater().inflate(R.layout.keyboard_view, null);
        keyboardView.setKeyboard(qwertyKeyboard);
        keyboardView.setEnabled(false);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(keyActionListener);
        // fix soft keyboard to bottom center.
        popupWindow = new PopupWindow(keyboardView,  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Each listener holds this helper. Setting them replaces any touch, key or focus listener
        // already on the edit text.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        this.editText.setOnTouchListener(new EditTouchListener(this));
        this.editText.setOnKeyListener(new EditKeyListener(this));
        this.editText.setOnFocusChangeListener(new EditFocusListener(this));
    }

   /**
    * 设置键盘切换大小写和显示
    */
    final void toggleShift() {

        // Flips case in place on the shared qwerty Key objects. Labels change case and the first
        // code moves by 32, the gap between 'a' (97) and 'A' (65).
        List<Keyboard.Key> keys = qwertyKeyboard.getKeys();

        if (shifted) {
            shifted = false;
            for (Keyboard.Key key : keys) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toLowerCase();
                    key.codes[0] = key.codes[0] + 32;
                }
            }
        } else {
            shifted = true;
            for (Keyboard.Key key : keys) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toUpperCase();
                    key.codes[0] = key.codes[0] - 32;
                }
            }
        }
        
    }

    private boolean isLetter(String str) {
        // A label counts as a letter when its lowercase form occurs in this alphabet string, so
        // single labels a to z match.
        String wordStr = "abcdefghijklmnopqrstuvwxyz";
        return wordStr.indexOf(str.toLowerCase()) > -1;
        
    }

   /**
    * 在两个符号键盘之间切换
    */
    final void toggleSymbols() {
    	if (primarySymbols) {
    		keyboardView.setKeyboard(symbols2Keyboard);
    		primarySymbols = false;
    	} else {
    		keyboardView.setKeyboard(symbolsKeyboard);
    		primarySymbols = true;
    	}
        
    }
  
    /**
     * 更新屏幕的宽高，并计算除状态栏外的可用高度
     * @param context
     */
    private void updateScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        realHeight = screenHeight;

        // On API 13 getRealHeight is invoked by reflection, and above 13 getRawHeight. If the call
        // fails, realHeight keeps the metrics height.
        if (Build.VERSION.SDK_INT == 13) {
            try {
                realHeight = (Integer) display.getClass().getMethod("getRealHeight").invoke(display);

            } catch (Exception e) {
            }
        } else if (Build.VERSION.SDK_INT > 13) {
            try {
                realHeight = (Integer) display.getClass().getMethod("getRawHeight").invoke(display);
            } catch (Exception e) {
            }
        }
        usableHeight = realHeight - getStatusBarHeight(context);
    }

    /**
     * 显示软键盘
     */
    final void show() {
        // Returns early when the popup is already up, so repeated focus and touch calls do not
        // stack scrolls.
        if (popupWindow == null || popupWindow.isShowing())
            return;

        // reset keyboard to qwerty keyboard.
        keyboardView.setKeyboard(qwertyKeyboard);

        if (decorView == null || contentView == null)
        	return;

        int[] location = new int[2];
        editText.getLocationOnScreen(location);

        float keyboardHeight = 0;
        
        if (keyboardView.getMeasuredHeight() == 0) {
        	// 键盘尚未测量时使用默认高度
        	keyboardHeight = ViewUtils.dpToPx(context, 140.0F);
        } else {
        	keyboardHeight = keyboardView.getMeasuredHeight();
        }
        
        Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);

        updateScreenSize(context);

        // rawY is the bottom edge of the edit text, measured from the top of the visible window
        // frame.
        int rawY = location[1] + editText.getMeasuredHeight() - outRect.top;

        float difference = usableHeight - keyboardHeight;

        // This is positive when the edit text's bottom plus the margin would fall below the
        // keyboard top. For example, with usableHeight 1800, keyboard 600 and rawY 1300, it is
        // 1300 - 1200 + 20 = 120, so the content scrolls up 120 pixels.
        scrollOffset = (int) ((rawY - difference) + verticalMargin);

        // The popup's top sits keyboardHeight above the usable bottom, shifted down by the frame
        // top.
        popupWindow.showAtLocation(decorView, Gravity.NO_GRAVITY, 0, (int) (usableHeight - keyboardHeight) + outRect.top);
        popupWindow.update();

        if (scrollOffset > 0)
            contentView.scrollBy(0, scrollOffset);
    }

    /**
     * Shared with the dismiss listener: show overwrites it before scrolling, and onDismiss scrolls
     * back by it and resets it to zero.
     */
    int scrollOffset = 50;

    /**
     * 隐藏软键盘
     */
    final void hide() {
        if (popupWindow == null || !popupWindow.isShowing())
            return;

        // Dismissing fires the dismiss listener, which undoes the content scroll.
        popupWindow.dismiss();
        
    }

    /**
     *  当弹出自定义键盘时，关闭系统键盘
     */
    final void hideSoftInput() {
        // With no window token the edit text is not attached to a window, so there is nothing to
        // hide.
        if (editText.getWindowToken() == null)
            return;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        
    }

    /**
     * 根据触摸位置设置输入框的光标位置
     * @param event
     */
    void setCursorAt(MotionEvent event) {
        CharSequence text = editText.getText();

        // Empty text leaves the cursor alone. Otherwise the character offset nearest the touch
        // point becomes a collapsed selection, and the cast works because an EditText's text is
        // Editable, hence Spannable.
        if (text != null && text.length() > 0) {
            int offset = editText.getOffsetForPosition(event.getX(), event.getY());
            Spannable span = (Spannable) text;
            Selection.setSelection(span, offset);
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        this.editorActionListener = listener;
    }

}
