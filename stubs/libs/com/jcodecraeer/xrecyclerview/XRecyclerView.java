// Stand-in for the XRecyclerView library (not served): a RecyclerView with header views and a footer around the adapter's items; it refreshes when pulled down at its top and loads more when scrolled near its end.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_HEADER = -10000;
    private static final int TYPE_FOOTER = -20000;

    private final List<View> headers = new ArrayList<>();
    private View footerView;
    private CustomFooterViewCallBack footerCallBack;
    private Adapter inner;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private int limitNumberToCallLoadMore = 1;
    private boolean loading;
    private boolean noMore;

    private ProgressBar refreshView;
    private boolean refreshing;
    private float pull;
    private float lastY;
    private int basePaddingTop;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        progressBar.setVisibility(INVISIBLE);
        footerView = progressBar;
    }

    public void setRefreshProgressStyle(int style) {
        // The style is only stored here and nothing reads it, whereas the library applies it to
        // the indicator in its refresh header; the load-more style below is treated the same way.
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** Load more is asked for once the last visible item is within this many items of the end. */
    public void setLimitNumberToCallLoadMore(int limit) {
        limitNumberToCallLoadMore = limit;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setFootView(View view, CustomFooterViewCallBack callBack) {
        footerView = view;
        footerCallBack = callBack;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
        if (footerCallBack != null) {
            footerCallBack.onSetNoMore(footerView, noMore);
        } else {
            // Without a custom footer this stub just hides the spinner, whereas the library's
            // default footer shows a "no more" text.
            footerView.setVisibility(INVISIBLE);
        }
    }

    public void loadMoreComplete() {
        loading = false;
        if (footerCallBack != null) {
            footerCallBack.onLoadMoreComplete(footerView);
        } else {
            footerView.setVisibility(INVISIBLE);
        }
    }

    public void refreshComplete() {
        if (refreshing) {
            refreshing = false;
            showPull(0);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        inner = adapter;
        wrapAdapter = new WrapAdapter();
        adapter.registerAdapterDataObserver(new ForwardingObserver());
        super.setAdapter(wrapAdapter);
        spanHeaderAndFooter();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        spanHeaderAndFooter();
    }

    /** In a grid, the header views and the footer take a whole row. */
    private void spanHeaderAndFooter() {
        if (wrapAdapter != null && getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapAdapter.isInner(position) ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && loadingListener != null && !loading && !noMore && !refreshing && getChildCount() > 0) {
            int last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
            if (last != NO_POSITION && last >= wrapAdapter.getItemCount() - 1 - limitNumberToCallLoadMore) {
                loading = true;
                if (footerCallBack != null) {
                    footerCallBack.onLoadingMore(footerView);
                } else {
                    footerView.setVisibility(VISIBLE);
                }
                loadingListener.onLoadMore();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (loadingListener != null && !refreshing) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getY() - lastY;
                    lastY = event.getY();
                    if (pull > 0 || (dy > 0 && !canScrollVertically(-1))) {
                        if (pull == 0) {
                            basePaddingTop = getPaddingTop();
                        }
                        // The list follows half of the finger's travel.
                        showPull(Math.max(0, pull + dy / 2));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (pull > 0) {
                        if (pull >= refreshView.getMeasuredHeight()) {
                            refreshing = true;
                            showPull(refreshView.getMeasuredHeight());
                            loadingListener.onRefresh();
                        } else {
                            showPull(0);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /** Moves the items down by the distance and shows a spinner in the gap above them. */
    private void showPull(float distance) {
        pull = distance;
        if (refreshView == null) {
            // The library puts an arrow-and-text refresh header in the list as its first item.
            // This stub only shifts the items down with top padding and draws a bare spinner, and
            // below API 18 no spinner is drawn at all.
            refreshView = new ProgressBar(getContext());
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            refreshView.setPadding(padding, padding, padding, padding);
            refreshView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        int offset = (int) distance;
        setPadding(getPaddingLeft(), basePaddingTop + offset, getPaddingRight(), getPaddingBottom());
        // The overlay (API 18+) draws the spinner without making it an item of the list.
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

    /** The header views, then the adapter's items, then the footer. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        boolean isInner(int position) {
            return position >= headers.size() && position < headers.size() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return TYPE_HEADER + position;
            }
            if (isInner(position)) {
                return inner.getItemViewType(position - headers.size());
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_FOOTER) {
                view = footerView;
            } else if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
                view = headers.get(viewType - TYPE_HEADER);
            } else {
                return inner.onCreateViewHolder(parent, viewType);
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(view) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isInner(position)) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isInner(position)) {
                inner.onBindViewHolder(holder, position - headers.size(), payloads);
            }
        }
    }

    /** Passes the adapter's change notices on, shifted past the header views. */
    private class ForwardingObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition + headers.size(), toPosition + headers.size());
        }
    }
}
