/*
 * Binds GoodsDetailActivity's eighteen view fields to views found in its window, attaching no
 * click handlers, and nulls every one of them again in unbind.
 */
package com.pritanor.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.pritanor.R;
import com.pritanor.view.widget.VerticalRecycleView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Lookups search the activity's decor view, so the content layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another type, throws with the field
    // name in the message.
    target.tvAddToBags = Utils.findRequiredViewAsType(source, R.id.tv_add_to_bags, "field 'tvAddToBags'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.rllTop = Utils.findRequiredViewAsType(source, R.id.rll_top, "field 'rllTop'", RelativeLayout.class);
    target.lin_good_bottom = Utils.findRequiredViewAsType(source, R.id.lin_good_bottom, "field 'lin_good_bottom'", LinearLayout.class);
    target.lin_crowd = Utils.findRequiredViewAsType(source, R.id.lin_crowd, "field 'lin_crowd'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The cast is checked against VerticalRecycleView here and against BottomSheetLayout for
    // bottomSheetLayout, so the layout must use those exact view types.
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rc_detail, "field 'rcDetail'", VerticalRecycleView.class);
    target.tvXinxi = Utils.findRequiredViewAsType(source, R.id.tv_xinxi, "field 'tvXinxi'", TextView.class);
    target.tvXiangqing = Utils.findRequiredViewAsType(source, R.id.tv_xiangqing, "field 'tvXiangqing'", TextView.class);
    target.tvPingjia = Utils.findRequiredViewAsType(source, R.id.tv_pingjia, "field 'tvPingjia'", TextView.class);
    target.tvBagsCount = Utils.findRequiredViewAsType(source, R.id.tv_bags_count, "field 'tvBagsCount'", TextView.class);
    target.tvBags = Utils.findRequiredViewAsType(source, R.id.tv_bags, "field 'tvBags'", ImageView.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.topLine = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'topLine'", TextView.class);
    target.back2 = Utils.findRequiredViewAsType(source, R.id.back2, "field 'back2'", ImageView.class);
    target.imageShare = Utils.findRequiredViewAsType(source, R.id.imagebutton_share, "field 'imageShare'", ImageView.class);
    target.txt_crowd_support = Utils.findRequiredViewAsType(source, R.id.txt_crowd_support, "field 'txt_crowd_support'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException rather
    // than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are nulled here; no listeners were attached in the constructor, so there is
    // nothing to detach.
    target.tvAddToBags = null;
    target.tvBuy = null;
    target.rllTop = null;
    target.lin_good_bottom = null;
    target.lin_crowd = null;
    target.back = null;
    target.rcDetail = null;
    target.tvXinxi = null;
    target.tvXiangqing = null;
    target.tvPingjia = null;
    target.tvBagsCount = null;
    target.tvBags = null;
    target.bottomSheetLayout = null;
    target.rel_top = null;
    target.topLine = null;
    target.back2 = null;
    target.imageShare = null;
    target.txt_crowd_support = null;
  }
}
