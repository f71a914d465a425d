/*
 * Holds the outcome of one filter: its int type plus a result value and an index, both typed
 * Object, so readers cast them to whatever type the filter kind stored. setResult is public, while
 * the type and index setters are package-private.
 */
package ca.com.melvono.celero.controller;

public class GenericFilterResult {
    private int filterType;
    private Object result;
    private Object resultIndex;

    public GenericFilterResult(int filterType, Object result, Object resultIndex) {
        this.filterType = filterType;
        this.result = result;
        this.resultIndex = resultIndex;
    }

    public int getFilterType() {
        return this.filterType;
    }

    public Object getResult() {
        return result;
    }

    public Object getResultIndex() {
        return resultIndex;
    }

    void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    void setResultIndex(Object resultIndex) {
        this.resultIndex = resultIndex;
    }
}
