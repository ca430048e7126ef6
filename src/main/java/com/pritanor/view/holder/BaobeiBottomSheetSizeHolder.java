/*
 * Binds one size chip in a bottom sheet and keeps at most one size selected across the adapter's
 * list. The chip's background and text colour follow its isSelected flag. A tap on an unselected
 * size sets it, clears every other entry and refreshes the list. Each tap then passes the size
 * text to the optional listener.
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

public class BaobeiBottomSheetSizeHolder extends BaseHolderRV<GoodsSpecBean.DataBean.SizesBean> {
    private BaobeiBottomSheetSizeListener bottomSheetSizeListener;
    private TextView tvSize;
    private LinearLayout llSize;

    public BaobeiBottomSheetSizeHolder(Context context, ViewGroup parent, BaseAdapterRV<GoodsSpecBean.DataBean.SizesBean> adapter) {
        super(context, parent, adapter, R.layout.item_size);
    }

    @Override
    public void onFindViews(View itemView) {
        llSize = itemView.findViewById(R.id.ll_size);
        tvSize = itemView.findViewById(R.id.tv_size);
    }

    @Override
    protected void onRefreshView(final GoodsSpecBean.DataBean.SizesBean bean, final int position) {
        tvSize.setText(bean.getAttrValue());
        boolean isSelected = this.bean.isSelected;
        if (isSelected) {
            llSize.setBackgroundResource(R.drawable.color_size_bg_selected);
            tvSize.setTextColor(Color.WHITE);
        } else {
            llSize.setBackgroundResource(R.drawable.color_size_bg);
            tvSize.setTextColor(Color.BLACK);
        }

        // Attached again on each bind so the captured bean and position match the row now shown.
        llSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isSelected = bean.isSelected;
                // A tap on the size already selected skips this block, leaving the flags and
                // styles unchanged.
                if (!isSelected) {
                    bean.isSelected = true;
                    llSize.setBackgroundResource(R.drawable.color_size_bg_selected);
                    tvSize.setTextColor(Color.WHITE);

                    List<GoodsSpecBean.DataBean.SizesBean> listData = adapter.listData;
                    // Example: with sizes at indices 0 to 3 and a tap on index 2, indices 0, 1 and
                    // 3 are set false.
                    for (int i = 0; i < listData.size(); i++) {
                        if (i != position) {
                            GoodsSpecBean.DataBean.SizesBean bean1 = listData.get(i);
                            bean1.isSelected = false;
                            adapter.notifyDataSetChanged();
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                // Reported on every tap, even when the size was already selected.
                if (bottomSheetSizeListener != null) {
                    bottomSheetSizeListener.getSize(bean.getAttrValue());
                }
            }
        });
    }

    public void setSizeSelectedListener(BaobeiBottomSheetSizeListener bottomSheetSizeListener) {
        this.bottomSheetSizeListener = bottomSheetSizeListener;
    }

    /**
     * Gets the size text only, with no attribute id.
     */
    public interface BaobeiBottomSheetSizeListener {
        void getSize(String size);
    }
}
