/*
 * Shows the designer or brand block on a goods detail page, together with buttons for online chat
 * support and phone support. The holder's context must be a GoodsDetailActivity: its isGlobal flag
 * picks the layout at construction, its prodId goes into the chat's first message, and its
 * isCustom and isGlobal flags decide which of two notices shows. The designer row, description and
 * divider start hidden when the views are found and are only shown when a bound item carries
 * designer info. Tapping the logo or the home link opens RecommendeBrandActivity for that
 * designer.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.GoodsdetailBean;
import com.pritanor.model.bean.SheJiShiXinXi;
import com.pritanor.view.activity.GoodsDetailActivity;
import com.pritanor.view.activity.RecommendeBrandActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import mapp.MApp;

public class GoodsDetailDesignerInfoHolder extends BaseHolderRV<SheJiShiXinXi> {

    /**
     * Two alternative notices; binding swaps them only for custom goods that are not global.
     */
    TextView txt_seven;
    TextView txt_un_seven;
    private CircleImageView civLogo;
    private TextView tvDesignName;
    private TextView tvDesignName1;
    private TextView tvDesignDetail;
    private RelativeLayout rllDesigner;
    private TextView tvDesignerHome;
    private RelativeLayout rllZaixiankefu;
    private RelativeLayout rllDianhuakefu;
    private TextView tvDivider3;

    public GoodsDetailDesignerInfoHolder(Context context, ViewGroup parent, BaseAdapterRV<SheJiShiXinXi> adapter) {
        // The layout is fixed for the holder's lifetime, since it is chosen once here from the
        // activity's isGlobal flag.
        super(context, parent, adapter, ((GoodsDetailActivity) context).isGlobal ? R.layout.item_goods_detail_design_info2 : R.layout.item_goods_detail_design_info);
    }

    @Override
    public void onFindViews(View itemView) {
        civLogo = (CircleImageView) itemView.findViewById(R.id.civ_logo);
        tvDesignName = (TextView) itemView.findViewById(R.id.tv_design_name);
        tvDesignName1 = (TextView) itemView.findViewById(R.id.tv_design_name1);
        tvDesignDetail = (TextView) itemView.findViewById(R.id.tv_design_detail);

        txt_un_seven = (TextView) itemView.findViewById(R.id.txt_un_seven);
        txt_seven = (TextView) itemView.findViewById(R.id.txt_seven);


        tvDivider3 = (TextView) itemView.findViewById(R.id.tv_divider3);
        rllDesigner = (RelativeLayout) itemView.findViewById(R.id.rll_designer);
        tvDesignerHome = (TextView) itemView.findViewById(R.id.tv_designer_home);
        rllZaixiankefu = (RelativeLayout) itemView.findViewById(R.id.rll_zaixiankefu);
        rllDianhuakefu = (RelativeLayout) itemView.findViewById(R.id.rll_dianhuakefu);
        //底部设计师信息
        rllDesigner.setVisibility(View.GONE);
        // Hidden by default so an item without designer info leaves the block collapsed;
        // onRefreshView shows these again when a bean is present.
        tvDesignDetail.setVisibility(View.GONE);
        tvDivider3.setVisibility(View.GONE);
        rllZaixiankefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //实例化并初始化数据
                HashMap<String, String> clientInfo = new HashMap<String, String>();
                // Name and avatar go to the chat only when the signed-in user has a username;
                // otherwise the chat opens with empty client info.
                if (!TextUtils.isEmpty(MApp.userInfo.getUsername())) {
                    clientInfo.put("name", MApp.userInfo.getUsername());
                    clientInfo.put("avatar", MApp.userInfo.getHeadImg());
                }

                // The chat opens with a pre-sent message that links to this product, built from
                // the activity's prodId.
                Intent intent = new MQIntentBuilder(Global.mContext).setClientInfo(clientInfo)
                        .setPreSendTextMessage("https://shop.example/goods.php?id=" + ((GoodsDetailActivity) context).prodId)
                        .build();
                context.startActivity(intent);
            }
        });
        rllDianhuakefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = "4000000000";
                Intent phoneIntent = new Intent();
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                phoneIntent.setAction(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + number);
                phoneIntent.setData(data);
                context.startActivity(phoneIntent);
            }
        });

    }

    @Override
    protected void onRefreshView(SheJiShiXinXi ssx, int position) {
        final GoodsdetailBean.DataBean.DesigInfoBean bean = ssx.getBean();
        // A null bean skips all binding, leaving the block in whatever visibility it already has,
        // which is hidden on a fresh holder.
        if (bean != null) {
            rllDesigner.setVisibility(View.VISIBLE);
            tvDesignDetail.setVisibility(View.VISIBLE);
            tvDivider3.setVisibility(View.VISIBLE);
            //品牌logo
            if (!bean.getLogo().equals("")) {
                ImageLoader.imageLoader(civLogo, bean.getLogo());
            }
            //品牌名称
            tvDesignName.setText(bean.getName());
            // isDesig picks the role label shown under the name.
            if (bean.isDesig()) {
                tvDesignName1.setText("设计师");
            } else {
                tvDesignName1.setText("品牌-设计师");
            }
            tvDesignDetail.setText(bean.getDesc());
            //跳入设计师首页
            tvDesignerHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same target as the logo tap below: the designer page, keyed by the bean's
                    // designer id under the "designerId" extra.
                    Intent intent = new Intent(context, RecommendeBrandActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("designerId", bean.getDesigId());
                    context.startActivity(intent);
                }
            });
            //跳入设计师首页
            civLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RecommendeBrandActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("designerId", bean.getDesigId());
                    context.startActivity(intent);
                }
            });

            // Only custom goods that are not global swap the notices; in every other case both
            // keep the visibility they already have.
            if (((GoodsDetailActivity) context).isCustom && !((GoodsDetailActivity) context).isGlobal) {
                txt_seven.setVisibility(View.GONE);
                txt_un_seven.setVisibility(View.VISIBLE);
            }

        }
    }
}
