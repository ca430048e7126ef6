/*
 * Renders one earnings row from MyWalletInfoBeanShouYi data in the itme_my_wallect layout.
 * onRefreshView casts the untyped bean to MyWalletInfoBeanShouYi.DataBean.ListBean, styles the
 * first row differently from the rest, and fills ratio, name, amount and date into the views that
 * onFindViews cached.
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
import com.pritanor.model.bean.MyWalletInfoBeanShouYi;

public class MyWalletDetailHolderShouYi extends BaseHolderRV {
    private TextView title;
    private TextView amount;
    private TextView time;
    private TextView leixng;
    private LinearLayout llFoot;
    private TextView divider;
    public MyWalletDetailHolderShouYi(Context context, ViewGroup parent, BaseAdapterRV adapter) {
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
        MyWalletInfoBeanShouYi.DataBean.ListBean data = (MyWalletInfoBeanShouYi.DataBean.ListBean) bean;
        // Both branches set the background and the divider visibility, so a holder reused at
        // another position drops the first-row look.
        if(position==0){
            llFoot.setBackground(context.getResources().getDrawable(R.drawable.my_wallet_detail_item_bg));
            divider.setVisibility(View.INVISIBLE);
        }else{
            llFoot.setBackgroundColor(Global.getColor(R.color.register_selected));
            divider.setVisibility(View.VISIBLE);
        }
        // The ratio is shown as a percentage label, so a ratio of 5 becomes 比率:5%.
        leixng.setText("比率:"+data.getRatio()+"%");
        title.setText(data.getName());
        // The amount is always prefixed with +, so 8.0 shows as +8.0.
        amount.setText("+"+data.getAmount());
        time.setText(data.getDate());
    }

}
