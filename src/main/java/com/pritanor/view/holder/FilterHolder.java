/*
 * Binds one filter option in a list of selectable filter names and keeps a shared summary
 * TextView, passed in by the creator, in step with the selection. Tapping an option flips its
 * bean's isSelect flag, adds or removes its name in the comma-joined summary text, and then asks
 * the adapter to rebind every row so the new state shows. The entry named 全部品牌 is never toggled;
 * it calls gotoAllDesigner() on FilterGoodsActivity instead, so the holder's context must be that
 * activity.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.FilterSelectBean;
import com.pritanor.view.activity.FilterGoodsActivity;

public class FilterHolder extends BaseHolderRV<FilterSelectBean> {

    public TextView txt_filter_name;
    public ImageView img_arrow;
    /**
     * Shared by all rows of the list, so every toggle edits one common comma-separated string of
     * selected names.
     */
    public TextView txtSelected;

    public FilterHolder(Context context, ViewGroup parent, BaseAdapterRV<FilterSelectBean> adapter, TextView txtSelected) {
        super(context, parent, adapter, R.layout.filter_item_all);
        this.txtSelected = txtSelected;
    }

    @Override
    public void onFindViews(View itemView) {
        txt_filter_name = (TextView) itemView.findViewById(R.id.txt_filter_name);
        img_arrow = (ImageView) itemView.findViewById(R.id.img_arrow);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txt_filter_name.getLayoutParams();
        // Three names fit across a row: on a 1080 px screen where dp2px(40) returns 120, this
        // gives (1080 - 120 - 60) / 3 = 300 px per name.
        int mScreenWidth = (int) Global.mScreenWidth - Global.dp2px(40) - 60;
        layoutParams.width = mScreenWidth / 3;
        txt_filter_name.setLayoutParams(layoutParams);
    }

    @Override
    protected void onRefreshView(final FilterSelectBean bean, int position) {


        if (bean.name.equals("全部品牌")) {
            img_arrow.setVisibility(View.VISIBLE);
        } else {
            img_arrow.setVisibility(View.GONE);
        }
        txt_filter_name.setText(bean.name);
        // Selection state lives on the bean, not the view, so a recycled view shows the right
        // state on every bind.
        txt_filter_name.setSelected(bean.isSelect);
        txt_filter_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.name.equals("全部品牌")) {
                    ((FilterGoodsActivity)context).gotoAllDesigner();
                } else {
                    // The view's selected flag, set from bean.isSelect at bind time, decides
                    // whether this tap removes or adds the name.
                    if (txt_filter_name.isSelected()) {
                        bean.isSelect = false;
                        String content = txtSelected.getText().toString();
                        // Drops every segment equal to this name and rejoins the rest with commas,
                        // e.g. "A,B,C" with B tapped becomes "A,C"; names must not contain commas,
                        // or the split cuts them apart.
                        if (content.contains(",")) {
                            String[] spilt = content.split(",");
                            String replace = "";
                            for (int i = 0; i < spilt.length; i++) {
                                if (!spilt[i].equals(txt_filter_name.getText().toString())) {
                                    if (replace.equals("")) {
                                        replace = replace + spilt[i];
                                    } else {
                                        replace = replace + "," + spilt[i];
                                    }
                                }
                            }
                            txtSelected.setText(replace);
                        } else {
                            // With no comma the text holds a single name, taken to be this one, so
                            // the whole text is cleared.
                            txtSelected.setText("");
                        }

                    } else {
                        bean.isSelect = true;

                        String content = txtSelected.getText().toString();
                        // An empty summary gets the bare name; otherwise the name is appended
                        // after a comma, e.g. "A" plus B gives "A,B".
                        if (TextUtils.isEmpty(content)) {
                            txtSelected.setText(txt_filter_name.getText().toString());
                        } else {
                            txtSelected.setText(content + "," + txt_filter_name.getText().toString());
                        }

                    }
                    // Rebinds all rows so the tapped name shows its new selected state.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

}
