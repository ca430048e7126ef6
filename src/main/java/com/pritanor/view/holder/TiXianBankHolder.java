/*
 * Shows one bank account in a withdrawal bank list and keeps at most one account selected. A tap
 * on a selected row clears it, leaving none selected. A tap on an unselected row selects it,
 * clears every other row's flag through setAnotherBeanSelectedState, then redraws the whole list
 * so each check icon follows the flags.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.TiXianBankListBean;

import java.util.List;

public class TiXianBankHolder extends BaseHolderRV<TiXianBankListBean.DataBean.ListBean> {


    private TextView tvBankName;
    private ImageView ivSelected;
    private RelativeLayout rllChooseBank;

    public TiXianBankHolder(Context context, ViewGroup parent, BaseAdapterRV<TiXianBankListBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_check_bank_card);
    }

    @Override
    public void onFindViews(View itemView) {
        tvBankName = (TextView) itemView.findViewById(R.id.tv_bank_name);
        ivSelected = (ImageView) itemView.findViewById(R.id.iv_selected);
        rllChooseBank = (RelativeLayout) itemView.findViewById(R.id.rll_choose_bank);
    }

    @Override
    protected void onRefreshView(final TiXianBankListBean.DataBean.ListBean bean, final int position) {
        tvBankName.setText(bean.getBankName());

        // GONE hides the check icon and frees its space when the row is unselected.
        if (bean.isSelected) {
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            ivSelected.setVisibility(View.GONE);
        }

        rllChooseBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = bean.isSelected;
                if (selected) {
                    bean.isSelected = false;
                    adapter.notifyDataSetChanged();
                } else {
                    bean.isSelected = true;
                    setAnotherBeanSelectedState(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Clears the selected flag on every item in the adapter's list except index pos; with items 0
     * to 2 and pos 1, items 0 and 2 end unselected and item 1 keeps its flag.
     */
    public void setAnotherBeanSelectedState(int pos) {
        List<TiXianBankListBean.DataBean.ListBean> listData = adapter.listData;
        for (int i = 0; i < listData.size(); i++) {
            TiXianBankListBean.DataBean.ListBean listBean = listData.get(i);
            if (pos != i) {
                if (listBean.isSelected) {
                    listBean.isSelected = false;
                }
            }
        }
    }
}
