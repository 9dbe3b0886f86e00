/*
 * Builds the "mine" tab: it shows the login state read from the stored user_phone and opens other
 * screens when its rows are tapped. refreshView runs on every resume and whenever the fragment is
 * shown again, switching between a logged-out look (login prompt, login icon, white background,
 * gray gear) and a logged-in look (phone after StringUtil.replacrPhoneNum2Star, shape_mine_bg_top
 * background, white gear). onAttach keeps the host as a MainActivity, which initViews uses for the
 * status bar height and onClicked uses for login checks and for starting screens.
 */
package com.torraria.wwd.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SPUtils;
import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.utils.StringUtil;
import com.torraria.wwd.view.activity.CardListActivity;
import com.torraria.wwd.view.activity.HelpCenterActivity;
import com.torraria.wwd.view.activity.LoanRecordActivity;
import com.torraria.wwd.view.activity.LoginActivity;
import com.torraria.wwd.view.activity.MainActivity;
import com.torraria.wwd.view.activity.MineMsgActivity;
import com.torraria.wwd.view.activity.SettingActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class MineFragment extends BaseFragment {
  private static final String TAG = "MineFragment";

  @BindView(R.id.tv_phone) TextView mTvPhone;

  @BindView(R.id.iv_setting) ImageView mIvSetting;

  @BindView(R.id.ll_actionbar) LinearLayout mLlActionBar;
  @BindView(R.id.ll_bg) LinearLayout mLlBg;
  @BindView(R.id.iv_login) ImageView mIvLogin;

  private MainActivity mMainActivity;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Attaching to any activity other than MainActivity throws ClassCastException here.
    mMainActivity = (MainActivity) context;
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshView();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Covers show and hide switching between tabs, where onResume does not run again.
    if (!hidden) {
      refreshView();
    }
  }

  private void refreshView() {
    // A missing or empty user_phone counts as logged out.
    if (EmptyUtils.isEmpty(SPUtils.getInstance().getString("user_phone"))) {
      mTvPhone.setText("立即登录");
      mTvPhone.setTextColor(getResources().getColor(R.color.color_333333));
      mIvLogin.setVisibility(View.VISIBLE);
      mLlBg.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
      mIvSetting.setImageDrawable(getResources().getDrawable(R.drawable.icon_mine_setting_gray));
    } else {
      mTvPhone.setText(
          StringUtil.replacrPhoneNum2Star(SPUtils.getInstance().getString("user_phone")));
      mIvLogin.setVisibility(View.GONE);
      mTvPhone.setTextColor(getResources().getColor(R.color.color_ffffff));
      mLlBg.setBackground(getResources().getDrawable(R.drawable.shape_mine_bg_top));
      mIvSetting.setImageDrawable(getResources().getDrawable(R.drawable.icon_mine_setting_white));
    }
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_main_mine2;
  }

  @Override
  protected void initViews() {
    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLlActionBar.getLayoutParams();
    // Adds the status bar height to the existing top margin: a 0px margin with a 72px bar becomes
    // 72px, and each call adds it again. The cast needs the parent to be a FrameLayout.
    lp.setMargins(lp.leftMargin, lp.topMargin + mMainActivity.getStatusBarHeight(),
        lp.rightMargin, lp.bottomMargin);
    mLlActionBar.setLayoutParams(lp);
  }

  @OnClick({
      R.id.ll_mine_loadrecoard,
      R.id.ll_mine_bindcard,
      R.id.ll_mine_msg,
      R.id.ll_mine_contactus,
      R.id.ll_mine_setting,
      R.id.iv_setting,
      R.id.ll_mine_helpcenter,
      R.id.iv_headicon,
      R.id.tv_phone
  })
  void onClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_mine_loadrecoard:
        // The screen opens only when ifNotLoginTurnToLogin returns true.
        if (mMainActivity.ifNotLoginTurnToLogin()) {
          mMainActivity.startAcvityWithNoData(getActivity(),
              LoanRecordActivity.class);
        }
        break;
      case R.id.ll_mine_bindcard:
        if (mMainActivity.ifNotLoginTurnToLogin()) {
          // Cards open only with a non-empty user_idcard and a user_status of 4 or 5; a status of
          // 3, for example, shows the toast.
          if (!EmptyUtils.isEmpty(SPUtils.getInstance().getString("user_idcard"))
              && !SPUtils.getInstance().getString("user_idcard").equals("")
              && (SPUtils.getInstance().getInt("user_status") == 4
                || SPUtils.getInstance().getInt("user_status") == 5)) {
            mMainActivity.startAcvityWithNoData(getActivity(),
                CardListActivity.class);
          } else {
            Toast.makeText(mMainActivity, "请先完成实名认证!", Toast.LENGTH_SHORT).show();
          }
        }
        break;
      case R.id.ll_mine_msg:
        if (mMainActivity.ifNotLoginTurnToLogin()) {
          mMainActivity.startAcvityWithNoData(getActivity(),
              MineMsgActivity.class);
        }
        break;
      case R.id.ll_mine_contactus:
        // Each contact line is added only if its stored value is non-empty and ends with \r\n;
        // with none stored, the dialog has an empty message.
        StringBuffer sb = new StringBuffer();
        if (!EmptyUtils.isEmpty(SPUtils.getInstance().getString("service_phone"))) {
          sb.append("手机：" + SPUtils.getInstance().getString("service_phone") + "\r\n");
        }
        if (!EmptyUtils.isEmpty(SPUtils.getInstance().getString("service_weixin"))) {
          sb.append("微信：" + SPUtils.getInstance().getString("service_weixin") + "\r\n");
        }
        if (!EmptyUtils.isEmpty(SPUtils.getInstance().getString("service_qq"))) {
          sb.append("QQ：" + SPUtils.getInstance().getString("service_qq") + "\r\n");
        }
        new QMUIDialog.MessageDialogBuilder(getActivity()).setTitle("联系客服")
            .setMessage(sb.toString())
            .addAction("确定", new QMUIDialogAction.ActionListener() {
              @Override
              public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
              }
            })
            .show();
        break;
      case R.id.ll_mine_setting:
      // Both settings entries open SettingActivity without a login check.
      case R.id.iv_setting:
        mMainActivity.startAcvityWithNoData(getActivity(), SettingActivity.class);
        break;
      case R.id.tv_phone:
      case R.id.iv_headicon:
        // When logged in, tapping the phone or avatar does nothing.
        if (EmptyUtils.isEmpty(SPUtils.getInstance().getString("user_phone"))) {
          mMainActivity.startAcvityWithNoData(mMainActivity, LoginActivity.class);
        }

        break;
      case R.id.ll_mine_helpcenter:
        // Help center opens without a login check.
        mMainActivity.startAcvityWithNoData(mMainActivity, HelpCenterActivity.class);
        break;
    }
  }
}
