/*
 * Builds a horizontal row of text tabs, each with an icon above its label, from the parallel
 * arrays given to setTabDatas. A tap selects the tab and then notifies the listener. refreshTabs
 * repaints every tab from mSelectedPosition, the icon arrays and the two colors. The color setters
 * do not repaint, so a new color shows at the next refresh.
 */
package com.pritanor.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部导航栏: one equally wide tab per title, icon above text. The selected tab shows its
 * selected icon and color; tab 0 starts selected.
 */
public class TabBar extends LinearLayout {
    private int mColorNormal = Color.GRAY;
    private int mColorSelected = Color.BLACK;
    private int[] mNormalIcons;
    private int[] mSelectedIcons;
    /**
     * Starts empty, so setPaddingBetweenTextAndIcon and refreshTabs do nothing before setTabDatas
     * runs.
     */
    private TextView[] mTabs = new TextView[0];
    private int mSelectedPosition = 0;
    private OnTabSelectedListener mOnTabSelectedListener;

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabColorNormal(int color) {
        mColorNormal = color;
    }

    public void setTabColorSelected(int color) {
        mColorSelected = color;
    }

    /**
     * 设置标签: titles, normalIconRes and selectedIconRes are parallel by index.
     */
    public void setTabDatas(String[] titles, int[] normalIconRes, int[] selectedIconRes) {
        // Drops the tabs from an earlier call, so a repeated call replaces them rather than adding
        // more.
        removeAllViews();
        mNormalIcons = normalIconRes;
        mSelectedIcons = selectedIconRes;
        mTabs = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                    if (mOnTabSelectedListener != null) {
                        mOnTabSelectedListener.onTabSelected(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the bar evenly, e.g. four tabs on a 1080 px bar get 270
            // px each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTabs[i] = tab;
        }
        // Each new tab set starts on tab 0, whatever was selected before.
        mSelectedPosition = 0;
        refreshTabs();
    }

    /**
     * 图标与文字的间距, in px.
     */
    public void setPaddingBetweenTextAndIcon(int px) {
        for (TextView tab : mTabs) {
            tab.setCompoundDrawablePadding(px);
        }
    }

    /**
     * Only moves the highlight; the listener is not called.
     */
    public void setTabSelected(int position) {
        // There is no range check: a position outside 0 to length-1 leaves every tab unselected.
        mSelectedPosition = position;
        refreshTabs();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mOnTabSelectedListener = listener;
    }

    private void refreshTabs() {
        for (int i = 0; i < mTabs.length; i++) {
            boolean selected = i == mSelectedPosition;
            // Both icon arrays need at least as many entries as there are titles; a shorter array
            // throws here.
            int icon = selected ? mSelectedIcons[i] : mNormalIcons[i];
            mTabs[i].setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            mTabs[i].setTextColor(selected ? mColorSelected : mColorNormal);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
