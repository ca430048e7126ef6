// Stand-in for the XRecyclerView library (not served): a spinning progress indicator in the given colour.
package com.jcodecraeer.xrecyclerview.progressindicator;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    private int indicatorId;

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorColor(int color) {
        getIndeterminateDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /** The style of the indicator; every style shows as the same spinner here. */
    public void setIndicatorId(int indicatorId) {
        this.indicatorId = indicatorId;
    }
}
