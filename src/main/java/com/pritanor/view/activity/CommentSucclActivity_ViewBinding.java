/*
 * Binds the views of CommentSucclActivity. The constructor stores the back button and the recycler
 * view in the activity's fields, and sends clicks on the two text views to target.onViewClicked.
 * unbind undoes all of this and can run only once; a second call throws.
 */
package com.pritanor.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritanor.R;

public class CommentSucclActivity_ViewBinding implements Unbinder {
  private CommentSucclActivity target;

  private View viewGoHome;

  private View viewGoOrder;

  @UiThread
  public CommentSucclActivity_ViewBinding(CommentSucclActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentSucclActivity_ViewBinding(final CommentSucclActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.imagebuttonBack = Utils.findRequiredViewAsType(source, R.id.imagebutton_back, "field 'imagebuttonBack'", ImageButton.class);
    target.rvTuijian = Utils.findRequiredViewAsType(source, R.id.rv_tuijian, "field 'rvTuijian'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_go_home, "method 'onViewClicked'");
    viewGoHome = view;
    // The debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both text views call the same method, which must tell them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_go_order, "method 'onViewClicked'");
    viewGoOrder = view;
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
    CommentSucclActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagebuttonBack = null;
    target.rvTuijian = null;

    // Clearing the listeners drops their references to the activity.
    viewGoHome.setOnClickListener(null);
    viewGoHome = null;
    viewGoOrder.setOnClickListener(null);
    viewGoOrder = null;
  }
}
