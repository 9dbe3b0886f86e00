/*
 * Supplies the fragments and tab titles for a loan record pager. The fragments and a Context
 * arrive through setFragmentList, not the constructor. Until then getCount reports 0, and
 * getTabView, which needs the context, must not be called.
 */
package com.torraria.wwd.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torraria.wwd.R;

import java.util.List;

public class LoanRecordPageAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragmentList;

    public LoanRecordPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(Context context, List<Fragment> fragmentList) {
        this.context = context;
        this.fragmentList = fragmentList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        // Positions 0 to 2 have fixed titles, and any other position gets an empty title.
        switch (position) {
            case 0:
                title = "全部";
                break;
            case 1:
                title = "进行中";
                break;
            case 2:
                title = "已结清";
                break;
        }
        return title;
    }

    //Return the fragment for the given page position
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages; otherwise the count is the list size.
        return fragmentList != null && fragmentList.size() > 0 ? fragmentList.size() : 0;
    }

    public View getTabView(int position, boolean isSelected) {

        View view = LayoutInflater.from(context).inflate(R.layout.tab_outdoor_tab, null);
        TextView tvText = view.findViewById(R.id.tv_text);
        tvText.setText(getPageTitle(position));

        // The selected tab uses color_388DFD and the others color_4d4d4d. The color is fixed when
        // the view is built, and existing tab views are not updated here.
        tvText.setTextColor(isSelected ? context.getResources().getColor(R.color.color_388DFD) : context.getResources().getColor(R.color.color_4d4d4d));

        return view;
    }

}
