// Stand-in for achartengine's PointStyle (org.achartengine, not served by any registry): the marker
// drawn on each point of a line series.
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE, DIAMOND
}
