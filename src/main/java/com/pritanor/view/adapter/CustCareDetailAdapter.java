/*
 * Lists the ItemsBean entries nested in CustCareDetailBean's data, handing each row to a
 * CustCareDetailHolder that receives this adapter. viewType is ignored, so all rows share one
 * holder type.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.CustCareDetailBean;
import com.pritanor.view.holder.CustCareDetailHolder;

import java.util.List;

public class CustCareDetailAdapter extends BaseAdapterRV<CustCareDetailBean.DataBean.ItemsBean> {


    public CustCareDetailAdapter(Context context,List<CustCareDetailBean.DataBean.ItemsBean> listData) {
        super(context,listData);
    }

    @Override
    public BaseHolderRV<CustCareDetailBean.DataBean.ItemsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        CustCareDetailHolder holder = new CustCareDetailHolder(context,parent,this);
        return holder;
    }
}
