/*
 * Lets one list hold three kinds of wallet entry. getItemViewType turns each item's bean class
 * into the number 0, 1 or 2, and createViewHolder turns that number back into the matching holder,
 * passing this adapter to it, so the two methods must change together.
 */
package com.pritanor.view.adapter

import android.content.Context
import android.view.ViewGroup

import com.pritanor.common.ui.BaseAdapterRV
import com.pritanor.common.ui.BaseHolderRV
import com.pritanor.model.bean.MyWalletInfoBeanFenXiang
import com.pritanor.model.bean.MyWalletInfoBeanNew
import com.pritanor.model.bean.MyWalletInfoBeanShouYi
import com.pritanor.view.holder.MyWalletHolder
import com.pritanor.view.holder.MyWalletHolderFenXiang
import com.pritanor.view.holder.MyWalletHolderShouYi

/**
 * The list is cast to List<Any>? so that items of different bean classes can share this adapter.
 */
class MyWalletAdapter(context: Context, listData: List<*>?) : BaseAdapterRV<Any>(context, listData as List<Any>?) {

    var ALL_TYPE = 0
        private set
    val SHOU_YI_TYPE = 1
    val FEN_XIANG_TYPE = 2

    /**
     * Any view type other than 0, 1 or 2 falls back to MyWalletHolder, the same holder as
     * ALL_TYPE.
     */
    override fun createViewHolder(context: Context?, parent: ViewGroup?, viewType: Int): BaseHolderRV<Any> {
        return when (viewType) {
            ALL_TYPE -> MyWalletHolder(context, parent,this)
            SHOU_YI_TYPE -> MyWalletHolderShouYi(context, parent,this)
            FEN_XIANG_TYPE -> MyWalletHolderFenXiang(context, parent,this)
            else -> MyWalletHolder(context, parent,this)
        }
    }
    /**
     * For example, a MyWalletInfoBeanShouYi.DataBean.ListBean item yields 1, which
     * createViewHolder maps to MyWalletHolderShouYi.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is MyWalletInfoBeanNew.DataBean.ListBean -> ALL_TYPE
            is MyWalletInfoBeanShouYi.DataBean.ListBean -> SHOU_YI_TYPE
            is MyWalletInfoBeanFenXiang.DataBean.ListBean -> FEN_XIANG_TYPE
            else -> super.getItemViewType(position)
        }
    }

}
