/*
 * Exposes CommunityMainActivity's chart data to JavaScript on the chart pages, which register this
 * object as "mobile". Each getter returns the activity field's current value, so a page sees
 * whatever the latest report response stored. One further method shows a toast.
 */
package com.talrivex.res.communityoperation.activity;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

/**
 * The stored Context is unused; every getter reads through the activity reference.
 */
class WebInterface {
    Context context;
    final CommunityMainActivity activity;
    
        /** Instantiate the interface and set the context */
        public WebInterface(CommunityMainActivity activity,Context c) {
            this.activity = activity;
            context = c;
        }

        @JavascriptInterface  
        public String getBussinessNewOption() {
            return activity.businessNewOption;
        }
        
        @JavascriptInterface 
        public String getBussinessOffOption() {
            return activity.businessOffOption;
        }
        
        @JavascriptInterface 
        public String getBussinessMoveOption() {
            return activity.businessMoveOption;
        }
        
        @JavascriptInterface 
        public String getFaultOption() {
            return activity.faultOption;
        }
        
        @JavascriptInterface 
        public String getSourceOption() {
            return activity.sourceOption;
        }
        
        /**
         * Returns null until the first successful report response.
         */
        @JavascriptInterface 
        public String getResourceData() {
            return activity.resourceIndicatorData;
        }
        
        @JavascriptInterface 
        public String getFaultData() {
            return activity.faultIndicatorData;
        }

        @JavascriptInterface 
        public String getOutCountAOption() {
            return activity.outCountAOption;
        }
        
        @JavascriptInterface 
        public String getOutCountBOption() {
            return activity.outCountBOption;
        }
        /**
         * Own defined event 
         */
        @JavascriptInterface
        public void genDialog() {
            // Lets page scripts trigger a short toast on the activity.
            Toast.makeText(activity, "这是一次点击事件", Toast.LENGTH_SHORT).show();
        }
}
