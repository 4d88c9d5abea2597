/*
 * Routes clicks on the four rows of dialog_more_title through one onClick. Home closes the menu,
 * posts EIntentAppMain on the event bus and then starts MainActivity. Refresh closes the menu and
 * calls the refresh listener. Collect and share leave the menu open and call the
 * IMoreTitleCollectListener. requestData is the only method that hides the two optional rows, so a
 * screen reusing the menu calls it before showIvShare and showIvColoect.
 */
package com.cyvidex.o2o.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.MainActivity;
import com.cyvidex.o2o.event.EIntentAppMain;
import com.raltedex.library.dialog.SDDialogCustom;
import com.sunday.eventbus.SDEventManager;

/**
 * The "more" menu that drops down under the title: home and refresh, plus collect and share where
 * the screen asks for them.
 */
public class MoreTitleDialog extends SDDialogCustom implements View.OnClickListener {

    /**
     * Kept so the home row can start MainActivity.
     */
    private final Activity activity;
    private TextView tv_collect;
    private View tv_share;
    private IMoreTitleRefreshListener refreshListener;
    private IMoreTitleCollectListener collectListener;

    public MoreTitleDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_more_title);
        tv_collect = (TextView) findViewById(R.id.tv_collect);
        tv_share = findViewById(R.id.tv_share);
        findViewById(R.id.tv_home).setOnClickListener(this);
        findViewById(R.id.tv_refresh).setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        tv_share.setOnClickListener(this);
    }

    /** Sets the menu back to its own rows; the screen then adds collect and share as it needs. */
    public void requestData() {
        tv_collect.setVisibility(View.GONE);
        tv_share.setVisibility(View.GONE);
    }

    public void showIvShare() {
        tv_share.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the collect row with the count in brackets. For isCollect true and collectCount "12",
     * the text is 已收藏 (12). A null count prints as (null) through string concatenation.
     */
    public void showIvColoect(boolean isCollect, String collectCount) {
        tv_collect.setVisibility(View.VISIBLE);
        tv_collect.setText((isCollect ? "已收藏" : "收藏") + " (" + collectCount + ")");
    }

    public void setIMoreTitleRefreshListener(IMoreTitleRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setCollectListener(IMoreTitleCollectListener listener) {
        this.collectListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_home) {
            dismiss();
            SDEventManager.post(new EIntentAppMain());
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else if (v.getId() == R.id.tv_refresh) {
            dismiss();
            if (refreshListener != null) {
                refreshListener.refresh();
            }
        } else if (v.getId() == R.id.tv_collect) {
            if (collectListener != null) {
                collectListener.onClickCollect();
            }
        } else if (v.getId() == R.id.tv_share) {
            // Share uses the same listener as collect, so share does nothing unless
            // setCollectListener was called. Neither this row nor the collect row closes the menu.
            if (collectListener != null) {
                collectListener.onClickShare();
            }
        }
    }

    public interface IMoreTitleRefreshListener {
        void refresh();
    }

    public interface IMoreTitleCollectListener {
        void onClickCollect();

        void onClickShare();
    }
}
