/*
 * Finds the borrow and mine rows under the given root and gives each a debouncing listener that
 * forwards to MainActivity.onClicked. unbind reverses this in order: it drops the target, detaches
 * and forgets both rows, and only then lets the parent binding clear its own views.
 */
package com.torraria.wwd.view.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.aop.NoDoubleClick;

/**
 * Binds the bottom bar's two rows of MainActivity to onClicked, on top of the views
 * BaseMainActivity_ViewBinding binds.
 */
public class MainActivity_ViewBinding extends BaseMainActivity_ViewBinding {
  private MainActivity target;

  private View llBorrowView;

  private View llMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so both rows must sit in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing, so a layout without
    // ll_borrow cannot bind.
    view = Utils.findRequiredView(source, R.id.ll_borrow, "method 'onClicked'");
    llBorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @NoDoubleClick
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onClicked'");
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @NoDoubleClick
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its reference is dropped, so the rows no longer call into
    // the old activity.
    llBorrowView.setOnClickListener(null);
    llBorrowView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;

    // The parent clears its own bindings last.
    super.unbind();
  }
}
