/*
 * Lists one followed designer. Each bind fills in logo, name and description, makes the row open
 * RecommendeBrandActivity for that designer, and makes the attention label send an uncollect
 * request. The reply arrives at mIHttpCallBack. On status 10 it shows the server message, reloads
 * the collect designers fragment of AttentionActivity and refreshes the adapter.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseHolderRV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.CollectDesigsBean;
import com.pritanor.model.protocal.BaseProtocal;
import com.pritanor.model.protocal.HugoProtocl;
import com.pritanor.view.activity.AttentionActivity;
import com.pritanor.view.activity.RecommendeBrandActivity;
import com.pritanor.view.adapter.CollectDesigsAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectDesigsHolder extends BaseHolderRV<CollectDesigsBean.DataBean.ListBean> {


	private CircleImageView imageIcon;
	private TextView tvName;
	private TextView tvDesc;
	private TextView tvAttention;
	private RelativeLayout mLauout;
	/**
	 * One protocol object per holder, used for every uncollect request this row sends.
	 */
	private HugoProtocl hugoProtocl = new HugoProtocl();

	public CollectDesigsHolder(Context context, ViewGroup parent,
							   CollectDesigsAdapter adapter) {
		super(context, parent, adapter, R.layout.item_collectdesigs);
	}


	@Override
	public void onFindViews(View itemView) {
		mLauout = (RelativeLayout) itemView.findViewById(R.id.lauout_collect);
		tvName = (TextView) itemView.findViewById(R.id.text_name);
		tvDesc = (TextView) itemView.findViewById(R.id.text_desc);
		tvAttention = (TextView) itemView.findViewById(R.id.text_attention);
		imageIcon = (CircleImageView) itemView.findViewById(R.id.image_icon);
	}


	@Override
	protected void onRefreshView(CollectDesigsBean.DataBean.ListBean bean, int position) {
		ImageLoader.imageLoader(imageIcon,bean.getLogo());
		tvName.setText(bean.getName());
		tvDesc.setText(bean.getDesc());
		mLauout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					Intent intent = new Intent(context, RecommendeBrandActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("designerId", bean.getDesigId());
					context.startActivity(intent);
			}
		});
		tvAttention.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The protocol object is created again if it has been cleared, so the request
				// always has one to go through.
				if (hugoProtocl == null) {
					hugoProtocl = new HugoProtocl();
				}
				hugoProtocl.uncollectDesig(mIHttpCallBack, bean.getDesigId());
			}
		});
	}

	/**
	 * One callback serves every request from this holder. It parses the reply as JSON with a
	 * string "msg" and an int "status". A JSONException from a missing key or bad text is printed
	 * and otherwise ignored.
	 */
	private BaseProtocal.IHttpCallBack mIHttpCallBack = new BaseProtocal.IHttpCallBack() {
		@Override
		public void onSucceccData(String requestType, Message msg) {
			if (requestType == "un_collectdesig") {
				String result = (String) msg.obj;
				try {
					JSONObject jsonObject = new JSONObject(result);
					String showmsg = jsonObject.getString("msg");
					int status = jsonObject.getInt("status");
					// Any other status shows nothing and leaves the list as it is.
					if (status == 10) {
						Global.showToast(showmsg);
						((AttentionActivity) context).getCollectDesigsFragment().initData();
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

		@Override
		public void onFailData(String requestType, String errorMsg) {

		}
	};
}
