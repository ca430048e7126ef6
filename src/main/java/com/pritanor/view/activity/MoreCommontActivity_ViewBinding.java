/*
 * Binds MoreCommontActivity's views with ButterKnife. The constructor looks up the required
 * RecyclerView and SpringView and hooks the back button to target.back() through a debouncing
 * click listener. unbind clears those fields and the listener. Binding from an Activity alone
 * searches its window's decor view, and unbind can run only once.
 */
package com.pritanor.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.pritanor.R;

public class MoreCommontActivity_ViewBinding implements Unbinder {
  private MoreCommontActivity target;

  private View backView;

  @UiThread
  public MoreCommontActivity_ViewBinding(MoreCommontActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCommontActivity_ViewBinding(final MoreCommontActivity target, View source) {
    this.target = target;

    View view;
    target.rvMoreComments = Utils.findRequiredViewAsType(source, R.id.rv_more_comments, "field 'rvMoreComments'", RecyclerView.class);
    target.springview = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.imagebutton_back, "method 'back'");
    // Kept so unbind can remove the click listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCommontActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMoreComments = null;
    target.springview = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
