// Stand-in for the PtlRecyclerView library (not served): makes the refresh header view and follows the pull.
package com.jimi_wu.ptlrecyclerview.PullToRefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RefreshHeaderCreator {
    /** Called while pulling, with the pulled distance and the state before this move. */
    public abstract boolean onStartPull(float distance, int lastState);

    /** Called while pulled far enough that letting go refreshes. */
    public abstract boolean onReleaseToRefresh(float distance, int lastState);

    public abstract void onStartRefreshing();

    public abstract void onStopRefresh();

    public abstract View getRefreshView(Context context, RecyclerView recyclerView);
}
