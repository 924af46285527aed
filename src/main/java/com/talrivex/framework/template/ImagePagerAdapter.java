/*
 * Supplies ViewPager pages for a list of image URIs, inflating one item_pager_image layout per
 * page. Each page loads its image through the activity's imageLoader with its own
 * ImagePagerLoadingListener, which toggles that page's spinner. When the pager marks a page as
 * primary, the adapter writes that page's index back into the activity and updates the title bar.
 * The inflated layout serves both as the page view and as the key object, which is why
 * isViewFromObject compares the two directly.
 */
package com.talrivex.framework.template;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrivex.framework.R;

import java.util.List;

/**
 * 模版演示功能，显示单张大图得适配器
 */
class ImagePagerAdapter extends PagerAdapter {
    final ImagePagerActivity activity;
    private List<String> images;
    private LayoutInflater inflater;

    ImagePagerAdapter(ImagePagerActivity activity, List images) {
        this.activity = activity;
        this.images = images;
        inflater = activity.getLayoutInflater();
    }

    /**
     * Removes the layout that instantiateItem added, since the object handed back here is that
     * same layout.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Written for the page the pager shows, so it always holds the one on screen.
        activity.position = position;
        // The index is zero-based, so the first of five images shows 0/5 and the last shows 4/5.
        activity.titleBar.setTitleText(position + "/" + images.size());
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        TextView textView = (TextView) imageLayout.findViewById(R.id.imageDesc);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

        activity.imageLoader.displayImage(images.get(position), imageView, activity.displayOptions,
                new ImagePagerLoadingListener(this, spinner));

        ((ViewPager) view).addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
