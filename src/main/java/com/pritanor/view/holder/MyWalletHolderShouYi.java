/*
 * Shows one earnings entry from MyWalletInfoBeanShouYi data in the itme_my_wallect layout, with no
 * position-based styling. onFindViews caches four text views, and onRefreshView casts its untyped
 * bean to MyWalletInfoBeanShouYi.DataBean.ListBean before filling ratio, name, amount and date.
 * Any other item type fails with a ClassCastException.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyWalletInfoBeanShouYi;

public class MyWalletHolderShouYi extends BaseHolderRV {
    private TextView title;
    private TextView amount;
    private TextView time;
    private TextView leixng;


    public MyWalletHolderShouYi(Context context, ViewGroup parent, BaseAdapterRV adapter) {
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
        MyWalletInfoBeanShouYi.DataBean.ListBean data = (MyWalletInfoBeanShouYi.DataBean.ListBean) bean;
        // A ratio of 12 renders as 比率:12%, and the amount is always prefixed with +.
        leixng.setText("比率:" + data.getRatio() + "%");
        title.setText(data.getName());
        amount.setText("+" + data.getAmount());
        time.setText(data.getDate());
    }

}
