/*
 * Renders the designer header row: a wide cover picture, a logo, a name, a description, a back
 * button and a follow button. onFindViews sizes the cover to the screen width and wires the back
 * button once per holder. onRefreshView fills the views from bean.getData(). Glide first measures
 * the cover bitmap to fix the view's height, and ImageLoader draws it. Both buttons cast the
 * holder's context to RecommendeBrandActivity, so this holder only works inside that activity.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.DesignerInfoBean;
import com.pritanor.view.activity.RecommendeBrandActivity;

public class DesignerInfoHolder extends BaseHolderRV<DesignerInfoBean> {
    private ImageView ivDesignerPic;
    private ImageView ivBack;
    private ImageView ivGuanzu;
    private ImageView ivDesignerLogo;
    private TextView tvDesignerName;
    private TextView tvDesignerDesc;
    private ImageView ivTest;
    private TextView tvTest;

    public DesignerInfoHolder(Context context, ViewGroup parent, BaseAdapterRV<DesignerInfoBean> adapter) {
        super(context, parent, adapter, R.layout.item_recommend_brand);
    }

    /**
     * Gives the cover a provisional box before any image arrives: width equals the screen width,
     * and height is 57% of it. For a 1080 px screen that is 1080 by (int)(615.6+0.5) = 616. The
     * +0.5 rounds to the nearest pixel instead of truncating.
     */
    @Override
    public void onFindViews(View itemView) {
        ivDesignerPic = (ImageView) itemView.findViewById(R.id.iv_designer_pic);
        ivBack = (ImageView) itemView.findViewById(R.id.iv_back);
        ivGuanzu = (ImageView) itemView.findViewById(R.id.iv_guanzu);
        ivDesignerLogo = (ImageView) itemView.findViewById(R.id.iv_designer_logo);
        tvDesignerName = (TextView) itemView.findViewById(R.id.tv_designer_name);
        tvDesignerDesc = (TextView) itemView.findViewById(R.id.tv_designer_desc);
        ViewGroup.LayoutParams layoutParams = ivDesignerPic.getLayoutParams();
        layoutParams.width = (int) (Global.mScreenWidth+0.5);
        layoutParams.height = (int)(Global.mScreenWidth * 0.57+0.5);
        ivDesignerPic.setLayoutParams(layoutParams);
        // Runs here rather than on each refresh, so the back listener is attached once per holder.
        back();
        ivDesignerPic.setFocusableInTouchMode(true);
        ivDesignerPic.requestFocus();
    }

    /**
     * bean.getData() and its image and logo strings must be non-null, because equals is called on
     * them directly.
     */
    @Override
    protected void onRefreshView(DesignerInfoBean bean, int position) {
        String url = bean.getData().getImage();
        if(!url.equals("")){
            // This Glide request only measures the bitmap to resize the view; the visible image is
            // loaded separately below.
            Glide.with(Global.mContext)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                              @Override
                              public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                  int width = resource.getWidth();
                                  int height = resource.getHeight();
                                  // Both branches scale the bitmap to the screen width and keep
                                  // its aspect ratio. On a 1080 px screen, a 540x300 bitmap scales
                                  // by 2, giving 1080 by 600.
                                  if(width > Global.mScreenWidth){
                                      height = (int)((Global.mScreenWidth/width)*height+0.5);
                                      width = (int)((Global.mScreenWidth/width)*width+0.5);
                                  }else{
                                      height = (int)((Global.mScreenWidth/width)*height+0.5);
                                      width = (int)((Global.mScreenWidth/width)*width+0.5);
                                  }
                                  ViewGroup.LayoutParams layoutParams = ivDesignerPic.getLayoutParams();
                                  layoutParams.width = width;
                                  layoutParams.height = height;
                                  ivDesignerPic.setLayoutParams(layoutParams);
                              }
                          }
                    );
            // Draws the cover into the view while the Glide target above adjusts its size.
            ImageLoader.imageLoader3(ivDesignerPic ,bean.getData().getImage());
        }
        // Shifts the logo 40 dp upward from its laid-out position on every bind.
        ivDesignerLogo.setTranslationY(Global.dp2px(-40));
        // With an empty logo URL nothing is loaded, so the view keeps whatever image it held
        // before.
        if(!bean.getData().getLogo().equals("")){
            ImageLoader.imageLoader(ivDesignerLogo ,bean.getData().getLogo());
        }
        tvDesignerName.setText(bean.getData().getName());
        tvDesignerDesc.setText(bean.getData().getDesc());
        // The follow button delegates to the host activity, which does the collecting.
        ivGuanzu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RecommendeBrandActivity) context).collectionDesigner();
            }
        });
    }

    /**
     * Closes the host activity. The context must be a RecommendeBrandActivity, or the cast throws.
     */
    private void back() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RecommendeBrandActivity)context).finish();
            }
        });
    }
}
