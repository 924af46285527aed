package com.talrivex.ui.entity;

/**
 * Four edge offsets, each starting at 0 so an edge left unset means no inset. They are plain ints
 * with no range check, and negatives are stored as given.
 */
public class Insets {
    private int top = 0;
    private int bottom = 0;
    private int left = 0;
    private int right = 0;

    public Insets() {
    }

    /**
     * @return the top
     */
    public int getTop() {
        return top;
    }

    /**
     * @param top the top to set
     */
    public void setTop(int top) {
        this.top = top;
    }

    /**
     * @return the left
     */
    public int getLeft() {
        return left;
    }

    /**
     * @param left the left to set
     */
    public void setLeft(int left) {
        this.left = left;
    }

    /**
     * @return the bottom
     */
    public int getBottom() {
        return bottom;
    }

    /**
     * @param bottom the bottom to set
     */
    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    /**
     * @return the right
     */
    public int getRight() {
        return right;
    }

    /**
     * @param right the right to set
     */
    public void setRight(int right) {
        this.right = right;
    }


}
