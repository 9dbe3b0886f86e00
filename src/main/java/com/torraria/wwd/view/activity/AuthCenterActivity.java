/*
 * Shows the user's progress through four verification steps and opens the screen for the next one.
 * The step reached is stored in SPUtils as "user_status": -1 means the review failed, and 0 to 4
 * count the finished steps. onResume draws the cached status first, then asks the server for it;
 * the Handler stores the reply and redraws. Both setStep and onClicked read the same stored value,
 * so the rows shown and the taps allowed always agree. At start the activity also fetches an API
 * key and stores it for the operator step.
 */
package com.torraria.wwd.view.activity;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.torraria.wwd.R;
import com.torraria.wwd.entity.AuthenStatusDTO;
import com.torraria.wwd.entity.MxKeyDTO;
import com.torraria.wwd.request.Api;

//认证中心
public class AuthCenterActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_step1)
    LinearLayout mLlStep1;
    @BindView(R.id.ll_step2)
    LinearLayout mLlStep2;

    @BindView(R.id.ll_step3)
    LinearLayout mLlStep3;
    @BindView(R.id.tv_zhimaauthen)
    TextView mTvZhiMa;
    @BindView(R.id.tv_baseauthen)
    TextView mTvBaseAuthen;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_bindcard)
    TextView mTvBindCard;
    @BindView(R.id.iv_authen_1)
    ImageView mIvAuthen1;
    @BindView(R.id.include_uninish)
    View mViewUnfinish;
    /**
     * Rebuilt on every setTopStateText call; only the latest text is kept.
     */
    private SpannableString spannableString ;
    @BindView(R.id.tv_currenrstate)
    TextView mTvCurrentState;

    @BindView(R.id.iv_authen_2)
    ImageView mIvAuthen2;
    @BindView(R.id.iv_authen_3)
    ImageView mIvAuthen3;
    @BindView(R.id.iv_authen_5)
    ImageView mIvAuthen5;

    @BindView(R.id.tv_authen_1)
    TextView mTvAuthen1;
    @BindView(R.id.tv_authen_2)
    TextView mTvAuthen2;
    @BindView(R.id.tv_authen_3)
    TextView mTvAuthen3;
    @BindView(R.id.tv_authen_5)
    TextView mTvAuthen5;
    @BindView(R.id.ll_step5)
    LinearLayout mLlStep5;
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;

    @Override
    protected int getContentView() {
        return R.layout.fragment_main_authen;
    }

    @Override
    protected void initViews() {
        // The status bar is made partly see-through and the title bar extends behind it, so the
        // steps below make room for it.
        BarUtils.setStatusBarAlpha(this,60);
        // handler is a field initializer, so it already exists when the Api is built here.
        mApi = new Api(handler, this);
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
        // The cast needs the title bar's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRlActionBar.getLayoutParams();
        // The height and the top padding grow by the same amount, so the title keeps its place
        // below the bar. For example, a 48 px bar under a 24 px status bar becomes 72 px tall with
        // 24 px extra top padding.
        lp.height += BarUtils.getStatusBarHeight();
        mRlActionBar.setLayoutParams(lp);

        mRlActionBar.setPadding(mRlActionBar.getPaddingLeft(),
                mRlActionBar.getPaddingTop() + BarUtils.getStatusBarHeight(),
                mRlActionBar.getPaddingRight(),
                mRlActionBar.getPaddingBottom());

        mRlActionBar.setLayoutParams(lp);

        mTvTitle.setText("实名认证");
        // Request code 62 routes the reply to the key-storing branch of the handler.
        mApi.getMxKey(62);
    }

    /**
     * Receives every Api reply on the main thread and dispatches on msg.what, which is the request
     * code the call was given (62 for the key, 25 for the status).
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 of -1 marks a failed request; such replies are dropped without a message to the
            // user.
            if (!(msg.arg1 == -1)) {
                switch (msg.what) {
                    case 62:
                        MxKeyDTO mxKeyDTO = mGson.fromJson(msg.obj.toString(), MxKeyDTO.class);
                        // The key is only stored here; the operator-step screen is the one that
                        // needs it.
                        SPUtils.getInstance().put("moxie_api_key",mxKeyDTO.getKey());
                        break;
                    case 25:
                        AuthenStatusDTO authenStatusDTO = mGson.fromJson(msg.obj.toString(),AuthenStatusDTO.class);
                        // Any code other than "1000" keeps the cached status and shows the
                        // server's message instead.
                        if(authenStatusDTO.getCode().equals("1000")) {
                            // authen_status arrives as text; a non-numeric value makes parseInt
                            // throw before the status is saved.
                            SPUtils.getInstance().put("user_status", Integer.parseInt(authenStatusDTO.getAuthen_status()));
                            setStep();
                        } else {
                            Toast.makeText(AuthCenterActivity.this,authenStatusDTO.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Drawing from the cached status first gives an instant screen; the request below corrects
        // it when the reply arrives, for example after returning from a step screen that moved the
        // status on.
        setStep();
        mApi.realApprovePage(25, SPUtils.getInstance().getString("user_id"));
    }

    //根据用户当前的状态设置文本
    private void setTopStateText() {
        // Only 0 to 4 have their own text; any other stored value, apart from -1, falls to the
        // default "0 steps" text.
        int currentState = SPUtils.getInstance().getInt("user_status");
        switch (currentState) {
            // The failed state bolds its whole text and returns early, so the step-digit bolding
            // below is skipped.
            case -1:
                String warnText = "您的认证未通过！";
                spannableString = new SpannableString(warnText);
                StyleSpan warnSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(warnSpan, 0, warnText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvCurrentState.setText(spannableString);
                return;
            case 1:
                spannableString = new SpannableString("您已经完成 1 步认证");
                break;
            case 2:
                spannableString = new SpannableString("您已经完成 2 步认证");
                break;
            case 3:
                spannableString = new SpannableString("您已经完成 3 步认证");
                break;
            case 4:
                // For the all-done text the whole string is bolded and set here; after the break,
                // the shared code below adds a second bold span over index 6 and sets the same
                // string again.
                String congradText = "您已通过所有认证啦！";
                spannableString = new SpannableString(congradText);
                StyleSpan congradSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(congradSpan, 0, congradText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvCurrentState.setText(spannableString);
                break;
            default:
                spannableString = new SpannableString("您已经完成 0 步认证");
                break;
        }
        //步骤数字加粗显示
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Index 6 is the digit in the step texts: in "您已经完成 1 步认证" the five leading characters and
        // the space take indexes 0 to 5, so the span from 6 to 7 covers just the digit.
        spannableString.setSpan(boldSpan,6,7,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCurrentState.setText(spannableString);
    }

    @OnClick({R.id.iv_back,R.id.ll_step1,R.id.ll_step2,R.id.ll_step3,R.id.ll_step5})
    void onClicked(View view) {
        // Status -1 blocks every tap except back.
        int currentState = SPUtils.getInstance().getInt("user_status");
        // The stored status is read once per tap, so a reply that arrives between taps takes
        // effect on the next one.
        if (currentState == -1 && view.getId() != R.id.iv_back) { //审核失败
            Toast.makeText(this, "您的信息审核未通过！", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_step1:
                // Step 1 opens only from status 0; taps at any higher status do nothing, which
                // keeps a finished step from being repeated.
                if (currentState == 0) {
                    startAcvityWithNoData(this, BaseAuthenActivity.class);
                }
                break;
            case R.id.ll_step2:
                // Each later step opens only when the status equals the steps before it. A lower
                // status means the previous step is still open and shows a toast; a higher one
                // means the step is done and is silently ignored. For example, at status 2 a tap
                // on step 2 does nothing, while a tap on step 5 shows the toast.
                if (currentState == 1) {
                    startAcvityWithNoData(this, OperatorAuthenActivity_MoXie.class);
                } else if (currentState < 1) {
                    Toast.makeText(this, "请先完成上步认证！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_step3:
                // Status 2 leads to the third screen, so the step order is base info, operator,
                // the third check, then bank card.
                if (currentState == 2) {
                    startAcvityWithNoData(this, TaoBaoAuthActivity.class);
                } else if (currentState < 2) {
                    Toast.makeText(this, "请先完成上步认证！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_step5:
                // Bank-card binding is the fourth step even though its row ids use the number 5.
                if (currentState == 3) {
                    startAcvityWithNoData(this, BindCardActivity.class);
                } else if (currentState < 3) {
                    Toast.makeText(this, "请先完成上步认证！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //显示更新步骤状态
    public void setStep() {
        //设置顶部状态
        setTopStateText();

        // A logged-out user (empty user_id) is forced to status 0, and the top text shows it. A
        // missing user_id throws here only if getString returns null.
        if (SPUtils.getInstance().getString("user_id").equals("")) {
            SPUtils.getInstance().put("user_status", 0);
            setTopStateText();
        }
        // The status is read again so that the forced 0 above applies. A value outside -1 to 4
        // matches no case and leaves every row as it was drawn before.
        switch (SPUtils.getInstance().getInt("user_status")) {
            // Failed review: every row shows the not-passed text, grey colours, unfinished icons
            // and the unselected background.
            case -1:
                mTvBaseAuthen.setText("未通过认证");
                mTvContact.setText("未通过认证");
                mTvZhiMa.setText("未通过认证");
                mTvBindCard.setText("未通过认证");
                mIvAuthen1.setImageResource(R.drawable.icon_main_authen_stepone_unfinish);
                mIvAuthen2.setImageResource(R.drawable.icon_auth_operator_unfinish);
                mIvAuthen3.setImageResource(R.drawable.icon_main_auth_taobao_unfinish);
                mIvAuthen5.setImageResource(R.drawable.icon_main_authen_bank_unfinish);
                mTvBaseAuthen.setTextColor(getResources().getColor(R.color.color_999999));
                mTvZhiMa.setTextColor(getResources().getColor(R.color.color_999999));
                mTvContact.setTextColor(getResources().getColor(R.color.color_999999));
                mTvBindCard.setTextColor(getResources().getColor(R.color.color_999999));
                mTvAuthen1.setTextColor(getResources().getColor(R.color.color_999999));
                mTvAuthen2.setTextColor(getResources().getColor(R.color.color_999999));
                mTvAuthen3.setTextColor(getResources().getColor(R.color.color_999999));
                mTvAuthen5.setTextColor(getResources().getColor(R.color.color_999999));
                mLlStep1.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item_unselected));
                mLlStep2.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item_unselected));
                mLlStep3.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item_unselected));
                mLlStep5.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item_unselected));
                break;
            // Nothing done: the same grey layout as the failed case, but with the plain unfinished
            // text.
            case 0:
                mTvBaseAuthen.setText("未完成");
                mTvContact.setText("未完成");
                mTvZhiMa.setText("未完成");
                mTvBindCard.setText("未完成");
                mIvAuthen1.setImageResource(R.drawable.icon_main_authen_stepone_unfinish);
                mIvAuthen2.setImageResource(R.drawable.icon_main_authen_operator_unfinish);
                mIvAuthen3.setImageResource(R.drawable.icon_main_auth_taobao_unfinish);
                mIvAuthen5.setImageResource(R.drawable.icon_main_authen_bank_unfinish);
                mTvBaseAuthen.setTextColor(getResources().getColor(R.color.color_999999));
                mTvZhiMa.setTextColor(getResources().getColor(R.color.color_999999));
                mTvContact.setTextColor(getResources().getColor(R.color.color_999999));
                mTvBindCard.setTextColor(getResources().getColor(R.color.color_999999));
                mTvAuthen1.setTextColor(getResources().getColor(R.color.color_999999));
                mTvAuthen2.setTextColor(getResources().getColor(R.color.color_999999));
                mTvAuthen3.setTextColor(getResources().getColor(R.color.color_999999));
                mTvAuthen5.setTextColor(getResources().getColor(R.color.color_999999));
                mLlStep1.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item_unselected));
                mLlStep2.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item_unselected));
                mLlStep3.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item_unselected));
                mLlStep5.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item_unselected));
                break;
            // From here on each status marks one more row as done. The rows are taken in order
            // (mTvBaseAuthen, mTvZhiMa, mTvContact, mTvBindCard, with the matching icons, titles
            // and backgrounds) and their text, icon, colour and background change together. For
            // example, status 2 turns the first two rows blue with finished icons and leaves the
            // last two grey.
            case 1:
                mTvBaseAuthen.setText("已完成");
                mTvContact.setText("未完成");
                mTvZhiMa.setText("未完成");
                mTvBindCard.setText("未完成");
                mIvAuthen1.setImageResource(R.drawable.icon_main_authen_stepone_finish);
                mIvAuthen2.setImageResource(R.drawable.icon_main_authen_operator_unfinish);
                mIvAuthen3.setImageResource(R.drawable.icon_main_auth_taobao_unfinish);
                mIvAuthen5.setImageResource(R.drawable.icon_main_authen_bank_unfinish);
                mTvBaseAuthen.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvZhiMa.setTextColor(getResources().getColor(R.color.color_999999));
                mTvContact.setTextColor(getResources().getColor(R.color.color_999999));
                mTvBindCard.setTextColor(getResources().getColor(R.color.color_999999));
                mTvAuthen1.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvAuthen2.setTextColor(getResources().getColor(R.color.color_999999));
                mTvAuthen3.setTextColor(getResources().getColor(R.color.color_999999));
                mTvAuthen5.setTextColor(getResources().getColor(R.color.color_999999));
                mLlStep1.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item));
                mLlStep2.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item_unselected));
                mLlStep3.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item_unselected));
                mLlStep5.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item_unselected));
                break;
            // The second row to change is the one showing mTvZhiMa and mIvAuthen2, so that label
            // belongs to the operator step opened at status 1.
            case 2:
                mTvBaseAuthen.setText("已完成");
                mTvZhiMa.setText("已完成");
                mTvContact.setText("未完成");
                mTvBindCard.setText("未完成");
                mIvAuthen1.setImageResource(R.drawable.icon_main_authen_stepone_finish);
                mIvAuthen2.setImageResource(R.drawable.icon_main_authen_operator_finish);
                mIvAuthen3.setImageResource(R.drawable.icon_main_auth_taobao_unfinish);
                mIvAuthen5.setImageResource(R.drawable.icon_main_authen_bank_unfinish);
                mTvBaseAuthen.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvZhiMa.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvContact.setTextColor(getResources().getColor(R.color.color_999999));
                mTvBindCard.setTextColor(getResources().getColor(R.color.color_999999));
                mTvAuthen1.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvAuthen2.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvAuthen3.setTextColor(getResources().getColor(R.color.color_999999));
                mTvAuthen5.setTextColor(getResources().getColor(R.color.color_999999));
                mLlStep1.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item));
                mLlStep2.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item));
                mLlStep3.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item_unselected));
                mLlStep5.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item_unselected));
                break;
            // Status 3 completes the third row, so only the bank-card row is still grey and
            // unselected.
            case 3:
                mTvBaseAuthen.setText("已完成");
                mTvZhiMa.setText("已完成");
                mTvContact.setText("已完成");
                mTvBindCard.setText("未完成");
                mIvAuthen1.setImageResource(R.drawable.icon_main_authen_stepone_finish);
                mIvAuthen2.setImageResource(R.drawable.icon_main_authen_operator_finish);
                mIvAuthen3.setImageResource(R.drawable.icon_main_auth_taobao_finish);
                mIvAuthen5.setImageResource(R.drawable.icon_main_authen_bank_unfinish);
                mTvBaseAuthen.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvZhiMa.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvContact.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvBindCard.setTextColor(getResources().getColor(R.color.color_999999));
                mTvAuthen1.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvAuthen2.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvAuthen3.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvAuthen5.setTextColor(getResources().getColor(R.color.color_999999));
                mLlStep1.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item));
                mLlStep2.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item));
                mLlStep3.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item));
                mLlStep5.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item_unselected));
                break;
            // Status 4 marks all four rows as done, which matches the all-done text drawn by
            // setTopStateText.
            case 4:
                mTvBaseAuthen.setText("已完成");
                mTvZhiMa.setText("已完成");
                mTvContact.setText("已完成");
                mTvBindCard.setText("已完成");
                mIvAuthen1.setImageResource(R.drawable.icon_main_authen_stepone_finish);
                mIvAuthen2.setImageResource(R.drawable.icon_main_authen_operator_finish);
                mIvAuthen3.setImageResource(R.drawable.icon_main_auth_taobao_finish);
                mIvAuthen5.setImageResource(R.drawable.icon_main_authen_bank_finish);
                mTvBaseAuthen.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvZhiMa.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvContact.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvBindCard.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvAuthen1.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvAuthen2.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvAuthen3.setTextColor(getResources().getColor(R.color.color_388DFD));
                mTvAuthen5.setTextColor(getResources().getColor(R.color.color_388DFD));
                mLlStep1.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item));
                mLlStep2.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item));
                mLlStep3.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item));
                mLlStep5.setBackground(getResources().getDrawable(R.drawable.icon_main_auth_item));
                break;
        }
    }
}
