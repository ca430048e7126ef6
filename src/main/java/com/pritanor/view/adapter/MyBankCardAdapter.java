/*
 * Single-layout RecyclerView adapter over MyBankCarDBean list entries. Each row is bound by a new
 * MyBankCardHolder, with this adapter passed in.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyBankCarDBean;
import com.pritanor.view.holder.MyBankCardHolder;

import java.util.List;

//处理我的银行卡
public class MyBankCardAdapter extends BaseAdapterRV<MyBankCarDBean.DataBean.ListBean> {
    public MyBankCardAdapter(Context context, List<MyBankCarDBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<MyBankCarDBean.DataBean.ListBean>
    createViewHolder(Context context, ViewGroup parent, int viewType) {
        // viewType plays no part, because there is no getItemViewType override.
        MyBankCardHolder holderRV = new MyBankCardHolder(context, parent, this);
        return holderRV;
    }
}
