/*
 * Hosts two tabs in a ViewPager linked to a TabLayout: page 0 is CategoryFragmentLeft and page 1
 * is CategoryFragmentRight, each labelled from titles. Both child fragments are built once in
 * initView and returned by the pager adapter. The left one is also kept so callers can reach it
 * through getCategoryFragmentLeft.
 */
package com.pritanor.view.fragment;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.pritanor.R;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.common.base.Global;

import java.util.ArrayList;

public class CategoryFragment extends BaseFragment {

    private TabLayout tabFragmentCategory;
    private ViewPager vpFragmentCategory;
    /**
     * Tab titles by page index; titles.length sets the page count, so it must match the number of
     * fragments added in initViewPager.
     */
    private String[] titles = {"分类", "设计师"};
   private CategoryFragmentLeft categoryFragmentLeft;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_category;
    }

    @Override
    public void initView() {

       tabFragmentCategory = (TabLayout) findView(R.id.tab_fragment_category);
        vpFragmentCategory = (ViewPager) findView(R.id.vp_fragment_category);
        initViewPager();
        initTabLayout();
    }

    private void initViewPager() {
        ArrayList<Fragment> fragment = new ArrayList<>();

         categoryFragmentLeft = new CategoryFragmentLeft();
        fragment.add(categoryFragmentLeft);
        fragment.add(new CategoryFragmentRight());
        vpFragmentCategory.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance; a title without a matching fragment would make
                // get throw IndexOutOfBoundsException.
                return fragment.get(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }


    private void initTabLayout() {
        // Tab labels come from the adapter's getPageTitle, so initViewPager must set the adapter
        // before this call.
        tabFragmentCategory.setupWithViewPager(vpFragmentCategory);
        // tab居中显示
        tabFragmentCategory.setTabGravity(TabLayout.GRAVITY_CENTER);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs every time the fragment starts, so the white status bar is applied again when the
        // user returns to this screen.
        Global.setStatusBarColor(mActivity, Color.WHITE);
    }

    public CategoryFragmentLeft getCategoryFragmentLeft(){
        // Null until initView has run.
        return categoryFragmentLeft;
    }

}
