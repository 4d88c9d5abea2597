/*
 * Lists takeaway stores near a point and loads them page by page, using pull-down to refresh and
 * pull-up to page. requestData keeps page and totalPage in step with the server: a refresh
 * restarts at page 1 and rebuilds the header of category entries, while a load-more moves to the
 * next page and rolls back if it fails. Parsed stores go through updateData into storeList, which
 * the adapter shares. The point starts from the map manager's current position and can be replaced
 * by picking another address in SelectLocationActivity, after which the list reloads from page 1.
 */
package com.cyvidex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.TakeAwayStoreAdapter;
import com.cyvidex.o2o.appview.TakeAwayHeaderView;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
import com.cyvidex.o2o.bean.TakeAwayHeaderBean;
import com.cyvidex.o2o.bean.TakeAwayStoreBean;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeAwayActivity extends BaseActivity {

    @BindView(R.id.iv_back_to_top)
    ImageView iv_back_to_top;

    /**
     * Longitude and latitude held as strings, filled in onCreate and replaced in onActivityResult;
     * every list request and the header view use them.
     */
    String xpoint;
    String ypoint;
    @BindView(R.id.layout_take_away)
    RelativeLayout frameLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_content)
    public SDProgressPullToRefreshListView lv_content;
    /**
     * The same list instance is handed to the adapter, so rows change only through updateData
     * modifying this list; it is never reassigned.
     */
    List<TakeAwayStoreBean> storeList = new ArrayList<>();
    /**
     * Rebuilt on each refresh; a load-more keeps the categories from the last refresh.
     */
    List<TakeAwayHeaderBean> headerList = new ArrayList<>();
    private  TakeAwayStoreAdapter adapter;
    private TakeAwayHeaderView headerView;
    /**
     * page is the last page requested and totalPage is page_total from the latest response; 0
     * means no response has set it yet.
     */
    private int page = 1;
    private int totalPage = 0;
    BaiduMapManager manager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_away);
        ButterKnife.bind(this);
        manager = BaiduMapManager.getInstance();
        xpoint = "" + manager.getLongitude();
        ypoint = "" + manager.getLatitude();
        initAdapter();
        // The first load runs before the pull-to-refresh listener is attached, so it does not go
        // through the pull-down gesture.
        requestData(true);
        initPullToRefresh();
        tvTitle.setText("送至：" + manager.getCurAddressShort());
    }

    private void initAdapter() {
        adapter = new TakeAwayStoreAdapter(storeList, this);
        adapter.setItemClickListener(new SDAdapter.ItemClickListener<TakeAwayStoreBean>() {
            @Override
            public void onClick(int position, TakeAwayStoreBean item, View view) {
                Intent intent = new Intent(TakeAwayActivity.this, TakeAwayHomePageActivity.class);
                // Passes the id of the store at the clicked position in storeList to the store's
                // home page.
                intent.putExtra("storeId",storeList.get(position).getId());
                startActivity(intent);
            }
        });

        lv_content.setAdapter(adapter);

    }

    protected void initPullToRefresh() {
        lv_content.setDefalutScrollListener(iv_back_to_top);
        // BOTH enables pull-down, routed to a refresh, and pull-up, routed to loading the next
        // page.
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setAdapter(adapter);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(false);
            }
        });
    }



    private void requestData(final boolean isRefresh) {
        //请求参数
        final int prevPage = page;
        if (isRefresh) {
            page = 1;
            totalPage = 0;
        } else {
            // Example with totalPage 3: pulls from page 1 ask for page 2 and then page 3; at page
            // 3 the equality branch stops with a toast and sends nothing. When page is above
            // totalPage, such as page 1 with totalPage still 0 before any response, neither branch
            // runs and the same page is requested again.
            if (page < totalPage) {
                page++;
            } else {
                if (page == totalPage) {
                    lv_content.onRefreshComplete();
                    SDToast.showToast("没有更多数据了");
                    return;
                }
            }
        }

        //发送请求
        CommonInterface.getTakeAwayStoreList(xpoint, ypoint, page, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    try {
                        String sdResponseStr = sdResponse.getResult();
                        JSONObject result = new JSONObject(sdResponseStr);
                        Log.e("========Result=======", result.toString());
                        JSONObject pageResult = (JSONObject) result.get("page");
                        // Updated from every successful response, so a later pull-up compares
                        // against the server's latest page count.
                        totalPage = pageResult.getInt("page_total");
                        JSONArray storeResult = (JSONArray) result.get("dc_location_list");
                        List<TakeAwayStoreBean> resultStore = new ArrayList<>();
                        for (int i = 0; i < storeResult.length(); i++) {
                            TakeAwayStoreBean takeAwayStoreBean = new TakeAwayStoreBean();
                            JSONObject jsonObject = storeResult.getJSONObject(i);
                            JSONObject disacounts;
                            // Store fields other than the two discount flags are optional; a
                            // missing key leaves the bean's default value.
                            if (jsonObject.has("id")){
                                takeAwayStoreBean.setId(jsonObject.getString("id"));
                            }
                            if (jsonObject.has("name")){
                                takeAwayStoreBean.setStoreName(jsonObject.getString("name"));
                            }
                            if (jsonObject.has("preview")){
                                takeAwayStoreBean.setIconUrl(jsonObject.getString("preview"));
                            }
                            if (jsonObject.has("avg_point")){
                                takeAwayStoreBean.setScore((float) jsonObject.getDouble("avg_point"));
                            }
                            if (jsonObject.has("dc_buy_count")){
                                takeAwayStoreBean.setMonthSell(jsonObject.getInt("dc_buy_count"));
                            }
                            if (jsonObject.has("format_distance")){
                                takeAwayStoreBean.setDistance(jsonObject.getString("format_distance"));
                            }
                            if (jsonObject.has("format_delivery_price")){
                                takeAwayStoreBean.setSendFee(jsonObject.getString("format_delivery_price"));
                            }
                            if (jsonObject.has("format_start_price")){
                                takeAwayStoreBean.setMinFee(jsonObject.getString("format_start_price"));
                            }
                            if (jsonObject.has("format_start_price")){
                                takeAwayStoreBean.setMinFee(jsonObject.getString("format_start_price"));
                            }
                            if (jsonObject.has("delivery_time")){
                                takeAwayStoreBean.setTime(jsonObject.getInt("delivery_time"));
                            }
                            // promote_info is read from the top level of the response, not from
                            // the store, so every flagged store gets the same description text.
                            disacounts = result.getJSONObject("promote_info");
                            // Unlike the fields above, both flags are read without a has check; a
                            // store missing either one throws JSONException and the catch below
                            // drops the whole page.
                            if (jsonObject.getInt("is_firstorderdiscount") == 1){
                                takeAwayStoreBean.setDiscount(disacounts.getJSONObject("is_firstorderdiscount").getString("description"));
                            }
                            if (jsonObject.getInt("is_payonlinediscount") == 1){
                                takeAwayStoreBean.setMinus(disacounts.getJSONObject("is_payonlinediscount").getString("description"));
                            }
                            resultStore.add(takeAwayStoreBean);
                        }

                        // Only a refresh reads indexs_list; a load-more passes on the existing
                        // headerList, which updateData ignores unless isRefresh is true.
                        if (isRefresh){
                            headerList = new ArrayList<>();
                            JSONArray headerResult = (JSONArray) result.get("indexs_list");
                            for (int i = 0; i < headerResult.length(); i++) {
                                TakeAwayHeaderBean header = new TakeAwayHeaderBean();
                                JSONObject jsonObject = headerResult.getJSONObject(i);
                                if (jsonObject.has("id")) {
                                    header.setId(jsonObject.getString("id"));
                                }
                                if (jsonObject.has("name")) {
                                    header.setName(jsonObject.getString("name"));
                                }
                                if (jsonObject.has("img")) {
                                    header.setIcon_url(jsonObject.getString("img"));
                                }
                                if (jsonObject.has("type")) {
                                    header.setType(jsonObject.getInt("type"));
                                }
                                headerList.add(header);
                            }
                        }
                        // Reached only when every store and header parsed, so a parse error
                        // anywhere leaves the shown list unchanged.
                        updateData(resultStore, headerList,isRefresh);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Example: a load-more moved page from 2 to 3 and parsing failed, so page
                        // goes back to 2. A refresh keeps page at 1.
                        if (!isRefresh) {
                            page = prevPage;
                        }
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // Ends the pull animation for both gestures.
                lv_content.onRefreshComplete();
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
                // A network error rolls back a load-more in the same way as a parse error, so the
                // next pull-up asks for the same page.
                if (!isRefresh) {
                    page = prevPage;
                }
                lv_content.onRefreshComplete();
            }
        });
    }

    /**
     * On a refresh it swaps in a new header built from the fresh categories, then merges the
     * stores into storeList for both refresh and load-more.
     */
    private void updateData(List<TakeAwayStoreBean> newStoreList, List<TakeAwayHeaderBean> headerList, boolean isRefresh) {
        if (isRefresh) {
            if (headerView != null) {
                // The old header is removed before the new one is added; without this, every
                // refresh would stack another header above the list.
                lv_content.getRefreshableView().removeHeaderView(headerView);
            }

            headerView = new TakeAwayHeaderView(this);
            // Set before the header is attached, so the new header carries the same point as the
            // list request.
            headerView.setXYPoint(xpoint, ypoint);
            lv_content.getRefreshableView().addHeaderView(headerView);
            headerView.setList(headerList);
        }
        // The last argument is true only for load-more results and false for a refresh; storeList,
        // the adapter's list, is updated with the new stores through SDViewUtil.
        SDViewUtil.updateAdapterByList(storeList, newStoreList, adapter, !isRefresh);
    }

    @OnClick({R.id.iv_search, R.id.iv_return, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                //搜索
                startActivity(new Intent(this, SearchDetailActivity.class));
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_title:
                Intent intent = new Intent(this, SelectLocationActivity.class);
                // substring(3) cuts the three-character 送至： prefix that onCreate and
                // onActivityResult put before the address, so the picker receives only the address
                // itself.
                intent.putExtra("address",tvTitle.getText().toString().substring(3,tvTitle.getText().toString().length()));
                intent.putExtra("xpoint",xpoint);
                intent.putExtra("ypoint",ypoint);
                // Request code 1; onActivityResult checks neither this code nor the result code
                // and handles any data that comes back.
                startActivityForResult(intent,1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 未选择地址直接返回时没有结果数据
        if (data == null || data.getExtras() == null) {
            // Returning here also skips the reload, so the list stays as it was.
            return;
        }
        String result = data.getExtras().getString("location");
        String xp = data.getExtras().getString("xpoint");
        String yp = data.getExtras().getString("ypoint");

        // The coordinates change only when neither returned value is an empty string, and the
        // header view is updated as well so it matches the new point.
        if (!"".equals(xp) && !"".equals(yp)){
            xpoint = xp;
            ypoint = yp;
            if (headerView != null) {
                headerView.setXYPoint(xpoint,ypoint);
            }
        }
        // The title keeps the old address when no location name comes back, even if the
        // coordinates changed.
        if (result != null && !"".equals(result)){
            tvTitle.setText("送至：" + result);
        }
        // Always reloads from page 1 with the current point, which also rebuilds the header.
        requestData(true);
    }

}
