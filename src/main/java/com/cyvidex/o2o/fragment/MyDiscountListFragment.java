/*
 * Lists the signed-in user's coupons, a page at a time, in a pull-to-refresh list. The argument
 * "type" picks the mode: "yhq" wires up paging and loads the first page, while "hb" hides the list
 * and shows tvHb instead. modelList, the adapter, page and alreadyAddFooter are shared between
 * loadData's callback and the refresh listeners. Pull-down resets page and replaces the list.
 * Pull-up either loads the next page and appends it, or, once no page is left, adds a footer once.
 * initView must run before initData, because initData sets the adapter on lv_content.
 */
package com.cyvidex.o2o.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.DiscountListActivity;
import com.cyvidex.o2o.adapter.MyCouponListAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.MyYouhuiTicketActModel;
import com.cyvidex.o2o.model.PageModel;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyDiscountListFragment extends LazyFragment
{
    SDProgressPullToRefreshListView lv_content;
    private List<MyYouhuiTicketActModel.MyYouhuiTicketModel> modelList;
    private MyCouponListAdapter adapter;
    private PageModel page = new PageModel();
    private LocalUserModel localUserModel ;
    private LinearLayout ll_no_content;
    private TextView tvHb;
    private String dataType;
    private boolean alreadyAddFooter = false;

    /**
     * The lazy flag and the type go into the argument bundle, and initData reads "type" back.
     * Build the fragment through this method so that dataType is set before onCreateViewLazy
     * compares it.
     */
    public static MyDiscountListFragment newInstance(String type, boolean isLazy){
        final Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", isLazy);
        args.putString("type",type);
        MyDiscountListFragment fragment = new MyDiscountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.frag_my_discountlist);
        initView();
        initData();
        if(dataType.equals("yhq")){
            initPullToRefresh();
        }else if(dataType.equals("hb")){
            lv_content.setVisibility(View.GONE);
            tvHb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Reloads whenever the fragment resumes with an empty list, for example after an empty
        // first response. A non-empty list is left as it is.
        if(modelList!=null&&modelList.size()==0){
            loadData(false);
        }
    }

    private void initView() {
        lv_content =  (SDProgressPullToRefreshListView)findViewById(R.id.lv_content);
        ll_no_content = (LinearLayout) findViewById(R.id.ll_no_content);
        Button buttonGetTicket = (Button) findViewById(R.id.button_get_ticket);
        tvHb = (TextView) findViewById(R.id.tv_hb);
        buttonGetTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),DiscountListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initData(){
        // Must be read before onCreateViewLazy compares dataType. A bundle without "type" leaves
        // it null.
        dataType = getArguments().getString("type");
        // Read once here; loadData sends its user id, turned into a String by concatenation, with
        // every request.
        localUserModel = LocalUserModelDao.queryModel();
        modelList = new ArrayList<MyYouhuiTicketActModel.MyYouhuiTicketModel>();
        // The adapter wraps modelList itself, so every later change to modelList must be followed
        // by an adapter notify.
        adapter = new MyCouponListAdapter(modelList,getActivity());
        lv_content.setAdapter(adapter);
        adapter.setItemClickListener(new SDAdapter.ItemClickListener<MyYouhuiTicketActModel.MyYouhuiTicketModel>() {
            @Override
            public void onClick(int position, MyYouhuiTicketActModel.MyYouhuiTicketModel item, View view) {

            }
        });
    }

    private void loadData(final boolean isLoadMore) {
        // Requests the page that page currently holds. Pull-down resets it to the first page;
        // pull-up advances it before calling this method.
        CommonInterface.getMyCouponList(localUserModel.getUser_id()+"",page.getPage(),new AppRequestCallback<MyYouhuiTicketActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if(actModel.isOk()){
                    // Any OK response removes the "no more" footer and clears the flag, so a later
                    // pull-up past the last page can add it again.
                    if(alreadyAddFooter){
                        lv_content.removeFooter();
                        alreadyAddFooter = false;
                    }
                    // Copies the server's paging info into page, and page.increment() later uses
                    // it to decide whether another page exists.
                    page.update(actModel.getPage());
                    List<MyYouhuiTicketActModel.MyYouhuiTicketModel> deal_list = ((MyYouhuiTicketActModel)actModel).getDeal_list();
                    if(deal_list!=null&&deal_list.size()>0){
                        SDViewUtil.hide(ll_no_content);
                        // isLoadMore is passed through unchanged. It is the same flag that, in the
                        // empty branch, decides whether modelList is cleared.
                        SDViewUtil.updateAdapterByList(modelList, deal_list, adapter, isLoadMore);
                    }else{
                        // An empty page shows the empty view. A refresh also clears modelList and
                        // the adapter; a load-more leaves them as they were.
                        if(!isLoadMore){
                            modelList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        SDViewUtil.show(ll_no_content);
                    }
                }
            }
            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // Stops the refresh indicator for every request, including one whose actModel is
                // not OK, where onSuccess changes nothing.
                lv_content.onRefreshComplete();
            }
            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }
        });
    }

    private void initPullToRefresh(){
        // BOTH enables pull-down (reset and reload) and pull-up (next page).
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page.resetPage();
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // increment() moves page forward only when another page exists. Otherwise no
                // request is sent, so onRefreshComplete below must stop the indicator here, or it
                // would keep spinning.
                if (page.increment()) {
                    loadData(true);
                } else {
                    if(!alreadyAddFooter){
                        // The footer is added at most once, and only under a non-empty list.
                        if (modelList != null && modelList.size() > 0) {
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.ticket_footer, null);
                            lv_content.addFooterView(getContext(), view);
                            alreadyAddFooter = true;
                        }
                    }
                    lv_content.onRefreshComplete();
                }
            }
        });
        // First load for the "yhq" mode, made right after the listener is set.
        loadData(false);
    }

}
