/*
 * Shows orders of every status in one RecyclerView. getItemViewType reads each order's status and
 * returns it as the view type when it equals a known constant, and createViewHolder picks the
 * status-specific holder for that type. The constants serve as both status codes and view types,
 * so changing one value changes both mappings at once.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.MyOrderBean;
import com.pritanor.view.holder.MyOrderHolderDaiFaHuo;
import com.pritanor.view.holder.MyOrderHolderDaiFuKuan;
import com.pritanor.view.holder.MyOrderHolderDaiPingJia;
import com.pritanor.view.holder.MyOrderHolderDaiShouHuo;
import com.pritanor.view.holder.MyOrderHolderQuXiaoDingDan;

import java.util.List;

public class MyOrderAdapterAll extends BaseAdapterRV<MyOrderBean.DataBean.ListBean> {
    public static final int DAI_FU_KUAN_TYPE = 0;
    public static final int QU_XIAO_DING_DAN_TYPE = 1;
    public static final int DAI_FA_HUO_TYPE = 2;
    public static final int DAI_SHOU_HUO_TYPE = 3;
    public static final int DAI_PING_JIA_TYPE = 4;
    /**
     * No constant has the value 5, so an order with status 5 takes the default branch of
     * getItemViewType.
     */
    public static final int YI_PING_JIA = 6;

    public MyOrderAdapterAll(Context context, List<MyOrderBean.DataBean.ListBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<MyOrderBean.DataBean.ListBean>
    createViewHolder(Context context, ViewGroup parent, int viewType) {
        BaseHolderRV holderRV = null;
        if (viewType == DAI_FU_KUAN_TYPE) {
            holderRV = new MyOrderHolderDaiFuKuan(context, parent, this);
        } else if (viewType == QU_XIAO_DING_DAN_TYPE) {
            holderRV = new MyOrderHolderQuXiaoDingDan(context, parent, this);
        } else if (viewType == DAI_FA_HUO_TYPE) {
            holderRV = new MyOrderHolderDaiFaHuo(context, parent, this);
        } else if (viewType == DAI_SHOU_HUO_TYPE) {
            holderRV = new MyOrderHolderDaiShouHuo(context, parent, this);
        } else if (viewType == DAI_PING_JIA_TYPE) {
            holderRV = new MyOrderHolderDaiPingJia(context, parent, this);
        }else if (viewType == YI_PING_JIA) {
            holderRV = new MyOrderHolderQuXiaoDingDan(context, parent, this);
        }
        return holderRV;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // getItem must return a non-null order here, because its status is read without a check.
        MyOrderBean.DataBean.ListBean object = getItem(position);
        int orderStatus = object.getOrderStatus();
        // Each case maps a status to the same number. For example, status 3 gives view type 3 and
        // a MyOrderHolderDaiShouHuo. Any other status takes the value the base adapter reports.
        switch (orderStatus) {
            case DAI_FU_KUAN_TYPE:
                type = DAI_FU_KUAN_TYPE;
                break;
            case QU_XIAO_DING_DAN_TYPE:
                type = QU_XIAO_DING_DAN_TYPE;
                break;
            case DAI_FA_HUO_TYPE:
                type = DAI_FA_HUO_TYPE;
                break;
            case DAI_SHOU_HUO_TYPE:
                type = DAI_SHOU_HUO_TYPE;
                break;
            case DAI_PING_JIA_TYPE:
                type = DAI_PING_JIA_TYPE;
                break;
            case YI_PING_JIA:
                type = YI_PING_JIA;
                break;
            default:
                type = super.getItemViewType(position);
        }
        return type;
    }
}
