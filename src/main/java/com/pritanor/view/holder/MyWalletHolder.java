/*
 * Renders one wallet transaction row from MyWalletInfoBeanNew data in itme_my_wallect, with no
 * position-based styling, so every row looks the same. onRefreshView casts the untyped bean, which
 * means only MyWalletInfoBeanNew.DataBean.ListBean items may reach it. It writes into the views
 * that onFindViews found.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyWalletInfoBeanNew;

public class MyWalletHolder extends BaseHolderRV {
    private TextView title;
    private TextView amount;
    private TextView time;
    private TextView leixng;
    private LinearLayout llFoot;
    private TextView divider;

    public MyWalletHolder(Context context, ViewGroup parent, BaseAdapterRV adapter) {
        super(context, parent, adapter, R.layout.itme_my_wallect);
    }

    @Override
    public void onFindViews(View itemView) {
        title = (TextView) itemView.findViewById(R.id.title);
        amount = (TextView) itemView.findViewById(R.id.amount);
        time = (TextView) itemView.findViewById(R.id.time);
        leixng = (TextView) itemView.findViewById(R.id.leixng);
        llFoot = (LinearLayout) itemView.findViewById(R.id.ll_foot);
        divider = (TextView) itemView.findViewById(R.id.divider);
    }

    @Override
    protected void onRefreshView(Object bean, int position) {
        // A bean of any other type throws ClassCastException here.
        MyWalletInfoBeanNew.DataBean.ListBean data = (MyWalletInfoBeanNew.DataBean.ListBean) bean;
        leixng.setText("类型："+data.getType());
        title.setText(data.getName());
        // Only amounts above zero gain a plus sign: 30 shows +30, -15 stays -15, and zero shows
        // with no sign.
        if(data.getAmount()>0.00){
            amount.setText("+"+data.getAmount());
        }else{
            amount.setText(""+data.getAmount());
        }
        time.setText(data.getDate());
    }
}
