/*
 * Shows one share-reward entry from MyWalletInfoBeanFenXiang data in the itme_my_wallect layout,
 * with no first-row styling. It fills four text views that onFindViews caches once per holder.
 * onRefreshView casts its untyped bean, so the adapter must hold only
 * MyWalletInfoBeanFenXiang.DataBean.ListBean items.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyWalletInfoBeanFenXiang;

public class MyWalletHolderFenXiang extends BaseHolderRV {
    private TextView title;
    private TextView amount;
    private TextView time;
    private TextView leixng;


    public MyWalletHolderFenXiang(Context context, ViewGroup parent, BaseAdapterRV adapter) {
        super(context, parent, adapter, R.layout.itme_my_wallect);
    }

    @Override
    public void onFindViews(View itemView) {
        title = (TextView) itemView.findViewById(R.id.title);
        amount = (TextView) itemView.findViewById(R.id.amount);
        time = (TextView) itemView.findViewById(R.id.time);
        leixng = (TextView) itemView.findViewById(R.id.leixng);
    }

    @Override
    protected void onRefreshView(Object bean, int position) {
        MyWalletInfoBeanFenXiang.DataBean.ListBean data = (MyWalletInfoBeanFenXiang.DataBean.ListBean) bean;
        leixng.setText("获得云豆:" + data.getPayPoints());
        // The sharing user's id gets an "ID " prefix, so 77 becomes ID 77, and the money value on
        // the next line always gets a leading plus.
        title.setText("ID " + data.getShareUserId());
        amount.setText("+" + data.getUserMoeny());
        time.setText(data.getDate());
    }
}
