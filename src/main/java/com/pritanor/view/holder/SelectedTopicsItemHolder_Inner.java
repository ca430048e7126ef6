/*
 * Renders one product tile inside a topic's horizontal strip. The tile is a third of the screen
 * wide and shows a picture, the name and exactly one price. onFindViews fixes the tile and picture
 * sizes and attaches a click listener that opens the goods detail screen with the bound product's
 * id. onRefreshView loads the image and shows either the regular price or the sale price, never
 * both at once.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.HomeContentBean;
import com.pritanor.view.activity.GoodsDetailActivity;

public class SelectedTopicsItemHolder_Inner extends BaseHolderRV<HomeContentBean.DataBean.TopicListBean.TprodsBean> {


    private LinearLayout llSelected;
    private ImageView ivShowPicSelectedTopics;
    private TextView tvPicInfoSelectedTopics;
    private TextView tvPriceSelectedTopics;
    private TextView tvPrice2SelectedTopics;

    public SelectedTopicsItemHolder_Inner(Context context, ViewGroup parent, BaseAdapterRV<HomeContentBean.DataBean.TopicListBean.TprodsBean> adapter) {
        super(context, parent, adapter, R.layout.item_selected_topics_show_view);


    }


    @Override
    public void onFindViews(View itemView) {

        llSelected = (LinearLayout) itemView.findViewById(R.id.ll_selected);

        ivShowPicSelectedTopics = (ImageView) itemView.findViewById(R.id.iv_show_pic_selected_topics);

        //设置图片拉伸的方式
        ivShowPicSelectedTopics.setScaleType(ImageView.ScaleType.FIT_XY);
        //获得图片大小
        //给图片设置宽度，为屏幕宽度的三分之一
        int width = (int) (Global.mScreenWidth / 3);
        //给图片设置高度
        int height = (int) (width * 1.4);
        //获得显示图片的布局参数，由此可以得到image view的高度及宽度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivShowPicSelectedTopics.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        //设置参数
        ivShowPicSelectedTopics.setLayoutParams(layoutParams);


        //线性布局的下宽度
        ViewGroup.LayoutParams layoutParams2 = llSelected.getLayoutParams();
        //设置宽度
        layoutParams2.width = (int) (Global.mScreenWidth / 3);
        //设置参数
        llSelected.setLayoutParams(layoutParams2);

        tvPicInfoSelectedTopics = (TextView) itemView.findViewById(R.id.tv_pic_info_selected_topics);
        tvPriceSelectedTopics = (TextView) itemView.findViewById(R.id.tv_price_selected_topics);
        tvPrice2SelectedTopics = (TextView) itemView.findViewById(R.id.tv_price2_selected_topics);


        // The listener is attached once and reads the inherited bean field at click time, so it
        // opens whichever product is bound now.
        ivShowPicSelectedTopics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("prodId", bean.getProdId());
                context.startActivity(intent);

            }


        });

    }

    @Override
    protected void onRefreshView(HomeContentBean.DataBean.TopicListBean.TprodsBean bean, int position) {
        ImageLoader.imageLoader(ivShowPicSelectedTopics, bean.getImage());
        tvPicInfoSelectedTopics.setText(bean.getName());

        // A sale price of exactly 0 means no sale, so only the regular price shows. Any other
        // value hides the regular price and shows the sale price instead. For example, price 199
        // with sale 0 shows ￥199, and with sale 99 shows ￥99.
        if (bean.getSalePrice() == 0) {
            //只有原价
            tvPrice2SelectedTopics.setVisibility(View.GONE);
            // Each branch sets both views' visibility, so a recycled tile never keeps the other
            // price from its previous product.
            tvPriceSelectedTopics.setVisibility(View.VISIBLE);
            tvPriceSelectedTopics.setText("￥" + bean.getPrice());

        } else {
            tvPriceSelectedTopics.setVisibility(View.GONE);
            tvPrice2SelectedTopics.setVisibility(View.VISIBLE);
            tvPrice2SelectedTopics.setText("￥" + bean.getSalePrice());
        }
    }
}
