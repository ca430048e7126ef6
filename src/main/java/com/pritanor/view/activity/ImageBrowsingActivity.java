/*
 * Full-screen image viewer. initData reads the address list and the start position from the
 * intent. An inline PagerAdapter builds one ZoomImageView per page when it is needed, and the
 * pager then jumps to the start page. A page-change listener keeps the counter text up to date.
 * Every page uses the activity as its click listener, so onClick ignores which view was tapped and
 * just closes the screen.
 */
package com.pritanor.view.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.view.widget.ZoomImageView;

import java.util.ArrayList;

/**
 * Full-screen pager over the "images" extra (image addresses), opened at "index". Each page can be
 * zoomed; a tap closes the screen.
 */
public class ImageBrowsingActivity extends BaseActivity {

    private ViewPager vpImages;
    private TextView tvIndex;
    private ArrayList<String> images;

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_image_browsing;
    }

    @Override
    public void initView() {
        vpImages = (ViewPager) findViewById(R.id.vp_images);
        tvIndex = (TextView) findViewById(R.id.tv_index);
    }

    @Override
    public void initListener() {
        // initData calls showIndex itself, because setCurrentItem does not report a change when
        // the pager is already on that page, as with index 0 on a fresh pager.
        vpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    @Override
    public void initData() {
        images = getIntent().getStringArrayListExtra("images");
        // A missing extra becomes an empty list, so getCount and showIndex never see null.
        if (images == null) {
            images = new ArrayList<>();
        }
        vpImages.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key returned by instantiateItem is the page view itself, so the pager
                // matches views by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ZoomImageView imageView = new ZoomImageView(ImageBrowsingActivity.this);
                imageView.setOnClickListener(ImageBrowsingActivity.this);
                // Each image fills the whole page; loading starts after the view is added to the
                // pager.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ImageLoader.imageLoader(imageView, images.get(position));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The pager removes pages that scroll past its offscreen limit. Going back to one
                // builds a new view and loads the image again.
                container.removeView((View) object);
            }
        });
        // With no "index" extra the screen opens on the first image.
        int index = getIntent().getIntExtra("index", 0);
        vpImages.setCurrentItem(index);
        showIndex(index);
    }

    /**
     * Shows the page number, e.g. "2/5".
     */
    private void showIndex(int position) {
        // ViewPager positions start at 0, so the shown number is one higher.
        tvIndex.setText((position + 1) + "/" + images.size());
    }
}
