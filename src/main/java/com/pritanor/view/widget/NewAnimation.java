/*
 * Supplies a pull-to-refresh header for the ptlrecyclerview list. getRefreshView inflates the
 * layout and picks up its frame animation and two progress bars, and the other methods rely on
 * those fields. While pulling, the bars slide up and fill according to interpolator. On refresh
 * the animation restarts and the bars are hidden and reset; on stop, both the animation and the
 * progress are cleared.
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

public class NewAnimation extends RefreshHeaderCreator {
    private ImageView imageView;
    private AnimationDrawable mAnimationDrawable;
    private View view;

    private ProgressBar progressBar1,progressBar2;
    @Override
    public boolean onStartPull(float startDisY, int lastState) {

        // A previous state of 0 means the pull is just starting, so the bars hidden by the last
        // refresh are shown again.
        if (lastState == 0) {
            progressBar1.setVisibility(View.VISIBLE);
            progressBar2.setVisibility(View.VISIBLE);
        }
        // Each bar sits measured height minus pull distance below its place, so it rises as the
        // pull grows, e.g. height 200 and pull 50 give an offset of 150.
        progressBar1.setTranslationY(view.getMeasuredHeight()-startDisY);
        progressBar2.setTranslationY(view.getMeasuredHeight()-startDisY);


        progressBar1.setProgress(interpolator(startDisY));
        progressBar2.setProgress(interpolator(startDisY));
        return true;
    }

    @Override
    public boolean onReleaseToRefresh(float disY, int lastState) {
        return false;
        //如果返回false 走库的处理逻辑直接滑到头
    }


    @Override
    public void onStartRefreshing() {
        // Stopping first makes start replay the animation from its first frame.
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        mAnimationDrawable.start();


        progressBar1.setVisibility(View.INVISIBLE);
        progressBar2.setVisibility(View.INVISIBLE);
        progressBar1.setTranslationY(0);
        progressBar2.setTranslationY(0);
    }

    @Override
    public void onStopRefresh() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
            progressBar1.setProgress(0);
            progressBar2.setProgress(0);

        }
        progressBar1.setTranslationY(0);
        progressBar2.setTranslationY(0);

    }

    @Override
    public View getRefreshView(Context context, RecyclerView recyclerView) {
        view= LayoutInflater.from(context).inflate(R.layout.bnimation, recyclerView, false);
        imageView = (ImageView) view.findViewById(R.id.iv);

        progressBar1= (ProgressBar) view.findViewById(R.id.progress1);
        progressBar2= (ProgressBar) view.findViewById(R.id.progress2);
        // The animation is whatever drawable the layout gives the image view.
        mAnimationDrawable = (AnimationDrawable) imageView.getDrawable();
        progressBar1.setTranslationY(view.getMeasuredHeight());
        progressBar2.setTranslationY(view.getMeasuredHeight());
        return view;
    }
    /**
     * 插值器(控制Progress的加载快慢)
     * @param pX  位移
     * @return  进度 （0~50）
     */
    public int interpolator(float pX){
        if (view!=null){
            // Pulls beyond 90% of the height count as the full height, so progress jumps to its
            // maximum. With a height of 200, a pull of 100 gives 25, a pull of 170 gives 43 and a
            // pull of 190 gives 50. A zero measured height with a positive pull yields NaN, which
            // the int cast turns into 0.
            float c=pX>view.getMeasuredHeight()*0.9?view.getMeasuredHeight():pX;
            return (int)((c/view.getMeasuredHeight()*100)/2 + 0.5);
        }
        return 0;
    }
}
