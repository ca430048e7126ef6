/*
 * Drives a pull-to-refresh header for the springview container. During a drag, two progress bars
 * fill in step with the pull distance. On release the bars are hidden while a frame animation
 * plays in an image view. A delayed task then tells the host activity's home fragment to finish
 * and reload after 1800 ms. If the container ends the refresh first, onFinishAnim cancels that
 * task, rewinds the image to its first frame and shows the bars again. Both refresh callbacks cast
 * the context to MainActivity to reach homeFragment.
 */
package com.pritanor.view.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.liaoinstan.springview.container.BaseHeader;
import com.pritanor.R;
import com.pritanor.view.activity.MainActivity;

/**
 * 描述：美团样式头部header
 */
public class MeituanHeader extends BaseHeader {
    /**
     * Default frame images; the constructor replaces them only when it is given a non-null array.
     */
    private int[] loadingAnimSrcs = {
            R.drawable.mt_loading01,
            R.drawable.mt_loading02};
    private AnimationDrawable animationLoading;
    private ProgressBar progress1,progress2;
    private Context context;
    private ImageView footer_img;
    /**
     * Bound to the looper of the thread that constructs the header, and used to post the delayed
     * finish task.
     */
    private Handler handler=new Handler();
    /**
     * Last task posted by onStartAnim, kept so onFinishAnim can remove it before it runs.
     */
    private Runnable runnable;

    private boolean isonFinishAnim;
    private View view;
    public MeituanHeader(Context context){
        this(context, null);
    }

    /**
     * loadingAnimSrcs 头部动画图片引用列表
     * @param context context
     * @param loadingAnimSrcs loadingAnimSrcs
     */
    public MeituanHeader(Context context, int[] loadingAnimSrcs){
        this.context=context;
        if (loadingAnimSrcs!=null){
            this.loadingAnimSrcs=loadingAnimSrcs;
        }
        //加载动画
        animationLoading = new AnimationDrawable();
        // Each resource becomes one 40 ms frame, so the two default frames play in 80 ms; being
        // one-shot, the animation then stays on its last frame.
        for (int i : this.loadingAnimSrcs) {
            Drawable drawable = ContextCompat.getDrawable(context, i);
            animationLoading.addFrame(drawable, 40);
            animationLoading.setOneShot(true);              //false设置为循环 true设置只展示一次
        }
    }
    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // With attachToRoot true, inflate returns viewGroup itself, so view is the container and
        // the lookups below search inside it.
        view = inflater.inflate(R.layout.meituan_footer, viewGroup, true);
        progress1= (ProgressBar) view.findViewById(R.id.progress1);
        progress2= (ProgressBar) view.findViewById(R.id.progress2);

        footer_img= (ImageView) view.findViewById(R.id.meituan_footer_img);
        // Hidden until onStartAnim makes it opaque.
        footer_img.setAlpha(0);
        if (animationLoading != null) {
            footer_img.setImageDrawable(animationLoading);
        }
        return view;
    }


    @Override
    public void onPreDrag(View rootView) {
        Log.d("log", "onPreDrag: ");
        // 拖拽前准备（此时刚有拖动动作，即touch事件的down和move）
        animationLoading.stop();
        // Swaps in the first frame as a still image; onStartAnim puts the animation drawable back
        // before starting it.
        if (animationLoading != null&&animationLoading.getNumberOfFrames()>0) {
            footer_img.setImageDrawable(animationLoading.getFrame(0));
        }
    }

    /**
     * Progress is one fifth of the pull distance, e.g. a dy of 150 sets both bars to 30.
     */
    @Override
    public void onDropAnim(View rootView, int dy) {
        // 拖拽中动画（手指拖动，dy表示拉动距离）
        progress1.setProgress(dy/5);
        progress2.setProgress(dy/5);
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        // 超出指定范围再拉时（true表示达到可刷新距离，false表示没达到可刷新距离就放开了）
        if (!upORdown) {
            Log.d("log", "onLimitDes: 1");
        } else {
            Log.d("log", "onLimitDes: 2");
        }
    }

    @Override
    public void onStartAnim() {
        // 释放刷新（一始化刷新）
        progress1.setAlpha(0);
        // View.setAlpha takes 0 to 1, so the bars become fully transparent, while the image, on
        // ImageView's 0 to 255 scale, is made fully opaque at 255.
        progress2.setAlpha(0);
        Log.d("log", "onStartAnim: "   );
        if (animationLoading != null) {
            footer_img.setImageDrawable(animationLoading);
        }
        footer_img.setAlpha(255);
        animationLoading.start();

        try{
            runnable=new Runnable() {
                @Override
                public void run() {
                    try {
                        ((MainActivity)context).homeFragment.onFinish();
                        footer_img.setAlpha(0);


                        ((MainActivity)context).homeFragment.refreshData();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            };
            // After 1800 ms the fragment is told to finish and reload, and the image is hidden
            // again; exceptions, including a failed cast of the context, are printed and
            // swallowed.
            handler.postDelayed(runnable,1800);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFinishAnim() {
        // 刷新完毕回弹（结束刷新）
        Log.d("log", "onFinishAnim: ");
        animationLoading.stop();
        // Removing the pending task keeps the 1800 ms callback from calling onFinish and
        // refreshData after the refresh has already ended; the cast below has no try block, so a
        // context that is not a MainActivity throws here.
        handler.removeCallbacks(runnable);
        ((MainActivity)context).homeFragment.onFinish();

        if (animationLoading != null&&animationLoading.getNumberOfFrames()>0) {
            footer_img.setImageDrawable(animationLoading.getFrame(0));
        }
        // Alpha 1 on View's 0 to 1 scale makes the bars fully visible for the next drag.
        progress1.setAlpha(1);
        progress2.setAlpha(1);

    }
}
