// Stand-in for the PtlRecyclerView library (not served): told to refresh the list.
package com.jimi_wu.ptlrecyclerview.PullToRefresh;

public interface OnRefreshListener {
    void onStartRefreshing();
}
