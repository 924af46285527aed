/*
 * Holds list paging state. The page size is fixed when the object is built, while the page number,
 * page count and item count are set by the caller. hasNextPage compares the number with the count,
 * so with count 3 it is true at pages 0, 1 and 2. reset zeroes everything except the size.
 */
package com.talrivex.ui.models;

import java.io.Serializable;

/**
 * 分页
 */
public class PageInfo implements Serializable {
	private int mPageNo;
	private int mPageCount;
	private int mCount;
	private final int mPageSize;

	public PageInfo(int pageSize) {
		mPageSize = pageSize;
	}

	public int getCount() { return mCount; }
	public int getPageCount() { return mPageCount; }
	public int getPageNo() { return mPageNo; }
	public int getPageSize() { return mPageSize; }
	public boolean hasNextPage() { return mPageNo < mPageCount; }

	public int nextPage() {
		mPageNo++;
		return mPageNo;
	}

	public void reset() {
		mPageNo = 0;
		mPageCount = 0;
		mCount = 0;
	}

	public void setCount(int count) { mCount = count; }
	public void setPageCount(int pageCount) { mPageCount = pageCount; }
	public void setPageNo(int pageNo) { mPageNo = pageNo; }
}
