// Stand-in for achartengine's IndexXYMap (org.achartengine, not served by any registry): the
// x -> y map of one series, kept in ascending x order.
package org.achartengine.util;

import java.util.TreeMap;

public class IndexXYMap<K, V> extends TreeMap<K, V> {
    private static final long serialVersionUID = 1L;
}
