/*
 * Drives a takeaway search screen that switches between three panels by visibility. The default
 * panel shows hot keywords and saved history, the input panel shows suggestions as the user types,
 * and the click panel shows a paged store list for one chosen keyword. Every keyword pick sets
 * clickKey and goes through showClickList: a hot tag, history row, suggestion keyword or the
 * search button. showClickList records the keyword in history, persists it and calls
 * updateClickData. Results are fetched with the current map coordinates and appended to storeList.
 * Scrolling to the footer requests the next page, guarded by the shared isLoading flag that
 * loadComplete resets.
 */
package com.cyvidex.o2o.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.AddressNearbyAdapter;
import com.cyvidex.o2o.adapter.SearchClickAdapter;
import com.cyvidex.o2o.adapter.SearchInputAdapter;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
import com.cyvidex.o2o.bean.DishBean;
import com.cyvidex.o2o.bean.TakeAwayStoreBean;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.SearchHistoryModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.SearchHistoryModel;
import com.cyvidex.o2o.view.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchDetailActivity extends BaseActivity {


    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_empty_input)
    ImageView ivEmptyInput;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lv_search_input)
    ListView lvSearchInput;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.flowTagLayout)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.lv_history)
    ListView lvHistory;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.lv_search_click)
    ListView lvSearchClick;
    @BindView(R.id.ll_click)
    LinearLayout llClick;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;


    /**
     * Passed to the history adapter as its type argument so it can tell this list's use apart; the
     * constant itself is not read elsewhere here.
     */
    public static final String TYPE = "TAKE_AWAY_HISTORY_SEARCH";

    SearchInputAdapter searchInputAdapter;
    SearchClickAdapter searchClickAdapter;
    AddressNearbyAdapter historyAdapter;
    SearchHistoryModel searchHistoryModel;
    List<String> hotSearchs = new ArrayList<>();
    List<String> historyList = new ArrayList<>();
    /**
     * Suggestion stores and keywords are kept as two lists, and the suggestion click handler
     * indexes across both, stores first.
     */
    List<TakeAwayStoreBean> inputStoreList = new ArrayList<>();
    List<String> inputGoodList = new ArrayList<>();
    List<TakeAwayStoreBean> storeList = new ArrayList<>();
    BaiduMapManager manager;
    public LayoutInflater inflater;
    public int last_index;// listView的最后索引
    public int total_index;// listView的总数
    public View loadmoreView;
    private TextView footerText;
    public boolean isLoading = false;
    /**
     * page is the result page last requested and pageTotal is the count reported by the last
     * response; both are reset for a new keyword in updateClickData(true).
     */
    private int page = 1;
    /**
     * The keyword currently shown in the click panel; it is set before every showClickList call,
     * which reads it for history and the request.
     */
    private String clickKey;
    private int pageTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        ButterKnife.bind(this);
        // initView must run first because it creates the footer, the map manager and
        // historyAdapter that later code relies on.
        initView();
        initAdapter();
    }

    private void initAdapter() {
        lvSearchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below the store count open that store's home page; the rest map to
                // keywords offset by the store count. For example, with 3 stores, position 4 picks
                // inputGoodList.get(1).
                if (position < inputStoreList.size()) {
                    Intent intent = new Intent(SearchDetailActivity.this, TakeAwayHomePageActivity.class);
                    intent.putExtra("storeId", inputStoreList.get(position).getId());
                    startActivity(intent);
                } else {
                    clickKey = inputGoodList.get(position - inputStoreList.size());
                    showClickList(true);
                }
            }
        });
    }

    private void initDefultData() {

        // Each response appends to hotSearchs and then adds a tag view for every entry in that
        // list, so the tags follow the list's full contents.
        CommonInterface.getHotSearch(new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                try {
                    JSONObject json = new JSONObject(sdResponse.getResult());
                    JSONArray hotKeys = json.getJSONArray("hot_kw");
                    for (int i = 0; i < hotKeys.length(); i++) {
                        hotSearchs.add(hotKeys.getString(i));
                    }
                    for (int i = 0; i < hotSearchs.size(); i++) {
                        TextView textView = makeTextView(hotSearchs.get(i));
                        flowTagLayout.addView(textView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        //加载历史记录
        searchHistoryModel = SearchHistoryModelDao.queryModel();
        // With no saved model, a new model is bound to the empty historyList so later
        // setSearchList and insert calls persist the same list the adapter shows.
        if (searchHistoryModel == null) {
            searchHistoryModel = new SearchHistoryModel();
            searchHistoryModel.setSearchList(historyList);
            llSearchHistory.setVisibility(View.GONE);
        } else {
            // historyList is reassigned before the adapter is built, so the adapter, the row click
            // handler and showClickList all share the loaded list.
            historyList = searchHistoryModel.getSearchList();
        }
        historyAdapter = new AddressNearbyAdapter(this, historyList, TYPE);
        lvHistory.setAdapter(historyAdapter);
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickKey = historyList.get(position);
                showClickList(true);
            }
        });
    }

    private void updateInputData(String key) {
        // Both lists are replaced when a response arrives. Until then the attached adapter keeps
        // its current data.

        CommonInterface.getSearchInputListByKey("" + manager.getLongitude(), "" + manager.getLatitude(), key, "1", new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                try {

                    String sdResponseStr = sdResponse.getResult();
                    JSONObject result = new JSONObject(sdResponseStr);
                    List<TakeAwayStoreBean> newStores = new ArrayList<>();
                    List<String> newGoods = new ArrayList<>();
                    // A missing "location" or "keywords" array throws JSONException, and the catch
                    // then leaves the previous suggestions in place.
                    JSONArray storeArray = result.getJSONArray("location");
                    for (int i = 0; i < storeArray.length(); i++) {
                        JSONObject storeObj = storeArray.getJSONObject(i);

                        TakeAwayStoreBean takeAwayStoreBean = new TakeAwayStoreBean();
                        takeAwayStoreBean.setId(storeObj.getString("id"));
                        takeAwayStoreBean.setStoreName(storeObj.getString("name"));
                        takeAwayStoreBean.setMinFee(storeObj.getString("start_price"));
                        takeAwayStoreBean.setSendFee(storeObj.getString("delivery_price"));
                        takeAwayStoreBean.setDeliveryType(storeObj.getInt("delivery_type"));
                        takeAwayStoreBean.setIconUrl(storeObj.getString("preview"));
                        takeAwayStoreBean.setDistance(storeObj.getString("format_distance"));
                        newStores.add(takeAwayStoreBean);
                    }
                    JSONArray keyArray = result.getJSONArray("keywords");
                    for (int i = 0; i < keyArray.length(); i++) {
                        JSONObject keyObj = keyArray.getJSONObject(i);
                        newGoods.add(keyObj.get("name").toString());

                    }
                    inputStoreList.clear();
                    inputStoreList.addAll(newStores);
                    inputGoodList.clear();
                    inputGoodList.addAll(newGoods);
                    // A new adapter is built on every response and receives the typed key, not the
                    // current field text.
                    searchInputAdapter = new SearchInputAdapter(SearchDetailActivity.this, inputGoodList, inputStoreList, key);
                    lvSearchInput.setAdapter(searchInputAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }


    private void updateClickData(boolean firstLoad) {
        // A first load starts over from page 1 and drops the old adapter, so the response builds a
        // fresh one instead of appending to the previous keyword's list.
        if (firstLoad) {
            page=1;
            pageTotal=0;
            storeList.clear();
            searchClickAdapter = null;
        } else {
            // Load-more walks the pages in order: with pageTotal 3, scrolls request pages 2 and 3,
            // and the next scroll finds page == pageTotal and only sets the end text. If page is
            // above pageTotal, as when pageTotal is still 0, neither branch runs and the same page
            // is requested again.
            if(page < pageTotal){
                page++;
            }else if (page == pageTotal){
                footerText.setText("已经到底啦");
                return;
            }
        }
        CommonInterface.getSearchDetailListByKey("" + manager.getLongitude(), "" + manager.getLatitude(), clickKey, "1",page, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                try {

                    String sdResponseStr = sdResponse.getResult();
                    JSONObject result = new JSONObject(sdResponseStr);
                    Log.e("========Result=======", result.toString());
                    // page_total from this response decides the next load-more step in the branch
                    // above.
                    JSONObject pageResult = (JSONObject)result.get("page");
                    pageTotal = pageResult.getInt("page_total");
                    JSONArray storeArray = result.getJSONArray("location");
                    for (int i = 0; i < storeArray.length(); i++) {
                        JSONObject storeObj = storeArray.getJSONObject(i);
                        TakeAwayStoreBean takeAwayStoreBean = new TakeAwayStoreBean();
                        takeAwayStoreBean.setId(storeObj.getString("id"));
                        takeAwayStoreBean.setStoreName(storeObj.getString("name"));
                        takeAwayStoreBean.setMinFee(storeObj.getString("format_start_price"));
                        takeAwayStoreBean.setSendFee(storeObj.getString("format_delivery_price"));
                        takeAwayStoreBean.setDeliveryType(storeObj.getInt("delivery_type"));
                        takeAwayStoreBean.setIconUrl(storeObj.getString("preview"));
                        takeAwayStoreBean.setDistance(storeObj.getString("format_distance"));
                        takeAwayStoreBean.setTime(storeObj.getInt("delivery_time"));
                        // menu_info is optional; without it the store bean gets no dish list.
                        if (storeObj.has("menu_info")){
                            JSONArray dishArray =storeObj.getJSONArray("menu_info");
                            List<DishBean> dishBeanList = new ArrayList<>();
                            for (int j = 0; j < dishArray.length(); j++) {
                                JSONObject dishObj =dishArray.getJSONObject(j);
                                DishBean dishBean = new DishBean();
                                dishBean.setId(dishObj.getString("id"));
                                dishBean.setName(dishObj.getString("name"));
                                dishBean.setPrice(dishObj.getString("price"));
                                dishBean.setSale_num(dishObj.getString("buy_count"));
                                dishBean.setImage(dishObj.getString("image"));
                                dishBeanList.add(dishBean);
                            }
                            takeAwayStoreBean.setDishBeanList(dishBeanList);
                        }
                        storeList.add(takeAwayStoreBean);
                    }

                    // Only the first response after a reset creates and attaches the adapter;
                    // later pages pass the grown storeList to updateView.
                    if (searchClickAdapter == null) {
                        searchClickAdapter = new SearchClickAdapter(SearchDetailActivity.this, storeList, clickKey);
                        lvSearchClick.setAdapter(searchClickAdapter);
                    }else{
                        searchClickAdapter.updateView(storeList);
                    }
                    // The empty state is judged on the whole accumulated list, so a later page
                    // with no stores does not hide results already shown.
                    if(storeList.size() == 0){
                        rlNoData.setVisibility(View.VISIBLE);
                        llClick.setVisibility(View.GONE);
                    }else{
                        rlNoData.setVisibility(View.GONE);
                        llClick.setVisibility(View.VISIBLE);
                    }
                    loadComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // loadComplete also runs on a parse error, so the footer hides and scrolling
                    // can trigger another load.
                    loadComplete();
                }

            }
        });
    }


    private void initView() {
        inflater = LayoutInflater.from(this);
        manager = BaiduMapManager.getInstance();
        // The footer is inflated without a parent and starts hidden; the scroll listener shows it
        // only while a page is loading.
        loadmoreView = inflater.inflate(R.layout.ticket_footer, null);
        footerText = (TextView) loadmoreView.findViewById(R.id.tv_footer_text);
        loadmoreView.setVisibility(View.GONE);
        lvSearchClick.setOnScrollListener(new AbsListView.OnScrollListener() {

            /*
             * 1.当滚动已经停止，2.最后的索引等于总数，3.不是正在加载数据
             */
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The load fires only when scrolling stops at the bottom. For example, with first
                // visible 5 and 6 visible, last_index is 11, which equals a total of 11 rows
                // (footer included). isLoading blocks repeat triggers until loadComplete.
                if (last_index == total_index && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoading) {
                    isLoading = true;
                    loadmoreView.setVisibility(View.VISIBLE);
                    footerText.setText("正在加载中...");
                    updateClickData(false);
                }
            }

            /*
             * 1.第一个可见的条目的索引，2.屏幕可见多少个，3.总共多少个item
             */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // last_index is one past the last visible position, so it equals totalItemCount
                // exactly when the final row, the footer, is on screen.
                last_index = firstVisibleItem + visibleItemCount;
                total_index = totalItemCount;
            }
        });
        // Passing false makes the footer non-selectable, so tapping it fires no item click.
        lvSearchClick.addFooterView(loadmoreView, null, false);
        // Called after the footer setup but before the text watcher is added; the history list and
        // adapter it creates are needed by showClickList and the delete button.
        initDefultData();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text, including text set by showClickList, requests suggestions
                // and shows the input panel.
                if (!"".equals(editable.toString())) {
                    ivEmptyInput.setVisibility(View.VISIBLE);
                    updateInputData(editable.toString());
                    llInput.setVisibility(View.VISIBLE);
                    llDefault.setVisibility(View.GONE);
                    llClick.setVisibility(View.GONE);
                } else {
                    ivEmptyInput.setVisibility(View.GONE);
                    llDefault.setVisibility(View.VISIBLE);
                    llInput.setVisibility(View.GONE);
                    llClick.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus always shows the default panel; noFocusEditText moves focus away
                // after a search, so a later tap on the field brings this back.
                if (hasFocus == true) {
                    llDefault.setVisibility(View.VISIBLE);
                    llInput.setVisibility(View.GONE);
                    llClick.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.iv_return, R.id.iv_empty_input, R.id.tv_search, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_empty_input:
                // Clearing the text goes through afterTextChanged's empty branch, which restores
                // the default panel.
                etSearch.setText("");
                break;
            case R.id.tv_search:
                // The search button ignores an empty field, so clickKey is never set to an empty
                // string from here.
                if (!"".equals(etSearch.getText().toString())) {
                    clickKey = etSearch.getText().toString();
                    showClickList(true);
                }
                break;
            case R.id.iv_delete:
                // The list is cleared in place because historyAdapter and searchHistoryModel hold
                // this same list reference.
                SearchHistoryModelDao.deleteModel();
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                llSearchHistory.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Focus is handed to rlNoData, which is made focusable first, so the search field loses focus
     * and the keyboard is then hidden with its window token.
     */
    public void noFocusEditText() {
        rlNoData.setFocusable(true);
        rlNoData.setFocusableInTouchMode(true);
        rlNoData.requestFocus();
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    private TextView makeTextView(String text) {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(13);
        // Horizontal padding is 10dp and vertical padding is half, 5dp, around each hot keyword
        // tag.
        int padding = SDViewUtil.dp2px(10);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setBackgroundResource(R.drawable.bg_hot_search);
        textView.setTextColor(getResources().getColor(R.color.dish_taste_uncheck));
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tag keeps its own text, so tapping it searches exactly that keyword.
                clickKey = text;
                showClickList(true);
            }
        });
        return textView;
    }

    private void showClickList(boolean firstLoad) {
        // The history section is shown before the keyword is added, because it was hidden when the
        // list was empty.
        if (historyList.size() == 0)
            llSearchHistory.setVisibility(View.VISIBLE);
        boolean hasRecord = false;
        // Duplicates are matched by exact string equality; a repeated keyword keeps its old place
        // and is not added again.
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).equals(clickKey)) {
                hasRecord = true;
            }
        }
        if (!hasRecord) {
            historyList.add(clickKey);
        }
        historyAdapter.notifyDataSetChanged();
        // The whole list is saved on every search, so the stored history matches what the list
        // view shows.
        searchHistoryModel.setSearchList(historyList);
        SearchHistoryModelDao.insertModel(searchHistoryModel);
        updateClickData(firstLoad);
        // setText runs afterTextChanged synchronously, which shows the input panel and starts a
        // suggestion request. The two GONE calls below then hide the input and default panels
        // again.
        etSearch.setText(clickKey);
        etSearch.setSelection(clickKey.length());
        llDefault.setVisibility(View.GONE);
        llInput.setVisibility(View.GONE);
        // The click panel itself becomes visible only when the results response arrives in
        // updateClickData.
        noFocusEditText();
    }

    public void loadComplete() {
        loadmoreView.setVisibility(View.GONE);
        isLoading = false;
        // Runs after each page response to reset the footer and the isLoading flag that the scroll
        // listener checks.
        invalidateOptionsMenu();
    }

}
