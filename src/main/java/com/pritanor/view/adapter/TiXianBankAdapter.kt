/*
 * Lists bank entries of type TiXianBankListBean.DataBean.ListBean with one kind of row: every
 * position gets a TiXianBankHolder built with this adapter, whatever the view type.
 */
package com.pritanor.view.adapter

import android.content.Context
import android.view.ViewGroup

import com.pritanor.common.ui.BaseAdapterRV
import com.pritanor.common.ui.BaseHolderRV
import com.pritanor.model.bean.TiXianBankListBean
import com.pritanor.view.holder.TiXianBankHolder

class TiXianBankAdapter(context: Context,listData:List<TiXianBankListBean.DataBean.ListBean>?):BaseAdapterRV<TiXianBankListBean.DataBean.ListBean>(context,listData) {
    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseHolderRV<TiXianBankListBean.DataBean.ListBean> {
        return TiXianBankHolder(context,parent,this)
    }
}
