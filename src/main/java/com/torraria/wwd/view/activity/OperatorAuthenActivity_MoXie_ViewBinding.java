/*
 * Binds OperatorAuthenActivity_MoXie's view fields and click handling to a view tree. The
 * constructor looks up the title bar, title, button and phone views by id and assigns them to the
 * activity. It routes clicks on the button and the back icon to the activity's onClicked. unbind
 * reverses this by clearing the fields and both listeners, and it can be called only once.
 */
package com.torraria.wwd.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torraria.wwd.R;

public class OperatorAuthenActivity_MoXie_ViewBinding implements Unbinder {
  private OperatorAuthenActivity_MoXie target;

  private View btnView;
  private View backView;

  @UiThread
  public OperatorAuthenActivity_MoXie_ViewBinding(OperatorAuthenActivity_MoXie target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatorAuthenActivity_MoXie_ViewBinding(final OperatorAuthenActivity_MoXie target, View source) {
    this.target = target;

    View view;
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The button view is also kept in btnView so unbind can remove its listener. The description
    // strings appear only in the error thrown when an id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtnNext' and method 'onClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn, "field 'mBtnNext'", Button.class);
    btnView = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so
    // one quick double tap starts authentication only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorAuthenActivity_MoXie target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlActionBar = null;
    target.mTvTitle = null;
    target.mBtnNext = null;
    target.mTvPhone = null;

    btnView.setOnClickListener(null);
    btnView = null;
    backView.setOnClickListener(null);
    backView = null;


  }
}
