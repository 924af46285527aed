/*
 * Horizontal strip of square photo cells for an indoor album; tapping a cell switches the attached
 * PanoramaView to that point. setPhotos stores the panorama view and list and rebuilds the cells,
 * and the first cell starts selected and immediately loads its panorama. Selection is shown by
 * giving the chosen cell's overlay the shared highlight drawable and every other overlay its own
 * fresh state-list frame. onDraw forwards each draw pass to an optional listener.
 */
package com.baidu.panosdk.plugin.indoor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.panosdk.plugin.indoor.model.PhotoInfo;
import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;

import java.util.ArrayList;

public class IndoorAlbumView extends HorizontalScrollView {

    private LinearLayout tabContainer;
    private LinearLayout.LayoutParams singlePhotoParams;
    private ArrayList<PhotoInfo> photoInfoList;
    private OnScrollStopListner onScrollStopListner;
    private int imageTitleSize = 10;
    /**
     * Overlay views in list order, used by the click handler to reset every other cell's frame.
     */
    View[] views;
    PanoramaView panoramaView;
    /**
     * Highlight frame given to the selected overlay; the click handler moves it between cells.
     */
    GradientDrawable bg_imageFrame_Check;

    public IndoorAlbumView(Context context) {
        this(context, null);
    }

    public IndoorAlbumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndoorAlbumView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        // Stretches the container to the viewport width when the cells are narrower;
        // setWillNotDraw(false) keeps onDraw being called for the listener.
        setFillViewport(true);
        setWillNotDraw(false);

        tabContainer = new LinearLayout(ctx);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setBackgroundColor(0xC0141932);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        tabContainer.setLayoutParams(lp);
        addView(tabContainer);

