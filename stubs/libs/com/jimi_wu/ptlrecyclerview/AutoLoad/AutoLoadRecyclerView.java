// Stand-in for the PtlRecyclerView library (not served): a RecyclerView that refreshes when pulled down at its top (showing the creator's header) and asks for more when scrolled to its last item.
package com.jimi_wu.ptlrecyclerview.AutoLoad;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.jimi_wu.ptlrecyclerview.PullToLoad.OnLoadListener;
import com.jimi_wu.ptlrecyclerview.PullToRefresh.OnRefreshListener;
import com.jimi_wu.ptlrecyclerview.PullToRefresh.RefreshHeaderCreator;

public class AutoLoadRecyclerView extends RecyclerView {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    private RefreshHeaderCreator creator;
    private View refreshView;
    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    private boolean refreshEnable = true;
    private boolean loading;
    private boolean noMore;
    private int state = STATE_IDLE;
    private float pull;
    private float lastY;
    private int basePaddingTop;

    private final Runnable completeRefresh = new Runnable() {
        @Override
        public void run() {
            completeRefresh();
        }
    };

    public AutoLoadRecyclerView(Context context) {
        super(context);
    }

    public AutoLoadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshViewCreator(RefreshHeaderCreator creator) {
        this.creator = creator;
        refreshView = null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
    }

    public void completeLoad() {
        loading = false;
    }

    public void completeRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_IDLE;
            showPull(0);
            creator.onStopRefresh();
        }
    }

    public void completeRefresh(int delayMillis) {
        postDelayed(completeRefresh, delayMillis);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (refreshEnable && refreshListener != null && state != STATE_REFRESHING) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getY() - lastY;
                    lastY = event.getY();
                    if (pull > 0 || (dy > 0 && !canScrollVertically(-1))) {
                        // The header follows half of the finger's travel.
                        pullTo(Math.max(0, pull + dy / 2));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (pull > 0) {
                        release();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void pullTo(float distance) {
        int lastState = state;
        if (lastState == STATE_IDLE) {
            basePaddingTop = getPaddingTop();
        }
        showPull(distance);
        if (distance == 0) {
            state = STATE_IDLE;
        } else if (distance >= refreshView.getMeasuredHeight()) {
            state = STATE_RELEASE_TO_REFRESH;
            creator.onReleaseToRefresh(distance, lastState);
        } else {
            state = STATE_PULLING;
            creator.onStartPull(distance, lastState);
        }
    }

    private void release() {
        if (state == STATE_RELEASE_TO_REFRESH) {
            state = STATE_REFRESHING;
            showPull(refreshView.getMeasuredHeight());
            creator.onStartRefreshing();
            refreshListener.onStartRefreshing();
        } else {
            state = STATE_IDLE;
            showPull(0);
        }
    }

    /** Moves the items down by the distance and shows the refresh view in the gap above them. */
    private void showPull(float distance) {
        pull = distance;
        if (refreshView == null) {
            if (creator == null) {
                creator = new ProgressHeader();
            }
            refreshView = creator.getRefreshView(getContext(), this);
            ViewGroup.LayoutParams lp = refreshView.getLayoutParams();
            refreshView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        int offset = (int) distance;
        setPadding(getPaddingLeft(), basePaddingTop + offset, getPaddingRight(), getPaddingBottom());
        // The overlay (API 18+) draws the refresh view without making it an item of the list.
        if (Build.VERSION.SDK_INT >= 18) {
            if (offset == 0) {
                getOverlay().remove(refreshView);
            } else {
                if (refreshView.getParent() == null) {
                    getOverlay().add(refreshView);
                }
                refreshView.layout(0, basePaddingTop + offset - refreshView.getMeasuredHeight(), getWidth(), basePaddingTop + offset);
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && loadListener != null && !loading && !noMore && state != STATE_REFRESHING
                && getAdapter() != null && getChildCount() > 0) {
            int count = getAdapter().getItemCount();
            if (getChildAdapterPosition(getChildAt(getChildCount() - 1)) == count - 1) {
                loading = true;
                loadListener.onStartLoading(count);
            }
        }
    }

    /** The refresh header used when no creator is set: a spinner. */
    private static class ProgressHeader extends RefreshHeaderCreator {
        @Override
        public boolean onStartPull(float distance, int lastState) {
            return false;
        }

        @Override
        public boolean onReleaseToRefresh(float distance, int lastState) {
            return false;
        }

        @Override
        public void onStartRefreshing() {
        }

        @Override
        public void onStopRefresh() {
        }

        @Override
        public View getRefreshView(Context context, RecyclerView recyclerView) {
            ProgressBar progressBar = new ProgressBar(context);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            progressBar.setPadding(padding, padding, padding, padding);
            return progressBar;
        }
    }
}
