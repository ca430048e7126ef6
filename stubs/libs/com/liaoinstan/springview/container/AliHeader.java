// Stand-in for the SpringView library (not served): a plain header: a spinner and a status line for pull-to-refresh.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AliHeader extends BaseHeader {
    private final Context context;
    private final boolean showText;
    private final String pull;
    private final String release;
    private final String busy;
    private ProgressBar progress;
    private TextView text;

    /** showText: whether the status line is shown beside the spinner. */
    public AliHeader(Context context, boolean showText) {
        this(context, showText, "下拉刷新", "松开刷新", "正在刷新");
    }

    /** The status line's words while pulling, once pulled far enough, and while busy. */
    AliHeader(Context context, boolean showText, String pull, String release, String busy) {
        this.context = context;
        this.showText = showText;
        this.pull = pull;
        this.release = release;
        this.busy = busy;
    }

    /**
     * This stub builds the view in code from a small spinner and the status line only. The
     * library's AliHeader inflates its own layout, which also shows a logo image.
     */
    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(View.GONE);
        layout.addView(progress);
        text = new TextView(context);
        text.setPadding(padding / 2, 0, 0, 0);
        text.setText(pull);
        text.setVisibility(showText ? View.VISIBLE : View.GONE);
        layout.addView(text);
        return layout;
    }

    @Override
    public void onPreDrag(View rootView) {
        text.setText(pull);
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        text.setText(upORdown ? release : pull);
    }

    @Override
    public void onStartAnim() {
        progress.setVisibility(View.VISIBLE);
        text.setText(busy);
    }

    @Override
    public void onFinishAnim() {
        progress.setVisibility(View.GONE);
        text.setText(pull);
    }
}
