/*
 * Renders one color chip on the goods detail screen and reacts to taps on it. onRefreshView styles
 * the chip as out of stock, selected or plain. After a tap, it also resets the isSelected flags
 * across the adapter's list, so only the tapped position stays selected. onItemClick marks the
 * color, records it in the adapter, rebinds every chip and asks the server for that color's sizes.
 * The callback then rebuilds the size list in the GoodsDetailActivity's ColorAndSizeBean and
 * pushes it to the size adapter. The selection flags live on the shared list beans, so every chip
 * sees the same state.
 */
package com.pritanor.view.holder;

import android.content.Context;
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
import com.pritanor.view.activity.GoodsDetailActivity;
import com.pritanor.view.adapter.DetailColorAdapter;
import com.pritanor.view.adapter.DetailSizeAdapter;

import java.util.List;

public class DetailColorHolder extends BaseHolderRV<ColorAndSizeBean.ColorsBean> {
    private TextView tvColor;
    private LinearLayout llColor;
    public DetailColorHolder(Context context, ViewGroup parent, BaseAdapterRV<ColorAndSizeBean.ColorsBean> adapter){
        super(context, parent, adapter, R.layout.item_color);
    }
    @Override
    public void onFindViews(View itemView) {
        tvColor = (TextView) itemView.findViewById(R.id.tv_color);
        llColor = (LinearLayout) itemView.findViewById(R.id.ll_color);
    }

    /**
     * Out-of-stock colors get the grey style and never show as selected.
     */
    @Override
    protected void onRefreshView(ColorAndSizeBean.ColorsBean bean, int position) {
        tvColor.setText(bean.getAttrValue());
        if(bean.isIsStockOut()){
            tvColor.setTextColor( Global.getColor(R.color.no_stock_color));
            llColor.setBackground(context.getResources().getDrawable(R.drawable.color_size_bg_no));
        }else {
                // The position and click flag are kept on DetailColorAdapter, so every rebound
                // chip uses the same tapped position.
                int selectPosition = ((DetailColorAdapter) adapter).getPosition();
                boolean isClick = ((DetailColorAdapter) adapter).isClick();
                if(isClick){
                    List<ColorAndSizeBean.ColorsBean> list = adapter.listData;
                    // Only in-stock entries are touched. Stock-out entries keep whatever flag they
                    // already had.
                    for(int i = 0;i<list.size();i++){
                        ColorAndSizeBean.ColorsBean colorsBean = list.get(i);
                        if(!colorsBean.isIsStockOut()){
                            if (i != selectPosition) {
                                colorsBean.isSelected = false;
                            } else {
                                colorsBean.isSelected = true;
                            }
                        }
                    }
                }
          // The style comes from the entry in the adapter's list at this position, after the flag
          // reset above.
          ColorAndSizeBean.ColorsBean colorsBean = adapter.listData.get(position);
            boolean isSelected = colorsBean.isSelected;
            if (isSelected) {
                llColor.setBackgroundResource(R.drawable.color_size_bg_selected);
                tvColor.setTextColor(0xffffffff);
            } else {
                llColor.setBackgroundResource(R.drawable.color_size_bg);
                tvColor.setTextColor(0xff000000);
            }
        }
    }

    /**
     * Each holder owns its own protocol object and callback.
     */
    private CommonProtocol mCommonProtocol = new CommonProtocol();
    /**
     * The last color this holder requested sizes for. The callback checks that it is still
     * selected and drops a response for a color the user has since deselected.
     */
    private ColorAndSizeBean.ColorsBean mRequestedColor;
    /**
     * Handles the size lookup sent by onItemClick. Only spec_get_spec with status 10 and non-null
     * data for the still selected color replaces the sizes; failures leave the size list untouched.
     */
    private BaseProtocal.IHttpCallBack mCallBack = new BaseProtocal.IHttpCallBack() {
        @Override
        public void onFailData(String requestType, String errMsg) {

        }

        @Override
        public void onSucceccData(String requestType, Message msg) {
            if (requestType.equals("spec_get_spec")) {
                if (mRequestedColor == null || !mRequestedColor.isSelected) {
                    return;
                }
                NewSpecBean newSpecBean = (NewSpecBean) msg.obj;
                if(newSpecBean.getStatus()==10){
                    //请求成功
                    if(newSpecBean.getData()!=null){
                        List<NewSpecBean.DataBean.ListBean> resultList = newSpecBean.getData().getList();
                        // The context must be a GoodsDetailActivity; its ColorAndSizeBean holds
                        // the size list shared with the size adapter.
                        ColorAndSizeBean colorAndSizeBean = ((GoodsDetailActivity) context).getColorAndSizeBean();
                        // Old sizes are cleared first, so the list holds only this color's sizes.
                        colorAndSizeBean.cleanSizeList();
                        int prodId = ((DetailColorAdapter)adapter).getProdId();
                        colorAndSizeBean.setProdId(prodId);
                        for(int i = 0; i < resultList.size();i++){
                            NewSpecBean.DataBean.ListBean listBean = resultList.get(i);
                            colorAndSizeBean.setSizesBeanList(listBean.getGoodsAttrId(),listBean.getAttrValue(),listBean.isIsStockOut(),listBean.isSelected);
                        }
                        // Picks a default size only after every returned size has been added.
                        colorAndSizeBean.setDefaulSelectedSize();
                        DetailSizeAdapter sizeAdapter = ((DetailColorAdapter) adapter).getDetailSizeAdapter();
                        sizeAdapter.sateDatas(colorAndSizeBean.getSizesBeanList());
                    }
                }
            }
        }
    };


    /**
     * Taps on out-of-stock colors do nothing at all.
     */
    protected void onItemClick(View itemView, int position, ColorAndSizeBean.ColorsBean bean) {
        if(bean.isIsStockOut()){
            return;
        }
        boolean isSelected = bean.isSelected;
        int prodId = ((DetailColorAdapter)adapter).getProdId();
        // Set before the request goes out, so the callback can compare against it.
        mRequestedColor = bean;
        mCommonProtocol.getGoodsSpecNew(mCallBack,prodId,bean.getGoodsAttrId());
        // A tap on an already selected color still re-requests its sizes but leaves the flags as
        // they are.
        if (!isSelected) {
            bean.isSelected = true;
            llColor.setBackgroundResource(R.drawable.color_size_bg_selected);
            tvColor.setTextColor(0xffffffff);
            List<ColorAndSizeBean.ColorsBean> list = adapter.listData;
            for(int i = 0;i<list.size();i++){
              if(i!=position){
                  list.get(i).isSelected = false;
              }
            }
        }
        //改变轮播图显示
        ((GoodsDetailActivity) context).changeGoodsPic(bean.getAttrValue()); //改变轮播图展示状态
        ((DetailColorAdapter) adapter).setPosition(position);
        ((DetailColorAdapter) adapter).setClick(true);
        // Rebinds every chip; each one then runs the click-driven flag reset in onRefreshView
        // using the position stored just above.
        adapter.notifyDataSetChanged();
        ((GoodsDetailActivity) context).initShow(); //改变title的尺码和是否有货等状态
    }
}
