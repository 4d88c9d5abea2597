/*
 * Puts a MyCollectStoreFragment in the content frame and toggles an edit mode from the right title
 * item. In edit mode a bar with a select-all box and a cancel button appears and the fragment is
 * told to show selection. The box and the fragment stay in step through EKeepListSelected, and
 * ERefreshKeepActivity leaves edit mode.
 */
package com.cyvidex.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.event.EKeepListSelected;
import com.cyvidex.o2o.event.ERefreshKeepActivity;
import com.cyvidex.o2o.fragment.KeepListFragment;
import com.cyvidex.o2o.fragment.MyCollectStoreFragment;
import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.utils.SDViewUtil;

import org.xutils.view.annotation.ViewInject;

/**
 * 我的收藏: hosts the collected-store list and drives its edit mode, select all and batch cancel.
 */
public class MyCollectActivity extends BaseTitleActivity {

    @ViewInject(R.id.ll_edit)
    private LinearLayout ll_edit;
    @ViewInject(R.id.cb_select_all)
    private CheckBox cb_select_all;
    @ViewInject(R.id.btn_cancel_keep)
    private Button btn_cancel_keep;

    /**
     * Assigned in onCreate before any listener is attached, so setEditing and onClick can use it
     * without a null check.
     */
    private KeepListFragment fragment;
    private boolean editing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_collect);
        title.setMiddleTextTop("我的收藏");
        title.initRightItem(1);
        title.getItemRight(0).setTextTop("编辑");
        fragment = new MyCollectStoreFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
        cb_select_all.setOnClickListener(this);
        btn_cancel_keep.setOnClickListener(this);
    }

    @Override
    public void onCLickRight_SDTitleSimple(SDTitleItem v, int index) {
        setEditing(!editing);
    }

    /**
     * Every switch, on or off, clears select all so no stale tick carries into the next mode. The
     * fragment gets 1 when editing and 0 otherwise.
     */
    private void setEditing(boolean editing) {
        this.editing = editing;
        title.getItemRight(0).setTextTop(editing ? "完成" : "编辑");
        cb_select_all.setChecked(false);
        if (editing) {
            SDViewUtil.show(ll_edit);
        } else {
            SDViewUtil.hide(ll_edit);
        }
        fragment.setIs_select(editing ? 1 : 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == cb_select_all) {
            // The checkbox has already toggled when the click arrives, so isChecked gives the new
            // state to apply to all items.
            fragment.selectAll(cb_select_all.isChecked());
        } else if (v == btn_cancel_keep) {
            fragment.CancelKeepList();
        }
    }

    public void onEventMainThread(EKeepListSelected event) {
        cb_select_all.setChecked(event.select);
    }

    public void onEventMainThread(ERefreshKeepActivity event) {
        // Passing false resets the label, the bar, the checkbox and the fragment in one step.
        setEditing(false);
    }
}
