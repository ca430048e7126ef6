/*
 * Binds one crowdfunding item in the home strip: picture, name, price, backer count, and a
 * progress bar plus percentage of funds raised against the target. Each item is set to a third of
 * the screen width so three fit across. Tapping the picture opens the goods detail screen for that
 * item's product id.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.CrowdsBean;
import com.pritanor.view.activity.GoodsDetailActivity;

public class CrowdItemHolder_Inner extends BaseHolderRV<CrowdsBean> {
	LinearLayout lin_top;
	private ImageView img_crowd;
	private TextView txt_crowd_name;
	private TextView txt_crowd_price;
	private TextView txt_people;
	private TextView txt_percent;
	ProgressBar progress;

	public CrowdItemHolder_Inner(Context context, ViewGroup parent, BaseAdapterRV<CrowdsBean> adapter) {
		super(context, parent, adapter, R.layout.crowd_home_item_inner);
	}

	@Override
	public void onFindViews(View itemView) {
		lin_top = (LinearLayout) itemView.findViewById(R.id.lin_top);
		img_crowd = (ImageView) itemView.findViewById(R.id.img_crowd);
		int mScreenWidth = (int) Global.mScreenWidth;
		// Integer division: a 1080-wide screen gives 360 per item; any leftover pixels are
		// dropped.
		int width = mScreenWidth / 3;
		ViewGroup.LayoutParams layoutParams = lin_top.getLayoutParams();
		layoutParams.width = width;
		lin_top.setLayoutParams(layoutParams);
		txt_crowd_name = (TextView) itemView.findViewById(R.id.txt_crowd_name);
		txt_crowd_price = (TextView) itemView.findViewById(R.id.txt_crowd_price);
		txt_people = (TextView) itemView.findViewById(R.id.txt_people);
		txt_percent = (TextView) itemView.findViewById(R.id.txt_percent);

		progress = (ProgressBar) itemView.findViewById(R.id.progress);


		img_crowd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsDetailActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Reads the inherited bean field at click time, not the onRefreshView parameter
				// that shadows it; the id travels under the "prodId" key.
				intent.putExtra("prodId",bean.getProdId());
				context.startActivity(intent);


			}
		});

	}

	@Override
	protected void onRefreshView(CrowdsBean bean, final int position) {

		ImageLoader.imageLoader(img_crowd, bean.getImage());

		txt_crowd_name.setText(bean.getName());
		txt_crowd_price.setText("￥" + bean.price);

		// A target of 0 gets an empty label instead of a division by zero.
		if (bean.getExpect() != 0) {
			// Multiplying by 100.0 forces floating-point math; e.g. 45 raised against a target of
			// 60 gives 75.0, shown as "75.0%" with one decimal.
			double pre = bean.getActual() * 100.0 / bean.getExpect();

			// String.format uses the default locale, so the decimal separator can be a comma.
			String precent = String.format("%.1f", pre);
			txt_percent.setText(precent + "%");
		} else {
			txt_percent.setText("");
		}


		// Shows getActual, the same value that drives the progress and the percentage.
		txt_people.setText(bean.getActual() + "");

		// Max is set before progress so the bar measures against this item's own target;
		// ProgressBar clamps a progress above the max.
		progress.setMax(bean.getExpect());
		progress.setProgress(bean.getActual());


	}
}
