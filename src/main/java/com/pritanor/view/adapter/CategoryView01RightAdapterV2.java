/*
 * Lists child categories in a sticky-header list. BaseAdapterLV supplies the rows through
 * CategoryView01RightHolderV2, and the StickyListHeadersAdapter methods supply a header that shows
 * each row's parent category name.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterLV;
import com.pritanor.common.ui.BaseHolderLV;
import com.pritanor.model.bean.ChildCategoryBeanV2;
import com.pritanor.view.holder.CategoryView01RightHolderV2;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CategoryView01RightAdapterV2 extends BaseAdapterLV<ChildCategoryBeanV2.DataBean.ChildCategorysBean>implements StickyListHeadersAdapter {

    public CategoryView01RightAdapterV2(Context context, List<ChildCategoryBeanV2.DataBean.ChildCategorysBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderLV<ChildCategoryBeanV2.DataBean.ChildCategorysBean> createViewHolder(Context context, ViewGroup parent, ChildCategoryBeanV2.DataBean.ChildCategorysBean bean, int position) {
        return  new CategoryView01RightHolderV2(context, parent, this, position, bean);
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Header views are recycled through the tag: a new view is inflated and its TextView is
        // cached in a HeadHolder, while a reused view gets its holder back from getTag.
        HeadHolder mHeadHolder;
        if (convertView == null) {
            mHeadHolder = new HeadHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_category_head, parent,false);
            mHeadHolder.mTextView = (TextView) convertView.findViewById(R.id.tv_head);
            convertView.setTag(mHeadHolder);

        } else {
            mHeadHolder = (HeadHolder) convertView.getTag();
            // A recycled header that was left INVISIBLE is made visible again before it is reused.
            if (convertView.getVisibility() == View.INVISIBLE){
                convertView.setVisibility(View.VISIBLE);
            }
        }
        mHeadHolder.mTextView.setText(listData.get(position).getParCatName());
        mHeadHolder.mTextView.invalidate();
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Returning the position gives every row its own header id, so no two rows share a header.
        // For rows 0 and 1 the ids are 0 and 1, and a header sits above each.
        return position;
    }

    /**
     * Caches the header's TextView so that findViewById runs only when a header is first inflated.
     */
    private class HeadHolder {
        private TextView mTextView;
    }
}
