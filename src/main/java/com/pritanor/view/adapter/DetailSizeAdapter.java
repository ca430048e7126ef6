/*
 * Shows a product's sizes as selectable chips and keeps the color list in step with them.
 * Out-of-stock sizes are greyed and take no clicks. Tapping an in-stock size makes it the only
 * selected one, requests that size's specs through CommonProtocol, calls the hosting
 * GoodsDetailActivity's initShow and redraws the list. When the reply arrives, mCallBack rebuilds
 * the activity's color list and hands it to the linked DetailColorAdapter. The context must be a
 * GoodsDetailActivity, and setProdId and setColorAdapter are needed before the first tap, since
 * the request and the reply use them.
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
import com.pritanor.view.activity.GoodsDetailActivity;

import java.util.List;

public class DetailSizeAdapter extends RecyclerView.Adapter<DetailSizeAdapter.ViewHolder> {


    private Context context;
    private List<ColorAndSizeBean.SizesBean> arrayList;
    /**
     * Holds only the bean of the most recent bind; each onBindViewHolder call overwrites it, and
     * click handlers read their own bean from the list instead.
     */
    private ColorAndSizeBean.SizesBean sizesBean;
    /**
     * Index chosen by the last tap or by setPosition; while click is true, every bind of an
     * in-stock row resets isSelected across the whole list so only this index stays selected.
     */
    private int mPosition;
    private CommonProtocol mCommonProtocol = new CommonProtocol();
    private boolean click;

    /**
     * 保存mPosition，click，点击事件使用
     *
     * @param position
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public DetailSizeAdapter(Context context, List<ColorAndSizeBean.SizesBean> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//创建布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_size, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        sizesBean = arrayList.get(position);
        holder.textView.setText(sizesBean.getAttrValue());
        if (sizesBean.isIsStockOut()) { //是否缺货
            holder.textView.setTextColor(Global.getColor(R.color.no_stock_color));//设置颜色没货
            holder.llSize.setBackground(context.getResources().getDrawable(R.drawable.color_size_bg_no));//设置background
            holder.llSize.setOnClickListener(null);
        } else {
            // Runs over the whole list on each bind, so the selection follows mPosition even after
            // setPosition changes it from outside; out-of-stock rows skip this loop.
            if (click) {
                for (int i = 0; i < arrayList.size(); i++) {
                    ColorAndSizeBean.SizesBean colorsBean1 = arrayList.get(i);
                    if (i == mPosition) {
                        colorsBean1.isSelected = true;
                    } else {
                        colorsBean1.isSelected = false;
                    }
                }
            }

            boolean isSelected = sizesBean.isSelected;//是否选中
            if (isSelected) {
                holder.llSize.setBackgroundResource(R.drawable.color_size_bg_selected);
                holder.textView.setTextColor(Color.WHITE);
            } else {
                holder.llSize.setBackgroundResource(R.drawable.color_size_bg);
                holder.textView.setTextColor(Color.BLACK);
            }

            // position is captured at bind time, and notifyDataSetChanged at the end of the click
            // rebinds every row, so each captured position is refreshed.
            holder.llSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ColorAndSizeBean.SizesBean colorsBean = arrayList.get(position);
                    boolean stockOut = colorsBean.isIsStockOut();
                    // Stock is checked again because the list may have been replaced through
                    // sateDatas since the bind.
                    if (!stockOut) {
                        boolean isSelected = colorsBean.isSelected;
                        //请求该尺寸下的颜色信息
                        mCommonProtocol.getGoodsSpecNew(mCallBack, prodId, colorsBean.getGoodsAttrId());
                        // Only an unselected size is switched on here; all other rows,
                        // out-of-stock ones included, are cleared so at most one size is selected.
                        if (!isSelected) {
                            colorsBean.isSelected = true;
                            holder.llSize.setBackgroundResource(R.drawable.color_size_bg_selected);
                            holder.textView.setTextColor(Color.WHITE);
                            for (int i = 0; i < arrayList.size(); i++) {
                                if (i != position) {
                                    arrayList.get(i).isSelected = false;
                                }
                            }
                        }
                        // Setting click and mPosition makes the following rebinds enforce this
                        // same single selection.
                        click = true;
                        mPosition = position;
                        ((GoodsDetailActivity) context).initShow();
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private LinearLayout llSize;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_size);
            llSize = (LinearLayout) itemView.findViewById(R.id.ll_size);
        }
    }

    /**
     * Replaces the list reference and redraws; mPosition and click are kept, so with click true
     * the old index is reapplied to the new list.
     */
    public void sateDatas(List arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    private int prodId;

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public void setColorAdapter(DetailColorAdapter detailColorAdapter) {
        this.detailColorAdapter = detailColorAdapter;
    }

    private DetailColorAdapter detailColorAdapter;

    private BaseProtocal.IHttpCallBack mCallBack = new BaseProtocal.IHttpCallBack() {

        @Override
        public void onSucceccData(String requestType, Message msg) {
            // Only the "spec_get_spec" reply with status 10 and non-null data is applied; anything
            // else leaves the colors unchanged.
            if (requestType.equals("spec_get_spec")) {
                NewSpecBean newSpecBean = (NewSpecBean) msg.obj;
                if (newSpecBean.getStatus() == 10) {
                    if(newSpecBean.getData()!=null) {
                        List<NewSpecBean.DataBean.ListBean> list = newSpecBean.getData().getList();
                        ColorAndSizeBean colorAndSizeBean = ((GoodsDetailActivity) context).getColorAndSizeBean();
                        // The activity's ColorAndSizeBean is rebuilt in place: old colors are
                        // cleared and prodId is set. One color is then added per returned entry
                        // with its id, value, stock flag and selection. A default color is chosen
                        // before the list goes to detailColorAdapter, which must already have been
                        // set through setColorAdapter.
                        colorAndSizeBean.cleanColoreList();
                        colorAndSizeBean.setProdId(prodId);
                        for (int i = 0; i < list.size(); i++) {
                            NewSpecBean.DataBean.ListBean listBean = list.get(i);
                            colorAndSizeBean.setColorsBeanList(listBean.getGoodsAttrId(), listBean.getAttrValue(), listBean.isIsStockOut(), listBean.isSelected);
                        }
                        colorAndSizeBean.setDefaulSelectedColor();
                        detailColorAdapter.setDatas(colorAndSizeBean.getColorsBeanList());
                    }
                }
            }
        }

        @Override
        public void onFailData(String requestType, String str) {

        }
    };
}
