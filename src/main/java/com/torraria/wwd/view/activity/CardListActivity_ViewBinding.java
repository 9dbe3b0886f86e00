/*
 * Assigns the title text, action bar and card list of a CardListActivity from a source view, and
 * attaches click listeners to the add-card button and back icon. Those two views are kept here so
 * that unbind can detach their listeners. unbind nulls all the references and throws if it is
 * called a second time.
 */
package com.torraria.wwd.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torraria.wwd.R;

public class CardListActivity_ViewBinding implements Unbinder {
  private CardListActivity target;

  private View btnAddCardView;

  private View ivBackView;

  @UiThread
  public CardListActivity_ViewBinding(CardListActivity target) {
    // Looks up the views under the window's decor view, so the activity's layout must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardListActivity_ViewBinding(final CardListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'mRlActionBar'", RelativeLayout.class);
    target.mRvCardList = Utils.findRequiredViewAsType(source, R.id.rv_cardlist, "field 'mRvCardList'", RecyclerView.class);
    // The add-card button and back icon have no activity fields, so these binding fields are the
    // only handles unbind has for clearing their listeners.
    view = Utils.findRequiredView(source, R.id.btn_addcard, "method 'onClicked'");
    btnAddCardView = view;
    view.setOnClickListener(new CardListAddCardClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new CardListBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListActivity target = this.target;
    // target becomes null after the first unbind, which makes a repeated call fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlActionBar = null;
    target.mRvCardList = null;

    // Listeners are cleared before the references are dropped, so the views stop pointing at this
    // binding and the activity.
    btnAddCardView.setOnClickListener(null);
    btnAddCardView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
