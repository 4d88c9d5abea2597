/*
 * Shows CityBean rows in a ListView, each row built in code as a vertical LinearLayout with a
 * letter header above the city name. getView decides whether to show the header by calling
 * getSectionForPosition for the row's first sort character, then getPositionForSection to find the
 * first row whose uppercased first character matches it. The header is visible only when that
 * first row is the current one, so a run of cities sharing a letter shows the letter once. The
 * list is kept by reference, and the adapter reads it on every call.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cyvidex.o2o.bean.CityBean;
import com.raltedex.library.utils.SDViewUtil;

import java.util.List;

/**
 * Cities sorted by sort letter; the first city of each letter shows the letter above it.
 */
public class CitySortAdapter extends BaseAdapter implements SectionIndexer {

    private final Activity ctx;
    private final List<CityBean> list;

    public CitySortAdapter(Activity ctx, List<CityBean> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is assumed to be a LinearLayout built below, with the letter at child 0
        // and the name at child 1; only a new row is built.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(ctx);
            row.setOrientation(LinearLayout.VERTICAL);
            // The name gets 12 dp of padding on every side; the letter gets a third of that (4 dp)
            // top and bottom.
            int p = SDViewUtil.dp2px(12);
            TextView letter = new TextView(ctx);
            letter.setPadding(p, p / 3, p, p / 3);
            letter.setBackgroundColor(0xfff5f5f5);
            letter.setTextColor(Color.GRAY);
            TextView name = new TextView(ctx);
            name.setPadding(p, p, p, p);
            name.setTextColor(0xff333333);
            row.addView(letter);
            row.addView(name);
        }
        CityBean city = list.get(position);
        TextView letter = (TextView) row.getChildAt(0);
        letter.setText(city.getSortLetters());
        // Example: sort letters A, A, B give headers on rows 0 and 2; row 1 finds the first 'A' at
        // row 0 and hides its own. GONE, not INVISIBLE, so a hidden header takes no space.
        letter.setVisibility(position == getPositionForSection(getSectionForPosition(position)) ? View.VISIBLE : View.GONE);
        ((TextView) row.getChildAt(1)).setText(city.getName());
        return row;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // The scan runs from the top, so it returns the earliest match; it runs once for every
        // bound row.
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i).getSortLetters();
            if (s != null && s.length() > 0 && s.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        // Also reached for section -1 (an empty or null letter), since no char equals -1; the row
        // then compares against -1 and hides its header.
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        String s = list.get(position).getSortLetters();
        // The first char is returned as its int value, so 'A' gives 65.
        return s == null || s.isEmpty() ? -1 : s.charAt(0);
    }
}
