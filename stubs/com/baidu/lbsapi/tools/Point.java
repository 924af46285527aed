// Stand-in for the Baidu panorama SDK (com.baidu.lbsapi.tools.Point): a plane point.
package com.baidu.lbsapi.tools;

public class Point
{
    public double x;
    public double y;

    public Point(double x, double y)
    {
        this.x = x;
        this.y = y;
    }
}
