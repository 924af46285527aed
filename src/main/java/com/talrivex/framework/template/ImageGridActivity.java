/*
 * Shows the URLs from the "imageUrls" extra in a grid. The adapter and the click listener both get
 * this activity. A tap leads to openImagePager, which hands the whole list and the tapped position
 * to ImagePagerActivity.
 */
package com.talrivex.framework.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talrivex.framework.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 模版演示功能: the images named by the extra "imageUrls" in a grid; a tap opens the pager.
 */
public class ImageGridActivity extends Activity {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).build();
	/**
	 * Defaults to empty rather than null, so a missing extra gives a grid with no items.
	 */
	String[] imageUrls = new String[0];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_grid);
		String[] urls = getIntent().getStringArrayExtra("imageUrls");
		if (urls != null) {
			imageUrls = urls;
		}
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new ImageGridAdapter(this));
		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
	}

	void openImagePager(int position) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		// Converted to an ArrayList because ImagePagerActivity reads the "images" extra with
		// getStringArrayListExtra.
		intent.putStringArrayListExtra("images", new ArrayList<String>(Arrays.asList(imageUrls)));
		// The pager uses this index as its first page.
		intent.putExtra("position", position);
		startActivity(intent);
	}
}
