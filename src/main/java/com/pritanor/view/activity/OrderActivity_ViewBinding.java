/*
 * Connects the views of the order screen to the fields of an OrderActivity, and later disconnects
 * them. Each field is found by its id under one source view and cast to the field's type. The
 * single-argument constructor searches from the activity window's decor view. unbind() clears the
 * stored activity first, then sets every field back to null, so the bindings can be cleared only
 * once.
 */
package com.pritanor.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.pritanor.R;

public class OrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It becomes null after unbind(), and that null is how a
     * second unbind() call is detected.
     */
    private OrderActivity target;

    @UiThread
    public OrderActivity_ViewBinding(OrderActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // view can be found from it. The content view must already be set, or the required lookups
        // below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderActivity_ViewBinding(OrderActivity target, View source) {
        this.target = target;

        // Each lookup finds the view with this id under source and casts it to the given class. If
        // the view is missing or has another type, the call fails and its error names the field
        // from the quoted string. A layout without one of these ids therefore fails here instead
        // of leaving a null field.
        target.imagebuttonBack = Utils.findRequiredViewAsType(source, R.id.imagebutton_back, "field 'imagebuttonBack'", ImageButton.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'", TextView.class);
        target.tvDetailAdress = Utils.findRequiredViewAsType(source, R.id.tv_detail_adress, "field 'tvDetailAdress'", TextView.class);
        target.rvSelectedGoods = Utils.findRequiredViewAsType(source, R.id.rv_selected_goods, "field 'rvSelectedGoods'", RecyclerView.class);
        target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
        target.tvGoodsYouhui = Utils.findRequiredViewAsType(source, R.id.tv_goods_youhui, "field 'tvGoodsYouhui'", TextView.class);
        target.tvGoodsYunfei = Utils.findRequiredViewAsType(source, R.id.tv_goods_yunfei, "field 'tvGoodsYunfei'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.rll_tijiaodingdan = Utils.findRequiredViewAsType(source, R.id.rll_tijiaodingdan, "field 'rll_tijiaodingdan'", RelativeLayout.class);
        target.tvTotalAmountTijiao = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_tijiao, "field 'tvTotalAmountTijiao'", TextView.class);
        target.lin_yundou = Utils.findRequiredViewAsType(source, R.id.lin_yundou, "field 'lin_yundou'", LinearLayout.class);
        target.txt_crowd_tip = Utils.findRequiredViewAsType(source, R.id.txt_crowd_tip, "field 'txt_crowd_tip'", TextView.class);
        target.rel_yundou = Utils.findRequiredViewAsType(source, R.id.rel_yundou, "field 'rel_yundou'", RelativeLayout.class);
        target.rllEditAdress = Utils.findRequiredViewAsType(source, R.id.rll_edit_adress, "field 'rllEditAdress'", RelativeLayout.class);
        target.llShowAdress = Utils.findRequiredViewAsType(source, R.id.ll_show_adress, "field 'llShowAdress'", LinearLayout.class);
        target.bottomsheet = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomsheet'", BottomSheetLayout.class);
        target.rllSelectYouhuijuan = Utils.findRequiredViewAsType(source, R.id.rll_select_youhuijuan, "field 'rllSelectYouhuijuan'", RelativeLayout.class);
        target.rllSelectPeisongfangshi = Utils.findRequiredViewAsType(source, R.id.rll_select_peisongfangshi, "field 'rllSelectPeisongfangshi'", RelativeLayout.class);
        target.rllMaijialiuyan = Utils.findRequiredViewAsType(source, R.id.rll_maijialiuyan, "field 'rllMaijialiuyan'", RelativeLayout.class);
        target.editLiuyan = Utils.findRequiredViewAsType(source, R.id.edit_liuyan, "field 'editLiuyan'", EditText.class);

        // This second group follows the same rules. The lookups are independent of each other, so
        // their order does not matter.
        target.rllSelectYundou = Utils.findRequiredViewAsType(source, R.id.rll_select_yundou, "field 'rllSelectYundou'", RelativeLayout.class);
        target.tvYundouCount = Utils.findRequiredViewAsType(source, R.id.tv_yundou_count, "field 'tvYundouCount'", TextView.class);
        target.llYundouDikou = Utils.findRequiredViewAsType(source, R.id.ll_yundou_dikou, "field 'llYundouDikou'", LinearLayout.class);
        target.tvDikou = Utils.findRequiredViewAsType(source, R.id.tv_dikou, "field 'tvDikou'", TextView.class);
        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
        target.rllYundouZhushi = Utils.findRequiredViewAsType(source, R.id.rll_yundou_zhushi, "field 'rllYundouZhushi'", RelativeLayout.class);
        target.ivYundouGuanbi = Utils.findRequiredViewAsType(source, R.id.iv_yundou_guanbi, "field 'ivYundouGuanbi'", ImageView.class);
        target.llSelected = Utils.findRequiredViewAsType(source, R.id.ll_selected, "field 'llSelected'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before any views are released.
        // That way a repeated call sees null and throws instead of silently clearing the views
        // again.
        OrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity no longer holds its views, and any later read of
        // these fields gives null. This list must match the fields set in the constructor, or some
        // views stay referenced.
        target.imagebuttonBack = null;
        target.tvPhoneNumber = null;
        target.tvDetailAdress = null;
        target.rvSelectedGoods = null;
        target.tvGoodsAmount = null;
        target.tvGoodsYouhui = null;
        target.tvGoodsYunfei = null;
        target.tvTotalAmount = null;
        target.rll_tijiaodingdan = null;
        target.tvTotalAmountTijiao = null;
        target.lin_yundou = null;
        target.txt_crowd_tip = null;
        target.rel_yundou = null;
        target.rllEditAdress = null;
        target.llShowAdress = null;
        target.bottomsheet = null;
        target.rllSelectYouhuijuan = null;
        target.rllSelectPeisongfangshi = null;
        target.rllMaijialiuyan = null;
        target.editLiuyan = null;

        // The second group is released the same way as the views it was bound from.
        target.rllSelectYundou = null;
        target.tvYundouCount = null;
        target.llYundouDikou = null;
        target.tvDikou = null;
        target.ivSelected = null;
        target.rllYundouZhushi = null;
        target.ivYundouGuanbi = null;
        target.llSelected = null;
    }
}
