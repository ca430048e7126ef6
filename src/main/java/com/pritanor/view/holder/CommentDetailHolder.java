/*
 * Binds one ordered goods row on the review screen and collects the buyer's input into that goods'
 * bean: the comment text, the anonymous flag and a star score. onFindViews looks up the views once
 * and attaches the text watcher. onRefreshView first shows the goods and installs the checkbox and
 * rating listeners for the bean being bound. It then restores that bean's saved values into the
 * widgets.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.borjabravo.simpleratingbar.OnRatingChangedListener;
import com.borjabravo.simpleratingbar.SimpleRatingBar;
import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.CommGoodsBean;

public class CommentDetailHolder extends BaseHolderRV<CommGoodsBean.DataBean.ListBean> {
    private ImageView ivGoodsPic;
    private TextView tvGoodsName;
    private TextView tvPrice;
    private TextView tvGoodsSpec;
    private TextView tvGoodsCount1;
    private TextView txt_check_intro;
    CheckBox check_name;
    private TextView txt_rating;
    SimpleRatingBar simple_rating_bar;
    private EditText edt_comment;

    public CommentDetailHolder(Context context, ViewGroup parent,
                               BaseAdapterRV<CommGoodsBean.DataBean.ListBean> adapter) {
        super(context, parent, adapter, R.layout.comment_detail_item);
    }

    @Override
    public void onFindViews(View itemView) {
        ivGoodsPic = (ImageView) itemView.findViewById(R.id.iv_goods_pic);
        tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
        txt_check_intro = (TextView) itemView.findViewById(R.id.txt_check_intro);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        check_name = (CheckBox) itemView.findViewById(R.id.check_name);
        tvGoodsSpec = (TextView) itemView.findViewById(R.id.tv_goods_spec);
        tvGoodsCount1 = (TextView) itemView.findViewById(R.id.tv_goods_count1);
        txt_rating = (TextView) itemView.findViewById(R.id.txt_rating);

        simple_rating_bar = (SimpleRatingBar) itemView.findViewById(R.id.simple_rating_bar);
        edt_comment = (EditText) itemView.findViewById(R.id.edt_comment);
        // The text goes to the goods bound last, so a recycled row keeps each goods' own text.
        edt_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText in onRefreshView, so after binding the
                // bean's content matches what the field shows; it writes to the inherited bean
                // field, not a captured parameter.
                bean.setContent(s.toString());
            }
        });
    }

    @Override
    protected void onRefreshView(final CommGoodsBean.DataBean.ListBean bean, int position) {
        ImageLoader.imageLoader(ivGoodsPic, bean.getImg());
        tvGoodsName.setText(bean.getName());
        tvPrice.setText("￥" + bean.getPrice() + "");
        tvGoodsSpec.setText(bean.getSpecs());


        tvGoodsCount1.setText("x" + bean.getNum());

        // The listener is replaced on each bind and captures this bind's bean, so taps on a
        // recycled row change the goods now shown rather than an earlier one.
        check_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means anonymous; the hint text switches between the two string resources
                // to match.
                bean.setAnony(isChecked);
                if (isChecked) {
                    txt_check_intro.setText(context.getString(R.string.comm_check));

                } else {
                    txt_check_intro.setText(context.getString(R.string.comm_un_check));
                }
            }
        });

        simple_rating_bar.setOnRatingChangedListener(new OnRatingChangedListener() {
            @Override
            public void onRatingChange(float previousRating, float rating) {
                // The raw float is stored before the label lookup, so the score is kept even when
                // no label matches it.
                bean.setScore(rating);

                // Exact float comparisons: only the whole values 1 to 5 pick a label, from very
                // poor at 1 to very good at 5; any other value, such as 2.5 or 0, leaves the label
                // as it was.
                if (rating == 1) {
                    txt_rating.setText("非常差");
                } else if (rating == 2) {
                    txt_rating.setText("差");
                } else if (rating == 3) {
                    txt_rating.setText("一般");
                } else if (rating == 4) {
                    txt_rating.setText("好");
                } else if (rating == 5) {
                    txt_rating.setText("非常好");

                }


            }
        });

        // What was entered for this goods comes back after the listeners are set, so it stays with it;
        // a goods without stars shows no rating label.
        edt_comment.setText(bean.getContent());
        // Called after the listener is installed, so a change of checked state here also updates
        // the hint text for this goods.
        check_name.setChecked(bean.isAnony());
        simple_rating_bar.setRating(bean.getScore());
        // No label branch matches 0, so the text is cleared here; otherwise a recycled row could
        // keep the previous goods' rating label.
        if (bean.getScore() == 0) {
            txt_rating.setText("");
        }
    }
}
