/*
 * Binds the comments block of a goods detail page: a comment count, a nested vertical list of
 * comments, a link to the full comment list and a set of service-promise panels. It casts its
 * context to GoodsDetailActivity and reads commCount, prodId and the isCrowd, isGlobal and
 * isCustom flags from it. Any other host would fail those casts at runtime.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.YongHuPingJia;
import com.pritanor.view.activity.GoodsDetailActivity;
import com.pritanor.view.activity.MoreCommontActivity;
import com.pritanor.view.adapter.UserCommontsAdapter;

public class YongHuPingJiaHolder extends BaseHolderRV<YongHuPingJia> {


    LinearLayout lin_china;
    LinearLayout lin_global;
    LinearLayout lin_custom;
    LinearLayout lin_crowd;
    TextView txt_know_title;


    private TextView tvUserCommonts;
    private TextView tvOmmontsCount;
    private TextView tvOmmontsMore;
    private RecyclerView rvCommonts;
    private UserCommontsAdapter userCommontsAdapter;
    private TextView tvDivider7;
    private TextView tv1;
    private TextView tv2;
    public YongHuPingJiaHolder(Context context, ViewGroup parent, BaseAdapterRV<YongHuPingJia> adapter) {
        super(context, parent, adapter, R.layout.item_yonghupingjia);
    }

    @Override
    public void onFindViews(View itemView) {

        lin_china = (LinearLayout) itemView.findViewById(R.id.lin_china);
        lin_global = (LinearLayout) itemView.findViewById(R.id.lin_global);
        lin_custom = (LinearLayout) itemView.findViewById(R.id.lin_custom);
        lin_crowd = (LinearLayout) itemView.findViewById(R.id.lin_crowd);


        tvUserCommonts = (TextView) itemView.findViewById(R.id.tv_user_commonts);
        tvOmmontsCount = (TextView) itemView.findViewById(R.id.tv_ommonts_count);
        tvOmmontsMore = (TextView) itemView.findViewById(R.id.tv_ommonts_more);
        txt_know_title = (TextView)itemView.findViewById(R.id.txt_know_title);
        rvCommonts = (RecyclerView) itemView.findViewById(R.id.rv_commonts);
        tvDivider7 = (TextView) itemView.findViewById(R.id.tv_divider7);
        tv1 = (TextView) itemView.findViewById(R.id.tv1);
        tv2 = (TextView) itemView.findViewById(R.id.tv2);
        // The click reads prodId from the activity at tap time, not when the views were found, and
        // passes it to MoreCommontActivity as the "id" extra.
        tvOmmontsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MoreCommontActivity.class);
                intent.putExtra("id",((GoodsDetailActivity)context).prodId);
                context.startActivity(intent);
            }
        });

        initCommontsRecyclerView();
    }

    /**
     * The nested adapter is created once per holder and starts with no data. onRefreshView later
     * swaps in each item's list through setDatas.
     */
    private void initCommontsRecyclerView() {
        userCommontsAdapter = new UserCommontsAdapter(context, null);
        rvCommonts.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        rvCommonts.setAdapter(userCommontsAdapter);
    }

    @Override
    protected void onRefreshView(YongHuPingJia mbean, int position) {
        // The count is shown in parentheses; for example, 12 comments renders as (12).
        int commCount = ((GoodsDetailActivity)context).commCount;
        tvOmmontsCount.setText("("+ commCount+")");
        userCommontsAdapter.setDatas(mbean.list);

        // Crowd items take priority over the other flags: they retitle the promise section and
        // show only the crowd panel. Otherwise, the global and custom panels appear when their
        // flags are set, and the china panel appears only when neither is set. Panels are only
        // ever made visible here, never hidden again.
        if (((GoodsDetailActivity)context).isCrowd){
            txt_know_title.setText("【众筹商品服务承诺】");
            lin_crowd.setVisibility(View.VISIBLE);
        }else{

            if (((GoodsDetailActivity)context).isGlobal){
                lin_global.setVisibility(View.VISIBLE);
            }
            if (((GoodsDetailActivity)context).isCustom){
                lin_custom.setVisibility(View.VISIBLE);
            }
            if (!((GoodsDetailActivity)context).isGlobal && !((GoodsDetailActivity)context).isCustom){
                lin_china.setVisibility(View.VISIBLE);
            }
        }
    }
}
