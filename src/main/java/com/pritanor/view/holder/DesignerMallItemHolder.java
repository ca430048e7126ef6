/*
 * Renders one designer-mall entry as a single large picture that opens the designer's brand page
 * when tapped. onFindViews sizes the picture container, hides the description, background and
 * thumbnail views the shared layout contains, and wires the click. onRefreshView only loads the
 * picture URL.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.HomeContentBean;
import com.pritanor.view.activity.RecommendeBrandActivity;

public class DesignerMallItemHolder extends BaseHolderRV<HomeContentBean.DataBean.DesigMallBean> {
    private RelativeLayout rllPic;
    private ImageView ivBigPic;
    private TextView tvDes;
    private RelativeLayout rllBg;
    private RecyclerView rvSmallPicList;
    public DesignerMallItemHolder(Context context, ViewGroup parent, BaseAdapterRV<HomeContentBean.DataBean.DesigMallBean> adapter){
        super(context, parent, adapter, R.layout.item_selected_topic_show);
    }
    @Override
    public void onFindViews(View itemView) {
        float screenWidth = Global.mScreenWidth;
        rllPic = (RelativeLayout) itemView.findViewById(R.id.rll_pic);
        ivBigPic = (ImageView) itemView.findViewById(R.id.iv_big_pic);
        // Sets the container to the full screen width and 53% of it in height. On a 1080 px screen
        // that is 1080 by (int)572.4 = 572.
        ViewGroup.LayoutParams layoutParams = rllPic.getLayoutParams();
        layoutParams.width = (int)screenWidth;
        layoutParams.height = (int)(screenWidth * 0.53);
        rllPic.setLayoutParams(layoutParams);
        tvDes = (TextView) itemView.findViewById(R.id.tv_des);
        rllBg = (RelativeLayout) itemView.findViewById(R.id.rll_bg);
        rvSmallPicList = (RecyclerView) itemView.findViewById(R.id.rv_small_pic_list);
        // These parts of the shared layout stay hidden for every entry this holder shows.
        rllBg.setVisibility(View.GONE);
        tvDes.setVisibility(View.GONE);
        rvSmallPicList.setVisibility(View.GONE);
        // Reads bean when the tap happens, not when the listener is created, so it always uses the
        // entry bound most recently.
        ivBigPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RecommendeBrandActivity.class);
                // Android requires a new task to start an activity from a context that is not an
                // activity, such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("designerId", bean.getDesigId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void onRefreshView(HomeContentBean.DataBean.DesigMallBean bean, int position) {
        // The picture is the only per-entry content.
        ImageLoader.imageLoader2(ivBigPic,bean.getImg());
    }
}
