/*
 * Records where each gesture starts and, on every move, compares the horizontal and vertical
 * distance from that point. While the sideways distance is larger it declines to intercept, so
 * children keep the events; otherwise RecyclerView's own interception decides.
 */
package com.pritanor.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Vertical RecyclerView that leaves mostly sideways drags to its children (banners, horizontal
 * lists) and takes only the vertical ones.
 */
public class VerticalRecycleView extends RecyclerView {

    private float downX, downY;

    public VerticalRecycleView(Context context) {
        super(context);
    }

    public VerticalRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move 30 px right and 10 px down stays with the child; a tie goes to the
                // RecyclerView.
                if (Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
