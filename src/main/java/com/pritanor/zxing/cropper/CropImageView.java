/*
 * Shows a bitmap scaled with FIT_CENTER, darkens everything outside a square crop frame, lets the
 * user move or resize that frame by touch, and cuts the framed region out of the bitmap.
 * resetFrame works out where the picture sits on screen from the drawable's intrinsic size, the
 * image matrix and the padding, stores that in imageBounds, and places the frame inside it.
 * onTouchEvent chooses a drag mode on ACTION_DOWN, and drag applies each movement while keeping
 * the frame within imageBounds and at least minSize. getCroppedBitmap maps the frame back through
 * the inverted image matrix.
 */
package com.pritanor.zxing.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Shows a picture fitted in the view with a crop frame over it. Dragging inside the frame moves
 * it, dragging a corner resizes it; the frame stays on the picture. getCroppedBitmap cuts the
 * framed part out of the bitmap at full resolution.
 */
public class CropImageView extends AppCompatImageView {

    /**
     * Translucent fill for the four bands drawn outside the frame.
     */
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The frame and the picture's bounds, in view coordinates.
     */
    private final RectF frame = new RectF();
    private final RectF imageBounds = new RectF();
    /**
     * Half the side of the square hit zone around each corner, in pixels.
     */
    private final float touchSlop;
    /**
     * Smallest width and height a corner drag may leave; at density 2 this is 96 px.
     */
    private final float minSize;
    /**
     * What the current drag does: -1 nothing, 0 move the frame, 1-4 the corner left-top,
     * right-top, right-bottom, left-bottom.
     */
    private int dragMode = -1;
    /**
     * Position of the previous touch event, so each move applies only the distance since that
     * event.
     */
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp, so at density 3 the corner zone reaches 72 px each way and the stroke
        // is 6 px.
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 48 * density;
        // FIT_CENTER gives an image matrix that only scales and translates, so the rectangle
        // mapping in resetFrame and getCroppedBitmap stays a rectangle.
        setScaleType(ScaleType.FIT_CENTER);
        // ARGB with alpha 0x99, so the picture still shows through the dimmed area.
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The frame is reset only when the view's bounds change, so a relayout at the same size
        // keeps the user's frame.
        if (changed) {
            resetFrame();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor may call setImageDrawable before this class's fields are set;
        // framePaint is still null then, so the reset waits for a later call or for onLayout.
        if (framePaint != null) {
            resetFrame();
        }
    }

