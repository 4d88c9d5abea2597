package com.cyvidex.o2o.activity.base;

import com.cyvidex.o2o.activity.BaseTitleActivity;
import com.cyvidex.o2o.dialog.MoreTitleDialog;
import com.raltedex.library.title.SDTitleItem;

/**
 * A titled screen whose right title item opens the "more" menu; the menu's refresh entry calls
 * refresh().
 */
public class BaseMoreTitleActivity extends BaseTitleActivity {

    private MoreTitleDialog titleDialog;

    @Override
    public void onCLickRight_SDTitleSimple(SDTitleItem v, int index) {
        if (titleDialog == null) {
            titleDialog = new MoreTitleDialog(this);
        }
        titleDialog.requestData();
        titleDialog.setIMoreTitleRefreshListener(this);
        titleDialog.showTop();
    }
}
