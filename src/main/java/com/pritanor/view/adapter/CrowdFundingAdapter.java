/*
 * Shows crowdfunding items in a RecyclerView through a private holder that fills the same views in
 * one of two modes. A row shows a finished summary when the static CrowdFundingListActivity.type
 * is 3 and the adapter's context is that activity, and shows live progress otherwise. Both modes
 * fill the banner, name, price and progress bar. Tapping the image or the row opens
 * GoodsDetailActivity with the product id.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.CrowdsBean;
import com.pritanor.view.activity.CrowdFundingListActivity;
import com.pritanor.view.activity.GoodsDetailActivity;
import com.pritanor.view.widget.AdaptiveImageView;

import java.text.DecimalFormat;
import java.util.List;

public class CrowdFundingAdapter extends BaseAdapterRV<CrowdsBean> {

	public CrowdFundingAdapter(Context context, List<CrowdsBean> listData) {
		super(context, listData);
	}

	@Override
	public BaseHolderRV<CrowdsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
		// viewType is handed to the holder, which inflates item_crowd_funding whatever its value.
		return new CrowdFundingHolder(context, parent, this, viewType);
	}

	private class CrowdFundingHolder extends BaseHolderRV<CrowdsBean> {

		private LinearLayout llProducts;

		private AdaptiveImageView ivShowPicHotGoods;

		private TextView tv_name;

		private TextView tv_price;
		
		TextView txt_complete;
		// 是否已经成功，结束
		private TextView text_end;
		// 取参与
		private TextView tv_partake;
		// 取得/*人参与支持
		private TextView txt_sure;
		// 进度
		private TextView tv_percent;
		// 进度条
		private ProgressBar progress;

		public CrowdFundingHolder(Context context, ViewGroup parent, CrowdFundingAdapter crowdFundingAdapter, int viewType) {
			super(context, parent, crowdFundingAdapter, R.layout.item_crowd_funding);
		}

		@Override
		public void onFindViews(View itemView) {
			llProducts = (LinearLayout) itemView.findViewById(R.id.ll_products);
			
			ivShowPicHotGoods = (AdaptiveImageView) itemView.findViewById(R.id.iv_show_pic_hot_goods);
			
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			
			tv_price = (TextView) itemView.findViewById(R.id.tv_price);
			
			txt_complete = (TextView) itemView.findViewById(R.id.txt_complete);
			
			text_end = (TextView) itemView.findViewById(R.id.text_end);
			
			tv_partake = (TextView) itemView.findViewById(R.id.tv_partake);
			
			txt_sure = (TextView) itemView.findViewById(R.id.tv_sure);
			
			tv_percent = (TextView) itemView.findViewById(R.id.tv_percent);
			
			progress = (ProgressBar) itemView.findViewById(R.id.progress);
		}

		@Override
		protected void onRefreshView(CrowdsBean bean, int position) {

			// The pattern prints one decimal and at least one integer digit, so 0 shows as 0.0 and
			// 75 as 75.0.
			DecimalFormat df = new DecimalFormat("######0.0");
			// 图片url
			String imageurl = bean.getBanner();

			// 去详情页的参数
			final int prodId = bean.getProdId();

			// 百分比
			double precent = 0;

			int actual = bean.getActual();
			int expect = bean.getExpect();
			// The guard keeps the percent at 0 when the target is 0 or less, so the division never
			// yields an infinite or NaN value.
			if (expect > 0) {

				// Example: actual 45 and expect 60 give 45 * 100.0 / 60 = 75.0, which shows as
				// 75.0%.
				precent = actual * 100.0 / expect;
			}

			// 如果是往期回顾
			if (CrowdFundingListActivity.type == 3 && context instanceof CrowdFundingListActivity) {

				// The static type is read on every bind, so changing it and rebinding moves rows
				// between the two modes.
				tv_partake.setText("");
				txt_sure.setText(actual + "人参与支持");

				// An item that reaches or passes its target shows as completed, otherwise as
				// ended.
				if (actual >= expect) {

					// When expect is 0, any actual of 0 or more passes this test and shows as
					// completed.
					txt_complete.setText("已完成");
				} // 已完成

				else {

					txt_complete.setText("已结束");
				}// 未完成

				// 隐藏进度条
				progress.setVisibility(View.GONE);
				// 不显示百分百
				tv_percent.setText("");
			}
			// 进行中的显示方式
			else {
				// 显示进度条
				progress.setVisibility(View.VISIBLE);
				
				txt_complete.setText("完成进度：");
				// 进度条样式
				Drawable draw = context.getResources().getDrawable(R.drawable.custom_progress);
				// The drawable is fetched and set again on every bind of a live row.
				progress.setProgressDrawable(draw);

				// 已完成的标识为隐藏
				text_end.setVisibility(View.GONE);

				// 参与人数
				tv_partake.setText("" + actual);
				// 总共
				txt_sure.setText("/" + expect + "人参与支持");
				//显示百分
				tv_percent.setVisibility(View.VISIBLE);
				// Live rows split the count and the target across two views, for example 45 and
				// /60 followed by the participants text, with the percent in red.
				tv_percent.setTextColor(Global.getColor(R.color.crowdfunding_text_red));
				// 显示百分
				tv_percent.setText(df.format(precent) + "%");
			}

			// 宝贝图片
			ImageLoader.imageLoaderHori(ivShowPicHotGoods, imageurl);

			// 名称
			tv_name.setText(bean.getName());
			// 价格
			tv_price.setText("¥" + bean.price);

			// The maximum is the target and the progress is the count, so the bar fills in the
			// same ratio as the percent. Past the target the bar stays full.
			progress.setMax(expect);
			progress.setProgress(actual);
			
			// Each bind installs new listeners that capture this row's final prodId, replacing the
			// listeners from any earlier bind of the recycled holder.
			ivShowPicHotGoods.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(context, GoodsDetailActivity.class);
					intent.putExtra("prodId", prodId);
					context.startActivity(intent);
				}
			});
			// The whole row opens the same detail page as the image, passing the id under the
			// extra key prodId.
			llProducts.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(context, GoodsDetailActivity.class);
					intent.putExtra("prodId", prodId);
					context.startActivity(intent);
				}
			});
		}
	}
}
