/*
 * Puts a title bar above whatever content a subclass sets. The overridden setContentView(View)
 * builds a vertical layout with the inflated title first and the content filling the rest. It
 * assigns `title` and passes the whole tree to BaseActivity, so `title` is null until a layout has
 * been set. The title's left item finishes the screen; the middle, right and refresh callbacks do
 * nothing here.
 */
package com.cyvidex.o2o.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.dialog.MoreTitleDialog;
import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.title.SDTitleSimple;

/**
 * A screen whose content sits under the title bar `title`; its left item closes the screen.
 */
public class BaseTitleActivity extends BaseActivity implements SDTitleSimple.SDTitleSimpleListener, MoreTitleDialog.IMoreTitleRefreshListener {

    protected SDTitleSimple title;

    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Inflated against root without attaching, so the title keeps the layout params its XML
        // declares.
        View titleView = getLayoutInflater().inflate(R.layout.include_title_simple, root, false);
        root.addView(titleView);
        // Height 0 with weight 1 makes the content take all the space left under the title.
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        title = (SDTitleSimple) titleView.findViewById(R.id.title);
        title.setLeftImageLeft(R.drawable.ic_arrow_left_grey);
        title.setmListener(this);
        // Passed up last, so BaseActivity injects and binds over the whole tree, title included.
        super.setContentView(root);
    }

    @Override
    public void onCLickLeft_SDTitleSimple(SDTitleItem v) {
        finish();
    }

    @Override
    public void onCLickMiddle_SDTitleSimple(SDTitleItem v) {
    }

    @Override
    public void onCLickRight_SDTitleSimple(SDTitleItem v, int index) {
    }

    @Override
    public void refresh() {
    }
}
