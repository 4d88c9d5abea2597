/*
 * Callback taking the clicked item view and its position.
 */
package com.cyvidex.o2o.listener;

import android.view.View;

public interface MyRecyclerViewItemClickListener {

    //点击事件
    void onItemClick(View view, int position);
}