        // 60 dp square cells with 8 dp margins on each side, one params object shared by every
        // cell.
        singlePhotoParams = new LinearLayout.LayoutParams(
                ScreenUtils.dip2px(60, ctx), ScreenUtils.dip2px(60, ctx));
        singlePhotoParams.setMargins(ScreenUtils.dip2px(8, ctx),
                ScreenUtils.dip2px(8, ctx), ScreenUtils.dip2px(8, ctx),
                ScreenUtils.dip2px(8, ctx));
        bg_imageFrame_Check = new GradientDrawable();
        bg_imageFrame_Check.setColor(Color.TRANSPARENT);
        bg_imageFrame_Check.setShape(GradientDrawable.RECTANGLE);
        bg_imageFrame_Check.setStroke(ScreenUtils.dip2px(2, ctx), 0xFF3385FF);
    }

    /**
     * Builds the thumbnail request address for a PID, with fixed position and zoom parameters.
     */
    private String fromPhotoUrl(String pid) {
        return "http://pcsv1.map.bdimg.com/scape/?qt=pdata&sid=" + pid + "&pos=0_0&z=0";
    }

    /**
     * Built fresh on each call so every overlay owns its drawable. The empty state set goes last
     * because StateListDrawable picks the first matching entry, and an empty set matches
     * everything.
     */
    final StateListDrawable getImageFrameBDrawable() {
        // 按下或获得焦点时高亮边框，其余状态为普通边框
        StateListDrawable drawable = new StateListDrawable();
        GradientDrawable bg_imageFrame = new GradientDrawable();
        bg_imageFrame.setColor(Color.TRANSPARENT);
        bg_imageFrame.setShape(GradientDrawable.RECTANGLE);
        bg_imageFrame.setStroke(1, 0xFF4E596A);

        GradientDrawable bg_imageFrame_Pressed = new GradientDrawable();
        bg_imageFrame_Pressed.setColor(Color.TRANSPARENT);
        bg_imageFrame_Pressed.setShape(GradientDrawable.RECTANGLE);
        bg_imageFrame_Pressed.setStroke(1, 0xFF3385FF);

        drawable.addState(new int[]{android.R.attr.state_pressed}, bg_imageFrame_Pressed);
        drawable.addState(new int[]{android.R.attr.state_focused}, bg_imageFrame_Pressed);
        drawable.addState(new int[]{}, bg_imageFrame);
        return drawable;
    }

    /**
     * Requires setPhotos first, since it reads photoInfoList and panoramaView. Rebuilds all cells
     * from scratch, so calling it again discards the earlier selection and restarts every
     * thumbnail load.
     */
    public void notifyDataSetChanged() {
        tabContainer.removeAllViews();
        views = new View[photoInfoList.size()];
        int i = 0;
        for (final PhotoInfo photoInfo : photoInfoList) {
            // 1、定义最底部的FrameLayout
            FrameLayout frameLayout = new FrameLayout(this.getContext());
            frameLayout.setBackgroundColor(0xFF2E3542);

            // 2、定义背景图片
            AsyncImageView backgroundImg = new AsyncImageView(this.getContext());
            backgroundImg.loadImage(fromPhotoUrl(photoInfo.photoURL));
            // Unqualified LayoutParams resolves to FrameLayout.LayoutParams, inherited through
            // HorizontalScrollView, which matches the FrameLayout cell.
            LayoutParams bgParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            bgParams.gravity = Gravity.CENTER;

            // 3、定义文本框
            TextView photoTitle = new TextView(this.getContext());
            // The transparent-to-dark vertical gradient keeps the title readable over the
            // thumbnail.
            photoTitle.setBackgroundDrawable(new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                    Color.TRANSPARENT, 0xFF282C36}));
            photoTitle.setTextColor(0xFFEBEDF0);
            photoTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            photoTitle.setPadding(
                    ScreenUtils.dip2px(2, this.getContext()), 0,
                    ScreenUtils.dip2px(2, this.getContext()),
                    ScreenUtils.dip2px(3, this.getContext()));
            // This overload takes the size in sp.
            photoTitle.setTextSize(imageTitleSize);
            photoTitle.setSingleLine(true);
            photoTitle.setEllipsize(TextUtils.TruncateAt.END);
            photoTitle.setText(photoInfo.photoName);
            LayoutParams titleParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            titleParams.gravity = Gravity.BOTTOM;

            // 4、定义前景图片框
            final TextView clipFrame = new TextView(this.getContext());
            // The first cell starts highlighted and its panorama is loaded right away, so showing
            // the album also moves the view to the first point.
            if (i == 0) {
                panoramaView.setPanorama(photoInfo.pid);
                clipFrame.setBackgroundDrawable(bg_imageFrame_Check);
            } else {
                clipFrame.setBackgroundDrawable(getImageFrameBDrawable());
            }


            // 依次叠放背景图、标题和前景框
            frameLayout.addView(backgroundImg, bgParams);
            frameLayout.addView(photoTitle, titleParams);
            frameLayout.addView(clipFrame, bgParams);

            clipFrame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares against the tapped overlay; e.g. tapping the third of five
                    // highlights index 2 and gives the other four new normal frames.
                    for (View vvv : views) {
                        if (vvv.equals(v)) {
                            vvv.setBackgroundDrawable(bg_imageFrame_Check);
                        } else {
                            vvv.setBackgroundDrawable(getImageFrameBDrawable());
                        }
                    }
                    // 点击切换全景
                    panoramaView.setPanorama(photoInfo.pid);
                }
            });
            // Index i matches the list position, so each slot of views is filled once per photo.
            views[i] = clipFrame;
            tabContainer.addView(frameLayout, singlePhotoParams);
            i++;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Invoked after each draw pass of this view, so the listener also runs on redraws during
        // scrolling.
        if (onScrollStopListner != null) {
            onScrollStopListner.onScrollStoped();
        }
    }

    public void setOnScrollStopListner(
            OnScrollStopListner onScrollStopListner) {
        this.onScrollStopListner = onScrollStopListner;
    }

    public void setPhotos(PanoramaView panoramaView, ArrayList<PhotoInfo> photoInfoList) {
        this.panoramaView = panoramaView;
        this.photoInfoList = photoInfoList;
        notifyDataSetChanged();
    }

    public interface OnScrollStopListner {
        void onScrollStoped();
    }

}
