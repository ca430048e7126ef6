/*
 * Renders one wallet transaction row from MyWalletInfoBeanNew data in the shared itme_my_wallect
 * layout. onFindViews caches the six views, and onRefreshView casts the untyped bean, styles the
 * row by its position and then writes type, name, signed amount and date. Because the holder uses
 * the raw BaseHolderRV type, the adapter must supply only MyWalletInfoBeanNew.DataBean.ListBean
 * items, or the cast throws.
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
import com.pritanor.model.bean.MyWalletInfoBeanNew;

public class MyWalletDetaiHolder extends BaseHolderRV {
    private TextView title;
    private TextView amount;
    private TextView time;
    private TextView leixng;
    private LinearLayout llFoot;
    private TextView divider;
    public MyWalletDetaiHolder(Context context, ViewGroup parent, BaseAdapterRV adapter) {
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
        MyWalletInfoBeanNew.DataBean.ListBean data = (MyWalletInfoBeanNew.DataBean.ListBean) bean;
        // Only the first row gets the drawable background and a hidden divider. Every other row
        // resets both, so a recycled holder never keeps the first-row styling.
        if(position==0){
            llFoot.setBackground(context.getResources().getDrawable(R.drawable.my_wallet_detail_item_bg));
            divider.setVisibility(View.INVISIBLE);
        }else{
            llFoot.setBackgroundColor(Global.getColor(R.color.register_selected));
            divider.setVisibility(View.VISIBLE);
        }
        leixng.setText("类型："+data.getType());
        title.setText(data.getName());
        // Only amounts above zero get an explicit plus sign: 12.5 shows +12.5, a negative already
        // carries its minus, and zero is shown unsigned.
        if(data.getAmount()>0.00){
            amount.setText("+"+data.getAmount());
        }else{
            amount.setText(""+data.getAmount());
        }
        time.setText(data.getDate());
    }

}
