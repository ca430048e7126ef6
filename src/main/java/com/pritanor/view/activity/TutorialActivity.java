/*
 * Shows the tutorial images in a ViewPager with a page indicator and leaves for MainActivity once
 * the user swipes left on the last page. currentPagerNum follows the selected page through the
 * page-change listener. onTouch detects the swipe by comparing the current x with startX, which
 * dispatchTouchEvent refreshes after every event, so each move is measured against the one before
 * it. Leaving stores true under Const.isReader before MainActivity starts.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Const;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.PreferencesUtils;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

/**
 * 介绍页
 */
public class TutorialActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    private PageIndicatorView mPageIndicatorView; // 分页指示器
    private ViewPager mViewPager; // ViewPager
    /**
     * Page order; getCount and the last-page test in onTouch both take their size from this array.
     */
    private int[] drawableList = new int[]{R.mipmap.tutorial_1, R.mipmap.tutorial_2};
    /**
     * Creates one ImageView per page and uses the view itself as the page key, so isViewFromObject
     * is an identity check and destroyItem removes that same view.
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() { // ViewPager适配器

        @Override
        public int getCount() {
            return drawableList == null ? 0 : drawableList.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(Global.mContext);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(drawableList[position]);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView imageView = (ImageView) object;
            container.removeView(imageView);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };
    private int currentPagerNum = 0; // 当前viewPager的位置
    private float startX;
    private float slidingX;

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_tutotial;
    }

    @Override
    public void initView() {
        Global.setStatusBarColor(this, Color.TRANSPARENT);
        mViewPager = (ViewPager) findView(R.id.vp_tutorial);
        mViewPager.setOnTouchListener(this);
        initViewPager();
        mPageIndicatorView = (PageIndicatorView) findView(R.id.pageIndicatorView);
        mPageIndicatorView.setViewPager(mViewPager);
        mPageIndicatorView.setSelectedColor(Color.WHITE);
        mPageIndicatorView.setAnimationType(AnimationType.SCALE);
    }

    private void initViewPager() {
        mViewPager.setAdapter(mPagerAdapter);
    }

    @Override
    public void initListener() {
        // Only onPageSelected matters; it keeps currentPagerNum on the page being shown.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPagerNum = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * super runs first and delivers the event to the pager and its onTouch, so onTouch still sees
     * startX from the previous event; startX is overwritten only afterwards. Returning false does
     * not undo the dispatch that has already happened.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        startX = ev.getX();
        return false;
    }

    /**
     * Always returns false, so the ViewPager still handles every event and page swipes keep
     * working. E.g. on the last page, startX 500 and a move to 470 give 30 > 0 and leave the
     * tutorial; a move to 520 gives -20, and nothing happens.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Overwritten again by dispatchTouchEvent once this event has been dispatched.
                startX = event.getX();

                break;
            case MotionEvent.ACTION_MOVE:

                slidingX = event.getX();
                // On the last page, the first leftward movement since the previous event marks the
                // tutorial as read, opens MainActivity and closes this screen; later moves of the
                // same swipe find it finishing.
                if (currentPagerNum == drawableList.length - 1 && ((startX - slidingX) > 0) && !isFinishing()) {

                    // 移到下一布
                    PreferencesUtils.putBoolean(Global.mContext, Const.isReader, true);
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.translate_move_enter, R.anim.translate_move_exit);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return false;
    }

}
