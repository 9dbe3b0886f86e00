/*
 * Builds eight loan rows from JSON through LoanRecordAdapter and checks each row's status line,
 * its three action buttons, its card line and its amount. It then binds one row to several loans
 * in turn. This checks that a reused row keeps no overdue line or buttons from the loan it showed
 * before.
 */
package com.torraria.wwd.view.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torraria.wwd.R;
import com.torraria.wwd.StandIns;
import com.torraria.wwd.entity.LoanRecordListDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoanRecordAdapterTest {

    /**
     * Asserts that the repay, renew and delay buttons share one visibility and returns it, so each
     * row's actions are checked as a single state.
     */
    private static int buttons(BaseViewHolder row) {
        int repay = row.itemView.findViewById(R.id.btn_repayment).getVisibility();
        assertEquals(repay, row.itemView.findViewById(R.id.btn_renew).getVisibility());
        assertEquals(repay, row.itemView.findViewById(R.id.btn_delay).getVisibility());
        return repay;
    }

    @Test
    public void statusTextAmountAndActionsFollowTheLoanState() {
        // Fields all eight loans share, so any difference between rows comes from status,
        // is_overdue, overdue_days or the sixth loan's xj.
        String common = "\"bank_name\":\"工商银行\",\"bank_no\":\"6222000011112222\",\"should_repay_amount\":\"1000\","
                + "\"overdue_amount\":\"30\",\"free\":\"5\",\"xj\":\"0\",";
        List<LoanRecordListDTO.DataBean> beans = new Gson().fromJson("["
                + "{" + common + "\"status\":-1}, {" + common + "\"status\":0}, {" + common + "\"status\":1},"
                + "{" + common + "\"status\":2}, {" + common + "\"status\":2,\"is_overdue\":1,\"overdue_days\":3},"
                + "{" + common + "\"status\":2,\"is_overdue\":1,\"xj\":\"1\"}, {" + common + "\"status\":3},"
                + "{" + common + "\"status\":7}]", new TypeToken<List<LoanRecordListDTO.DataBean>>() {}.getType());
        // Expected status text per loan, in the order of beans: the sixth loan (status 2, overdue,
        // xj "1") expects the renewed text rather than the overdue one, and status 7 expects an
        // empty status.
        String[] status = {"审核失败", "申请中", "待打款", "待还款", "已逾期", "已续借", "已还款", ""};
        // Matching button visibility: only the three status 2 loans and the status 7 loan show
        // actions.
        int[] actions = {View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE};

        LoanRecordAdapter adapter = new LoanRecordAdapter(beans);
        // A RecyclerView parent gives onCreateViewHolder a context and layout params to inflate
        // each row against.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        for (int i = 0; i < beans.size(); i++) {
            // A fresh row per loan, so nothing from an earlier bind can affect these checks.
            BaseViewHolder row = adapter.onCreateViewHolder(parent, 0);
            adapter.bindViewHolder(row, i);
            assertEquals("借款状态: " + status[i], StandIns.text(row.itemView, R.id.tv_status));
            // The expected status text doubles as the failure message, naming the loan whose
            // buttons are wrong.
            assertEquals(status[i], actions[i], buttons(row));
            // Bank name, an underscore, then the last four digits of bank_no 6222000011112222.
            assertEquals("收款卡: 工商银行_2222", StandIns.text(row.itemView, R.id.tv_receivecard));
            // Due: should repay + overdue - relief.
            assertEquals("¥1025.00", StandIns.text(row.itemView, R.id.tv_money));
        }

        // The overdue line is written only for an overdue loan; a reused row drops its actions
        // and the overdue line of the loan it showed before.
        BaseViewHolder row = adapter.onCreateViewHolder(parent, 0);
        // Loan 3 is due but not overdue, so its overdue line stays empty.
        adapter.bindViewHolder(row, 3);
        assertEquals("", StandIns.text(row.itemView, R.id.tv_overdue));
        // Loan 4, three days overdue, fills the line with overdue_days 3, overdue_amount 30 and
        // free 5.
        adapter.bindViewHolder(row, 4);
        assertEquals("逾期：3天     逾期金额：30\n减免金额：5", StandIns.text(row.itemView, R.id.tv_overdue));
        // Loan 6 is repaid; binding it over loan 4's row must clear both what loan 4 showed.
        adapter.bindViewHolder(row, 6);
        assertEquals(View.GONE, buttons(row));
        assertEquals("", StandIns.text(row.itemView, R.id.tv_overdue));
    }
}
