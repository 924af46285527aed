package com.talrivex.ui.cluster;

import com.baidu.lbsapi.tools.Point;

/**
 * Description of an object with a position.
 */

public interface Positionable {
    Point getPoint();
}
