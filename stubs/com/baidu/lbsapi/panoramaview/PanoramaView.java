// Stand-in for the Baidu panorama SDK (com.baidu.lbsapi.panoramaview.PanoramaView): a container
// that remembers which panorama it shows; there is no panorama imagery to draw.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanoramaView extends FrameLayout
{
    public PanoramaView(Context context)
    {
        super(context);
    }

    public PanoramaView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setPanorama(String pid)
    {
        setContentDescription(pid);
        invalidate();
    }
}
