/*
 * Shows the wallet detail list, which mixes three bean classes. getItemViewType maps each item's
 * class to the number 0, 1 or 2, and createViewHolder builds the detail holder for that number,
 * passing this adapter to it, so both mappings must stay in step.
 */
package com.pritanor.view.adapter

import android.content.Context
import android.view.ViewGroup

import com.pritanor.common.ui.BaseAdapterRV
import com.pritanor.common.ui.BaseHolderRV
import com.pritanor.model.bean.MyWalletInfoBeanFenXiang
import com.pritanor.model.bean.MyWalletInfoBeanNew
import com.pritanor.model.bean.MyWalletInfoBeanShouYi
import com.pritanor.view.holder.MyWalletDetaiHolder
import com.pritanor.view.holder.MyWalletDetailHolderFenXiang
import com.pritanor.view.holder.MyWalletDetailHolderShouYi

/**
 * The list is cast to List<Any>? so that entries of the three bean classes can sit in one list.
 */
class MyWalletDetailAdapter(context: Context, listData: List<*>?) :
    BaseAdapterRV<Any>(context, listData as List<Any>?) {

    var ALL_TYPE = 0
        private set
    val SHOU_YI_TYPE = 1
    val FEN_XIANG_TYPE = 2
    /**
     * Any number other than 0, 1 or 2 gets MyWalletDetaiHolder, the same holder as ALL_TYPE.
     */
    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseHolderRV<Any> {
        return when(viewType){
            ALL_TYPE -> MyWalletDetaiHolder(context,parent,this)
            SHOU_YI_TYPE -> MyWalletDetailHolderShouYi(context,parent,this)
            FEN_XIANG_TYPE -> MyWalletDetailHolderFenXiang(context,parent,this)
            else -> MyWalletDetaiHolder(context,parent,this)
        }
    }
    /**
     * For example, a MyWalletInfoBeanFenXiang.DataBean.ListBean item gives 2 and so a
     * MyWalletDetailHolderFenXiang; an item of any other class takes the base adapter's type.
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
