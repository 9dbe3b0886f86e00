/*
 * Hosts a two-tab main screen: initViews attaches a home fragment and a mine fragment to one
 * container and shows only the home one. refreshBottomMenu recolours the bottom bar for a tab
 * index. onBackPressed needs two back presses within two seconds to end the process. The four bar
 * views must be bound before initViews runs, because it calls refreshBottomMenu.
 */
package com.torraria.wwd.view.activity;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.torraria.wwd.R;
import com.torraria.wwd.view.fragment.HomeFragment;
import com.torraria.wwd.view.fragment.MineFragment;

import java.util.Stack;

public abstract class BaseMainActivity extends BaseActivity {
    @BindView(R.id.iv_borrow)
    ImageView mIvBorrow;
    @BindView(R.id.tv_borrow)
    TextView mTvBorrow;
    @BindView(R.id.iv_mine)
    ImageView mIvMine;
    @BindView(R.id.tv_mine)
    TextView mTvMine;

    protected HomeFragment mHomeFragment;
    protected MineFragment mMineFragment;

    /**
     * Time of the last back press that showed the exit hint. Its start value of 0 means the first
     * press always shows the hint.
     */
    private long exitTime = 0;

    @Override
    protected void initViews() {
        BarUtils.setStatusBarAlpha(this, 60);
        mFragStack = new Stack<>();

        mHomeFragment = new HomeFragment();
        mMineFragment = new MineFragment();

        mFragStack.add(mHomeFragment);
        mFragStack.add(mMineFragment);

        // Both fragments stay attached to fl_container and are switched by show and hide, so each
        // keeps its state. commitAllowingStateLoss lets the commit go through without an exception
        // even if the state was already saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, mHomeFragment, "home")
                .add(R.id.fl_container, mMineFragment, "mine")
                .show(mHomeFragment)
                .hide(mMineFragment)
                .commitAllowingStateLoss();

        refreshBottomMenu(0);
    }

    protected void refreshBottomMenu(int index) {

        // Every tab is reset to grey first, so only the chosen one ends up highlighted. An index
        // other than 0 or 1 leaves both tabs grey.
        mIvBorrow.setImageResource(R.drawable.icon_home_borrow_unselect);
        mTvBorrow.setTextColor(getResources().getColor(R.color.color_999999));
        mIvMine.setImageResource(R.drawable.icon_home_mine_unselect);
        mTvMine.setTextColor(getResources().getColor(R.color.color_999999));

        switch (index) {
            case 0:
                mIvBorrow.setImageResource(R.drawable.icon_home_borrow_select);
                mTvBorrow.setTextColor(getResources().getColor(R.color.color_388DFD));
                break;
            case 1:
                mIvMine.setImageResource(R.drawable.icon_home_mine_select);
                mTvMine.setTextColor(getResources().getColor(R.color.color_388DFD));
                break;
            default:
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Example: a press at 10 000 ms shows the hint. Another press at 11 500 ms (1 500 apart)
        // ends the process. A press at 12 500 ms instead shows the hint again and restarts the
        // two-second window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
