// Stand-in for achartengine's CategorySeries (org.achartengine, not served by any registry): named
// values, one per pie slice, in insertion order.
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only adding and reading exist in this stub, while achartengine's CategorySeries can also set,
 * remove and clear items.
 */
public class CategorySeries implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String mTitle;
    private final List<String> mCategories = new ArrayList<String>();
    private final List<Double> mValues = new ArrayList<Double>();

    public CategorySeries(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public synchronized void add(String category, double value) {
        mCategories.add(category);
        mValues.add(value);
    }

    public synchronized String getCategory(int index) {
        return mCategories.get(index);
    }

    public synchronized double getValue(int index) {
        return mValues.get(index);
    }

    public synchronized int getItemCount() {
        return mValues.size();
    }
}
