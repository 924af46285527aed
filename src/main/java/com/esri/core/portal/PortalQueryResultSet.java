/*
 * Bundles one page of portal query results: the parameters that produced it, the parameters for
 * the next page, a total count and the page's items. The package-private setters let portal code
 * fill or replace values after construction, while callers get only getters. equals and hashCode
 * use all four fields and compare results as lists, so item order matters.
 */
package com.esri.core.portal;

import java.util.List;

/**
 * Represents portal query result.
 */
public class PortalQueryResultSet<T> {

    PortalQueryParams queryParams;
    /**
     * Parameters for the following page; it may be null, and equals and hashCode handle that.
     */
    PortalQueryParams nextQueryParams;
    /**
     * Stored apart from results and never checked against the list's size.
     */
    int totalResults;
    List<T> results;

    public PortalQueryResultSet(PortalQueryParams queryParams, PortalQueryParams nextQueryParams, int totalResults, List<T> results) {
        this.queryParams = queryParams;
        this.nextQueryParams = nextQueryParams;
        this.totalResults = totalResults;
        this.results = results;
    }

    void setTotalResults(int total) {
        this.totalResults = total;
    }

    void setQueryParams(PortalQueryParams queryParams) {
        this.queryParams = queryParams;
    }

    void setResults(List<T> results) {
        this.results = results;
    }

    void setNextQueryParams(PortalQueryParams queryParams) {
        this.nextQueryParams = queryParams;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof PortalQueryResultSet))
            return false;
        // Raw cast: result sets whose fields are equal compare equal even when their type
        // arguments differ.
        PortalQueryResultSet other = (PortalQueryResultSet) obj;
        if (nextQueryParams == null) {
            if (other.nextQueryParams != null)
                return false;
        } else if (!nextQueryParams.equals(other.nextQueryParams))
            return false;
        if (queryParams == null) {
            if (other.queryParams != null)
                return false;
        } else if (!queryParams.equals(other.queryParams))
            return false;
        if (results == null) {
            if (other.results != null)
                return false;
        } else if (!results.equals(other.results))
            return false;
        if (totalResults != other.totalResults)
            return false;
        return true;
    }

    public PortalQueryParams getNextQueryParams() {
        return nextQueryParams;
    }

    public PortalQueryParams getQueryParams() {
        return queryParams;
    }

    public List<T> getResults() {
        return results;
    }

    public int getTotalResults() {
        return totalResults;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((nextQueryParams == null) ? 0 : nextQueryParams.hashCode());
        result = prime * result + ((queryParams == null) ? 0 : queryParams.hashCode());
        result = prime * result + ((results == null) ? 0 : results.hashCode());
        result = prime * result + totalResults;
        return result;
    }

    @Override
    public String toString() {
        return "PortalQueryResultSet [queryParams=" + queryParams + ", nextQueryParams=" + nextQueryParams + ", totalResults=" + totalResults + ", results=" + results + "]";
    }

}
