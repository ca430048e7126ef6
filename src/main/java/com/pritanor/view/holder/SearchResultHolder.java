/*
 * Binds one keyword suggestion in the search screen. Tapping it records the keyword in the
 * search-history table, opens SearchGoodsActivity for that keyword, then closes the search screen.
 * The holder relies on context being a SearchActivity, which supplies the SearchDaoDao and the
 * duplicate check.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.greendao.SearchDao;
import com.pritanor.greendao.SearchDaoDao;
import com.pritanor.model.bean.SearchResultBean;
import com.pritanor.view.activity.SearchActivity;
import com.pritanor.view.activity.SearchGoodsActivity;

public class SearchResultHolder extends BaseHolderRV<SearchResultBean.DataBean.ListBean> {

    private TextView tvResult;
    private LinearLayout llItem;

    public SearchResultHolder(Context context, ViewGroup parent, BaseAdapterRV<SearchResultBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_search);
    }

    @Override
    public void onFindViews(View itemView) {
        tvResult = (TextView) itemView.findViewById(R.id.tv_result);
        llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
    }

    @Override
    protected void onRefreshView(final SearchResultBean.DataBean.ListBean bean, int position) {
        tvResult.setText(bean.getKeywordName());
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到搜索商品
                Intent intent = new Intent(context, SearchGoodsActivity.class);
                // The extra carries the keyword as received, while the history stores a trimmed
                // copy.
                intent.putExtra("keyword", bean.getKeywordName());

                /**
                 * 做数据库操作
                 *  点击或者输入之后都需要存到数据库再重新查询
                 *  都是插入数据条，然后自动加载，
                 */
                SearchDaoDao searchDaoDao = ((SearchActivity) context).getSearchDaoDao();
                String text = bean.getKeywordName().trim();
                // Keywords that are empty after trimming are not saved, though the search still
                // opens.
                if (!text.equals("")) {
                    boolean hasData = ((SearchActivity) context).hasData(text); // (如果重复)则返回true,没有重复的则返回false
                    if (!hasData) {
                        SearchDao searchDao = new SearchDao();
                        searchDao.setKeyword(text);// text不重复
                        // The new row holds only the trimmed keyword, and the hasData check keeps
                        // this path from storing the same keyword twice.
                        searchDaoDao.insert(searchDao);
                    }
                }
                context.startActivity(intent);
                ((SearchActivity)context).finish();
            }
        });

    }
}
