/*
 * Renders loan records as item_loanrecord rows. Each record's numeric status becomes a label, and
 * its amounts are combined into one due figure. The repayment, renew and delay buttons appear only
 * for status 2 or an unlisted status. Each view that varies by record is set on both branches,
 * because rows are reused across records.
 */
package com.torraria.wwd.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.utils.StringUtil;
import com.torraria.wwd.entity.LoanRecordListDTO;

import java.text.DecimalFormat;
import java.util.List;

public class LoanRecordAdapter extends BaseQuickAdapter<LoanRecordListDTO.DataBean, BaseViewHolder> {

    public LoanRecordAdapter(@Nullable List<LoanRecordListDTO.DataBean> data) {
        super(R.layout.item_loanrecord, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanRecordListDTO.DataBean item) {


        String status = "";
        // Status codes -1, 0, 1 and 3 each map to one fixed label, and any other code keeps the
        // empty label.
        switch (item.getStatus()) {
            case -1:
                status = "审核失败";
                break;
            case 0:
                status = "申请中";
                break;
            case 1:
                status = "待打款";
                break;
            case 2:
                // For status 2 the renewal flag is checked before overdue, so a renewed loan that
                // is also overdue shows the renewal label.
                if (item.getXj().equals("1"))
                    status = "已续借";
                else if (item.getIs_overdue() == 1)
                    status = "已逾期";
                else
                    status = "待还款";
                break;
            case 3:
                status = "已还款";
                break;
        }

        // The card line shows the bank name, an underscore and the last four characters of the
        // card number, so 6222000011112222 ends in _2222. The amount is should_repay + overdue -
        // free at two decimals: 1000 + 50 - 20 gives ¥1030.00, and 0.5 gives ¥0.50.
        helper.setText(R.id.tv_receivecard, "收款卡: " + StringUtil.replaceNull(item.getBank_name()) + "_" + item.getBank_no().substring(item.getBank_no().length() - 4, item.getBank_no().length()))
                .setText(R.id.tv_money, "¥" + new DecimalFormat("#0.00").format(Double.valueOf(item.getShould_repay_amount()) + Double.valueOf(item.getOverdue_amount()) - Double.valueOf(item.getFree())))
                .setText(R.id.tv_borrowtime, "借款时间: " + StringUtil.replaceNull(item.getApply_time()))
                .setText(R.id.tv_repaytime, "到期还款日: " + StringUtil.replaceNull(item.getShould_repay_time()))
                .setText(R.id.tv_status, "借款状态: " + StringUtil.replaceNull(status))
                .setText(R.id.tv_cashflowtime, "打款时间: " + StringUtil.replaceNull(item.getLoan_time()))
                .addOnClickListener(R.id.btn_protocol)
                .addOnClickListener(R.id.btn_repayment)
                .addOnClickListener(R.id.btn_renew)
                .addOnClickListener(R.id.btn_delay);

        // The overdue line is only filled when overdue; otherwise it is cleared, so a reused row
        // drops another loan's overdue figures.
        if (item.getIs_overdue() == 1)
            helper.setText(R.id.tv_overdue, "逾期：" + StringUtil.replaceNull(String.valueOf(item.getOverdue_days())) + "天     逾期金额：" + StringUtil.replaceNull(item.getOverdue_amount())
                    + "\n减免金额：" + StringUtil.replaceNull(item.getFree()));
        else
            helper.setText(R.id.tv_overdue, "");


        // Statuses -1, 0, 1 and 3 hide all three action buttons, while status 2 and any unlisted
        // code show them. Both branches set visibility, so a reused row never keeps the previous
        // loan's buttons.
        if (item.getStatus() == -1 || item.getStatus() == 0 || item.getStatus() == 1 || item.getStatus() == 3) {
            helper.setVisible(R.id.btn_repayment, false);
            helper.setVisible(R.id.btn_renew, false);
            helper.setVisible(R.id.btn_delay, false);
        } else {
            helper.setVisible(R.id.btn_repayment, true);
            helper.setVisible(R.id.btn_renew, true);
            helper.setVisible(R.id.btn_delay, true);
        }
    }

}
