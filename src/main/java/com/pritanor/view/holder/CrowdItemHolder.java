/*
 * Renders the crowdfunding block of the home list: a large banner sized to the screen with a
 * horizontal strip of crowdfunding items under it. The strip's adapter is built once per holder in
 * onFindViews with no data. Each onRefreshView then hands it the bean's crowd list, so a recycled
 * holder reuses the same inner list. Tapping the banner opens the crowdfunding list screen.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.HomeContentBean;
import com.pritanor.view.activity.CrowdFundingListActivity;
import com.pritanor.view.adapter.CrowdItemAdapter_Inner;

/**
 * 首页Holder
 */

public class CrowdItemHolder extends BaseHolderRV<HomeContentBean.DataBean.CrowdBean> {

	private RelativeLayout rllPic;
	private ImageView ivBigPic;
	private RecyclerView rvSmallPicList;
	private CrowdItemAdapter_Inner selectedTopicsItemAdapter_inner;

	public CrowdItemHolder(Context context, ViewGroup parent, BaseAdapterRV<HomeContentBean.DataBean.CrowdBean> adapter) {
		super(context, parent, adapter, R.layout.item_crowd_home);
	}

	@Override
	public void onFindViews(View itemView) {

		float mScreenWidth = Global.mScreenWidth;
		rllPic = (RelativeLayout) itemView.findViewById(R.id.rll_pic);
		ivBigPic = (ImageView) itemView.findViewById(R.id.iv_big_pic);
		ViewGroup.LayoutParams layoutParams = rllPic.getLayoutParams();
		// Fixed 0.56 height-to-width ratio from the global screen width; e.g. 1080 wide gives 604
		// tall, since the cast truncates 604.8.
		layoutParams.width = (int) (mScreenWidth);
		layoutParams.height = (int) (mScreenWidth * 0.56);
		rllPic.setLayoutParams(layoutParams);

		rvSmallPicList = (RecyclerView) itemView.findViewById(R.id.rv_small_pic_list);
		initRecyclerView();
		ivBigPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the list screen whichever bean is bound; no item data is passed along.
				context.startActivity(new Intent(context, CrowdFundingListActivity.class));

			}
		});

	}

	private void initRecyclerView() {

		LinearLayoutManager layoutManager = new LinearLayoutManager(Global.mContext, LinearLayoutManager.HORIZONTAL, false);
		rvSmallPicList.setFocusableInTouchMode(false);
		rvSmallPicList.requestFocus();
		rvSmallPicList.setLayoutManager(layoutManager);

		// Starts with null data; setDatas in onRefreshView supplies the items on each bind.
		selectedTopicsItemAdapter_inner = new CrowdItemAdapter_Inner(context, null);

		rvSmallPicList.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				// Pixel offsets, not dp: 6 left and right, 12 top and bottom of each small item,
				// so neighbours sit 12 px apart.
				outRect.set(6, 12, 6, 12);
			}
		});
		rvSmallPicList.setAdapter(selectedTopicsItemAdapter_inner);

	}

	@Override
	protected void onRefreshView(HomeContentBean.DataBean.CrowdBean bean, final int position) {

		ImageLoader.imageLoader2(ivBigPic, bean.getImage());

		selectedTopicsItemAdapter_inner.setDatas(bean.getCrowds());

	}
}
