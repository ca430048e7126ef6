// Stand-in for the PtlRecyclerView library (not served): spacing of the given sizes around each item, filled with the given colour.
package com.jimi_wu.ptlrecyclerview.Divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    /** colorRes: a colour resource; the sizes are in pixels. */
    public BaseItemDecoration(Context context, int colorRes, int left, int top, int right, int bottom) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int l = child.getLeft();
            int t = child.getTop();
            int r = child.getRight();
            int b = child.getBottom();
            canvas.drawRect(l - left, t - top, r + right, t, paint);
            canvas.drawRect(l - left, b, r + right, b + bottom, paint);
            canvas.drawRect(l - left, t, l, b, paint);
            canvas.drawRect(r, t, r + right, b, paint);
        }
    }
}
