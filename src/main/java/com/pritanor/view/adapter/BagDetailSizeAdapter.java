/*
 * Size list adapter for the shopping-bag edit item, with single selection and out-of-stock
 * greying. Tapping an in-stock size marks it selected and reports it to the
 * ShoppingBagItemHolderEdit. It also requests new spec data for prodId and that size's attribute
 * id. When the reply arrives, it rebuilds the colour list of the linked BagDetailColorAdapter. The
 * click and mPosition fields carry the last tap between binds, so every later bind enforces that
 * only that index is selected.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.model.bean.ColorAndSizeBean;
import com.pritanor.model.bean.NewSpecBean;
import com.pritanor.model.protocal.BaseProtocal;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.holder.ShoppingBagItemHolderEdit;

import java.util.List;

/**
 * @className： BagDetailSizeAdapter
 * @function：   详情页尺寸
 */
public class BagDetailSizeAdapter extends RecyclerView.Adapter<BagDetailSizeAdapter.ViewHolder> {
    /**
     * This holds the bean for the row most recently bound. It is reassigned at the start of every
     * onBindViewHolder, so it is only meaningful within a bind.
     */
    private ColorAndSizeBean.SizesBean sizesBean;
    private Context context;
    private List<ColorAndSizeBean.SizesBean> arrayList;
    private boolean click;//是否点击
    /**
     * This is the index of the last tapped size. Binds only use it once click is true, whether
     * click was set by a tap or by setClick/setmPosition.
     */
    private int mPosition;
    private CommonProtocol mCommonProtocol = new CommonProtocol();

    private int prodId;
    private BagDetailColorAdapter detailColorAdapter;
    private ShoppingBagItemHolderEdit shoppingBagItemHolderEdit;

    public BagDetailSizeAdapter(Context context, List<ColorAndSizeBean.SizesBean> arrayList,ShoppingBagItemHolderEdit shoppingBagItemHolderEdit) {
        this.arrayList = arrayList;
        this.context = context;
        this.shoppingBagItemHolderEdit =shoppingBagItemHolderEdit;
    }

    @Override
    public BagDetailSizeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_size, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);//这里必须传入一个View,通常情况下传入的都是xml文件
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BagDetailSizeAdapter.ViewHolder holder, final int position) {
        // The row text is always set, whether or not the size is in stock.
        sizesBean = arrayList.get(position);
        holder.textView.setText(sizesBean.getAttrValue());
        // Out-of-stock sizes get the grey style and no click listener. The click handler also
        // re-checks stock, so they can never become selected.
        if (sizesBean.isIsStockOut()) {
            holder.llSize.setOnClickListener(null);
            holder.textView.setTextColor(Global.getColor(R.color.no_stock_color));
            holder.llSize.setBackground(context.getResources().getDrawable(R.drawable.color_size_bg_no));
        } else {
            // After any tap, each in-stock bind rewrites the flag on every item in the list, not
            // just on this row. For example, with three sizes and mPosition 2, items 0 and 1
            // become unselected and item 2 becomes selected, whichever row is being bound.
            if (click) {
                for (int i = 0; i < arrayList.size(); i++) {
                    ColorAndSizeBean.SizesBean sizesBean = arrayList.get(i);
                    if(i !=mPosition){
                        sizesBean.isSelected =false;
                    }else
                        sizesBean.isSelected =true;
                }
            }
            // The loop variable above was only a local copy, so this reads the field, which is the
            // bean for the row being bound.
            boolean isSelected = sizesBean.isSelected;
            if (isSelected) {
                holder. llSize.setBackgroundResource (R.drawable.color_size_bg_selected);
                holder.textView.setTextColor(Color.WHITE);
            } else {
                holder. llSize.setBackgroundResource(R.drawable.color_size_bg) ;
                holder.textView.setTextColor(Color.BLACK);
            }

            holder.llSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is fetched again at click time, using the position captured when
                    // the listener was bound.
                    ColorAndSizeBean.SizesBean sizesBean = arrayList.get(position);
                    if (!sizesBean.isIsStockOut()) {
                        boolean isSelected = sizesBean.isSelected;
                        // The spec request is sent even when the size is already selected. So
                        // tapping the selected size again still refreshes the colour list.
                        mCommonProtocol.getGoodsSpecNew(mCallBack, prodId,sizesBean.getGoodsAttrId());
                        if (!isSelected){
                            sizesBean.isSelected = true;
                            holder.llSize.setBackgroundResource (R.drawable.color_size_bg_selected);
                            holder.textView.setTextColor(Color.WHITE);
                            for (int i = 0;i<arrayList.size();i++){
                                if (i!=position){
                                    arrayList.get(i).isSelected = false;
                                }
                            }
                        }

                        // These two assignments make the next notifyDataSetChanged pass enforce
                        // single selection on mPosition, through the loop in onBindViewHolder.
                        click = true;
                        mPosition = position;
                        shoppingBagItemHolderEdit.setBottomSize(sizesBean.getAttrValue(),sizesBean.getGoodsAttrId());
                        notifyDataSetChanged();
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows rather than throwing.
        return arrayList == null ? 0 : arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private LinearLayout llSize;

        public ViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.tv_size);
            this.llSize = (LinearLayout) itemView.findViewById(R.id.ll_size);
        }
    }

    /**
     * Only the list is swapped. click and mPosition stay as they were, so if a tap happened
     * earlier, the next bind selects the same index in the new list.
     */
    public void sateDatas(List array) {
        this.arrayList = array;
        notifyDataSetChanged();
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public void setColorAdapter(BagDetailColorAdapter detailColorAdapter) {
        this.detailColorAdapter = detailColorAdapter;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    /**
     * This handles replies to the spec request sent on a size tap. detailColorAdapter must be set
     * through setColorAdapter before any tap, because the success branch uses it without a null
     * check.
     */
    private BaseProtocal.IHttpCallBack mCallBack = new BaseProtocal.IHttpCallBack() {
        @Override
        public void onSucceccData(String requestType, Message msg) {
            if (requestType.equals("spec_get_spec")) {
                //商品颜色尺寸数据返回回来
                NewSpecBean newSpecBean = (NewSpecBean) msg.obj;
                // The colour list is rebuilt only when the status equals 10 and data is present.
                // Any other reply, and any failure, leaves the colour list unchanged.
                if (newSpecBean.getStatus() == 10 && newSpecBean.getData() != null) {
                    List<NewSpecBean.DataBean.ListBean> list = newSpecBean.getData().getList();
                    ColorAndSizeBean colorAndSizeBean = new ColorAndSizeBean();
                    colorAndSizeBean.cleanColoreList();
                    colorAndSizeBean.setProdId(prodId);
                    for (int i = 0;i<list.size();i++){
                        NewSpecBean.DataBean.ListBean  bean =list.get(i);
                        colorAndSizeBean.setColorsBeanList(bean.getGoodsAttrId(),bean.getAttrValue(),bean.isIsStockOut(),bean.isSelected);
                    }
                    // The list is built in reply order from each entry's attribute id, value,
                    // stock flag and selected flag, and then a default colour is chosen before
                    // handing it over.
                    colorAndSizeBean.setDefaulSelectedColor();
                    detailColorAdapter.setDatas(colorAndSizeBean.getColorsBeanList());
                }
            }
        }

        @Override
        public void onFailData(String requestType, String str) {

        }
    };
}
