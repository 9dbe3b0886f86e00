/*
 * Binds bank card entries into item_bankcard rows of a BaseQuickAdapter list, one row per entry,
 * each with an edit button.
 */
package com.torraria.wwd.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.utils.StringUtil;
import com.torraria.wwd.entity.BankCardListDTO;

import java.util.List;

public class BankCardAdapter extends BaseQuickAdapter<BankCardListDTO.DataBean, BaseViewHolder> {

    public BankCardAdapter(@Nullable List<BankCardListDTO.DataBean> data) {
        super(R.layout.item_bankcard, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardListDTO.DataBean item) {

        // The card number is shown in groups through StringUtil.insertSpacePerFour. The edit
        // button is registered as a child view, so its taps reach the adapter's item-child click
        // listener with the row position, not the row's item click.
        helper.setText(R.id.tv_cardno, StringUtil.insertSpacePerFour(item.getBank_no()))
                .setText(R.id.tv_bankname, StringUtil.replaceNull(item.getBank_name()))
                .addOnClickListener(R.id.btn_bank_edit);
    }

}
