/*
 * Shows one coupon in the order screen's coupon list and lets the user pick at most one. A tap
 * toggles the coupon's isSelected flag, and selecting also clears every other bean's flag through
 * setOtherBeanSelecteState, which rebinds the whole list. When the order amount read from the
 * hosting OrderActivity reaches the coupon's minimum, the tap also pushes values to the activity.
 * Selecting pushes the coupon's money and id; deselecting pushes 0 and 0.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.CouponsBean;
import com.pritanor.view.activity.OrderActivity;

import java.util.List;

public class CouponsHolder extends BaseHolderRV<CouponsBean.DataBean.ListBean> {
    private TextView tvCoupons;
    private ImageView ivAllSelectedEdit;


    public CouponsHolder(Context context, ViewGroup parent, BaseAdapterRV<CouponsBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_order_bottom_list);

    }

    @Override
    public void onFindViews(View itemView) {
        ivAllSelectedEdit = (ImageView) itemView.findViewById(R.id.check_all_selected_edit);

        tvCoupons = (TextView) itemView.findViewById(R.id.tv_coupons);

    }

    @Override
    protected void onRefreshView(final CouponsBean.DataBean.ListBean bean, final int position) {
        // Reads as name, amount in yuan, then the minimum spend; e.g. a bonus of 10 with a minimum
        // of 100 gives "name:10元  满100元使用".
        tvCoupons.setText(bean.getBonusName() + ":" + bean.getBonusMoney() + "元  满" + bean.getRequireMoney() + "元使用");
        ivAllSelectedEdit.setSelected(bean.isSelected);
        // Read once per bind and captured by the click listener; the context must be an
        // OrderActivity or this cast throws ClassCastException.
        final double compareMoney = ((OrderActivity) context).getCompareMoney();
        ivAllSelectedEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's selected state, set from the bean on bind, decides whether this tap
                // selects or deselects.
                if (ivAllSelectedEdit.isSelected()) {
                    //选中状态，点击取消
                    ivAllSelectedEdit.setSelected(false);
                    bean.isSelected = false;
                    // The total only changes when the amount reaches the coupon's minimum.
                    // Deselecting restores the server total and resets the coupon id to 0.
                    if (compareMoney >= bean.getRequireMoney()) {
                        //金额校验
                        ((OrderActivity) context).setTotalMoney(0);
                        ((OrderActivity) context).setCouponsId(0);
                    }

                } else {
                    //非选中状态，点击选中，取消其他选中状态
                    ivAllSelectedEdit.setSelected(true);
                    bean.isSelected = true;
                    setOtherBeanSelecteState(position);
                    // Example: a minimum of 100 with an order amount of 80 marks the coupon but
                    // leaves the activity's total and coupon id untouched.
                    if (compareMoney >= bean.getRequireMoney()) {
                        //金额校验
                        ((OrderActivity) context).setTotalMoney(bean.getBonusMoney());
                        ((OrderActivity) context).setCouponsId(bean.getBonusId());
                    }

                }
            }
        });
    }

    public void setOtherBeanSelecteState(int position) {
        List<CouponsBean.DataBean.ListBean> listData = adapter.listData;
        // Only the other beans' flags change here; the caller has already set the clicked bean to
        // true.
        for (int i = 0; i < listData.size(); i++) {
            CouponsBean.DataBean.ListBean listBean = listData.get(i);
            if (position != i) {
                //除了点击那项，其余全取消
                if (listBean.isSelected) {
                    listBean.isSelected = false;
                }
            }
        }

        // Rebinding every row redraws the cleared marks from the beans and refreshes compareMoney
        // in each row's listener.
        adapter.notifyDataSetChanged();
    }


}
