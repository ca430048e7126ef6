/*
 * Screen with two tabs that switch between two fragments in the R.id.fl_shoucang container:
 * CollectDesigsFragment under the first tab and CollectFragment under the second. The "pos" intent
 * extra picks the starting tab. Each fragment is created the first time its tab is selected and
 * kept in a field, so switching tabs reuses the instance. The activity listens on the EventBus
 * from onCreate until onDestroy and finishes when it gets a FromGoodsDetailToBags event whose skip
 * flag is set.
 */
package com.pritanor.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.model.bean.FromGoodsDetailToBags;
import com.pritanor.view.fragment.CollectDesigsFragment;
import com.pritanor.view.fragment.CollectFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionActivity extends BaseActivity {

    private ImageButton imagebuttonBack;
    private TabLayout tabLayout;
    /**
     * The fragment most recently shown by the tab listener.
     */
    private Fragment fragment;
    private CollectFragment collectFragment;
    private CollectDesigsFragment collectdesigsDianFragment;

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_attention;
    }

    @Override
    public void initView() {

        tabLayout = findView(R.id.tab_fragment_category);
        imagebuttonBack = (ImageButton) findViewById(R.id.imagebutton_back);
        initFragment();
        initTabLayout();

        // A "pos" of 1 selects the second tab, which fires the listener and shows CollectFragment.
        // Any other value shows CollectDesigsFragment directly, because the listener is attached
        // after the tabs are added and so misses the first tab's initial selection.
        int pos = getIntent().getIntExtra("pos", 0);
        if (pos == 1) {
            tabLayout.getTabAt(1).select();
        } else {
            collectdesigsDianFragment = new CollectDesigsFragment();
            FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
            fragmentTransaction1.replace(R.id.fl_shoucang, collectdesigsDianFragment);
            fragmentTransaction1.commit();
        }
    }

    private void initFragment() {

    }

    private void initTabLayout() {

        tabLayout.addTab(tabLayout.newTab().setText("关注"));
        tabLayout.addTab(tabLayout.newTab().setText("收藏"));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    if (collectdesigsDianFragment == null) {
                        collectdesigsDianFragment = new CollectDesigsFragment();
                    }
                    fragment = collectdesigsDianFragment;

                } else if (tab.getPosition() == 1) {
                    if (collectFragment == null) {
                        collectFragment = new CollectFragment();
                    }
                    fragment = collectFragment;
                }
                // replace swaps out whichever fragment is in the container.
                FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
                fragmentTransaction1.replace(R.id.fl_shoucang, fragment);
                fragmentTransaction1.commit();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });

    }

    /**
     * Returns null until the second tab has been selected at least once.
     */
    public CollectFragment getCollectFragment() {
        return collectFragment;
    }

    /**
     * Returns null only in the rare case that the second tab was chosen at start and the first has
     * not been selected since.
     */
    public CollectDesigsFragment getCollectDesigsFragment() {
        return collectdesigsDianFragment;
    }

    @Override
    public void initListener() {

        imagebuttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread. Events with skip set to
     * false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skipToShoppingBags(FromGoodsDetailToBags fromGoodsDetailToBags) {

        boolean skip = fromGoodsDetailToBags.isSkip();
        if (skip) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription active for the
        // activity's whole lifetime, including while another screen is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
