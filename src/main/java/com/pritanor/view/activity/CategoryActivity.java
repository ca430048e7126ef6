/*
 * Shows a category screen whose tabs, pager pages and pull-down grid menu are all built from the
 * subcategory items carried in the launching Intent. initView wires the views, sizes and collapses
 * the menu, then calls initData before initViewPager and initTabLayout, because the pager reads
 * the categoryTitles and catId lists that initData fills. startAnimation toggles the menu between
 * zero height and mDistance, flipping isOpeon and rotating the arrow on each call. getItemClick
 * closes the menu and moves the pager to the given index, which lines up only because menu titles
 * and pages come from the same list order.
 */
package com.pritanor.view.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.model.bean.ChildCategoryBeanV2;
import com.pritanor.view.adapter.CategoryMenuAdapter;
import com.pritanor.view.fragment.CategoryBrandFragment;
import com.pritanor.view.widget.MyLinearLayout;
import com.pritanor.view.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * description  分类
 */
public class CategoryActivity extends BaseActivity {

    private TabLayout tablayoutNewGoods;
    private ImageView imagebuttonDown, imagebuttonBack;
    private ImageView imageButtonSearch;
    private RelativeLayout tolTitle;
    private LinearLayout layout_down, layoutPack_up, layout;
    private TextView tv_title;
    private ArrayList<Fragment> fragmentList;
    private List<String> categoryTitles;
    /**
     * Parallel to categoryTitles: the id at index i belongs to the title at index i and is handed
     * to page i.
     */
    private List<Integer> catId;
    private MyViewPager viewPag;
    private MyLinearLayout layout_menu;
    private RecyclerView rv_menu;
    private CategoryMenuAdapter menuAdapter;
    private String rootCategory;
    /**
     * True while the menu is expanded; it starts false, which matches the zero height set by
     * intMyLinearLayout.
     */
    private boolean isOpeon;
    /**
     * Set in getHeight as screen height minus the title bar height; it is the height the menu
     * grows to when opened.
     */
    private int mDistance; //整个layout布局的高度
    private int titleHeight;
    private ChildCategoryBeanV2 childCategoryBean;

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_category;
    }

    @Override
    public void initView() {
        tolTitle = (RelativeLayout) findViewById(R.id.rll_title);
        viewPag = (MyViewPager) findView(R.id.vp_new_goods);
        tablayoutNewGoods = (TabLayout) findView(R.id.tablayout_new_goods);
        imagebuttonDown = (ImageView) findViewById(R.id.imagebutton_down);
        imagebuttonBack = (ImageView) findViewById(R.id.imagebutton_back);
        imageButtonSearch = (ImageView) findViewById(R.id.imageButton_search);
        layout_down = (LinearLayout) findView(R.id.layout_down);
        layoutPack_up = (LinearLayout) findView(R.id.layout_pack_up);
        layout = (LinearLayout) findView(R.id.layout);
        layout_menu = (MyLinearLayout) findView(R.id.layout_menu);
        rv_menu = (RecyclerView) findView(R.id.rv_menu);
        tv_title = (TextView) findViewById(R.id.tv_title);

        layout_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // menuAdapter stays null if initData failed before creating it, and then the menu
                // cannot open; otherwise the current tab is highlighted in the grid before the
                // menu expands.
                if (menuAdapter != null) {
                    menuAdapter.setCurrentSelectPosition(tablayoutNewGoods.getSelectedTabPosition());
                    menuAdapter.notifyDataSetChanged();

                    startAnimation();
                }
            }
        });

        //分类菜单收起来
        layoutPack_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnimation();
            }
        });

        //layout整个屏幕
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnimation();
            }
        });

        // Order matters: initData must run before initViewPager, which loops over the lists it
        // fills; if the category extra is missing, the exception is caught after the lists were
        // created, so the pager ends up with zero pages.
        getHeight();//获取滚动动画需要的高度
        intMyLinearLayout();//设置高度
        initData();

        initViewPager();
        // Runs after the adapter is set, so setupWithViewPager can create one tab per page using
        // getPageTitle.
        initTabLayout();
    }

    /**
     * Each call reverses the previous state; both animations last 500 ms and start from fixed
     * endpoints, not from the current height or angle.
     */
    private void startAnimation() {
        if (isOpeon) {
            isOpeon = false;
            doAnimation(layout_menu, mDistance, 0);
            doRotaAnimation(imagebuttonDown, 180, 0);
        } else {
            isOpeon = true;
            doAnimation(layout_menu, 0, mDistance);
            doRotaAnimation(imagebuttonDown, 0, 180);
        }
    }

    private void getHeight() {

        // Passing 0 for both specs means UNSPECIFIED, so the title reports its natural height
        // before layout; for example, a screen height of 1920 with a 144 px title gives mDistance
        // = 1776.
        tolTitle.measure(0, 0);
        titleHeight = tolTitle.getMeasuredHeight();
        mDistance = (int) (Global.mScreenHeight - titleHeight);

    }

    private void intMyLinearLayout() {
        ViewGroup.LayoutParams params = layout_menu.getLayoutParams();
        // The menu starts fully collapsed; only the height animation opens it.
        params.height = 0;
        layout_menu.setLayoutParams(params);

    }

    private void initTabLayout() {

        tablayoutNewGoods.setupWithViewPager(viewPag);
    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        // One CategoryBrandFragment per title, each receiving the matching id under the key
        // "catid".
        for (int i = 0; i < categoryTitles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("catid", catId.get(i));
            CategoryBrandFragment fragment = new CategoryBrandFragment();
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        //设置预加载的页面个数
        viewPag.setOffscreenPageLimit(2);
        viewPag.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances, so page positions run from 0 to
                // fragmentList.size() - 1, in the same order as categoryTitles.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }


            @Override
            public CharSequence getPageTitle(int position) {
                return categoryTitles.get(position);
            }
        });
    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageButtonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(CategoryActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData() {

        try {
            Intent intent = getIntent();
            categoryTitles = new ArrayList<>();
            catId = new ArrayList<>();
            // Reads the extras "childCategoryBean" and "rootCategory"; the latter becomes the
            // screen title.
            childCategoryBean = (ChildCategoryBeanV2) intent.getSerializableExtra("childCategoryBean");
            rootCategory = intent.getStringExtra("rootCategory");
            tv_title.setText(rootCategory);

            List<ChildCategoryBeanV2.DataBean.ChildCategorysBean> childCategorys = childCategoryBean.getData().getChildCategorys();
            // Flattens two levels: every item of every child category becomes one tab, in order.
            // Two groups with 3 and 2 items give 5 tabs, indexed 0 to 4.
            for (int i = 0; i < childCategorys.size(); i++) {

                ChildCategoryBeanV2.DataBean.ChildCategorysBean childCategorysBean = childCategorys.get(i);

                for (int j = 0; j < childCategorysBean.getItems().size(); j++) {

                    ChildCategoryBeanV2.DataBean.ChildCategorysBean.ItemsBean items = childCategorysBean.getItems().get(j);
                    String catName = items.getCatName();
                    int cat_id = items.getCatId();
                    categoryTitles.add(catName);
                    catId.add(cat_id);
                }
            }

            //加载recyclerView
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
            rv_menu.setLayoutManager(gridLayoutManager);
            // Created with no data and then filled with the same title list the pager uses, so
            // grid positions equal page positions.
            menuAdapter = new CategoryMenuAdapter(this, null);
            rv_menu.setAdapter(menuAdapter);
            menuAdapter.setDatas(categoryTitles);

        } catch (Exception e) {
            // Any failure is only logged, leaving the screen with whatever was set before the
            // exception.
            e.printStackTrace();
        }
    }

    /**
     * 点击确定  监听点击的  item
     *
     * @param position
     */
    public void getItemClick(int position) {
        startAnimation();
        // The position is used directly as the pager index, relying on menu and pager sharing one
        // order.
        viewPag.setCurrentItem(position);
    }


    public void doAnimation(final View view, int fromY, int toY) {
        // ofInt produces integer heights from fromY to toY over 500 ms; each frame writes the
        // current value into the view's height.
        ValueAnimator animator = ValueAnimator.ofInt(fromY, toY).setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer i = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = i;
                // Reassigning the params is what makes the view relayout with the new height on
                // every frame.
                view.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * 箭头旋转动画
     *
     * @param view
     */
    public void doRotaAnimation(final View view, float fromDegree, float toDegree) {
        // Pivot at 0.5 of the view's own width and height, so the arrow turns about its centre.
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegree, toDegree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        // Keeps the arrow at its final angle, so the next toggle's fixed start angle (0 or 180)
        // matches where it currently rests.
        rotateAnimation.setFillAfter(true);
        view.setAnimation(rotateAnimation); //给箭头设置旋转动画
        view.startAnimation(rotateAnimation);
    }
}
