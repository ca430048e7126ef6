/*
 * Renders one tile of an image picker grid, where each item is either an image path or the marker
 * string "add". onRefreshView draws the photo or a camera icon. onItemClick calls back into the
 * hosting OnlyARefundActivity to pick more images or to remove one, so the holder's context must
 * be that activity or the cast throws.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.view.activity.OnlyARefundActivity;

public class OnlyARefundImageHolder extends BaseHolderRV<String>{

    private ImageView imageView;
    private Bitmap bitmap;

    public OnlyARefundImageHolder(Context context, ViewGroup parent, BaseAdapterRV<String> adapter) {
        super(context, parent, adapter, R.layout.item_only_a_refund_image);
    }

    @Override
    public void onFindViews(View itemView) {
        imageView = ((ImageView) itemView.findViewById(R.id.image));
    }

    @Override
    protected void onRefreshView(String  bean, int position) {
        // A null entry changes nothing, so the view keeps the image it last showed.
        if(bean !=null){
            if(!bean.equals("add")){
                // Photos are cropped to fill the tile. The camera icon below is fitted inside
                // without being scaled up.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.imageLoader2(imageView, bean);
            }else{
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageResource(R.mipmap.camera);
            }
        }
    }
    @Override
    protected void onItemClick(View itemView, int position, String bean) {
        super.onItemClick(itemView, position, bean);
        // The "add" tile opens the album; any other tile asks the activity to delete the image at
        // this position.
        if(bean.equals("add")){
            ((OnlyARefundActivity )context).getAlbum();
        }else {
            ((OnlyARefundActivity) context).setDelete(position);
        }
    }
}
