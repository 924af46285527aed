/*
 * Pairs a filter name with a value and compares filters by both fields, so two separately built
 * filters with the same name and value are equal, which lets SymbolDictionaryQuery.removeFilter
 * remove a matching filter through ArrayList.remove.
 */
package com.esri.core.symbol.advanced;

@Deprecated
public class SymbolDictionaryFilter {
    private String name;
    private String value;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same class, so a subclass instance never equals a plain filter.
        if (getClass() != obj.getClass()) {
            return false;
        }
        SymbolDictionaryFilter other = (SymbolDictionaryFilter) obj;
        if (this.name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!this.name.equals(other.name)) {
            return false;
        }
        if (this.value == null) {
            if (other.value != null) {
                return false;
            }
            return true;
        }
        if (!this.value.equals(other.value)) {
            return false;
        }
        return true;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Example: with both fields null the hash is (0 + 31) * 31 = 961; equal filters hash alike
        // because both methods use the same two fields.
        int result = ((this.name == null ? 0 : this.name.hashCode()) + 31) * 31;
        return (this.value == null ? 0 : this.value.hashCode()) + result;
    }

    public void setName(String filterName) {
        this.name = filterName;
    }

    public void setValue(String filterValue) {
        this.value = filterValue;
    }
}
