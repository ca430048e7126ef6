/*
 * Binds FilterGoodsActivity's annotated fields to views in its window and routes clicks on five
 * views to onViewClicked, then undoes all of it in unbind. The one-argument constructor binds
 * against the activity's decor view, and the two-argument one does the lookups. A lookup fails if
 * a required view is missing or has the wrong type. Each click listener is a
 * DebouncingOnClickListener, and the views carrying them are kept in fields so unbind can detach
 * them.
 */
package com.pritanor.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritanor.R;

public class FilterGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by unbind, which uses it to detect a second call.
   */
  private FilterGoodsActivity target;

  private View viewImgSize;

  private View viewImgColor;

  private View viewTop;

  private View viewReset;

  private View viewConfirm;

  @UiThread
  public FilterGoodsActivity_ViewBinding(FilterGoodsActivity target) {
    // Lookups search the activity's decor view, so the content layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterGoodsActivity_ViewBinding(final FilterGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.recycle_designer = Utils.findRequiredViewAsType(source, R.id.recycle_designer, "field 'recycle_designer'", RecyclerView.class);
    target.recycle_size = Utils.findRequiredViewAsType(source, R.id.recycle_size, "field 'recycle_size'", RecyclerView.class);
    target.txt_designer_choose = Utils.findRequiredViewAsType(source, R.id.txt_designer_choose, "field 'txt_designer_choose'", TextView.class);
    target.txt_size_choose = Utils.findRequiredViewAsType(source, R.id.txt_size_choose, "field 'txt_size_choose'", TextView.class);
    target.edtMinPrice = Utils.findRequiredViewAsType(source, R.id.edt_min_price, "field 'edtMinPrice'", EditText.class);
    target.edtMaxPrice = Utils.findRequiredViewAsType(source, R.id.edt_max_price, "field 'edtMaxPrice'", EditText.class);
    // img_size is both a bound field and a click source. One lookup serves both: the view is
    // found, cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_size, "field 'img_size' and method 'onViewClicked'");
    target.img_size = Utils.castView(view, R.id.img_size, "field 'img_size'", ImageView.class);
    viewImgSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtColorChoose = Utils.findRequiredViewAsType(source, R.id.txt_color_choose, "field 'txtColorChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_color, "field 'imgColor' and method 'onViewClicked'");
    target.imgColor = Utils.castView(view, R.id.img_color, "field 'imgColor'", ImageView.class);
    viewImgColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleColor = Utils.findRequiredViewAsType(source, R.id.recycle_color, "field 'recycleColor'", RecyclerView.class);
    target.linDesigner = Utils.findRequiredViewAsType(source, R.id.lin_designer, "field 'linDesigner'", LinearLayout.class);
    target.linSize = Utils.findRequiredViewAsType(source, R.id.lin_size, "field 'linSize'", LinearLayout.class);
    target.linColor = Utils.findRequiredViewAsType(source, R.id.lin_color, "field 'linColor'", LinearLayout.class);
    // The back, reset and confirm views have no field in the activity. They are bound only for
    // clicks, so the only reference to each is kept here.
    view = Utils.findRequiredView(source, R.id.img_back_top, "method 'onViewClicked'");
    viewTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_reset, "method 'onViewClicked'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterGoodsActivity target = this.target;
    // Clearing target first means a second call finds null and throws instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_designer = null;
    target.recycle_size = null;
    target.txt_designer_choose = null;
    target.txt_size_choose = null;
    target.edtMinPrice = null;
    target.edtMaxPrice = null;
    target.img_size = null;
    target.txtColorChoose = null;
    target.imgColor = null;
    target.recycleColor = null;
    target.linDesigner = null;
    target.linSize = null;
    target.linColor = null;

    // Listeners are removed so these views no longer call into the activity after unbind.
    viewImgSize.setOnClickListener(null);
    viewImgSize = null;
    viewImgColor.setOnClickListener(null);
    viewImgColor = null;
    viewTop.setOnClickListener(null);
    viewTop = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
