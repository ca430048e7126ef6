/*
 * Binds the color and size choices of one product. Two four-column grids are set up once with
 * empty adapters. Each bind fills them from the bean, hides a section whose list is empty, and
 * links each adapter to the other along with the product id. A list with a single in-stock entry
 * has that entry marked selected before it is handed over.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pritanor.R;
import com.pritanor.common.ui.BaseAdapterRV;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.model.bean.ColorAndSizeBean;
import com.pritanor.view.adapter.DetailColorAdapter;
import com.pritanor.view.adapter.DetailSizeAdapter;

import java.util.List;

public class ColorAndSizeHolder extends BaseHolderRV<ColorAndSizeBean> {

	private LinearLayout llColor;
	private LinearLayout llSize;
	private DetailSizeAdapter detailSizeAdapter;
	private DetailColorAdapter detailColorAdapter;
	private RecyclerView rvColor;
	private RecyclerView rvSiez;

	public ColorAndSizeHolder(Context context, ViewGroup parent, BaseAdapterRV<ColorAndSizeBean> adapter) {
		super(context, parent, adapter, R.layout.item_color_size);
	}

	@Override
	public void onFindViews(View itemView) {
		llColor = itemView.findViewById(R.id.ll_color);
		rvColor = itemView.findViewById(R.id.rv_color);
		llSize = itemView.findViewById(R.id.ll_size);
		rvSiez = itemView.findViewById(R.id.rv_siez);

		// Both adapters are created here, before any bind, so onRefreshView can hand each one a
		// reference to the other.
		initColorRecyclerView();
		initSizeRecyclerView();
	}

	private void initSizeRecyclerView() {
		// The adapter starts with null data; its items arrive only through the setters called in
		// onRefreshView.
		detailSizeAdapter = new DetailSizeAdapter(context, null);

		GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
		rvSiez.setLayoutManager(gridLayoutManager);
		rvSiez.setAdapter(detailSizeAdapter);
	}

	private void initColorRecyclerView() {
		detailColorAdapter = new DetailColorAdapter(context, null);

		rvColor.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
		rvColor.setAdapter(detailColorAdapter);
	}

	@Override
	protected void onRefreshView(ColorAndSizeBean bean, int position) {
		//color
		if (bean.getColorsBeanList().size() != 0) {
			llColor.setVisibility(View.VISIBLE);
			List<ColorAndSizeBean.ColorsBean> colors = bean.getColorsBeanList();
			for (int i = 0; i < colors.size(); i++) {
				ColorAndSizeBean.ColorsBean colorsBean = colors.get(i);
				if (i != 0) {
					if (colorsBean.isSelected) {
						boolean selected = colorsBean.isSelected;
						break;
					}
				}
			}
			// Only a one-entry list is auto-selected, and only if that entry is not out of stock.
			// With two or more colors, nothing is preset here.
			if (colors.size() == 1) {
				if (!colors.get(0).isIsStockOut()) {
					colors.get(0).isSelected = true;
				}
			}
			// The product id and the size adapter are set before the data, so both are already in
			// place when the colors arrive.
			detailColorAdapter.setProdId(bean.getProdId());
			detailColorAdapter.setSizeAdapter(detailSizeAdapter);
			detailColorAdapter.setDatas(colors);
		} else {
			llColor.setVisibility(View.GONE);
		}


		//size
		if (bean.getSizesBeanList().size() != 0) {
			llSize.setVisibility(View.VISIBLE);
			List<ColorAndSizeBean.SizesBean> sizes = bean.getSizesBeanList();
			for (int i = 0; i < sizes.size(); i++) {
				ColorAndSizeBean.SizesBean sizesBean = sizes.get(i);
				if (i != 0) {
					if (sizesBean.isSelected) {
						boolean selected = sizesBean.isSelected;
						break;
					}
				}
			}
			// Same rule as for colors: a single size that is not out of stock is marked selected.
			if (sizes.size() == 1) {
				if (!sizes.get(0).isIsStockOut()) {
					sizes.get(0).isSelected = true;
				}
			}
			detailSizeAdapter.setProdId(bean.getProdId());
			detailSizeAdapter.setColorAdapter(detailColorAdapter);
			detailSizeAdapter.sateDatas(sizes);
		} else {
			llSize.setVisibility(View.GONE);
		}


	}
}
