/*
 * Binds one reward list entry to the item_my_reward row. onFindViews caches the four text views
 * once per holder, and onRefreshView fills them from the bound ListBean on each bind, so it
 * depends on those lookups having run first.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyRewardBean;

public class MyRewardHolder extends BaseHolderRV<MyRewardBean.DataBean.ListBean>{
    private TextView tvVipId;
    private TextView tvYunbiCount;
    private TextView tvTime;
    private TextView tvYundouCount;

    public MyRewardHolder(Context context, ViewGroup parent, BaseAdapterRV<MyRewardBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_my_reward);
    }

    @Override
    public void onFindViews(View itemView) {
        tvVipId = ((TextView) itemView.findViewById(R.id.tv_vip_id));
        tvYunbiCount = ((TextView) itemView.findViewById(R.id.tv_yunbi_count));
        tvTime = ((TextView) itemView.findViewById(R.id.tv_time));
        tvYundouCount = ((TextView) itemView.findViewById(R.id.tv_yundou_count));
    }

    @Override
    protected void onRefreshView(MyRewardBean.DataBean.ListBean bean, int position) {
        // The id gets a fixed "ID " prefix, so a vip id of 1002 shows as ID 1002.
        tvVipId.setText("ID " + bean.getVipId());
        // Concatenating with "" turns the numeric value into its decimal text, e.g. 25 shows as
        // 25.
        tvYunbiCount.setText(bean.getUserMoeny()+"");
        tvTime.setText(bean.getDate());
        tvYundouCount.setText(bean.getPayPoints()+"");
    }
}
