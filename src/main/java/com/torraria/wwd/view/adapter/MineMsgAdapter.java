/*
 * Fills item_minemsg rows with message entries: the sender after a label, then the add time in the
 * title view, then the content. Each value passes through StringUtil.replaceNull. No child views
 * are registered for clicks.
 */
package com.torraria.wwd.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.utils.StringUtil;
import com.torraria.wwd.entity.MessageListDTO;

import java.util.List;

public class MineMsgAdapter extends BaseQuickAdapter<MessageListDTO.DataBean, BaseViewHolder> {

    public MineMsgAdapter(@Nullable List<MessageListDTO.DataBean> data) {
        super(R.layout.item_minemsg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListDTO.DataBean item) {

        helper.setText(R.id.tv_senduser, "发送人: " + StringUtil.replaceNull(item.getSent_user()))
        .setText(R.id.tv_title, StringUtil.replaceNull(item.getAdd_time()))
        .setText(R.id.tv_content, StringUtil.replaceNull(item.getContent()));
    }

}
