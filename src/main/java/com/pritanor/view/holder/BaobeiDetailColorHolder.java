/*
 * Binds one colour chip in a product detail colour list and, when a colour is picked, fetches that
 * colour's sizes for a linked size list. BaobeiDetailColorAdapter holds the state the holders
 * share: the last clicked position, a click flag, the product id and the size adapter. A tap on an
 * in-stock colour selects it, stores the position and flag on the adapter, sends the size request
 * and refreshes the list. Each rebind then derives isSelected from the stored position. The reply
 * in mCallBack builds a size list with the selected flags as the server returned them and passes
 * it to the size adapter.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.ColorAndSizeBean;
import com.pritanor.model.bean.NewSpecBean;
import com.pritanor.model.protocal.BaseProtocal;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.adapter.BaobeiDetailColorAdapter;
import com.pritanor.view.adapter.BaobeiDetailSizeAdapter;

import java.util.List;

public class BaobeiDetailColorHolder extends BaseHolderRV<ColorAndSizeBean.ColorsBean> {

    private TextView tvColor;
    private LinearLayout llColor;
    private BaobeiColorListener bagColorListener;
    private CommonProtocol mCommonProtocol = new CommonProtocol();
    /**
     * The colour whose size request this holder sent last. A reply is used only while that colour
     * is still selected.
     */
    private ColorAndSizeBean.ColorsBean mRequestedColor;

    public BaobeiDetailColorHolder(Context context, ViewGroup parent, BaseAdapterRV<ColorAndSizeBean.ColorsBean> adapter) {
        super(context, parent, adapter, R.layout.item_color);
    }

    @Override
    public void onFindViews(View itemView) {
        tvColor = itemView.findViewById(R.id.tv_color);
        llColor = itemView.findViewById(R.id.ll_color);
    }

    @Override
    protected void onRefreshView(ColorAndSizeBean.ColorsBean bean, int position) {
        tvColor.setText(bean.getAttrValue());
        // Out-of-stock colours get the no-stock text colour and background and take no part in
        // selection. Taps on them are ignored in onItemClick.
        if (bean.isIsStockOut()) {
            tvColor.setTextColor(Global.getColor(R.color.no_stock_color));
            llColor.setBackground(context.getResources().getDrawable(R.drawable.color_size_bg_no));
        } else {
            int position1 = ((BaobeiDetailColorAdapter) adapter).getPosition();
            boolean aClick = ((BaobeiDetailColorAdapter) adapter).isClick();
            // Once any colour has been clicked, every bind rewrites all flags from the stored
            // position. Example: position 0 stored in a list of three sets index 0 true and
            // indices 1 and 2 false. Before the first click, the flags from the data stand.
            if (aClick) {
                List<ColorAndSizeBean.ColorsBean> listData = adapter.listData;
                for (int i = 0; i < listData.size(); i++) {
                    ColorAndSizeBean.ColorsBean colorsBean = listData.get(i);
                    if (i != position1) {
                        colorsBean.isSelected = false;
                    } else {
                        colorsBean.isSelected = true;
                    }
                }
            }
            List<ColorAndSizeBean.ColorsBean> listData = adapter.listData;
            ColorAndSizeBean.ColorsBean colorsBean = listData.get(position);
            boolean isSelected = colorsBean.isSelected;
            // The chip shows selected or plain style from the flag just derived.
            if (isSelected) {
                llColor.setBackgroundResource(R.drawable.color_size_bg_selected);
                tvColor.setTextColor(Color.WHITE);
            } else {
                llColor.setBackgroundResource(R.drawable.color_size_bg);
                tvColor.setTextColor(Color.BLACK);
            }
        }

    }

    @Override
    protected void onItemClick(View itemView, int position, ColorAndSizeBean.ColorsBean bean) {
        if (!bean.isIsStockOut()) {
            boolean isSelected = bean.isSelected;
            int prodId = ((BaobeiDetailColorAdapter) adapter).getProdId();
            mRequestedColor = bean;
            // Sent on every in-stock tap, even on the colour already selected, so the size list is
            // fetched again each time.
            mCommonProtocol.getGoodsSpecNew(mCallBack, prodId, bean.getGoodsAttrId());
            if (!isSelected) {
                bean.isSelected = true;
                llColor.setBackgroundResource(R.drawable.color_size_bg_selected);
                tvColor.setTextColor(Color.WHITE);
                List<ColorAndSizeBean.ColorsBean> listData = adapter.listData;
                for (int i = 0; i < listData.size(); i++) {
                    // Clearing the other entries keeps at most one colour selected. A tap on an
                    // already selected colour leaves every flag as it is.
                    if (i != position) {
                        ColorAndSizeBean.ColorsBean bean1 = listData.get(i);
                        bean1.isSelected = false;
                    }
                }
            }
            if (bagColorListener != null) {
                // The listener is told the colour text and its attribute id on every in-stock tap.
                bagColorListener.getColor(bean.getAttrValue(),bean.getGoodsAttrId());
            }
            ((BaobeiDetailColorAdapter) adapter).setPosition(position);
            ((BaobeiDetailColorAdapter) adapter).setClick(true);
            // Refreshing the whole list makes each row rebind, and with the click flag set each
            // rebind applies the stored position.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only status 10 with non-null data for the still selected colour replaces the size list. Other
     * responses and failures leave the size adapter as it was.
     */
    private BaseProtocal.IHttpCallBack mCallBack = new BaseProtocal.IHttpCallBack() {
        @Override
        public void onSucceccData(String requestType, Message msg) {
            if (requestType.equals("spec_get_spec")) {
                // Example: the user taps black, then white before black's reply returns. White's
                // tap cleared black's flag, so black's holder ignores its reply.
                if (mRequestedColor == null || !mRequestedColor.isSelected) {
                    return;
                }
                NewSpecBean newSpecBean = (NewSpecBean) msg.obj;
                if (newSpecBean.getStatus() == 10) {
                    if (newSpecBean.getData() != null) {
                        List<NewSpecBean.DataBean.ListBean> list = newSpecBean.getData().getList();
                        ColorAndSizeBean colorAndSizeBean = new ColorAndSizeBean();
                        // The new bean holds only the product id and the sizes copied from the
                        // reply. Each entry keeps the server's id, text, stock flag and selected
                        // flag, in the order received.
                        colorAndSizeBean.cleanSizeList();
                        int prodId = ((BaobeiDetailColorAdapter) adapter).getProdId();
                        colorAndSizeBean.setProdId(prodId);
                        for (int i = 0; i < list.size(); i++) {
                            NewSpecBean.DataBean.ListBean listBean = list.get(i);
                            colorAndSizeBean.setSizesBeanList(listBean.getGoodsAttrId(), listBean.getAttrValue(), listBean.isIsStockOut(), listBean.isSelected);
                        }
                        BaobeiDetailSizeAdapter detailSizeAdapter = ((BaobeiDetailColorAdapter) adapter).getDetailSizeAdapter();
                        // sateDatas replaces the sizes shown by the size adapter that the colour
                        // adapter holds. No default size is applied first.
                        detailSizeAdapter.sateDatas(colorAndSizeBean.getSizesBeanList());
                    }
                }
            }
        }

        @Override
        public void onFailData(String requestType, String errorMessage) {

        }
    };

    /**
     * 选中事件
     */
    public void setColorSelectedListener(BaobeiColorListener bagColorListener) {
        this.bagColorListener = bagColorListener;
    }

    /**
     * Implemented by the screen that reacts to a colour pick. It receives the colour text and its
     * goods attribute id.
     */
    public interface BaobeiColorListener {
        void getColor(String color,int goodsAttrId);
    }

}
