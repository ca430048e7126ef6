/*
 * Two-pane category browser: the left list shows root categories, and the right expandable list
 * shows the child categories of the chosen root under a header image. initData asks the presenter
 * for the roots. When they arrive, the left adapter is filled and the children of the first root
 * are requested through getChildCategoryDate, which records catId. A child response is handled
 * only when its request type ends with the current catId; it then sets the header image, labels
 * every item with its parent name, fills the right list and scrolls back to the top. Tapping the
 * header image opens CategoryActivity with the loaded child data and the name of the root the left
 * adapter reports as selected.
 */
package com.pritanor.view.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pritanor.R;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.ChildCategoryBeanV2;
import com.pritanor.model.bean.RootCategoryBean;
import com.pritanor.presenter.CategoryPresenter;
import com.pritanor.view.activity.CategoryActivity;
import com.pritanor.view.adapter.CategoryView01LeftAdapter;
import com.pritanor.view.adapter.CategoryView01RightAdapterV2;
import com.pritanor.view.widget.ExpandListView;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragmentLeft extends BaseFragment {

    private CategoryView01LeftAdapter mCategoryView01LeftAdapter;
    private CategoryView01RightAdapterV2 mCategoryView01RightAdapter;
    private ChildCategoryBeanV2 childCategoryBean;
    private CategoryPresenter mCategoryPresenter;
    /**
     * Last root-category response; its list is also kept in list1 for the header-image click
     * handler.
     */
    private RootCategoryBean rootCategory;
    private NestedScrollView scrollView;
    private RecyclerView rvLeft;
    private ExpandListView rvRight;
    private ImageView ivFragmentCategoryView01;
    private List<RootCategoryBean.DataBean.ListBean> list1;
    /**
     * Id of the root whose children were last requested; it forms part of the request type matched
     * in onSucceccData.
     */
    private int catId;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_category_view01;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initView() {

        scrollView = (NestedScrollView) findView(R.id.scrollView);
        rvLeft = (RecyclerView) findView(R.id.rv_left);
        ivFragmentCategoryView01 = (ImageView) findView(R.id.iv_fragment_category_view01);
        rvRight = (ExpandListView) findView(R.id.rv_right);

        initLeftView();
        initRightView();
    }

    private void initRightView() {
        //让顶部图片获取焦点
        ivFragmentCategoryView01.setFocusable(true);
        ivFragmentCategoryView01.setFocusableInTouchMode(true);
        ivFragmentCategoryView01.requestFocus();

        mCategoryView01RightAdapter = new CategoryView01RightAdapterV2(mActivity, null);
        rvRight.setAdapter(mCategoryView01RightAdapter);

    }

    private void initLeftView() {
        rvLeft.setLayoutManager(new LinearLayoutManager
                (mActivity, LinearLayoutManager.VERTICAL, false));
        mCategoryView01LeftAdapter = new CategoryView01LeftAdapter(mActivity, null);
        rvLeft.setAdapter(mCategoryView01LeftAdapter);
    }

    @Override
    public void initListener() {
        ivFragmentCategoryView01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, CategoryActivity.class);
                // Until both responses have arrived, the activity is started with no extras.
                if (childCategoryBean != null && rootCategory != null) {
                    intent.putExtra("childCategoryBean", childCategoryBean);
                    //获取当前要显示的数据catId
                    int categoryId = mCategoryView01LeftAdapter.getCategoryId();
                    // The loop has no break, so if several roots share the id, the last one's name
                    // is sent; if none matches, the "rootCategory" extra is left out.
                    for (int i = 0; i < list1.size(); i++) {
                        RootCategoryBean.DataBean.ListBean listBean = list1.get(i);
                        int catId = listBean.getCatId();
                        if (catId == categoryId) {
                            intent.putExtra("rootCategory", listBean.getCatName());
                        }
                    }

                }
                startActivity(intent);

            }
        });
    }

    @Override
    public void initData() {
        //获取父分类
        mCategoryPresenter = new CategoryPresenter(this);
        mCategoryPresenter.getRootCategorysBean();

    }

    /**
     * 获取子类分类
     */
    public void getChildCategoryDate(int catId) {
        // Calls made before initData has created the presenter are dropped, and catId is left
        // unchanged.
        if (mCategoryPresenter != null) {
            // Stored before the request so the reply's type, "category_root_child" plus this id,
            // matches in onSucceccData; a reply for an earlier id that arrives after a newer
            // selection is ignored.
            this.catId = catId;
            mCategoryPresenter.getChildCategoryBean(catId);
        }
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {

        if (requestType.equals("root_category_type")) {
//            获取父分类
            rootCategory = (RootCategoryBean) msg.obj;
            // A copy goes to the adapter, and list1 stays as the root list that the click handler
            // searches.
            ArrayList<RootCategoryBean.DataBean.ListBean> list = new ArrayList<>();
            list1 = rootCategory.getData().getList();
            list.addAll(list1);
            mCategoryView01LeftAdapter.setDatas(list);
            // Assumes at least one root; an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            RootCategoryBean.DataBean.ListBean bean = list1.get(0);
            //切换左侧tab数据
            getChildCategoryDate(bean.getCatId());
        }
        if (requestType.equals("category_root_child"+catId)) {
            //获取子分类
            childCategoryBean = (ChildCategoryBeanV2) msg.obj;
            //初始化父类分类数据
            setItemHeadName();
            ImageLoader.imageLoader2(ivFragmentCategoryView01, childCategoryBean.getData().getRootCatImg());
            ArrayList<ChildCategoryBeanV2.DataBean.ChildCategorysBean> list = new ArrayList<>();
            List<ChildCategoryBeanV2.DataBean.ChildCategorysBean> childCategorys = childCategoryBean.getData().getChildCategorys();

            if (childCategorys.size() > 0) {
                list.addAll(childCategorys);
            }

            mCategoryView01RightAdapter.setDatas(list);
            //每次切换tab,让scrollView滚到顶部

            scrollView.scrollTo(0, 0);
        }
    }


    /**
     * Failures are ignored, so both lists keep what they last showed.
     */
    @Override
    public void onFailData(String requestType, String message) {

    }


    /**
     * Sets each item's head name to the parent name of the child category that holds it. Any
     * exception, such as from a null items list, is printed and ends the loop, so earlier items
     * keep their labels and later ones get none.
     */
    private void setItemHeadName() {
        try {
            if (childCategoryBean != null) {
                List<ChildCategoryBeanV2.DataBean.ChildCategorysBean> childCategorys = childCategoryBean.getData().getChildCategorys();


                for (int i = 0; i < childCategorys.size(); i++) {
                    ChildCategoryBeanV2.DataBean.ChildCategorysBean childCategorysBean = childCategorys.get(i);
                    List<ChildCategoryBeanV2.DataBean.ChildCategorysBean.ItemsBean> items = childCategorysBean.getItems();
                    for (int j = 0; j < items.size(); j++) {
                        ChildCategoryBeanV2.DataBean.ChildCategorysBean.ItemsBean itemsBean = items.get(j);
                        itemsBean.setHeadName(childCategorysBean.getParCatName());

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