    /**
     * Puts a centred square frame over 80% of the picture's shorter side.
     */
    private void resetFrame() {
        Drawable drawable = getDrawable();
        // With no drawable, or before the first layout while the width is 0, there is nothing to
        // map yet; onLayout calls this again once the view has a size.
        if (drawable == null || getWidth() == 0) {
            return;
        }
        imageBounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image matrix excludes padding, which is why the next line adds it. Example: a
        // 1000x500 image in a 500x500 view with no padding scales by 0.5 to 500x250, placed from
        // top 125 to 375.
        getImageMatrix().mapRect(imageBounds);
        imageBounds.offset(getPaddingLeft(), getPaddingTop());
        // For those 500x250 bounds, half is 100, which gives a 200x200 frame centred at (250,
        // 250).
        float half = Math.min(imageBounds.width(), imageBounds.height()) * 0.4f;
        frame.set(imageBounds.centerX() - half, imageBounds.centerY() - half,
                imageBounds.centerX() + half, imageBounds.centerY() + half);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        // The top and bottom bands span the full width, and the side bands span only from
        // frame.top to frame.bottom, so no area is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), frame.top, dimPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture the view ignores touches, so the frame cannot be dragged.
        if (getDrawable() == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = findDragMode(x, y);
                lastX = x;
                lastY = y;
                // A press outside the frame and its corner zones returns false, so the view
                // receives no further events from that gesture.
                return dragMode != -1;
            case MotionEvent.ACTION_MOVE:
                // drag does nothing in mode -1 because its switch has no case for it.
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int findDragMode(float x, float y) {
        // Corners are tested before the interior, so a press just inside a corner resizes the
        // frame rather than moving it. The first matching corner wins.
        if (near(x, y, frame.left, frame.top)) return 1;
        if (near(x, y, frame.right, frame.top)) return 2;
        if (near(x, y, frame.right, frame.bottom)) return 3;
        if (near(x, y, frame.left, frame.bottom)) return 4;
        if (frame.contains(x, y)) return 0;
        return -1;
    }

    private boolean near(float x, float y, float cornerX, float cornerY) {
        // Strict comparison on both axes gives a square zone centred on the corner, which reaches
        // outside the frame as well.
        return Math.abs(x - cornerX) < touchSlop && Math.abs(y - cornerY) < touchSlop;
    }

    private void drag(float dx, float dy) {
        switch (dragMode) {
            case 0:
                // The whole frame moves, but not past the picture's edges.
                dx = Math.max(imageBounds.left - frame.left, Math.min(imageBounds.right - frame.right, dx));
                // Each delta is clamped between the gap to the picture's near edge (zero or less)
                // and the gap to its far edge (zero or more). Example: frame top 130 with image
                // top 125 turns dy = -20 into -5.
                dy = Math.max(imageBounds.top - frame.top, Math.min(imageBounds.bottom - frame.bottom, dy));
                frame.offset(dx, dy);
                break;
            case 1:
                // A moved edge is held between the picture's edge and minSize from the opposite
                // edge. Example: right 300, minSize 96, left 250 with dx 30: min(204, 280) = 204,
                // then max(imageBounds.left, 204).
                frame.left = Math.max(imageBounds.left, Math.min(frame.right - minSize, frame.left + dx));
                frame.top = Math.max(imageBounds.top, Math.min(frame.bottom - minSize, frame.top + dy));
                break;
            case 2:
                // Mirror image of the left-edge rule: the outer bound is the picture's right edge,
                // and the inner bound is left plus minSize.
                frame.right = Math.min(imageBounds.right, Math.max(frame.left + minSize, frame.right + dx));
                frame.top = Math.max(imageBounds.top, Math.min(frame.bottom - minSize, frame.top + dy));
                break;
            case 3:
                frame.right = Math.min(imageBounds.right, Math.max(frame.left + minSize, frame.right + dx));
                // The bottom edge follows the same rule as right, against imageBounds.bottom and
                // top plus minSize.
                frame.bottom = Math.min(imageBounds.bottom, Math.max(frame.top + minSize, frame.bottom + dy));
                break;
            case 4:
                frame.left = Math.max(imageBounds.left, Math.min(frame.right - minSize, frame.left + dx));
                frame.bottom = Math.min(imageBounds.bottom, Math.max(frame.top + minSize, frame.bottom + dy));
                break;
        }
    }

    /**
     * The framed part of the shown bitmap, or null when no bitmap is shown.
     */
    public Bitmap getCroppedBitmap() {
        if (!(getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        Matrix inverse = new Matrix();
        // The inverse takes view coordinates back to bitmap pixels. The padding is removed first
        // because the image matrix does not include it, which reverses the offset made in
        // resetFrame.
        getImageMatrix().invert(inverse);
        RectF rect = new RectF(frame);
        rect.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(rect);
        // Rounding can land a pixel outside the bitmap, and the clamps keep the region inside it.
        // Example: a bitmap 1000 wide with rect.left 799.6 and width 200.5 gives left 800 and
        // width min(200, 201) = 200.
        int left = Math.max(0, Math.round(rect.left));
        int top = Math.max(0, Math.round(rect.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(rect.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(rect.height()));
        // A frame that maps to no pixels inside the bitmap gives null rather than a call to
        // createBitmap with a zero or negative size.
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
