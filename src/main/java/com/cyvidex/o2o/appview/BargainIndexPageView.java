/*
 * Splits the bargain categories into pages of ten and hands them to a pager adapter, sizing the
 * pager to one or two rows of 80dp. A null or empty list hides the whole view.
 */
package com.cyvidex.o2o.appview;

import android.content.Context;
import android.widget.LinearLayout;

import com.cyvidex.o2o.adapter.BargainHomeIndexPageAdapter;
import com.cyvidex.o2o.model.BargainTypesActModel;
import com.raltedex.library.customview.SDViewPager;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;

import java.util.ArrayList;
import java.util.List;

/**
 * The bargain categories as pages of two rows of five.
 */
public class BargainIndexPageView extends SDAppView {

    private static final int PAGE_SIZE = 10;
    private static final int COLUMNS = 5;

    private SDViewPager viewPager;

    public BargainIndexPageView(Context context) {
        super(context);
        init();
    }

    @Override
    protected void init() {
        super.init();
        viewPager = new SDViewPager(getContext());
        // Height starts at zero and is set in setmIndexModel once the row count is known.
        addView(viewPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setmIndexModel(List<BargainTypesActModel.BargainIndexModel.BargainTypeModel> list) {
        List<List<BargainTypesActModel.BargainIndexModel.BargainTypeModel>> pages = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i += PAGE_SIZE) {
                // Each page is a copy of its slice, so 23 categories give pages of 10, 10 and 3.
                pages.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + PAGE_SIZE))));
            }
        }
        if (pages.isEmpty()) {
            hide();
            return;
        }
        show();
        // Rows come from the whole list, capped at two: 3 categories give 1 row (80dp), 7 give
        // (7+4)/5 = 2 rows, and 23 still give 2.
        int rows = Math.min(2, (list.size() + COLUMNS - 1) / COLUMNS);
        viewPager.getLayoutParams().height = rows * SDViewUtil.dp2px(80);
        viewPager.setAdapter(new BargainHomeIndexPageAdapter(pages, getActivity()));
    }
}
