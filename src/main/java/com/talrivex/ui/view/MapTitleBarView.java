/*
 * Builds a 48 dp title bar by inflating the map_title layout into this RelativeLayout and keeping
 * references to its back button, middle title area, right button, label button, content and search
 * image buttons and search text field. The constructor also reads the titlebar styled attributes
 * into fields, sets the two side-button images and adds the inflated root as the only child.
 * Callers then use setTitleBar to set the label and bind the two click listeners, and use the
 * getters and setters to change single parts. The down arrow is looked up only inside setTitleBar,
 * so arrow calls need setTitleBar to have run first.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrivex.ui.R;

/**
 * 标题栏
 */
public class MapTitleBarView extends RelativeLayout{

	private Context context;
	
	/**
	 * Root of the inflated map_title layout; the constructor looks up children through it, and
	 * setTitleBackground changes its background rather than this view's.
	 */
	private View rootView;
	
	private ImageButton leftButton;//返回按钮
	
	private RelativeLayout middleLayout;//标题栏中间的按钮
	
	private ImageButton rightButton;//右侧按钮
	
	private Button labelButton;//标题上的文字
	
	/**
	 * Assigned only by setTitleBar, so until then getTitleDownArrow returns null and
	 * setTitleDownArrowVisibility throws a NullPointerException.
	 */
	private ImageView downArrow;//点击标题文本后的向下箭头
	
	private ImageButton contentImageButton;
	
	private ImageButton searchButton;
	
	private int titleBackgroundColor;//标题栏的背景色
	
	private Drawable rightImage;//右侧按钮的图片
	
	private Drawable arrowImage;//中间标题栏的向下箭头
	
	private int titleTextColor;//标题字体的颜色
	
	private float titleTextSize;//标题字体的大小
	
	private EditText titleEditText;//标题栏查询输入文本框

	public MapTitleBarView(Context context){
		// Passes null attrs, so every styled attribute read in the next constructor takes the
		// default given to its getter.
		this(context, null);
	}
	
	public MapTitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Inflating with a null parent drops the layout_ params of the XML root, which is why
		// explicit params are given to rootView further down.
		this.rootView = LayoutInflater.from(this.context).inflate(R.layout.map_title, null);
		this.leftButton = (ImageButton) this.rootView.findViewById(R.id.titlebar_img_btn_left);
		this.middleLayout = (RelativeLayout) this.rootView.findViewById(R.id.map_titlebar_title);
		this.rightButton = (ImageButton) this.rootView.findViewById(R.id.map_titlebar_img_btn_right);
		this.labelButton = (Button) this.rootView.findViewById(R.id.label_text);
		this.contentImageButton = (ImageButton) this.rootView.findViewById(R.id.content_img);
		this.searchButton = (ImageButton) this.rootView.findViewById(R.id.search_img);
		this.titleEditText = (EditText) this.rootView.findViewById(R.id.text_et);

