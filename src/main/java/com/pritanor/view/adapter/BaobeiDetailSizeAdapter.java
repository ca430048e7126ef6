/*
 * Shows a product's sizes as a RecyclerView of chips, greys out the sizes that are out of stock,
 * and lets the user pick one in-stock size at a time. A tap marks the chosen size and reports it
 * to the BaobeiHolder through setBottomSize. It also asks the server, through CommonProtocol, for
 * the specs of that size. The reply rebuilds the color list and passes it to the
 * BaobeiDetailColorAdapter given through setColorAdapter. The click and mPosition fields carry the
 * last tap across rebinds, so every later bind of an in-stock row forces the selection back to
 * that row.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.model.bean.ColorAndSizeBean;
import com.pritanor.model.bean.NewSpecBean;
import com.pritanor.model.protocal.BaseProtocal;
import com.pritanor.model.protocal.CommonProtocol;
import com.pritanor.view.holder.BaobeiHolder;

import java.util.List;

public class BaobeiDetailSizeAdapter extends RecyclerView.Adapter<BaobeiDetailSizeAdapter.ViewHolder>{
	private ColorAndSizeBean.SizesBean sizesBean;
	private List<ColorAndSizeBean.SizesBean> arrayList;
	private Context context;
	private BaobeiHolder shoppingBagItemHolderEdit;
	/**
	 * Sent with every spec request and also stored on the color data built from the reply, so
	 * setProdId should be called before the first tap.
	 */
	private int prodId;
	/**
	 * Index of the last tapped size; it is read only once click is true.
	 */
	private int mPosition;
	
	private CommonProtocol mCommonProtocol = new CommonProtocol();//获取尺码的相关信息
	
	public BaobeiDetailSizeAdapter(Context context, List<ColorAndSizeBean.SizesBean> arrayList, BaobeiHolder shoppingBagItemHolderEdit) {
		this.arrayList = arrayList;
		this.context = context;
		this.shoppingBagItemHolderEdit = shoppingBagItemHolderEdit;
	}
	
	@Override
	public BaobeiDetailSizeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_size, parent,false);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}
	
	/**
	 * Set to true by the first tap and never cleared. From then on, every bind of an in-stock row
	 * resets all isSelected flags so that only the row at mPosition stays selected.
	 */
	private boolean click;
	
	@Override
	public void onBindViewHolder(final BaobeiDetailSizeAdapter.ViewHolder holder, final int position) {
		// The field is overwritten on each bind and read below for this row's state. The loop
		// further down declares its own local with the same name, so it does not disturb this
		// value.
		sizesBean = arrayList.get(position);
		holder.textView.setText(sizesBean.getAttrValue());
		if (sizesBean.isIsStockOut()) {
			holder.textView.setTextColor(Global.getColor(R.color.no_stock_color));
			holder.llSize.setBackground(context.getResources().getDrawable(R.drawable.color_size_bg_no));
			// Clearing the listener matters because holders are recycled: a holder that last
			// showed an in-stock size would otherwise keep its tap handler.
			holder.llSize.setOnClickListener(null);
		}
		else {
			if (click) {
				// Example: with three sizes and mPosition 1, rows 0 and 2 get false and row 1 gets
				// true, whatever flags the list carried before.
				for (int i = 0; i < arrayList.size(); i++) {
					ColorAndSizeBean.SizesBean sizesBean = arrayList.get(i);
					if (i != mPosition) {
						sizesBean.isSelected = false;
					}
					else {
						sizesBean.isSelected = true;
					}
				}
			}
			
			boolean isSelected=sizesBean.isSelected;
			if (isSelected) {
				holder.llSize.setBackgroundResource(R.drawable.color_size_bg_selected);
				holder.textView.setTextColor(0xffffffff);
			}
			else {
				holder.llSize.setBackgroundResource(R.drawable.color_size_bg);
				holder.textView.setTextColor(0xff000000);
			}
			holder.llSize.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the bean again by its bound position instead of using the field,
					// because the field now holds whichever row was bound last.
					ColorAndSizeBean.SizesBean bean = arrayList.get(position);
					if (!bean.isIsStockOut()) {
						boolean isSelected = bean.isSelected;
						// The request goes out on every tap, even on a row that is already
						// selected, and mCallBack handles the reply.
						mCommonProtocol.getGoodsSpecNew(mCallBack, prodId, bean.getGoodsAttrId());
						if (!isSelected) {
							
							bean.isSelected = true;
							holder.llSize.setBackgroundResource(R.drawable.color_size_bg_selected);
							holder.textView.setTextColor(0xffffffff);
							// Clearing the other flags keeps at most one size selected in the
							// list.
							for (int i = 0; i < arrayList.size(); i++) {
								if (i != position) {
									arrayList.get(i).isSelected = false;
								}
							}
						}
						click = true;
						mPosition = position;
						shoppingBagItemHolderEdit.setBottomSize(bean.getAttrValue(), bean.getGoodsAttrId());
						// Rebinding every row repaints the old selection as unselected, and
						// because click is now true the bind loop also enforces mPosition.
						notifyDataSetChanged();
					}
				}
			});
		}
	}
	
	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return arrayList == null ? 0 : arrayList.size();
	}
	
	/**
	 * Replaces the list and rebinds all rows. If a tap happened earlier, the selection is still
	 * forced onto index mPosition of the new list.
	 */
	public void sateDatas(List arrayList) {
		this.arrayList = arrayList;
		notifyDataSetChanged();
	}
	
	public void setProdId(int prodId) {
		this.prodId = prodId;
	}
	
	private BaobeiDetailColorAdapter detailColorAdapter;
	
	public void setColorAdapter(BaobeiDetailColorAdapter detailColorAdapter) {
		this.detailColorAdapter = detailColorAdapter;
	}
	
	public static class ViewHolder extends RecyclerView.ViewHolder {
		private TextView textView;
		private LinearLayout llSize;
		
		public ViewHolder(View itemView) {
			super(itemView);
			textView = (TextView) itemView.findViewById(R.id.tv_size);
			llSize = (LinearLayout) itemView.findViewById(R.id.ll_size);
		}
	}
	
	private BaseProtocal.IHttpCallBack mCallBack = new BaseProtocal.IHttpCallBack() {
		@Override
		public void onSucceccData(String requestType, Message msg) {
			//得到尺码的服务器数据
			if (requestType.equals("spec_get_spec")) {
				NewSpecBean newSpecBean = (NewSpecBean) msg.obj;
				// Only a status of 10 with non-null data updates the colors. Any other reply, and
				// every failure reaching onFailData, leaves them unchanged.
				if (newSpecBean.getStatus() == 10 && newSpecBean.getData() != null) {
					List<NewSpecBean.DataBean.ListBean> list = newSpecBean.getData().getList();
					// A fresh bean is built for each reply, and each entry is added as a color
					// with its id, value, stock-out flag and selected flag. detailColorAdapter
					// must have been set through setColorAdapter before a reply arrives.
					ColorAndSizeBean colorAndSizeBean = new ColorAndSizeBean();
					colorAndSizeBean.cleanColoreList();
					colorAndSizeBean.setProdId(prodId);
					for (int i = 0; i < list.size(); i++) {
						NewSpecBean.DataBean.ListBean listBean = list.get(i);
						colorAndSizeBean.setColorsBeanList(listBean.getGoodsAttrId(), listBean.getAttrValue(), listBean.isIsStockOut(),listBean.isSelected);
					}
					//刷新颜色和尺码的库存情况
					detailColorAdapter.setDatas(colorAndSizeBean.getColorsBeanList());
				}
			}
		}
		
		@Override
		public void onFailData(String requestType, String errorMsg) {
		
		}
	};
}
