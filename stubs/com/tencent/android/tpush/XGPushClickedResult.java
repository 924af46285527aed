/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served by a
 * package registry. Plain local behaviour so that the app code runs; no push server is contacted.
 */
package com.tencent.android.tpush;

/** A notification that was clicked (action type 0) or cleared (action type 2). */
public class XGPushClickedResult {
    public static final long NOTIFACTION_CLICKED_TYPE = 0L;
    public static final long NOTIFACTION_DELETED_TYPE = 2L;

    private final String title;
    private final String content;
    private final String customContent;
    private final long actionType;

    public XGPushClickedResult(String title, String content, String customContent, long actionType) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.actionType = actionType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public long getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [title=" + title + ", content=" + content + ", actionType=" + actionType + "]";
    }
}
