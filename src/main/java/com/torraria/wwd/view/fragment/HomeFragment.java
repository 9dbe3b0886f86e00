/*
 * Home screen fragment that shows a borrowable amount and a credit quota, lets the user pick an
 * amount from a list, and sends clicks through the hosting MainActivity's login check. initQuota
 * fills both labels and the pick list. onResume sets the labels to "5000" when the "islogin"
 * preference is false. Clicks on the borrow button and the amount selector also need a stored
 * "user_status" of 4; otherwise a toast is shown and AuthCenterActivity opens. Scroll callbacks
 * from SmartScrollView record whether the view sits at the top, and touch events record where a
 * press began.
 */
package com.torraria.wwd.view.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.widget.SmartScrollView;
import com.torraria.wwd.view.activity.AuthCenterActivity;
import com.torraria.wwd.view.activity.LoanRecordActivity;
import com.torraria.wwd.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <Pre>
 *
 * 首页
 * </Pre>
 */
public class HomeFragment extends BaseFragment implements SmartScrollView.ISmartScrollChangedListener,View.OnTouchListener {

    @BindView(R.id.tv_borrowmoney)
    TextView mTvBorrowMoney;

    @BindView(R.id.tv_quota)
    TextView mTvQuota;

    @BindView(R.id.scrollview)
    SmartScrollView mScrollView;

    @BindView(R.id.iv_banner)
    ImageView mIvBanner;

    private Matrix mMatrix;

    private float magicValue = 0.001f;

    private int ivWidth, ivHeight;

    private Bitmap bitmap;

    private boolean isScrollToTop = false;

    private float touchedPositionY;
    private MainActivity mMainActivity;
    /**
     * Amounts offered by the picker. It stays null until initQuota runs, and it is empty when the
     * quota is rejected or too small; in both cases the picker is not shown.
     */
    private List<Integer> moneyLis;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only attach to a MainActivity; any other host throws
        // ClassCastException here.
        mMainActivity = (MainActivity) context;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_main_home2;
    }

    @Override
    protected void initViews() {
        mScrollView.setScanScrollChangedListener(this);
        mScrollView.setOnTouchListener(this);

        //获得图片宽高
        mIvBanner.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ivWidth = mIvBanner.getWidth();
                        ivHeight = mIvBanner.getHeight();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defaults are written only when logged out; a logged-in user keeps whatever initQuota
        // last set.
        if (!SPUtils.getInstance().getBoolean("islogin")){
            mTvBorrowMoney.setText("5000");
            mTvQuota.setText("5000");
        }

    }

    /**
     * Builds amounts from 5*step up to quota in increments of step, and integer division drops any
     * partial step. Example: quota 3200 and step 500 give num 6, so the amounts are 2500 and 3000.
     * A quota below 5*step gives an empty list. A step of zero throws ArithmeticException when
     * quota is positive.
     */
    public void initQuota(int quota, int step, boolean isReject, String rejectMessage){
        if (isReject){
            mTvQuota.setText(rejectMessage);
            // The borrow label gets "0" rather than the message, so onClicked can still parse it
            // as a number.
            mTvBorrowMoney.setText("0");
            moneyLis = new ArrayList<>();
        }else {
            mTvQuota.setText(String.valueOf(quota));
            mTvBorrowMoney.setText(String.valueOf(quota));
            moneyLis = new ArrayList<>();
            if (quota > 0) {
                int num = quota / step;
                for( int i = 5; i < num+1; i++){
                    moneyLis.add(i*step);
                }
            }

        }

    }

    @OnClick({R.id.ll_question1, R.id.ll_question2, R.id.ll_select_money, R.id.btn_borrow_now})
    void onClicked(final View view) {
        switch (view.getId()) {
            case R.id.btn_borrow_now:
                if (mMainActivity.ifNotLoginTurnToLogin()) {
                    int authStatus = SPUtils.getInstance().getInt("user_status");
                    // Status 4 is the only value that lets the user borrow; any other value shows
                    // a toast and opens the verification screen.
                    if (authStatus == 4) {
                        // The amount is read back from the label's text, so the label must hold
                        // digits only, or Integer.valueOf throws NumberFormatException.
                        mMainActivity.checkUserCanLoan(Integer.valueOf(mTvBorrowMoney.getText().toString()));
                    } else {
                        Toast.makeText(getActivity(), "请先完成认证!", Toast.LENGTH_SHORT).show();
                        mMainActivity.startAcvityWithNoData(getActivity(), AuthCenterActivity.class);
                    }
                }
                break;
            case R.id.ll_select_money:
                if (mMainActivity.ifNotLoginTurnToLogin()) {
                    int authStatus = SPUtils.getInstance().getInt("user_status");
                    if (authStatus == 4) {
                        showMoneySelect();
                    } else {
                        Toast.makeText(getActivity(), "请先完成认证!", Toast.LENGTH_SHORT).show();
                        mMainActivity.startAcvityWithNoData(getActivity(), AuthCenterActivity.class);
                    }


                }

                break;
            case R.id.ll_question1:
                if (mMainActivity.ifNotLoginTurnToLogin()) {
                    mMainActivity.startAcvityWithNoData(getActivity(), LoanRecordActivity.class);
                }
                break;
            case R.id.ll_question2:
                if (mMainActivity.ifNotLoginTurnToLogin()) {
                    mMainActivity.startAcvityWithNoData(getActivity(), AuthCenterActivity.class);
                }
                break;
        }
    }

    private void showMoneySelect() {
        // Does nothing when initQuota has not run or produced no amounts.
        if (null != moneyLis && moneyLis.size() > 0) {
            // options1 is an index into moneyLis, the same list passed to setPicker below, so the
            // chosen index maps straight to the amount written into the borrow label.
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    mTvBorrowMoney.setText(moneyLis.get(options1)+"");
                }
            }).setTitleText("借款金额")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(25)
                    .build();
            pvOptions.setPicker(moneyLis);
            pvOptions.show();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the banner's drawable to be a BitmapDrawable; any other drawable type throws
        // ClassCastException.
        bitmap = ((BitmapDrawable) mIvBanner.getDrawable()).getBitmap();
    }

    @Override
    public void onScrolledToBottom() {
        isScrollToTop = false;
    }

    @Override
    public void onScrolledToTop() {
        // isScrollToTop is true only from a top callback until the next scrolling or bottom
        // callback.
        isScrollToTop = true;

    }

    @Override
    public void onScrolling() {
        isScrollToTop = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float moveDistanceY = event.getY() - touchedPositionY;
                break;

            case MotionEvent.ACTION_DOWN:
                // Stores the press position so later moves can be measured from it.
                touchedPositionY = event.getY();
                break;
        }

        // Returning false leaves the event unconsumed, so the scroll view still scrolls normally.
        return false;
    }
}
