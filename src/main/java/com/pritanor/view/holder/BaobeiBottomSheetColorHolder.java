/*
 * Binds one colour chip in a bottom sheet, styles it by its isSelected flag, and handles taps
 * itself through a click listener on the chip. A tap on an unselected colour selects it, clears
 * the flag on every other entry of the adapter's list, and refreshes the list so the others redraw
 * as unselected. Every tap, whether or not it changes the selection, reports the colour text to
 * the registered listener.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.GoodsSpecBean;

import java.util.List;

public class BaobeiBottomSheetColorHolder extends BaseHolderRV<GoodsSpecBean.DataBean.ColorsBean> {

    private TextView tvColor;
    private LinearLayout llColor;
    private BaobeiBottomSheetColorListener bottomSheetColorListener;

    public BaobeiBottomSheetColorHolder(Context context, ViewGroup parent, BaseAdapterRV<GoodsSpecBean.DataBean.ColorsBean> adapter) {
        super(context, parent, adapter, R.layout.item_color);
    }

    @Override
    public void onFindViews(View itemView) {
        llColor = itemView.findViewById(R.id.ll_color);
        tvColor = itemView.findViewById(R.id.tv_color);
    }

    @Override
    protected void onRefreshView(final GoodsSpecBean.DataBean.ColorsBean bean, final int position) {
        tvColor.setText(bean.getAttrValue());

        boolean isSelected = this.bean.isSelected;
        if (isSelected) {
            llColor.setBackgroundResource(R.drawable.color_size_bg_selected);
            tvColor.setTextColor(Color.WHITE);
        } else {
            llColor.setBackgroundResource(R.drawable.color_size_bg);
            tvColor.setTextColor(Color.BLACK);
        }

        // The listener is attached again on each bind, so bean and position refer to the row now
        // shown.
        llColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isSelected = bean.isSelected;
                // Tapping the selected colour again changes no flags but still reaches the
                // listener below.
                if (!isSelected) {
                    bean.isSelected = true;
                    llColor.setBackgroundResource(R.drawable.color_size_bg_selected);
                    tvColor.setTextColor(Color.WHITE);

                    List<GoodsSpecBean.DataBean.ColorsBean> listData = adapter.listData;
                    // Example: with three colours and a tap on index 1, indices 0 and 2 are
                    // cleared and index 1 stays selected.
                    for (int i = 0; i < listData.size(); i++) {
                        if (i != position) {
                            GoodsSpecBean.DataBean.ColorsBean bean1 = listData.get(i);
                            bean1.isSelected = false;
                            adapter.notifyDataSetChanged();
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                // The listener is optional; without one the tap only changes the selection.
                if (bottomSheetColorListener != null) {
                    bottomSheetColorListener.getColor(bean.getAttrValue());
                }
            }
        });
    }
/*******************************监听***************************************************/

    //普通选中事件
    public void setColorSelectedListener(BaobeiBottomSheetColorListener bottomSheetColorListener) {
        this.bottomSheetColorListener = bottomSheetColorListener;
    }

    /**
     * Gets the colour text only, with no attribute id.
     */
    public interface BaobeiBottomSheetColorListener {
        //普通选中事件
        void getColor(String color);
    }
}
