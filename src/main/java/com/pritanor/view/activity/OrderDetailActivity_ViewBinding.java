/*
 * Wires the order-detail screen's views into OrderDetailActivity's fields and later clears them.
 * The constructor looks up each view by id under a root view and assigns it to the matching field
 * of the target. unbind() nulls those same fields and drops the target reference. Construction has
 * to come after the activity's layout is in place, and unbind() may run only once per instance.
 */
package com.pritanor.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritanor.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the bindings as cleared.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found, provided the layout has already been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // Stored first so that unbind() can later reach the same activity.
    this.target = target;

    // Each lookup is required: if the id is absent under source, or the view is not of the given
    // class, the call throws and uses the quoted field description in its message. A layout change
    // that removes or retypes one of these views therefore fails here instead of leaving a null
    // field.
    target.imagebuttonBack = Utils.findRequiredViewAsType(source, R.id.imagebutton_back, "field 'imagebuttonBack'", ImageButton.class);
    target.tvOrdermsg = Utils.findRequiredViewAsType(source, R.id.tv_ordermsg, "field 'tvOrdermsg'", TextView.class);
    target.tvOrderdetailmsg = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailmsg, "field 'tvOrderdetailmsg'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // orderItem and rvTuijian below are bound only as RecyclerViews; no adapter or layout manager
    // is set here.
    target.orderItem = Utils.findRequiredViewAsType(source, R.id.order_item, "field 'orderItem'", RecyclerView.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.tvYunfeiAmount = Utils.findRequiredViewAsType(source, R.id.tv_yunfei_amount, "field 'tvYunfeiAmount'", TextView.class);
    target.tvYouhuiAmount = Utils.findRequiredViewAsType(source, R.id.tv_youhui_amount, "field 'tvYouhuiAmount'", TextView.class);
    target.tvShijiAmount = Utils.findRequiredViewAsType(source, R.id.tv_shiji_amount, "field 'tvShijiAmount'", TextView.class);
    target.tvWuliuStata = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_stata, "field 'tvWuliuStata'", TextView.class);
    target.llWuLiuXinXi = Utils.findRequiredViewAsType(source, R.id.ll_wu_liu_xin_xi, "field 'llWuLiuXinXi'", LinearLayout.class);
    target.tvShouhuoren = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren, "field 'tvShouhuoren'", TextView.class);
    target.tvLianxidianhua = Utils.findRequiredViewAsType(source, R.id.tv_lianxidianhua, "field 'tvLianxidianhua'", TextView.class);
    target.tvShouhuodizhi = Utils.findRequiredViewAsType(source, R.id.tv_shouhuodizhi, "field 'tvShouhuodizhi'", TextView.class);
    target.rvTuijian = Utils.findRequiredViewAsType(source, R.id.rv_tuijian, "field 'rvTuijian'", RecyclerView.class);
    target.tvGoToPay = Utils.findRequiredViewAsType(source, R.id.tv_go_to_pay, "field 'tvGoToPay'", TextView.class);
    target.tvCancerPay = Utils.findRequiredViewAsType(source, R.id.tv_cancer_pay, "field 'tvCancerPay'", TextView.class);
    // The three RelativeLayouts daifukuan, daishouhuo and daipingjia are bound as containers, each
    // right after the TextViews listed before it.
    target.daifukuan = Utils.findRequiredViewAsType(source, R.id.daifukuan, "field 'daifukuan'", RelativeLayout.class);
    target.tvQueRenShouHuo = Utils.findRequiredViewAsType(source, R.id.tv_que_ren_shou_huo, "field 'tvQueRenShouHuo'", TextView.class);
    target.tvChaKanWuLiu = Utils.findRequiredViewAsType(source, R.id.tv_cha_kan_wu_liu, "field 'tvChaKanWuLiu'", TextView.class);
    target.daishouhuo = Utils.findRequiredViewAsType(source, R.id.daishouhuo, "field 'daishouhuo'", RelativeLayout.class);
    target.tvPingJia = Utils.findRequiredViewAsType(source, R.id.tv_ping_jia, "field 'tvPingJia'", TextView.class);
    target.tvChaKanWuLiuPingjia = Utils.findRequiredViewAsType(source, R.id.tv_cha_kan_wu_liu_pingjia, "field 'tvChaKanWuLiuPingjia'", TextView.class);
    target.tvShanChuDingDan = Utils.findRequiredViewAsType(source, R.id.tv_shan_chu_ding_dan, "field 'tvShanChuDingDan'", TextView.class);
    target.daipingjia = Utils.findRequiredViewAsType(source, R.id.daipingjia, "field 'daipingjia'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the activity's fields can still be cleared after this.target
    // is nulled.
    OrderDetailActivity target = this.target;
    // A second call throws, so each binding instance must be paired with exactly one unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, which releases the views. A field
    // added to the constructor needs a matching line in this list.
    target.imagebuttonBack = null;
    target.tvOrdermsg = null;
    target.tvOrderdetailmsg = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.orderItem = null;
    target.tvGoodsAmount = null;
    target.tvYunfeiAmount = null;
    target.tvYouhuiAmount = null;
    target.tvShijiAmount = null;
    target.tvWuliuStata = null;
    target.llWuLiuXinXi = null;
    target.tvShouhuoren = null;
    target.tvLianxidianhua = null;
    target.tvShouhuodizhi = null;
    target.rvTuijian = null;
    target.tvGoToPay = null;
    target.tvCancerPay = null;
    target.daifukuan = null;
    target.tvQueRenShouHuo = null;
    target.tvChaKanWuLiu = null;
    target.daishouhuo = null;
    target.tvPingJia = null;
    target.tvChaKanWuLiuPingjia = null;
    target.tvShanChuDingDan = null;
    target.daipingjia = null;
  }
}
