/*
 * Drives all zooming and panning through one Matrix applied with setImageMatrix. fitImage resets
 * it to the fitted, centred state whenever the drawable or the view size changes; pinch, double
 * tap and drags then change the matrix from there, and after each change keepInBounds shifts it so
 * the picture is centred or fills the view without gaps. Zoom levels are measured against
 * fitScale, so 1 means fitted whatever the picture's pixel size. Touch events go to the scale
 * detector first and then to the gesture detector.
 */
package com.pritanor.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageView that shows its picture fitted and centred, zooms it by pinching (1x to 4x) or by a
 * double tap (1x <-> 2x), and pans it while zoomed. A single tap still counts as a click.
 */
public class ZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    /**
     * Holds the picture's current scale and translation; every change to it is followed by
     * setImageMatrix so the view shows it.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Scratch array reused by getScale so reading the scale allocates nothing on each touch.
     */
    private final float[] values = new float[9];
    /**
     * The scale at which the picture fits the view; zoom levels are relative to it.
     */
    private float fitScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // MATRIX scale type makes the view draw with the matrix set here instead of doing its own
        // fitting.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the change since the previous scale event, so successive calls
                // multiply into the overall zoom.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Skipped during a pinch so two-finger movement does not also pan the picture.
                if (!scaleDetector.isInProgress()) {
                    // distanceX and distanceY are the previous position minus the current one,
                    // hence the negation to move the picture with the finger.
                    matrix.postTranslate(-distanceX, -distanceY);
                    keepInBounds();
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Above 1.01, a margin for float error, the factor 1 / scale returns to 1x,
                // otherwise 2 doubles it; at scale 3 the factor is 1/3, giving 1x.
                zoomBy(scale > 1.01f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps are confirmed only after the double-tap timeout, so a double tap
                // never also clicks.
                performClick();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // During construction the width is still 0, so fitImage returns before touching fields
        // that are not yet initialised.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Scales the picture to fit the view and centres it (zoom level 1).
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // The smaller ratio keeps the whole picture visible: a 2000x1000 picture in a 1000x1000
        // view gives min(0.5, 1) = 0.5.
        fitScale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
        matrix.reset();
        matrix.postScale(fitScale, fitScale);
        // Centres the scaled picture: at 0.5 it is 1000 wide and 500 high, so the offsets are 0
        // and (1000 - 500) / 2 = 250.
        matrix.postTranslate((getWidth() - dw * fitScale) / 2, (getHeight() - dh * fitScale) / 2);
        setImageMatrix(matrix);
    }

    private float getScale() {
        matrix.getValues(values);
        // MSCALE_X divided by fitScale gives the zoom relative to the fitted state; both axes are
        // always scaled equally, so one entry is enough.
        return values[Matrix.MSCALE_X] / fitScale;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        float scale = getScale();
        // Clamping the product, not the factor, keeps the overall zoom within 1 to 4: at scale 3 a
        // pinch factor of 2 gives target 4 and an applied factor of 4 / 3.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        // Scaling about the focus point keeps the spot under the fingers or the tap in place,
        // before the bounds correction.
        matrix.postScale(target / scale, target / scale, focusX, focusY);
        keepInBounds();
        setImageMatrix(matrix);
    }

    /**
     * A picture smaller than the view stays centred; a larger one may not leave a gap at any edge.
     */
    private void keepInBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the drawable's bounds through the matrix to get where the picture currently lies in
        // the view.
        matrix.mapRect(rect);
        matrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
    }

    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            // Centres along this axis: a 500 px span starting at 100 in a 1000 px view moves by
            // (1000 - 500) / 2 - 100 = 150.
            return (size - (end - start)) / 2 - start;
        }
        // The span is larger than the view here: close a gap at the start edge, or at the end edge
        // below, and otherwise leave it in place.
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While pinching or zoomed in, drags pan the picture instead of moving an enclosing pager.
        if (getParent() != null && (event.getPointerCount() > 1 || getScale() > 1.01f)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consumes the event so the detectors see the whole gesture; clicks come only from
        // onSingleTapConfirmed.
        return true;
    }
}
