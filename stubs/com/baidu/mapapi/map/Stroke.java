// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): plain Java map state and drawing, no
// native engine and no tiles.
package com.baidu.mapapi.map;

/** An outline: its width in pixels and its colour. */
public final class Stroke
{
    public final int strokeWidth;
    public final int color;

    public Stroke(int width, int color)
    {
        this.strokeWidth = width;
        this.color = color;
    }
}
