/*
 * Two adapter hooks for a horizontal card list. At creation, each card's width is set to the list
 * width minus both paddings and peeks. At bind time, margins are set by position, so the first and
 * last cards sit centred with a neighbour visible.
 */
package com.cyvidex.o2o.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/** Sizes gallery cards so the neighbours peek in at both sides. */
public class CardAdapterHelper {

    static final int PAGE_PADDING_DP = 15;
    static final int SHOW_LEFT_CARD_DP = 15;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        float d = parent.getResources().getDisplayMetrics().density;
        // Example at density 2 on a 720px list: 2 * (15 + 15) * 2 = 120, so the card is 600px
        // wide.
        lp.width = parent.getWidth() - Math.round(2 * (PAGE_PADDING_DP + SHOW_LEFT_CARD_DP) * d);
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        float d = itemView.getResources().getDisplayMetrics().density;
        int padding = Math.round(PAGE_PADDING_DP * d);
        // At density 2, the outer side of the first and last cards gets 30 + 30 = 60px; inner
        // sides get half the padding, 15px, so neighbours sit 30px apart. With a single card, both
        // sides get the edge.
        int edge = position == 0 || position == itemCount - 1 ? padding + Math.round(SHOW_LEFT_CARD_DP * d) : 0;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.setMargins(position == 0 ? edge : padding / 2, 0, position == itemCount - 1 ? edge : padding / 2, 0);
        itemView.setLayoutParams(lp);
    }
}
