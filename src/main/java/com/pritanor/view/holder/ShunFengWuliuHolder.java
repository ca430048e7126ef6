/*
 * Shows one entry of a delivery tracking timeline: date and time, a detail line of bracketed
 * address plus remark, a dot icon and a connecting divider. The first position is styled as the
 * newest entry with a different dot and larger bold text, while the last position hides the
 * divider so the line ends there.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Dimension;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.ShunFengWuLiuDataBean;

public class ShunFengWuliuHolder extends BaseHolderRV<ShunFengWuLiuDataBean.DataBean.ListBean> {

    private RelativeLayout rllLine;
    private TextView tvTimeDay,tvTimeHour;
    private View vDivider;
    private ImageView ivCirculer;
    private TextView tvDetail;

    public ShunFengWuliuHolder(Context context, ViewGroup parent, BaseAdapterRV<ShunFengWuLiuDataBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.item_shunfengwuliu);
    }

    @Override
    public void onFindViews(View itemView) {
        tvTimeDay = (TextView) itemView.findViewById(R.id.tv_time_day);
        tvTimeHour = (TextView) itemView.findViewById(R.id.tv_time_hour);
        rllLine = (RelativeLayout) itemView.findViewById(R.id.rll_line);
        vDivider = itemView.findViewById(R.id.v_divider);
        ivCirculer = (ImageView) itemView.findViewById(R.id.iv_circuler);
        tvDetail = (TextView) itemView.findViewById(R.id.tv_detail);
    }

    @Override
    protected void onRefreshView(ShunFengWuLiuDataBean.DataBean.ListBean bean, int position) {
        // Expects the accept time as date and time separated by a space; the first two tokens fill
        // the two labels.
        String[] strings = bean.getAcceptTime().split(" ");
        tvTimeDay.setText(strings[0]);
        tvTimeHour.setText(strings[1]);
        String datail = "【" + bean.getAcceptAddress() + "】" + bean.getRemark();
        tvDetail.setText(datail);
        if (position == 0) {
            ivCirculer.setImageDrawable(context.getResources().getDrawable(R.mipmap.tuoyuan));
        }else {
            ivCirculer.setImageDrawable(context.getResources().getDrawable(R.mipmap.shixingyuan));
        }
        if (position == 0) {
            tvDetail.setTextSize(Dimension.SP,15);
        }else {
            tvDetail.setTextSize(Dimension.SP,14);
        }
        if (position == 0) {
            tvDetail.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            tvDetail.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Hides the divider on the last row; with three entries, only position 2 hides it.
        if (position == adapter.listData.size() - 1) {
            vDivider.setVisibility(View.INVISIBLE);
        }else {
            vDivider.setVisibility(View.VISIBLE);
        }

        // This pair sets visibility again and decides the final state; with one entry, position 0
        // is also the last, so the divider is hidden either way.
        if (adapter.listData.size() == 1) {
            vDivider.setVisibility(View.INVISIBLE);
        }else {
            vDivider.setVisibility(position == adapter.listData.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
