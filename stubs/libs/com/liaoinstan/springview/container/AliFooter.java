// Stand-in for the SpringView library (not served): a plain footer: a spinner and a status line for pull-to-load-more.
package com.liaoinstan.springview.container;

import android.content.Context;

public class AliFooter extends AliHeader {

    /** showText: whether the status line is shown beside the spinner. */
    public AliFooter(Context context, boolean showText) {
        super(context, showText, "上拉加载更多", "松开加载更多", "正在加载");
    }
}
