/*
 * Shows one image from a product description list. The view is resized to the screen width while
 * keeping the bitmap's aspect ratio, and a tap opens a full-screen browser of all the images. A
 * Glide bitmap request measures the image, and ImageLoader draws it. Because holders are recycled,
 * boundUrl records the latest bind so that a late measurement for an earlier URL is ignored.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.view.activity.ImageBrowsingActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailGoodsDesImagesHolder extends BaseHolderRV<String> {
    private ImageView ivGoodsDesimages;
    /**
     * The URL from the most recent onRefreshView, compared inside the Glide callback.
     */
    private String boundUrl;

    /**
     * Every image URL of the list, passed whole to the browser activity.
     */
    ArrayList<String> listData;

    public DetailGoodsDesImagesHolder(Context context, ViewGroup parent,List<String> listData, BaseAdapterRV<String> adapter) {
        super(context, parent, adapter, R.layout.item_goods_desimages);
        // The list must be an ArrayList, or this cast throws.
        this.listData=(ArrayList<String>) listData;
    }

    @Override
    public void onFindViews(View itemView) {
        ivGoodsDesimages = (ImageView) itemView.findViewById(R.id.iv_goods_desimages);
    }

    @Override
    protected void onRefreshView(String bean, int position) {


        float screenWidth = Global.mScreenWidth;
        String url = bean;
        boundUrl = bean;
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                          @Override
                          public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                              // A recycled holder may already show another image; its stale bitmap
                              // must not resize the view.
                              if (!url.equals(boundUrl)) {
                                  return;
                              }

                              int width = resource.getWidth();

                              int height = resource.getHeight();
                              // Both branches scale the bitmap to the screen width. On a 1080 px
                              // screen, a 2160x3000 bitmap scales by 0.5, giving 1080 by 1500.
                              if (width > screenWidth) {
                                  height = (int) ((screenWidth / width) * height);
                                  width = (int) ((screenWidth / width) * width);

                              } else {
                                  height = (int) ((screenWidth / width) * height);
                                  width = (int) ((screenWidth / width) * width);
                              }
                              ViewGroup.LayoutParams layoutParams = ivGoodsDesimages.getLayoutParams();
                              layoutParams.height = height;
                              layoutParams.width = width;
                              ivGoodsDesimages.setLayoutParams(layoutParams);
                          }
                      }
                );


        // Draws the image while the callback above sets the view's size.
        ImageLoader.imageLoader(ivGoodsDesimages, bean);

        ivGoodsDesimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 // An empty list opens nothing.
                 if (listData.size() > 0) {
                    Intent intent = new Intent(context, ImageBrowsingActivity.class);
                     intent.putStringArrayListExtra("images", listData);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // position is captured at bind time, so the browser starts at this image.
                    intent.putExtra("index", position);
                    context.startActivity(intent);

                }
            }
        });
    }
}
