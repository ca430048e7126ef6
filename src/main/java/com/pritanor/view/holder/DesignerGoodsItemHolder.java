/*
 * Binds one goods card in the designer-goods grid: a picture, a name, a promotion label and one or
 * two prices. The card's picture is sized to half the screen width in onFindViews, and tapping it
 * opens the goods detail screen. onRefreshView picks what prices to show based on whether the bean
 * has a sale price. Without one it shows a single price; with one it shows the original price
 * struck through beside the current price.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.pritanor.model.bean.DesignerGoodsBean;
import com.pritanor.view.activity.GoodsDetailActivity;

public class DesignerGoodsItemHolder extends BaseHolderRV<DesignerGoodsBean.DataBean.ListBean> {

	private LinearLayout llProducts;
	private ImageView ivShowPicHotGoods;
	private TextView tvPicInfoHotGoods;
	private TextView tvPriceInfoHotGoods;
	private TextView tvPriceInfo2HotGoods;

	public DesignerGoodsItemHolder(Context context, ViewGroup parent, BaseAdapterRV<DesignerGoodsBean.DataBean.ListBean> adapter) {
		super(context, parent, adapter, R.layout.item_hot_goods_show_view);
	}

	@Override
	public void onFindViews(View itemView) {
		llProducts = (LinearLayout) itemView.findViewById(R.id.ll_products);
		ivShowPicHotGoods = (ImageView) itemView.findViewById(R.id.iv_show_pic_hot_goods);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivShowPicHotGoods.getLayoutParams();
		int mScreenWidth = (int) Global.mScreenWidth;
		layoutParams.width = mScreenWidth / 2;
		// Half the screen width and 1.4 times as tall; e.g. 1080 gives 540 by 756. The cast to
		// LinearLayout.LayoutParams requires the picture's parent to be a LinearLayout.
		layoutParams.height = (int) ((mScreenWidth / 2) * 1.4);
		ivShowPicHotGoods.setLayoutParams(layoutParams);
		tvPicInfoHotGoods = (TextView) itemView.findViewById(R.id.tv_pic_info_hot_goods);
		tvPriceInfoHotGoods = (TextView) itemView.findViewById(R.id.tv_price_info_hot_goods);//商品价（正常价格）
		tvPriceInfo2HotGoods = (TextView) itemView.findViewById(R.id.tv_price_info2_hot_goods);//现价（如果有优惠就显示，没有就不显示）


		ivShowPicHotGoods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsDetailActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Uses the inherited bean field at tap time, so the product is whichever goods the
				// card shows then.
				intent.putExtra("prodId", bean.getProdId());
				context.startActivity(intent);
			}
		});

	}


	/**
	 * 数据更新
	 *
	 * @param bean
	 */
	@Override
	protected void onRefreshView(DesignerGoodsBean.DataBean.ListBean bean, final int position) {

		// Looked up on each bind rather than cached; the promo label is hidden when isPromo is
		// false.
		itemView.findViewById(R.id.txt_time_stock).setVisibility(bean.isPromo?View.VISIBLE:View.GONE);
		ImageLoader.imageLoader(ivShowPicHotGoods, bean.getImage());
		tvPicInfoHotGoods.setText(bean.getName());

		// A null sale price means no discount: only the regular price is shown, without
		// strike-through.
		if (bean.getSalePrice() == null) {
			tvPriceInfo2HotGoods.setVisibility(View.GONE);
			tvPriceInfoHotGoods.setText("￥"+bean.getPrice());
			// 复用时去掉中划线
			tvPriceInfoHotGoods.getPaint().setFlags(tvPriceInfoHotGoods.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

		} else {
			tvPriceInfo2HotGoods.setVisibility(View.VISIBLE);
			tvPriceInfoHotGoods.setText("￥"+bean.getPrice());
			// The flag is OR-ed into the existing paint flags so the others survive; the null
			// branch clears it with AND-NOT because the TextView's paint persists across recycled
			// rows.
			tvPriceInfoHotGoods.getPaint().setFlags(tvPriceInfoHotGoods.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加中划线
			// The current price gets a "现价" (current price) prefix, e.g. a sale price of 88 shows
			// as "现价￥88".
			tvPriceInfo2HotGoods.setText("现价￥" + bean.getSalePrice());

		}

	}
}
