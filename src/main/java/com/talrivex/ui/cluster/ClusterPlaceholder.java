/*
 * An empty package-private class with no members or behavior.
 */
package com.talrivex.ui.cluster;

class ClusterPlaceholder {
}
