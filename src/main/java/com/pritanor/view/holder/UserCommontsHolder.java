/*
 * Binds one user comment row: the name, the star rating, the comment text, the part of the date
 * before its first space, and the chosen product specs.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.borjabravo.simpleratingbar.SimpleRatingBar;
import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.CommentItemBean;

public class UserCommontsHolder extends BaseHolderRV<CommentItemBean> {


    private TextView userName;
    private SimpleRatingBar homeItemRation;
    private TextView tvCommontsContent;
    private TextView tvData;
    private TextView tvSpecs;
    private ImageView ivShoucangIcon;

    public UserCommontsHolder(Context context, ViewGroup parent, BaseAdapterRV<CommentItemBean> adapter) {
        super(context, parent, adapter, R.layout.item_commont_list);
    }

    @Override
    public void onFindViews(View itemView) {
        userName = (TextView) itemView.findViewById(R.id.user_name);
        homeItemRation = (SimpleRatingBar) itemView.findViewById(R.id.home_item_ration);
        tvCommontsContent = (TextView) itemView.findViewById(R.id.tv_commonts_content);
        tvData = (TextView) itemView.findViewById(R.id.tv_data);
        tvSpecs = (TextView) itemView.findViewById(R.id.tv_specs);
        ivShoucangIcon = (ImageView) itemView.findViewById(R.id.iv_shoucang_icon);
    }

    @Override
    protected void onRefreshView(CommentItemBean bean, int position) {

        userName.setText(bean.getName());
        // Adding 0.0 widens the rank to a double before the float cast, so the rating bar always
        // receives a float.
        float rank =(float) (bean.getRank() + 0.0);
        homeItemRation.setRating(rank);
        tvCommontsContent.setText(bean.getContent());

        // getDate must not be null, or split throws. The value is cut at each space and only the
        // first piece is shown, so "A B" displays "A". A value with no space is shown whole.
        String[] strings = bean.getDate().split(" ");

        tvData.setText(strings[0]);
        tvSpecs.setText(bean.getSpecs());
    }

}
