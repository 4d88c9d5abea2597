/*
 * Shows PopTicket entries in item_pop_choose_ticket rows and sets only each row's tv_ticket text
 * to the ticket name.
 */
package com.cyvidex.o2o.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.PopTicket;

import java.util.List;

public class ChooseTicketAdapter extends BaseQuickAdapter<PopTicket, BaseViewHolder> {
    public ChooseTicketAdapter(@Nullable List<PopTicket> data) {
        super(R.layout.item_pop_choose_ticket, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopTicket model) {

        TextView tv_ticket = helper.getView(R.id.tv_ticket);

        tv_ticket.setText(model.getName());

    }
}
