/*
 * Designer tab: a horizontal strip of top designers above a full designer list that a LetterBar
 * can jump through. initData sends two independent requests. onSucceccData fills whichever adapter
 * matches the response type and leaves that adapter unchanged when the returned list is empty. The
 * bottom list is also kept in a field, and selecting a letter scrolls the ListView to the first
 * entry with that letter.
 */
package com.pritanor.view.fragment;

import android.graphics.Rect;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.pritanor.R;
import com.pritanor.common.base.BaseFragment;
import com.pritanor.model.bean.CategoryBrandBottomBean;
import com.pritanor.model.bean.CategoryBrandTopBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.adapter.CategoryBrandBottomAdapter;
import com.pritanor.view.adapter.CategoryTopBrandAdapter;
import com.pritanor.view.widget.LetterBar;

import java.util.List;

public class CategoryFragmentRight extends BaseFragment {

    private RecyclerView rvTop;
    private ListView listviewBottom;
    private LetterBar letterbar;
    private CommonProtocol mCommonProtocol;
    private CategoryTopBrandAdapter categoryTopBrandAdapter;
    /**
     * Bottom designer list as last received; the letter bar uses its indices as ListView
     * positions. It stays null until the bottom response arrives.
     */
    private List<CategoryBrandBottomBean.DataBean.ListBean> list;
    private CategoryBrandBottomAdapter categoryBrandBottomAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_category_view02;
    }

    @Override
    public void initView() {
        rvTop = (RecyclerView) findView(R.id.rv_top);
        listviewBottom = (ListView) findView(R.id.listview_bottom);
        letterbar = (LetterBar) findView(R.id.letterbar);

        initTopRecyclerView();

        initBottomListView();
    }

    private void initBottomListView() {
        listviewBottom.setVerticalScrollBarEnabled(true);
        categoryBrandBottomAdapter = new CategoryBrandBottomAdapter(mActivity, null);
        listviewBottom.setAdapter(categoryBrandBottomAdapter);
    }

    private void initTopRecyclerView() {
        categoryTopBrandAdapter = new CategoryTopBrandAdapter(mActivity,null);
        rvTop.setLayoutManager(
                new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false));
        rvTop.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 4 px to the left and right of each item, giving an 8 px gap between
                // neighbours.
                outRect.set(4,0,4,0);
            }
        });
        rvTop.setAdapter(categoryTopBrandAdapter);
    }

    @Override
    public void initListener() {
        letterbar.setOnLetterSelectedListener(new LetterBar.OnLetterSelectedListener() {
            @Override
            public void onLetterSelected(int index, String letter) {
                // Letters tapped before the bottom list has loaded are ignored.
                if (list != null){
                    for (int i =0 ;i< list.size();i++){
                        CategoryBrandBottomBean.DataBean.ListBean listBean = list.get(i);
                        // Stops at the first entry with this letter; a letter with no entry leaves
                        // the list where it is.
                        if (listBean.getLetter().equals(letter)){
                            listviewBottom.setSelection(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // One protocol object serves both requests, and onSucceccData tells their replies apart by
        // request type.
        mCommonProtocol = new CommonProtocol();
        //获取顶部设计师
        mCommonProtocol.getCategoryTopBrandList(this);
        //获取下部设计师
        mCommonProtocol.getCategoryBottomBrandList(this);
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        if (requestType.equals("category_brand_designer_top")) {
            CategoryBrandTopBean categoryBrandTopBean = (CategoryBrandTopBean) msg.obj;
            // This local list holds the top designers and shadows the field, which only the bottom
            // response sets.
            List<CategoryBrandTopBean.DataBean.ListBean> list = categoryBrandTopBean.getData().getList();
            if (list.size()>0){
                categoryTopBrandAdapter.setDatas(list);
            }
        }
         if (requestType.equals("category_brand_designer_bottom")) {
             CategoryBrandBottomBean categoryBrandBottomBean = (CategoryBrandBottomBean) msg.obj;
              // The field is replaced even when the new list is empty. In that case the adapter
              // keeps its old rows, but letter jumps search the empty list.
              list = categoryBrandBottomBean.getData().getList();
             if (list.size()>0){
                 categoryBrandBottomAdapter.setDatas(list);
             }
        }
    }

    @Override
    public void onFailData(String requestType, String message) {

    }
}
