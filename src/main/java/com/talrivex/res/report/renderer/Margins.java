package com.talrivex.res.report.renderer;

/**
 * Mutable holder for four integer margins: top, left, bottom and right. Each starts at zero until
 * its setter is called.
 */
public class Margins {
	private int top,left,bottom,right;
	private int offsetX = 0, offsetY = 0;
	
	public Margins(){}
	
	public int getTop() {
		return top;
	}
	public void setTop(int top) {
		this.top = top;
	}
	
	public int getLeft() {
		return left;
	}
	public void setLeft(int left) {
		this.left = left;
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	
}
