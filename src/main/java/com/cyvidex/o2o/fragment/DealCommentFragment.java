/*
 * Shows a pull-to-refresh list of comments, fetched page by page for the id and type found in the
 * fragment's arguments. init builds the adapter on listModel and wires both pull directions to
 * requestData. A pull-down or a first load resets page and replaces the list, while a pull-up
 * appends the next page for as long as page.increment() allows. requestData rereads the arguments
 * on every call and does nothing while the id is empty, so a later initData call can start the
 * load once the id is there. Each ok reply updates page, the rows and the no-comment label, and
 * the refresh indicator stops when the request finishes.
 */
package com.cyvidex.o2o.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.EventCommentAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.AllCommentModel;
import com.cyvidex.o2o.model.CommentModel;
import com.cyvidex.o2o.model.PageModel;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged comments of a deal, or of a store when type is 3.
 */
public class DealCommentFragment extends BaseLazyFragment {

    /**
     * Argument keys that requestData reads back on every call, not only once at creation.
     */
    public static final String EXTRA_DATA_ID = "extra_data_id";
    public static final String EXTRA_TYPE = "extra_type";

    @ViewInject(R.id.lv_content)
    public SDProgressPullToRefreshListView lv_content;

    @ViewInject(R.id.tv_no_comment)
    private TextView tv_no_comment;

    private String data_id;
    private int type;
    private PageModel page = new PageModel();
    /**
     * Backing list handed to the adapter; after each update its emptiness decides whether
     * tv_no_comment is shown.
     */
    private List<AllCommentModel> listModel = new ArrayList<>();
    private EventCommentAdapter adapter;

    /**
     * Type is stored exactly as given; requestData reads it back with 0 when the key is absent.
     */
    public static DealCommentFragment newInstance(String data_id, int type) {
        Bundle args = new Bundle();
        args.putString(EXTRA_DATA_ID, data_id);
        args.putInt(EXTRA_TYPE, type);
        DealCommentFragment fragment = new DealCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int onCreateContentView() {
        return R.layout.frag_deal_comment;
    }

    @Override
    protected void init() {
        adapter = new EventCommentAdapter(listModel, getActivity());
        lv_content.setAdapter(adapter);
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When increment() returns false no request is sent, so no onFinish will arrive
                // and the pull-up indicator has to be stopped here instead.
                if (page.increment()) {
                    requestData(true);
                } else {
                    lv_content.onRefreshComplete();
                }
            }
        });
        requestData(false);
    }

    /** GoodsDetailActivity's pager makes this page before it gives the id. */
    @Override
    protected void initData() {
        requestData(false);
    }

    public void requestData(final boolean isLoadMore) {
        Bundle args = getArguments();
        // Without arguments the data_id and type from the previous call are kept.
        if (args != null) {
            data_id = args.getString(EXTRA_DATA_ID);
            type = args.getInt(EXTRA_TYPE, 0);
        }
        if (TextUtils.isEmpty(data_id)) {
            return;
        }
        // A refresh resets page before asking page.getPage(), so the reply replaces the list
        // rather than extending it.
        if (!isLoadMore) {
            page.resetPage();
        }
        CommonInterface.requestComments(data_id, type, page.getPage(), new AppRequestCallback<CommentModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    page.update(actModel.getPage());
                    List<AllCommentModel> list = actModel.getDp_list();
                    // A missing dp_list counts as an empty page, so a refresh still clears the old
                    // rows and then shows the empty label.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    SDViewUtil.updateAdapterByList(listModel, list, adapter, isLoadMore);
                    if (listModel.isEmpty()) {
                        SDViewUtil.show(tv_no_comment);
                    } else {
                        SDViewUtil.hide(tv_no_comment);
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                // Runs from AppRequestCallback's onFinished after success and failure alike, so
                // the indicator also stops when the request fails.
                super.onFinish(resp);
                lv_content.onRefreshComplete();
            }
        });
    }
}
