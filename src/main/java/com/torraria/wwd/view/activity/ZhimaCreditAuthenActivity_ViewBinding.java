/*
 * Connects ZhimaCreditAuthenActivity's annotated fields and click handler to its layout, and
 * undoes that in unbind. The constructor looks up each view by id. It keeps the button and back
 * icon so their listeners can be removed later, and gives both to listener classes that call back
 * into the activity's onClicked.
 */
package com.torraria.wwd.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torraria.wwd.R;

public class ZhimaCreditAuthenActivity_ViewBinding implements Unbinder {
  private ZhimaCreditAuthenActivity target;

  private View btnNextView;

  private View ivBackView;

  @UiThread
  public ZhimaCreditAuthenActivity_ViewBinding(ZhimaCreditAuthenActivity target) {
    // With the decor view as the root, lookups search the whole window, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhimaCreditAuthenActivity_ViewBinding(final ZhimaCreditAuthenActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has a different type, and the
    // message names the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    // A single lookup of the button fills mBtnNext and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtnNext' and method 'onClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new ZhimaCreditAuthenNextClickListener(this, target));
    target.mEdtZfbId = Utils.findRequiredViewAsType(source, R.id.edt_zfb_id, "field 'mEdtZfbId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new ZhimaCreditAuthenBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhimaCreditAuthenActivity target = this.target;
    // A second call to unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlActionBar = null;
    target.mBtnNext = null;
    target.mEdtZfbId = null;

    // Removing the listeners drops the views' references to the activity through those listeners.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