		// With null attrs the array holds no values and each getter below returns its default
		// argument.
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.titlebar);
		this.titleBackgroundColor = arr.getColor(R.styleable.titlebar_title_backgroundColor, R.color.red);
		this.rightImage = arr.getDrawable(R.styleable.titlebar_right_img);
		this.arrowImage = arr.getDrawable(R.styleable.titlebar_arrow_img);
		this.titleTextColor = arr.getColor(R.styleable.titlebar_title_text_color, R.color.white);
		// The default 24 is taken as raw pixels, because getDimension returns pixels and does not
		// scale its default.
		this.titleTextSize = arr.getDimension(R.styleable.titlebar_title_text_size, 24);
		// The TypedArray must be recycled once read and not used afterwards.
		arr.recycle();
		
		this.leftButton.setImageResource(R.drawable.new_mos_back);
        this.rightButton.setImageResource(R.drawable.map_title_right_img);
		
		// The bar is full width and 48 dp tall, converted to pixels by ViewUtils.dpToPx.
		ViewGroup.MarginLayoutParams layoutParams = 
				new ViewGroup.MarginLayoutParams(
						LayoutParams.MATCH_PARENT, com.talrivex.ui.util.ViewUtils.dpToPx(this.getContext(), 48));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutParams);
		// When this view is inflated from XML, its parent sets its own layout params after
		// construction, replacing the ones set here on this view; rootView keeps them.
		this.setLayoutParams(params);
		this.rootView.setLayoutParams(params);
		this.rootView.setBackgroundResource(R.drawable.title_bar_bg);
		// Once rootView is a child, findViewById on this view reaches the inflated ids, which both
		// setTitleBar overloads rely on.
		this.addView(this.rootView);
	}
	
	
	/**
	 * 为标题栏的左侧按钮添加单击事件
	 */
	public void bindLeftButtonClick(){
		// Each call makes a new listener bound to this bar and replaces any listener set before on
		// the left button.
		this.leftButton.setOnClickListener(new MapTitleBarClickListener(this));
	}
	
	/**
	 * 为标题栏的右侧按钮添加单击事件
	 */
	public void bindRightButtonClick(){
		// As with the left button, a repeated call replaces the earlier listener with a new one.
		this.rightButton.setOnClickListener(new TitleBarHomeClickListener(this));
	}
	
	public ImageButton getTitleContenImg(){
		return this.contentImageButton;
	}
	
	public ImageView getTitleDownArrow(){
		return this.downArrow;
	}
	
	public Button getTitleLabelBtn(){
		return this.labelButton;
	}
	
	public ImageButton getTitleLeftButton(){
		return this.leftButton;
	}
	
	public RelativeLayout getTitleMiddleButton(){
		return this.middleLayout;
	}
	
	public ImageButton getTitleRightButton(){
		return this.rightButton;
	}
	
	public ImageButton getTitleSearchBtn(){
		return this.searchButton;
	}
	
	public EditText getTitleTextEt(){
		return this.titleEditText;
	}
	
	/**
	 * 设置标题栏的背景图片
	 * @param bgId 标题栏的背景图片ID
	 */
    public void setTitleBackground(int bgId) {
        // Replaces the title_bar_bg background set in the constructor; the resource goes on the
        // inner root view.
        this.rootView.setBackgroundResource(bgId);
    }
	
	/**
	 * Refreshes the child references through this view's own findViewById, sets the label text and
	 * tag, looks up the down arrow for the first time, then binds both buttons; labelTag must not
	 * be null because toString is called on it.
	 */
	public void setTitleBar(String labelText, String labelTag){
		this.leftButton = (ImageButton) findViewById(R.id.titlebar_img_btn_left);
		this.labelButton.setText(labelText);
		this.labelButton.setTag(labelTag.toString());
		this.downArrow = (ImageView) findViewById(R.id.titlebar_down_arrow);
		this.middleLayout = (RelativeLayout) findViewById(R.id.map_titlebar_title);
		this.rightButton = (ImageButton) findViewById(R.id.map_titlebar_img_btn_right);
		this.bindLeftButtonClick();
		this.bindRightButtonClick();
	}
	
	/**
	 * The lookups must come before the three visibility setters, since setTitleDownArrowVisibility
	 * uses the downArrow field set here; visibilities take View.VISIBLE, View.INVISIBLE or
	 * View.GONE.
	 */
	public void setTitleBar(String labelText, String labelTag, int leftButtonVisibility, int rightButtonVisibility, int downArrowVisibility, boolean labelBtnState){
		this.leftButton = (ImageButton) findViewById(R.id.titlebar_img_btn_left);
		this.labelButton.setText(labelText);
		this.labelButton.setTag(labelTag.toString());
		this.downArrow = (ImageView) findViewById(R.id.titlebar_down_arrow);
		this.middleLayout = (RelativeLayout) findViewById(R.id.map_titlebar_title);
		this.rightButton = (ImageButton) findViewById(R.id.map_titlebar_img_btn_right);
		this.setTitleLeftButtonVisibility(leftButtonVisibility);
		this.setTitleRightButtonVisibility(rightButtonVisibility);
		this.setTitleDownArrowVisibility(downArrowVisibility);
		this.bindLeftButtonClick();
		this.bindRightButtonClick();
	}
	
	public void setTitleContentImgEnabled(boolean isEnabled){
		this.contentImageButton.setEnabled(isEnabled);
	}
	
	/**
	 * Needs setTitleBar to have assigned downArrow first.
	 */
	public void setTitleDownArrowVisibility(int visibility){
		this.downArrow.setVisibility(visibility);
	} 
	
	public void setTitleLabelBtnEnabled(boolean isEnabled){
		this.labelButton.setEnabled(isEnabled);
	}
	
	public void setTitleLabelBtnTag(String tag){
		this.labelButton.setTag(tag);
	}
	
	public void setTitleLabelBtnText(String text){
		this.labelButton.setText(text);
	}
	
	/**
	 * 
	 * @param leftImgResId：图片资源ID
	 */
	public void setTitleLeftButtonImg(int leftImgResId){
		this.leftButton.setImageResource(leftImgResId);
	}
	
	/**
	 * 
	 * @param visibility：可见性，使用View.方法获得 
	 */
	public void setTitleLeftButtonVisibility(int visibility){
		this.leftButton.setVisibility(visibility);
	}
	
	/**
	 * Calling setOnClickListener on the middle layout afterwards makes it clickable again, as
	 * Android's View does when a click listener is set.
	 */
	public void setTitleMiddleButtonClickable(boolean isClickable){
		this.middleLayout.setClickable(isClickable);
	}
	
	public void setTitleRightButtonImg(int rightImgResId){
		this.rightButton.setImageResource(rightImgResId);
	}
	
	public void setTitleRightButtonVisibility(int visibility){
		this.rightButton.setVisibility(visibility);
	}
	
	public void setTitleTextEt(String text){
		this.titleEditText.setText(text);
	}
	
}
