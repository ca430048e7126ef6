/*
 * Renders one topic as a full-width banner image with a translucent caption layer, followed by a
 * horizontal strip of that topic's products. onFindViews sizes the banner from the screen width,
 * builds the inner horizontal list and attaches the banner click listener. onRefreshView then
 * loads the banner image, sets the caption and feeds the topic's product list to the inner
 * adapter. Tapping the banner opens the topic list screen, passing the currently bound topic's id,
 * image and name as extras.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pritanor.view.activity.SelectedTopicListActivity;
import com.pritanor.view.adapter.SelectedTopicsItemAdapter_Inner;

public class SelectedTopicItemHolder extends BaseHolderRV<HomeContentBean.DataBean.TopicListBean> {

    private RelativeLayout rllPic;
    private ImageView ivBigPic;
    private TextView tvDes;
    private RelativeLayout rllBg;
    private RecyclerView rvSmallPicList;
    private SelectedTopicsItemAdapter_Inner selectedTopicsItemAdapter_inner;

    public SelectedTopicItemHolder(Context context, ViewGroup parent, BaseAdapterRV<HomeContentBean.DataBean.TopicListBean> adapter) {
        super(context, parent, adapter, R.layout.item_selected_topic_show);
    }

    @Override
    public void onFindViews(View itemView) {

        //获得屏幕宽度
        float mScreenWidth = Global.mScreenWidth;


        rllPic = (RelativeLayout) itemView.findViewById(R.id.rll_pic);
        ivBigPic = (ImageView) itemView.findViewById(R.id.iv_big_pic);

        //设置大图的大小
        ViewGroup.LayoutParams layoutParams = rllPic.getLayoutParams();
        //设置宽度为屏幕的宽度
        layoutParams.width = (int) mScreenWidth;
        // The height is 0.53 of the screen width. On a 1080-pixel screen the banner is 1080 by 572
        // pixels, because 1080 × 0.53 = 572.4 and the int cast drops the fraction.
        layoutParams.height = (int) (mScreenWidth * 0.53);
        //设置参数
        rllPic.setLayoutParams(layoutParams);


        tvDes = (TextView) itemView.findViewById(R.id.tv_des);
        rllBg = (RelativeLayout) itemView.findViewById(R.id.rll_bg);
        //设置半透明层的透明度
        rllBg.setAlpha(0.5f);

        rvSmallPicList = (RecyclerView) itemView.findViewById(R.id.rv_small_pic_list);

        // The inner list and its adapter are set up once per holder and reused on every bind.
        initRecyclerView();

        //大图的点击监听
        ivBigPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener is attached once, so it reads the inherited bean field when clicked
                // rather than a topic captured at creation.
                Intent intent = new Intent(context, SelectedTopicListActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the holder's context
                // is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("topicId", bean.getTid());
                intent.putExtra("des", bean.getTame());
                intent.putExtra("timage", bean.getTimage());
                intent.putExtra("tame", bean.getTame());
                context.startActivity(intent);

            }
        });


    }

    private void initRecyclerView() {

        //创建布局管理器
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(Global.mContext,
                LinearLayoutManager.HORIZONTAL, false);
        //绑定到recycler view
        rvSmallPicList.setLayoutManager(layoutManager);

        // The inner adapter starts with null data; the products arrive in onRefreshView.
        selectedTopicsItemAdapter_inner = new SelectedTopicsItemAdapter_Inner(context, null);

        // The decoration is added only here, once per holder, so offsets do not pile up across
        // binds. Each small picture gets 6 pixels left and right and 12 above and below, so
        // neighbours sit 12 pixels apart.
        rvSmallPicList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(6, 12, 6, 12);
            }
        });

        rvSmallPicList.setAdapter(selectedTopicsItemAdapter_inner);


    }

    @Override
    protected void onRefreshView(HomeContentBean.DataBean.TopicListBean bean, int position) {

        ImageLoader.imageLoader2(ivBigPic, bean.getTimage());
        tvDes.setText(bean.getTame());
        // The topic's product list replaces what the strip shows on each bind.
        selectedTopicsItemAdapter_inner.setDatas(bean.getTprods());
    }


}
