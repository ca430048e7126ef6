/*
 * Renders one share-reward row from MyWalletInfoBeanFenXiang data in the itme_my_wallect layout,
 * with the same first-row styling as the other detail holders. onRefreshView casts the untyped
 * bean, so the adapter must feed only MyWalletInfoBeanFenXiang.DataBean.ListBean items, and it
 * writes into the views that onFindViews cached.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyWalletInfoBeanFenXiang;

public class MyWalletDetailHolderFenXiang extends BaseHolderRV {
    private TextView title;
    private TextView amount;
    private TextView time;
    private TextView leixng;
    private TextView divider;
    private LinearLayout llFoot;

    public MyWalletDetailHolderFenXiang(Context context, ViewGroup parent, BaseAdapterRV adapter) {
        super(context, parent, adapter, R.layout.itme_my_wallect);
    }

    @Override
    public void onFindViews(View itemView) {
        title = (TextView) itemView.findViewById(R.id.title);
        amount = (TextView) itemView.findViewById(R.id.amount);
        time = (TextView) itemView.findViewById(R.id.time);
        leixng = (TextView) itemView.findViewById(R.id.leixng);
        divider = (TextView) itemView.findViewById(R.id.divider);
        llFoot = (LinearLayout) itemView.findViewById(R.id.ll_foot);
    }

    @Override
    protected void onRefreshView(Object bean, int position) {
        MyWalletInfoBeanFenXiang.DataBean.ListBean data = (MyWalletInfoBeanFenXiang.DataBean.ListBean) bean;
        // The first row takes the drawable background and an invisible divider, which still keeps
        // its space. Later rows get the plain color and a visible divider. Setting both values in
        // each branch undoes any styling left on a recycled holder.
        if (position == 0) {
            llFoot.setBackground(context.getResources().getDrawable(R.drawable.my_wallet_detail_item_bg));
            divider.setVisibility(View.INVISIBLE);
        }else{
            llFoot.setBackgroundColor(Global.getColor(R.color.register_selected));
            divider.setVisibility(View.VISIBLE);
        }
        // The points value follows the 获得云豆: label.
        leixng.setText("获得云豆:" + data.getPayPoints());
        title.setText("ID " + data.getShareUserId());
        // The plus sign is added whatever the value, unlike the amount check in
        // MyWalletDetaiHolder.
        amount.setText("+" + data.getUserMoeny());
        time.setText(data.getDate());
    }
}
