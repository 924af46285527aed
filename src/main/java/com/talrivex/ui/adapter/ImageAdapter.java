/*
 * Drives a photo grid from a list of string maps: each cell is a square ImageView whose picture
 * comes from the map entry named by key. An empty or missing path shows the add-photo drawable. A
 * path starting with http is loaded through the shared ImageLoader, and any other path is decoded
 * from local storage. setImages, removeImage and clearImages change the list and then notify
 * observers so the grid redraws.
 */
package com.talrivex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talrivex.ui.R;
import com.talrivex.ui.util.ImageUtils;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 照片网格：每项取 key 字段的路径显示图片；路径为空的一项是“添加照片”格
 */
public class ImageAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<HashMap<String, String>> images = new ArrayList<HashMap<String, String>>();
    private String key;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * @param key 图片路径所在的字段名
     */
    public void setImages(ArrayList<HashMap<String, String>> images, String key) {
        this.key = key;
        // the grid shows the caller's own list: a placeholder it adds or a photo the adapter removes is seen by both
        this.images = images;
        notifyDataSetChanged();
    }

    public void removeImage(int position) {
        // Positions outside the list are ignored, so there is no exception and no redraw.
        if (position >= 0 && position < images.size()) {
            images.remove(position);
            notifyDataSetChanged();
        }
    }

    public void clearImages() {
        // This empties the list the caller handed to setImages as well.
        images.clear();
        notifyDataSetChanged();
    }

    public void clear() {
        clearImages();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only an ImageView is reused; any other view is replaced by a fresh one with a fixed size
        // and crop scaling.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
            // 96 dp in pixels: with density 2.0 the side is 192 px.
            int side = (int) (96 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(side, side));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Until setImages gives a key, every cell shows the add-photo drawable.
        String path = key == null ? null : images.get(position).get(key);
        if (StringUtil.isEmpty(path)) {
            imageView.setImageResource(R.drawable.add_photo_btn_bg);
        } else if (path.startsWith("http")) {
            ImageLoader loader = ImageLoader.getInstance();
            // The loader is a process-wide singleton; it is initialised with default settings the
            // first time a remote image is shown.
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
            }
            loader.displayImage(path, imageView);
        } else {
            imageView.setImageBitmap(ImageUtils.decodeSampledBitmap(path));
        }
        return imageView;
    }
}
