package com.torraria.wwd.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.aop.NoDoubleClick;

public class BaseAuthenActivity_ViewBinding implements Unbinder {
  private BaseAuthenActivity target;

  private View btnView;

  private View ivBackView;

  @UiThread
  public BaseAuthenActivity_ViewBinding(BaseAuthenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAuthenActivity_ViewBinding(final BaseAuthenActivity target, View source) {
    this.target = target;

    View view;
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_idcard, "field 'mEdtIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtnNext' and method 'onClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn, "field 'mBtnNext'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @NoDoubleClick
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @NoDoubleClick
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAuthenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlActionBar = null;
    target.mTvTitle = null;
    target.mEdtName = null;
    target.mEdtIdCard = null;
    target.mBtnNext = null;

    btnView.setOnClickListener(null);
    btnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
