/*
 * A RecyclerView adapter for root categories that also records which category id is current in
 * CategoryId. The id is reset whenever new data arrives and changed through setCategoryId.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.RootCategoryBean;
import com.pritanor.view.holder.CategoryView01LeftHolder;

import java.util.List;

public class CategoryView01LeftAdapter extends BaseAdapterRV<RootCategoryBean.DataBean.ListBean> {

	/**
	 * Public and also reachable through the getter and setter; only setCategoryId rebinds the
	 * rows.
	 */
	public int CategoryId;

    public CategoryView01LeftAdapter(Context context, List<RootCategoryBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<RootCategoryBean.DataBean.ListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new CategoryView01LeftHolder(context, parent,this);
    }

    @Override
    public void setDatas(List<RootCategoryBean.DataBean.ListBean> listData) {
	    // Takes the first entry's id as the current one, so listData must be non-empty here or
	    // get(0) throws.
	    CategoryId = listData.get(0).getCatId();
        super.setDatas(listData);
    }

	public int getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(int CategoryId) {
		this.CategoryId = CategoryId;
		// Rebinds all rows after the current id changes.
		notifyDataSetChanged();
	}
}
