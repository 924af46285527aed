package com.talrivex.ui.activity;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Base of the screens that host a server H5 page in a WebView.
 */
public abstract class H5BaseActivity extends Activity {

	/**
	 * Sets up the WebView for the H5 page at url: scripts, DOM storage, file access and fitting
	 * the page to the screen. Loading is left to the screen, which may first need data the page
	 * reads on load.
	 */
	protected void initWebView(WebView webView, String url) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		if (url != null && url.startsWith("https:")) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
	}
}
