/*
 * Splits its height into 27 equal cells, one per letter, and uses the same split both to draw the
 * letters and to turn a touch's y position into a letter index. selectedIndex is the state shared
 * by drawing and touch handling: touch sets it and redraws, lift or cancel resets it to -1, and
 * onDraw paints the matching cell bold and black.
 */
package com.pritanor.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z index ("#" last). Touching or dragging over a letter reports it once to the
 * listener and highlights it until the finger lifts.
 */
public class LetterBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted; any other value is an index into LETTERS.
     */
    private int selectedIndex = -1;
    private OnLetterSelectedListener onLetterSelectedListener;

    public interface OnLetterSelectedListener {
        void onLetterSelected(int index, String letter);
    }

    public LetterBar(Context context) {
        super(context);
        init();
    }

    public LetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener onLetterSelectedListener) {
        this.onLetterSelectedListener = onLetterSelectedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On a 540 px tall bar each cell is 540 / 27 = 20 px.
        float cellHeight = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selectedIndex ? Color.BLACK : Color.GRAY);
            paint.setFakeBoldText(i == selectedIndex);
            // Each letter is centred in its cell.
            float y = cellHeight * i + cellHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Maps y to a cell: at y = 130 on the 540 px bar, 130 / 540 * 27 = 6.5, truncated
                // to 6, which is G.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // Drags past the top or bottom give y outside the bar; clamping keeps the index
                // inside the array, so y = -10 gives 0 and y = 600 gives 30, clamped to 26 (#).
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Reports only a change of letter, so moving within one cell does not repeat the
                // callback.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    invalidate();
                    if (onLetterSelectedListener != null) {
                        onLetterSelectedListener.onLetterSelected(index, LETTERS[index]);
                    }
                }
                // Consuming ACTION_DOWN is what makes the view receive the MOVE and UP events that
                // follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 also means that touching the same letter again later reports it
                // anew.
                selectedIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
