/*
 * Binds one comment row: the user name, a star rating, the comment text, the date and the specs
 * the comment refers to. The date string is cut at its first space, so only its leading part is
 * shown.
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

public class MoreCommontsHolder extends BaseHolderRV<CommentItemBean>{
    private TextView userName;
    private SimpleRatingBar homeItemRation;
    private TextView tvCommontsContent;
    private TextView tvData;
    private TextView tvSpecs;
    private ImageView ivShoucangIcon;

    public MoreCommontsHolder(Context context, ViewGroup parent, BaseAdapterRV<CommentItemBean> adapter) {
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
        // Adding 0.00 turns rank into a double before the float cast; a rank of 4 becomes 4.0f.
        float rank = (float) (bean.getRank() + 0.00);
        homeItemRation.setRating(rank);
        tvCommontsContent.setText(bean.getContent());
        // 只显示日期部分
        String[] strings = bean.getDate().split(" ");
        // split(" ") keeps the text before the first space; a value such as "A B" shows "A", a
        // value with no space shows unchanged, a leading space gives an empty first element, and a
        // null date throws.
        tvData.setText(strings[0]);
        tvSpecs.setText(bean.getSpecs());

    }
}
