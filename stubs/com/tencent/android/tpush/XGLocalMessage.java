/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served by a
 * package registry. Plain local behaviour so that the app code runs; no push server is contacted.
 */
package com.tencent.android.tpush;

import java.util.HashMap;

/** A notification the app posts itself. */
public class XGLocalMessage {
    private String title;
    private String content;
    private HashMap<?, ?> customContent = new HashMap<Object, Object>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public HashMap<?, ?> getCustomContent() {
        return customContent;
    }

    @SuppressWarnings("rawtypes")
    public void setCustomContent(HashMap customContent) {
        this.customContent = customContent;
    }
}
