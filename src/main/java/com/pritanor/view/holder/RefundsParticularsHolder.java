/*
 * Binds one image URL string in a refund-details image list and asks RefundsParticularsActivity to
 * show that image when the cell is tapped.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pritanor.R;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.view.activity.RefundsParticularsActivity;
import com.pritanor.view.adapter.RefundsParticularsAdapter;

public class RefundsParticularsHolder extends BaseHolderRV<String> {
    private ImageView imageView;
    public RefundsParticularsHolder(Context context, ViewGroup parent, RefundsParticularsAdapter adapter) {
        super(context, parent, adapter, R.layout.item_refunds_particulars_image);
    }

    @Override
    public void onFindViews(View itemView) {
        imageView= (ImageView) itemView.findViewById(R.id.image);
    }

    @Override
    protected void onRefreshView(String bean, int position) {
        ImageLoader.imageLoader2(imageView,bean);
    }
    @Override
    protected void onItemClick(View itemView, int position, String bean) {
        // Runs the base click handling first. The cast that follows requires context to be a
        // RefundsParticularsActivity; any other context throws ClassCastException there.
        super.onItemClick(itemView, position, bean);
        ((RefundsParticularsActivity)context).showImage(bean);
    }
}
