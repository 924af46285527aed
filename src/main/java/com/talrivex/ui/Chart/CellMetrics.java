package com.talrivex.ui.Chart;

/**
 * Renderer class that specifies the metrics of how the cells should be drawn
 * <p> The renderer specificies the size of the header cell, usually the top left corner of the table; the minimum column width; and the row height measured in pixels.
 */
public class CellMetrics {
    /**
     * Also the width of the first column and the left margin of the content.
     */
    private int headerWidth;
    /**
     * Also the top margin of the first column and of the content.
     */
    private int headerHeight;
    /**
     * The floor for each column's text-based width estimate.
     */
    private int minColumnWidth;
    /**
     * Used by both lists and by tap hit-testing, so rows must match it for taps to map to the
     * right row.
     */
    private int rowHeight;
    private int originX = 0;
    private int originY = 0;

    /**
     * Get the width for the header cell measured in pixels.
     *
     * @return the header width in pixels
     */
    public int getHeaderWidth() {
        return headerWidth;
    }

    /**
     * Set the header width
     *
     * @param headerWidth the width measured in pixels
     */
    public void setHeaderWidth(int headerWidth) {
        this.headerWidth = headerWidth;
    }

    /**
     * Get the full height of the header, measured in pixels.
     *
     * @return the height in pixels
     */
    public int getHeaderHeight() {
        return headerHeight;
    }

    /**
     * Set the height of the header, measured in pixels.
     *
     * @param headerHeight the height in pixels
     */
    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    /**
     * Get the minimum width that each column or cell should be drawn, measured in pixels.
     *
     * @return the minimum column width in pixels
     */
    public int getMinColumnWidth() {
        return minColumnWidth;
    }

    /**
     * Set the minimum width that each column should be drawn.
     *
     * @param minColumnWidth the minimum column width in pixels
     */
    public void setMinColumnWidth(int minColumnWidth) {
        this.minColumnWidth = minColumnWidth;
    }

    /**
     * Get the height that each row should be drawn, measured in pixels.
     *
     * @return the row height in pixels
     */
    public int getRowHeight() {
        return rowHeight;
    }

    /**
     * Set the height of the row.
     *
     * @param rowHeight the row height in pixels
     */
    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }

}
