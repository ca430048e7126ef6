/*
 * Provides a simpler header for the ptlrecyclerview list that only plays a frame animation.
 * getRefreshView inflates the footer layout, installs the frame_animation drawable on its image
 * and keeps it. onStartRefreshing starts the animation and onStopRefresh stops it. The pull
 * callbacks only return fixed values, so the progress bars found in the layout are never changed.
 */
package com.pritanor.view.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jimi_wu.ptlrecyclerview.PullToRefresh.RefreshHeaderCreator;
import com.pritanor.R;

public class RefreshHeader extends RefreshHeaderCreator {
    private ImageView imageView;
    private AnimationDrawable mAnimationDrawable;
    private View view;

    private ProgressBar progressBar1,progressBar2;
    @Override
    public boolean onStartPull(float startDisY, int lastState) {
        return true;
    }

    @Override
    public boolean onReleaseToRefresh(float disY, int lastState) {
        return false;
        //如果返回false 走库的处理逻辑直接滑到头
    }


    @Override
    public void onStartRefreshing() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.start();
        }
    }

    @Override
    public void onStopRefresh() {
        // Only a running animation is stopped; an idle one is left as it is.
        if (mAnimationDrawable != null&&mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();

        }

    }

    @Override
    public View getRefreshView(Context context, RecyclerView recyclerView) {
        view= LayoutInflater.from(context).inflate(R.layout.meituan_footer, recyclerView, false);
        imageView = (ImageView) view.findViewById(R.id.meituan_footer_img);

        progressBar1= (ProgressBar) view.findViewById(R.id.progress1);
        progressBar2= (ProgressBar) view.findViewById(R.id.progress2);
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.frame_animation));
        // The cast holds only while frame_animation resolves to an AnimationDrawable.
        mAnimationDrawable = (AnimationDrawable) imageView.getDrawable();
        return view;
    }
}
