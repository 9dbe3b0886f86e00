/*
 * Shows loan records in three swipeable pages with a matching tab strip. initViews creates three
 * record fragments that differ only in the status number handed to each, puts them in a pager
 * adapter, and links the pager with the tab layout, which builds one tab per page. Each tab then
 * gets a custom view from the adapter. Tab callbacks recolour the tab text, and page callbacks
 * make the newly shown fragment load its data.
 */
package com.torraria.wwd.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torraria.wwd.R;
import com.torraria.wwd.view.adapter.LoanRecordPageAdapter;
import com.torraria.wwd.view.fragment.LoanRecoardFragment;

import java.util.ArrayList;
import java.util.List;

public class LoanRecordActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_righttext)
    TextView mTvRightText;
    @BindView(R.id.tl_loanrecord)
    TabLayout mTlTitle;
    @BindView(R.id.vp_loanlist)
    ViewPager mVp;

    private LoanRecoardFragment mAllFrag;

    private LoanRecordPageAdapter mLoanRecoardAdapter;

    private List<Fragment> vpFragList;

    private LoanRecoardFragment mLoaningFrag;
    private LoanRecoardFragment mFinishedFrag;

    @Override
    protected int getContentView() {
        return R.layout.activity_loanrecord;
    }

    @Override
    protected void initViews() {
        mRlActionBar.setBackground(getResources().getDrawable(R.drawable.shape_common_title));
        mTvTitle.setText("借款记录");


        // Status values 0, 1 and 2 line up with list positions 0, 1 and 2, so the page at a
        // position is the fragment built with that number.
        mAllFrag = new LoanRecoardFragment();
        mAllFrag.setStatus(0);
        mLoaningFrag = new LoanRecoardFragment();
        mLoaningFrag.setStatus(1);
        mFinishedFrag = new LoanRecoardFragment();
        mFinishedFrag.setStatus(2);

        // initViewPager must run first: tabs exist only after setupWithViewPager, and
        // initTabLayout walks them.
        initViewPager();

        initTabLayout();
    }

    private void initViewPager() {
        mLoanRecoardAdapter = new LoanRecordPageAdapter(getSupportFragmentManager());
        vpFragList = new ArrayList<>();
        vpFragList.add(mAllFrag);
        vpFragList.add(mLoaningFrag);
        vpFragList.add(mFinishedFrag);
        mLoanRecoardAdapter.setFragmentList(LoanRecordActivity.this, vpFragList);
        mVp.setAdapter(mLoanRecoardAdapter);
        mVp.setOnPageChangeListener(this);
        mTlTitle.setupWithViewPager(mVp);
        mTlTitle.setOnTabSelectedListener(this);
    }

    private void initTabLayout() {
        for (int i = 0; i < mTlTitle.getTabCount(); i++) {
            // Only the tab selected at this moment gets the selected form of the adapter's custom
            // view; every other tab gets the plain form.
            if (i == mTlTitle.getSelectedTabPosition()) {
                mTlTitle.getTabAt(i).setCustomView(mLoanRecoardAdapter.getTabView(i, true));
            } else {
                mTlTitle.getTabAt(i).setCustomView(mLoanRecoardAdapter.getTabView(i, false));
            }
        }
    }

    @OnClick({R.id.iv_back})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Both colour callbacks read tv_text from the tab's custom view, so they rely on initTabLayout
     * having set one on every tab.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView().findViewById(R.id.tv_text)).setTextColor(getResources().getColor(R.color.color_388DFD));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView().findViewById(R.id.tv_text)).setTextColor(getResources().getColor(R.color.color_4d4d4d));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The position comes from the pager: swiping to the second page passes 1 and reloads
     * mLoaningFrag. The size check keeps a position past the list from reaching get.
     */
    @Override
    public void onPageSelected(int position) {
        if (vpFragList.size() > position)
            ((LoanRecoardFragment) vpFragList.get(position)).initData();
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
