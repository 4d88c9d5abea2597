/*
 * Type-ahead suggestions shown as plain TextViews built in code. Positions below storeCount are
 * store names; later positions are inputGoods keywords, offset by the store count. In each row the
 * first occurrence of key is coloured red with a ForegroundColorSpan.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvidex.o2o.bean.TakeAwayStoreBean;
import com.raltedex.library.utils.SDViewUtil;

import java.util.List;

/**
 * Type-ahead rows: the stores (may be null) first, then the keywords; the key is coloured.
 */
public class SearchInputAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<String> inputGoods;
    private final List<TakeAwayStoreBean> inputStores;
    private final String key;

    public SearchInputAdapter(Activity activity, List<String> inputGoods, List<TakeAwayStoreBean> inputStores, String key) {
        this.activity = activity;
        this.inputGoods = inputGoods;
        this.inputStores = inputStores;
        // A null key becomes empty, which turns off highlighting in getView.
        this.key = key == null ? "" : key;
    }

    /**
     * A null store list counts as zero rows, so only keywords appear.
     */
    private int storeCount() {
        return inputStores == null ? 0 : inputStores.size();
    }

    @Override
    public int getCount() {
        return storeCount() + inputGoods.size();
    }

    @Override
    public Object getItem(int position) {
        // Example: 2 stores and 3 keywords give a count of 5; position 1 is store 1, and position
        // 3 is inputGoods.get(1).
        return position < storeCount() ? inputStores.get(position) : inputGoods.get(position - storeCount());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(activity);
            int p = SDViewUtil.dp2px(12);
            tv.setPadding(p, p, p, p);
            tv.setTextColor(0xff333333);
        }
        String text = position < storeCount() ? inputStores.get(position).getStoreName()
                : inputGoods.get(position - storeCount());
        // A null store name or keyword shows as an empty row instead of failing.
        SpannableString s = new SpannableString(text == null ? "" : text);
        // indexOf is case-sensitive and finds only the first match; key "noo" in "noodle noon"
        // colours indexes 0 to 3.
        int at = key.isEmpty() ? -1 : s.toString().indexOf(key);
        if (at >= 0) {
            s.setSpan(new ForegroundColorSpan(Color.RED), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(s);
        return tv;
    }
}
