/*
 * Draws the connection lines of a route view from a list of connection groups. Each group is a
 * list of maps holding aResId, zResId and resSpecId. Each end is found by view tag, then the
 * connector icon inside it. A line is drawn between the two icon centres in the view's window
 * coordinates. Every drawn line also appends a RouteInfoItem to the caller's list, carrying its
 * endpoints, end tags and spec id. Lines whose ends are not on screen are skipped.
 */
package com.talrivex.res.check.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.OnRouteDrawListener;
import com.talrivex.ui.view.RouteInfoItem;
import com.talrivex.ui.view.TJRouteInfoItemView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The route view calls draw with its own canvas and paint. This class only reads lines and the
 * fragment's resources.
 */
class TJOpticalToPoLinkDrawer implements OnRouteDrawListener {
    final TJOpticalToPoFragment fragment;
    /**
     * Raw list of groups, each itself a list of HashMaps. A null value means nothing is drawn.
     */
    final ArrayList lines;

    TJOpticalToPoLinkDrawer(TJOpticalToPoFragment tJOpticalToPoFragment, ArrayList list) {
        fragment = tJOpticalToPoFragment;
        lines = list;
    }

    @Override
    public boolean draw(Canvas canvas, View view, ArrayList<RouteInfoItem> list, Paint paint) {
        int[] mWindowOffset = new int[2];
        // The window offset is subtracted below from x and y. Example: an icon at screen (40, 300),
        // sized 20x20, with this view at window (0, 100), gives the point (50, 210).
        view.getLocationInWindow(mWindowOffset);
        // The null check sits in the loop condition, so a null list just draws nothing and draw
        // still returns true.
        for (int i = 0; lines != null && i < lines.size(); i++) {
            ArrayList arrayList = (ArrayList) lines.get(i);
            for (int j = 0; j < arrayList.size(); j++) {
                HashMap connMap = (HashMap) arrayList.get(j);
                View beginHolder = view.findViewWithTag(connMap.get("aResId"));
                View endHolder = view.findViewWithTag(connMap.get("zResId"));

                String res_spec_id = (String)connMap.get("resSpecId");
                // Spec 402107, compared case-insensitively, is drawn in gray and every other value
                // in orange. A missing resSpecId is null and gets orange.
                if ("402107".equalsIgnoreCase(res_spec_id)){
                    paint.setColor(fragment.getResources().getColor(R.color.gray));
                }else{
                    paint.setColor(fragment.getResources().getColor(R.color.orange));
                }

                View beginOrig = null;
                View endOrig = null;
                if (beginHolder != null) {
                    beginOrig = beginHolder.findViewById(R.id.iv_conn);
                }
                if (endHolder != null) {
                    endOrig = endHolder.findViewById(R.id.iv_conn);
                }

                // If either end's holder or its iv_conn icon isn't in the view, that connection is
                // skipped without drawing or adding an item.
                if (beginOrig == null || endOrig == null) {
                    continue;
                }

                // Line runs between the centres of both connector icons, relative to this view's window offset
                int[] aPoint = new int[2];
                int[] zPoint = new int[2];
                beginOrig.getLocationOnScreen(aPoint);
                endOrig.getLocationOnScreen(zPoint);
                // The item is added before its points are set. Every list entry belongs to a line
                // that is drawn in this pass.
                RouteInfoItem item = new RouteInfoItem((TJRouteInfoItemView) view);
                list.add(item);
                PointF a = new PointF();
                // Half the measured width and height is integer division, so a 21-pixel icon adds
                // 10, not 10.5.
                a.set(aPoint[0] - mWindowOffset[0] + beginOrig.getMeasuredWidth() / 2,
                        aPoint[1] - mWindowOffset[1]
                                + beginOrig.getMeasuredHeight() / 2);
                item.setStartPoint(a);
                PointF z = new PointF();
                z.set(zPoint[0] - mWindowOffset[0] + endOrig.getMeasuredWidth() / 2,
                        zPoint[1] - mWindowOffset[1]
                                + endOrig.getMeasuredHeight() / 2);
                item.setEndPoint(z);
                // The start tag goes in info and the end tag in extra, so a selected item can be
                // mapped back to both connection ends.
                HashMap a_holder = new HashMap();
                a_holder.put("tag", connMap.get("aResId"));
                item.setInfo(a_holder);
                HashMap z_holder = new HashMap();
                z_holder.put("tag", connMap.get("zResId"));
                item.setExtra(z_holder);
                // The item's name is the spec id text, which is the same value that chose the
                // colour.
                item.setName(StringUtil.toText(res_spec_id));
                canvas.drawLine(a.x, a.y, z.x, z.y, paint);
            }
        }
        // Always reports true, whether or not any line was drawn.
        return true;
    }
}
