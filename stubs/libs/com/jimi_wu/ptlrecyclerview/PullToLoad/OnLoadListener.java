// Stand-in for the PtlRecyclerView library (not served): told to load the next page.
package com.jimi_wu.ptlrecyclerview.PullToLoad;

public interface OnLoadListener {
    /** skip: the number of items the list already holds. */
    void onStartLoading(int skip);
}
