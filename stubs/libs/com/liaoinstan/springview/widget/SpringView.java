// Stand-in for the SpringView library (not served): a container whose content can be pulled down past its top (refresh) or up past its bottom (load more), showing the header or footer view.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SpringView extends ViewGroup {

    public enum Type {
        /** The header and footer move along with the content. */
        FOLLOW
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: makes its view and follows the drag. */
    public interface DragHandler {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        void onPreDrag(View rootView);

        void onDropAnim(View rootView, int dy);

        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();
    }

    private final int touchSlop;
    private final FrameLayout headerHolder;
    private final FrameLayout footerHolder;
    private DragHandler header;
    private DragHandler footer;
    private Type type = Type.FOLLOW;
    private OnFreshListener listener;
    private boolean enable = true;

    private float downY;
    private float lastY;
    /** The handler being dragged or running, or null when idle. */
    private DragHandler active;
    private boolean running;
    private boolean pastLimit;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHolder = new FrameLayout(context);
        footerHolder = new FrameLayout(context);
        addView(headerHolder);
        addView(footerHolder);
    }

    public DragHandler getHeader() {
        return header;
    }

    public void setHeader(DragHandler header) {
        this.header = header;
        setHandlerView(headerHolder, header);
    }

    public DragHandler getFooter() {
        return footer;
    }

    public void setFooter(DragHandler footer) {
        this.footer = footer;
        setHandlerView(footerHolder, footer);
    }

    public Type getType() {
        return type;
    }

    /**
     * The type is only stored and nothing here reads it, so the header and footer always move
     * along with the content; the SpringView library also has an OVERLAP type.
     */
    public void setType(Type type) {
        this.type = type;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    private void setHandlerView(FrameLayout holder, DragHandler handler) {
        holder.removeAllViews();
        View view = handler.getView(LayoutInflater.from(getContext()), holder);
        // A handler may inflate straight into the holder and hand the holder back.
        if (view != holder && view.getParent() == null) {
            holder.addView(view);
        }
    }

    /** The scrolling content: the child given in the layout. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerHolder && child != footerHolder) {
                return child;
            }
        }
        return null;
    }

    /** Ends a running refresh or load and puts the content back in place. */
    public void onFinishFreshAndLoad() {
        if (!running) {
            return;
        }
        DragHandler finished = active;
        running = false;
        active = null;
        // The content jumps straight back to its place here, and in release, with no animation,
        // unlike the SpringView library, which scrolls it back smoothly.
        scrollTo(0, 0);
        finished.onFinishAnim();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View content = content();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int holderWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int holderHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerHolder.measure(holderWidth, holderHeight);
        footerHolder.measure(holderWidth, holderHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
        headerHolder.layout(0, -headerHolder.getMeasuredHeight(), width, 0);
        footerHolder.layout(0, height, width, height + footerHolder.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(event.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The move that starts a drag only starts it, as when it is intercepted from the content.
                if (active == null) {
                    startDrag(event.getY());
                    return true;
                }
                if (!running) {
                    drag(event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (active != null && !running) {
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a drag when the content is at its top (pulling down) or at its bottom (pulling up). */
    private boolean startDrag(float y) {
        View content = content();
        if (!enable || running || listener == null || content == null || Math.abs(y - downY) < touchSlop) {
            return false;
        }
        if (y > downY && header != null && !canScroll(content, -1)) {
            active = header;
        } else if (y < downY && footer != null && !canScroll(content, 1)) {
            active = footer;
        } else {
            return false;
        }
        lastY = y;
        pastLimit = false;
        active.onPreDrag(holder());
        return true;
    }

    /** Whether the view, or a list inside it, can still scroll that way; a text that overflows its box is no list. */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && child instanceof ViewGroup && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private FrameLayout holder() {
        return active == header ? headerHolder : footerHolder;
    }

    private void drag(float y) {
        // The content follows half of the finger's travel.
        int scroll = getScrollY() - (int) ((y - lastY) / 2);
        lastY = y;
        scroll = active == header ? Math.min(0, scroll) : Math.max(0, scroll);
        scrollTo(0, scroll);
        int distance = Math.abs(scroll);
        active.onDropAnim(holder(), distance);
        boolean limit = distance >= holder().getHeight();
        if (limit != pastLimit) {
            pastLimit = limit;
            active.onLimitDes(holder(), limit);
        }
        if (distance == 0) {
            active = null;
        }
    }

    private void release() {
        if (!pastLimit) {
            scrollTo(0, 0);
            active = null;
            return;
        }
        running = true;
        scrollTo(0, active == header ? -headerHolder.getHeight() : footerHolder.getHeight());
        active.onStartAnim();
        if (active == header) {
            listener.onRefresh();
        } else {
            listener.onLoadmore();
        }
    }
}
