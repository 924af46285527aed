package com.esri.core.tasks.geocode;

/**
 * Options for a locator. Plain values with the defaults below and no range checks.
 */
public class LocatorSettings {

	private boolean mPreloadDictionaries = false;
	private boolean mCacheRelations = false;
	private boolean mExcludeRedundantRelations = true;
	/**
	 * In megabytes, per setMemoryLimit. Default 200.
	 */
	private long mMemoryLimit = 200;

	/**
	 * True if the relational matching table is pre-calculated in memory.
	 */
	public boolean getCacheRelations() {
		return mCacheRelations;
	}

	/**
	 * Use cached relational matches to exclude redundant relation expressions
	 * in matching process.
	 */
	public boolean getExcludeRedundantRelations() {
		return mExcludeRedundantRelations;
	}

	/**
	 * Limit on the total size of the in-memory working set.
	 */
	public long getMemoryLimit() {
		return mMemoryLimit;
	}

	/**
	 * True if the string dictionary is pre-loaded.
	 */
	public boolean getPreloadDictionaries() {
		return mPreloadDictionaries;
	}

	/**
	 * True if the relational matching table is pre-calculated in memory.
	 * 
	 * @param preCalculateRelations
	 *            True to pre-calculate the relational matching table.
	 */
	public void setCacheRelations(boolean preCalculateRelations) {
		mCacheRelations = preCalculateRelations;
	}

	/**
	 * Use cached relational matches to exclude redundant relation expressions
	 * in matching process.
	 * 
	 * @param excludeRedundantRelations
	 *            True if redundant relations are to be excluded.
	 */
	public void setExcludeRedundantRelations(boolean excludeRedundantRelations) {
		mExcludeRedundantRelations = excludeRedundantRelations;
	}

	/**
	 * Limit on the total size of the in-memory working set.
	 * 
	 * @param megabytes
	 *            - The maximum size of the in memory working set.
	 */
	public void setMemoryLimit(long megabytes) {
		// Stored as given. Zero or negative values are not rejected here.
		mMemoryLimit = megabytes;
	}

	/**
	 * True if the string dictionary is pre-loaded when opening a locator.
	 * 
	 * @param value
	 *            True to preload the string dictionary.
	 */
	public void setPreloadDictionaries(boolean value) {
		mPreloadDictionaries = value;
	}

}
