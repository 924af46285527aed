package com.esri.core.symbol.advanced;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SymbolDictionaryQuery {
    private ArrayList<SymbolDictionaryFilter> filters = new ArrayList();
    private ArrayList<String> keywords = new ArrayList();

    public void addFilter(SymbolDictionaryFilter filter) {
        // Filters with no name and null keywords are ignored.
        if ((filter != null) && (filter.getName() != null)) {
            this.filters.add(filter);
        }
    }

    public void addKeyword(String keyword) {
        if (keyword != null) {
            this.keywords.add(keyword);
        }
    }

    public void clear() {
        this.filters.clear();
        this.keywords.clear();
    }

    public List<SymbolDictionaryFilter> getFilters() {
        // Copies, so changes made by a caller do not alter the query.
        return new ArrayList(this.filters);
    }

    public List<String> getKeywords() {
        return new ArrayList(this.keywords);
    }

    public void removeFilter(SymbolDictionaryFilter filter) {
        // Matches by equals, so only the first filter with the same name and value is removed.
        this.filters.remove(filter);
    }

    public void removeKeyword(String keyword) {
        this.keywords.remove(keyword);
    }
}
