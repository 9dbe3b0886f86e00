/*
 * Shows bank entries as item_bank rows, each holding only the bank name passed through
 * StringUtil.replaceNull. A null list given to the constructor starts the adapter empty, as
 * BaseQuickAdapter substitutes an empty list.
 */
package com.torraria.wwd.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.utils.StringUtil;
import com.torraria.wwd.entity.BankInfoDTO;

import java.util.List;

public class BankInfoListAdapter extends BaseQuickAdapter<BankInfoDTO.BankXFsBean, BaseViewHolder> {

    public BankInfoListAdapter(@Nullable List<BankInfoDTO.BankXFsBean> data) {
        super(R.layout.item_bank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankInfoDTO.BankXFsBean item) {

        helper.setText(R.id.tv_bank, StringUtil.replaceNull(item.getBankName()));
    }

}
