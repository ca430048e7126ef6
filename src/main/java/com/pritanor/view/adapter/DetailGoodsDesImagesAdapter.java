package com.pritanor.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.view.holder.DetailGoodsDesImagesHolder;

import java.util.List;

/**
 * Description images of a goods detail page; each holder gets the whole list for the image browser.
 */
public class DetailGoodsDesImagesAdapter extends BaseAdapterRV<String> {

    public DetailGoodsDesImagesAdapter(Context context, List<String> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<String> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new DetailGoodsDesImagesHolder(context, parent, listData, this);
    }
}
