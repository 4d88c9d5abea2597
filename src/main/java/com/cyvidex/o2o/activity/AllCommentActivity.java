/*
 * Shows all reviews for one item by hosting a DealCommentFragment, or a no-content placeholder
 * when no id arrives. start packs the id and an entry type into the intent. init must read them
 * before initFragment, which passes both to the fragment. refresh then reloads through that
 * fragment.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.base.BaseMoreTitleActivity;
import com.cyvidex.o2o.fragment.DealCommentFragment;

public class AllCommentActivity extends BaseMoreTitleActivity {
    private String data_id;
    private int type;
    public static final String EXTRA_DATA_ID = "extra_data_id";
    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    private DealCommentFragment mFragment;

    @Override
    protected int onCreateContentView() {
        return R.layout.act_all_comment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        getIntentData();
        initFragment();
        initView();
    }


    /**
     * enterType is stored under "extra_enter_type" and read back with a default of 0 when it is
     * missing.
     */
    public static void start(String data_id, Activity oldActivity,int enterType) {
        Intent i = new Intent(oldActivity, AllCommentActivity.class);
        i.putExtra(EXTRA_DATA_ID, data_id);
        i.putExtra("extra_enter_type",enterType);
        oldActivity.startActivity(i);
    }

    private void getIntentData() {
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
        type = getIntent().getIntExtra("extra_enter_type",0);
    }

    private void initView() {
        initTitle("全部评价");
    }


    public void initTitle(String titleText) {
        title.setMiddleTextTop(titleText);
    }

    private void initFragment() {
        // Without an id no fragment is created, so mFragment stays null and refresh does nothing.
        if (data_id != null) {
            SDViewUtil.hide(llNoContent);
            mFragment = DealCommentFragment.newInstance(data_id,type);
            getSDFragmentManager().replace(R.id.fl_content, mFragment);
        } else {
            SDViewUtil.show(llNoContent);
        }
    }

    @Override
    public void refresh() {
        if (mFragment != null) {
            // Passing false reloads from the start instead of loading more, and the list then
            // scrolls back to its top.
            mFragment.requestData(false);
            mFragment.lv_content.getRefreshableView().smoothScrollToPosition(0);
        }
    }
}
