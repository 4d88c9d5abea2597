/*
 * Runs the recruit search screen, which has three panels: hot search tags and saved history
 * (llDefault), suggestions for typed text (llInput), and a paged job list for a chosen keyword
 * (llClick). onCreateView binds the views, then calls initView, initPopData and initDefultData in
 * that order. initPopData needs the "actModel" intent extra to build two dropdown filters, one for
 * region and one for job. Every chosen keyword goes through showClickList: it comes from a history
 * row, a suggestion, a hot tag, or from clickKey being set from outside. showClickList saves the
 * history and calls loadData. Counters tag each request so replies from older requests are
 * dropped.
 */
package com.cyvidex.o2o.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bakerj.backgrounddarkpopupwindow.BackgroundDarkPopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.RecruitSearchActivity;
import com.cyvidex.o2o.adapter.AddressNearbyAdapter;
import com.cyvidex.o2o.adapter.RecruitAdapter;
import com.cyvidex.o2o.adapter.RecruitCityAdapter;
import com.cyvidex.o2o.adapter.RecruitJobAdapter;
import com.cyvidex.o2o.adapter.RecruitProvinceAdapter;
import com.cyvidex.o2o.adapter.SearchInputAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.dao.SearchReruitHistoryModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.RecruitActModel;
import com.cyvidex.o2o.model.RecruitCityPositionActModel;
import com.cyvidex.o2o.model.RegionModel;
import com.cyvidex.o2o.model.SearchRecruitHistoryModel;
import com.cyvidex.o2o.view.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initView casts the host to RecruitSearchActivity, so this fragment must live in that activity;
 * its public methods switch between the default, suggestion and result panels.
 */
public class RecruitSearchFragment extends BaseFragment {
    /**
     * Passed to AddressNearbyAdapter as the type of the history list.
     */
    public static final String TYPE = "RECRUIT_HISTORY_SEARCH";
    @BindView(R.id.lv_history)
    ListView lvHistory;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    Unbinder unbinder;
    @BindView(R.id.lv_search_input)
    ListView lvSearchInput;
    @BindView(R.id.flowTagLayout)
    FlowTagLayout flowTagLayout;
    /**
     * Filled from the hot search reply and turned into tags in flowTagLayout; it is appended to
     * and never cleared here.
     */
    List<String> hotSearchs = new ArrayList<>();
    AddressNearbyAdapter historyAdapter;
    /**
     * Saved search keys; showClickList appends a key only if it is not already present, then
     * stores the whole list through SearchReruitHistoryModelDao.
     */
    List<String> historyList = new ArrayList<>();
    /**
     * Suggestion names for the most recent typed key; cleared before each suggestion request.
     */
    List<String> inputSearchList = new ArrayList<>();
    SearchInputAdapter searchInputAdapter;
    public View loadmoreView; //加载的组件
    /**
     * Text inside loadmoreView, switched between the loading and no-more messages.
     */
    TextView footerText;
    @BindView(R.id.rv_job)
    RecyclerView rvSearchJob;
    @BindView(R.id.ll_click)
    LinearLayout llClick;
    /**
     * The search box is part of the activity layout, so it is found through getActivity() rather
     * than bound by ButterKnife.
     */
    EditText etSearch;
    RecruitSearchActivity activity;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_distinct)
    TextView tvDistinct;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.iv_distinct)
    ImageView ivDistinct;
    @BindView(R.id.iv_job)
    ImageView ivJob;
    /**
     * Both popups inflate the same two-column layout: province and city for popDistinct, job type
     * and job for popJob.
     */
    BackgroundDarkPopupWindow popDistinct;
    BackgroundDarkPopupWindow popJob;
    RecyclerView rvProvince;
    RecyclerView rvCity;
    RecyclerView rvJobType;
    RecyclerView rvJob;
    @BindView(R.id.view_bar)
    View llBar;
    RecruitProvinceAdapter provinceAdapter;
    RecruitCityAdapter cityAdapter;
    RecruitJobAdapter jobTypeAdapter;
    /**
     * The job column reuses RecruitCityAdapter because its rows are RegionModel, like cities.
     */
    RecruitCityAdapter jobAdapter;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.refresher)
    SwipeRefreshLayout refresher;
    /**
     * Keyword sent by loadData; showClickList reads its length, so it must be non-null before that
     * call.
     */
    private String clickKey;
    private LocalUserModel localUserModel;
    /**
     * Filter ids sent with each list request; the synthetic "全部" entries carry an empty id, so
     * picking them sends an empty string.
     */
    private String provinceId = "";
    private String cityId = "";
    private String jobId = "";
    /**
     * "" when the ll_new tab is chosen, "2" when the ll_hot tab is chosen.
     */
    private String new_hot = "";
    /**
     * Paging offset: the number of positions added since the last first-page load.
     */
    private int num = 0;
    /**
     * Written by the onScrolled of the result list and of both popup right-hand lists, so each
     * idle check reads the value from whichever list scrolled last.
     */
    private int lastVisibleItem = 0;
    /**
     * True while a popup's right-hand list shows the paged "全部" data; only then does reaching its
     * end append more rows.
     */
    private boolean isAll = false;
    /**
     * Sequence numbers: each callback keeps the number it was sent with and compares it to the
     * current count before using its reply.
     */
    private int inputRequestCount = 0;
    private int listRequestCount = 0;


    RecruitAdapter recruitAdapter;
    List<RecruitActModel.RecruitPosition> jobList = new ArrayList<>();
    /**
     * allRegions is every city of every province merged; currentRegions is the page of it shown
     * for "全部", which grows as the list is scrolled.
     */
    List<RegionModel> allRegions = new ArrayList<>();
    List<RegionModel> currentRegions = new ArrayList<>();
    /**
     * Province list with a synthetic "全部" at index 0, so adapter position p > 0 maps to
     * cities.get(p - 1).
     */
    List<RecruitCityPositionActModel.ProviceCityModel> provinces = new ArrayList<>();
    /**
     * City lists in the same order as actModel.getProvince_city().
     */
    List<List<RegionModel>> cities = new ArrayList<>();
    /**
     * Same structure as the region lists, built from actModel.getPosition12(): all jobs merged,
     * the shown page, job types with "全部" at index 0, and job lists per type.
     */
    List<RegionModel> allJobs = new ArrayList<>();
    List<RegionModel> currentJobs = new ArrayList<>();
    List<RecruitCityPositionActModel.RecruitJobModel> jobTypes = new ArrayList<>();
    List<List<RegionModel>> jobLists = new ArrayList<>();
    /**
     * Read from the "actModel" intent extra; initPopData dereferences it directly, so the extra
     * must be present.
     */
    RecruitCityPositionActModel actModel;

    /**
     * The type is stored in the fragment arguments under the key "flag".
     */
    public static RecruitSearchFragment newInstance(Context context, String type) {
        RecruitSearchFragment fragment = new RecruitSearchFragment();
        Bundle args = new Bundle();
        args.putString("flag", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int onCreateContentView() {
        // Layout id returned to BaseFragment for the content view.
        return R.layout.frag_recruit_search;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen first because the init methods below use the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        // initView creates localUserModel and recruitAdapter, which any later loadData call
        // depends on.
        initView();
        initPopData();
        initDefultData();
        return rootView;
    }

    private void initPopData() {
        // The region and job data come with the host intent, not from a request.
        actModel = (RecruitCityPositionActModel) getActivity().getIntent().getSerializableExtra("actModel");
        // Synthetic "全部" province whose city list is the merged list of every city; its id ""
        // clears provinceId when chosen.
        RecruitCityPositionActModel.ProviceCityModel allRegion = new RecruitCityPositionActModel
                .ProviceCityModel();
        allRegion.setId("");
        allRegion.setName("全部");
        // Collects each province's city list in order, then flattens them into allRegions.
        for (int i = 0; i < actModel.getProvince_city().size(); i++) {
            cities.add(actModel.getProvince_city().get(i).getCitys());
        }
        for (int i = 0; i < cities.size(); i++) {
            for (int k = 0; k < cities.get(i).size(); k++) {
                allRegions.add(cities.get(i).get(k));
            }
        }
        allRegion.setCitys(allRegions);
        // The first 20 merged cities, or fewer, form the opening page of the city list.
        for (int i = 0; i < 20 && i < allRegions.size(); i++) {
            currentRegions.add(allRegions.get(i));
        }
        // Copying the list lets "全部" be inserted at index 0 without changing actModel's own list.
        provinces = new ArrayList<>(actModel.getProvince_city());
        provinces.add(0, allRegion);
        // Synthetic "全部" job type with id "" whose job list is every job merged.
        RecruitCityPositionActModel.RecruitJobModel jobModel = new RecruitCityPositionActModel.RecruitJobModel();
        jobModel.setId("");
        jobModel.setName("全部");
        // Collects each job type's list, then flattens them into allJobs.
        for (int i = 0; i < actModel.getPosition12().size(); i++) {
            jobLists.add(actModel.getPosition12().get(i).getPosition2());
        }
        for (int i = 0; i < jobLists.size(); i++) {
            for (int k = 0; k < jobLists.get(i).size(); k++) {
                allJobs.add(jobLists.get(i).get(k));
            }
        }
        jobModel.setPosition2(allJobs);
        // Opening page of at most 20 jobs for "全部".
        for (int i = 0; i < 20 && i < allJobs.size(); i++) {
            currentJobs.add(allJobs.get(i));
        }
        // Copied so "全部" can be inserted at index 0 without changing actModel's own list.
        jobTypes = new ArrayList<>(actModel.getPosition12());
        jobTypes.add(0, jobModel);
        // The popups are built last because their adapters take the lists prepared above.
        initPopDistinct();
        initPopJob();
    }

    private void initDefultData() {
        // Fetches hot searches; each name in the reply's "hot_positions" array becomes a clickable
        // tag.
        CommonInterface.getRecruitHotSearch(new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                try {
                    JSONObject result = new JSONObject(sdResponse.getResult());
                    Log.e("热门搜索", result.toString());
                    JSONArray hotKeys = result.getJSONArray("hot_positions");
                    for (int i = 0; i < hotKeys.length(); i++) {
                        hotSearchs.add(hotKeys.getJSONObject(i).getString("name"));
                    }
                    // Once the view is unbound, flowTagLayout is null and the tags are skipped,
                    // though the names have already been added to hotSearchs.
                    if (flowTagLayout == null) {
                        return;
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

        // With no saved history the section is hidden; showClickList shows it again when the first
        // key is added.
        SearchRecruitHistoryModel searchHistoryModel = SearchReruitHistoryModelDao.queryModel();
        if (searchHistoryModel == null) {
            llSearchHistory.setVisibility(View.GONE);

        } else {
            historyList.addAll(searchHistoryModel.getSearchList());
        }
        historyAdapter = new AddressNearbyAdapter(getActivity(), historyList, TYPE);
        lvHistory.setAdapter(historyAdapter);
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a history row runs that key's search again and leaves its place in the
                // list unchanged.
                clickKey = historyList.get(i);
                showClickList();
            }
        });
    }

    private void initView() {
        // The stored user supplies the user_id sent with every list and suggestion request.
        localUserModel = LocalUserModelDao.queryModel();
        activity = (RecruitSearchActivity) getActivity();
        etSearch = (EditText) getActivity().findViewById(R.id.et_search);
        // Choosing a suggestion searches for that name and adds it to the history.
        lvSearchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                clickKey = inputSearchList.get(i);
                showClickList();
            }
        });

        // Kept final so the scroll listener can ask it for the last visible position.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvSearchJob.setLayoutManager(mLayoutManager);
        recruitAdapter = new RecruitAdapter(jobList);
        rvSearchJob.setAdapter(recruitAdapter);
        // Pull to refresh reloads the first page; the spinner is stopped right away rather than
        // when the reply arrives.
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
                refresher.setRefreshing(false);
            }
        });
        rvSearchJob.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page when scrolling stops on the last data row: with 10 rows that
                // means lastVisibleItem is 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == recruitAdapter.getData().size()) {
                    loadmoreView.setVisibility(View.VISIBLE);
                    footerText.setText("正在加载中...");
                    loadData(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        // The footer is inflated without a parent and stays hidden until a load-more starts; it is
        // added after the adapter exists.
        loadmoreView = getActivity().getLayoutInflater().inflate(R.layout.ticket_footer, null);
        footerText = (TextView) loadmoreView.findViewById(R.id.tv_footer_text);
        loadmoreView.setVisibility(View.GONE);
        recruitAdapter.addFooterView(loadmoreView);
        // The starting city filter comes from the intent and can be replaced later through
        // setCityId.
        cityId = getActivity().getIntent().getStringExtra("cityId");
    }

    /**
     * Common path for any chosen key: record it in history, persist the history, show the key in
     * the box, hide the other panels and keyboard, then load the first result page.
     */
    public void showClickList() {
        // The first key after an empty history shows the section that initDefultData or the delete
        // action hid.
        if (historyList.size() == 0) {
            llSearchHistory.setVisibility(View.VISIBLE);
        }
        boolean hasRecord = false;
        // Linear scan for an equal key, so a repeated search keeps its first position in the list.
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).equals(clickKey)) {
                hasRecord = true;
            }
        }
        if (!hasRecord) {
            historyList.add(clickKey);
        }

        historyAdapter.notifyDataSetChanged();
        // The full list is saved as a new model on every choice.
        SearchRecruitHistoryModel searchHistoryModel = new SearchRecruitHistoryModel();
        searchHistoryModel.setSearchList(historyList);
        SearchReruitHistoryModelDao.insertModel(searchHistoryModel);
        etSearch.setText(clickKey);
        // Places the cursor after the inserted key.
        etSearch.setSelection(clickKey.length());
        // The result panel llClick is not shown here; the loadData reply shows it when positions
        // arrive.
        llDefault.setVisibility(View.GONE);
        llInput.setVisibility(View.GONE);
        noFocusEditText();
        loadData(true);
    }

    /**
     * With isfirst true the list and offset are reset and page one is requested; with false the
     * next page is requested from offset num and appended.
     */
    private void loadData(final boolean isfirst) {
        if (isfirst) {
            jobList.clear();
            recruitAdapter.notifyDataSetChanged();
            num = 0;
        }
        // Taken before sending, so a later call of loadData makes this reply stale.
        final int request = ++listRequestCount;
        // Sends user id, sort flag, job, province, city, keyword and offset, all as strings.
        CommonInterface.getRecruitList(localUserModel.getUser_id() + "", new_hot, jobId, provinceId, cityId, clickKey, num + "", new AppRequestCallback<RecruitActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // Ignored once the view is gone, or when a newer request has been sent.
                if (llClick == null || request != listRequestCount) {
                    return;
                }
                // An empty positions list ends paging: the footer says there is no more, and on a
                // first page the no-data view replaces the result panel.
                if (actModel.getPositions().size() == 0) {
                    footerText.setText("没有更多数据了");
                    if (isfirst) {
                        jobList.addAll(actModel.getPositions());
                        recruitAdapter.notifyDataSetChanged();
                        llClick.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                    }

                } else {
                    llClick.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                    // Offset advances by the page size: a first page of 10 sets num to 10, so the
                    // next request sends "10".
                    num = num + actModel.getPositions().size();
                    loadmoreView.setVisibility(View.GONE);
                    jobList.addAll(actModel.getPositions());
                    recruitAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Shows the suggestion panel for the typed key and hides the default and result panels.
     */
    public void showInputLayout(String inputKey) {
        updateInputData(inputKey);
        llInput.setVisibility(View.VISIBLE);
        llDefault.setVisibility(View.GONE);
        llClick.setVisibility(View.GONE);
    }

    private void updateInputData(String key) {
        // Cleared before the request so old suggestions disappear while it runs.
        inputSearchList.clear();
        if (searchInputAdapter != null) {
            searchInputAdapter.notifyDataSetChanged();
        }
        // Taken before sending, so a reply to an earlier key is discarded.
        final int request = ++inputRequestCount;
        CommonInterface.getRecruitInputByKey(localUserModel.getUser_id() + "", key, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // Only the reply to the latest request fills the suggestions, while the view exists.
                if (request != inputRequestCount || lvSearchInput == null) {
                    return;
                }
                try {
                    String sdResponseStr = sdResponse.getResult();
                    JSONObject result = new JSONObject(sdResponseStr);
                    Log.e("========Result=======", result.toString());
                    JSONArray positions = result.getJSONArray("found_positions");
                    for (int i = 0; i < positions.length(); i++) {
                        inputSearchList.add(positions.getJSONObject(i).getString("name"));
                    }
                    // Each reply creates a new adapter over the same list and sets it on the
                    // ListView.
                    searchInputAdapter = new SearchInputAdapter(getActivity(), inputSearchList, null, "");
                    lvSearchInput.setAdapter(searchInputAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Returns to the default panel of hot tags and history.
     */
    public void emptyInput() {
        llDefault.setVisibility(View.VISIBLE);
        llInput.setVisibility(View.GONE);
        llClick.setVisibility(View.GONE);
    }

    /**
     * Builds one hot-search tag with 10dp horizontal and 5dp vertical padding; tapping it searches
     * for its text.
     */
    private TextView makeTextView(final String text) {
        TextView textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(13);
        int padding = SDViewUtil.dp2px(10);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setBackgroundResource(R.drawable.bg_hot_search);
        textView.setTextColor(getResources().getColor(R.color.dish_taste_uncheck));
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickKey = text;
                showClickList();
            }
        });
        return textView;
    }

    /**
     * Unbinding sets the bound views to null, which the request callbacks check before touching
     * the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Region and job tabs open their popups; the newest and hottest tabs change the sort and
     * reload page one; iv_delete clears the history.
     */
    @OnClick({R.id.ll_distinct, R.id.ll_new, R.id.ll_hot, R.id.ll_job, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_distinct:
                // Set on opening, so the right-hand list pages as "全部" until a specific entry is
                // picked on the left.
                isAll = true;
                ivDistinct.setImageResource(R.drawable.view_up);
                setSelect(tvDistinct);
                setUnSelect(tvHot);
                setUnSelect(tvNew);
                setUnSelect(tvJob);
                // Shown below llBar, the same view whose lower area setPopupWindow darkens.
                popDistinct.showAsDropDown(llBar);
                break;
            case R.id.ll_new:
                // Newest and hottest differ only in new_hot; the other filters are kept when
                // reloading.
                new_hot = "";
                setSelect(tvNew);
                setUnSelect(tvHot);
                setUnSelect(tvDistinct);
                setUnSelect(tvJob);
                loadData(true);
                break;
            case R.id.ll_hot:
                new_hot = "2";
                setSelect(tvHot);
                setUnSelect(tvNew);
                setUnSelect(tvDistinct);
                setUnSelect(tvJob);
                loadData(true);
                break;
            case R.id.ll_job:
                isAll = true;
                ivJob.setImageResource(R.drawable.view_up);
                setSelect(tvJob);
                setUnSelect(tvNew);
                setUnSelect(tvDistinct);
                setUnSelect(tvHot);
                popJob.showAsDropDown(llBar);
                break;
            case R.id.iv_delete:
                // Removes the stored history as well as the in-memory list, then hides the
                // section.
                SearchReruitHistoryModelDao.deleteModel();
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                llSearchHistory.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A selected tab gets fake bold text and the item_name color; setUnSelect reverses both.
     */
    private void setSelect(TextView tv) {
        tv.getPaint().setFakeBoldText(true);
        tv.setTextColor(getResources().getColor(R.color.item_name));
    }

    private void setUnSelect(TextView tv) {
        tv.getPaint().setFakeBoldText(false);
        tv.setTextColor(getResources().getColor(R.color.dish_taste_uncheck));
    }


    /**
     * Focus moves to rlNoData so the search box loses it, then the soft keyboard is hidden using
     * the box's window token.
     */
    public void noFocusEditText() {
        rlNoData.setFocusable(true);
        rlNoData.setFocusableInTouchMode(true);
        rlNoData.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    //pop一块代码
    private void initPopDistinct() {
        // The left column lists provinces and the right column lists cities for the chosen
        // province.
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.pop_recruit_choose_distinct, null);
        rvProvince = (RecyclerView) popupView.findViewById(R.id.rv_province);
        rvCity = (RecyclerView) popupView.findViewById(R.id.rv_city);
        rvProvince.setLayoutManager(new LinearLayoutManager(getActivity()));
        provinceAdapter = new RecruitProvinceAdapter(provinces);
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is "全部": the city page is reset to at most the first 20 merged
                // cities, and scrolling may extend it.
                if (position == 0) {
                    isAll = true;
                    provinceId = "";
                    currentRegions.clear();
                    for (int i = 0; i < 20 && i < allRegions.size(); i++) {
                        currentRegions.add(allRegions.get(i));
                    }
                    cityAdapter.setNewData(currentRegions);
                } else {
                    // Other positions map to cities.get(position - 1) because "全部" occupies index
                    // 0; isAll false stops the paging.
                    provinceId = provinces.get(position).getId();
                    isAll = false;
                    cityAdapter.setNewData(cities.get(position - 1));
                }
                // Changing the province clears the city highlight and highlights the new province.
                cityAdapter.setmSelectedNum(-1);
                provinceAdapter.setmSelectedNum(position);
            }
        });
        // "全部" is highlighted before any choice, matching the initial currentRegions.
        provinceAdapter.setmSelectedNum(0);
        rvProvince.setAdapter(provinceAdapter);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvCity.setLayoutManager(mLayoutManager);
        cityAdapter = new RecruitCityAdapter(currentRegions);
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a city sets cityId, shows its name on the tab, clears jobId, closes the
                // popup and reloads page one; provinceId keeps its last value.
                cityId = cityAdapter.getData().get(position).getId() + "";
                tvDistinct.setText(cityAdapter.getData().get(position).getName());
                cityAdapter.setmSelectedNum(position);
                popDistinct.dismiss();
                jobId = "";
                loadData(true);
            }
        });
        rvCity.setAdapter(cityAdapter);
        rvCity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the city list stops at its last row under "全部", up to 20 more cities are
                // appended: with lastVisibleItem 19 the loop adds indices 20 to 39 that exist.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == cityAdapter.getItemCount() && isAll) {
                    for (int i = lastVisibleItem + 1; i < lastVisibleItem + 21; i++) {
                        if (i < allRegions.size()) {
                            currentRegions.add(allRegions.get(i));
                        }
                    }
                    cityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        // Full-width popup with a fixed height of 352dp.
        popDistinct = new BackgroundDarkPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                SDViewUtil.dp2px(352));
        // On dismiss the arrow points down again and the window alpha goes back to 1.
        popDistinct.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivDistinct.setImageResource(R.drawable.view_down);
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        setPopupWindow(popDistinct);
    }

    /**
     * Reuses the region popup layout, so rv_province holds job types and rv_city holds jobs.
     */
    private void initPopJob() {
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.pop_recruit_choose_distinct, null);
        rvJobType = (RecyclerView) popupView.findViewById(R.id.rv_province);
        rvJob = (RecyclerView) popupView.findViewById(R.id.rv_city);
        rvJobType.setLayoutManager(new LinearLayoutManager(getActivity()));
        jobTypeAdapter = new RecruitJobAdapter(jobTypes);
        jobTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is "全部": the job page is reset to at most the first 20 merged jobs.
                if (position == 0) {
                    isAll = true;
                    currentJobs.clear();
                    for (int i = 0; i < 20 && i < allJobs.size(); i++) {
                        currentJobs.add(allJobs.get(i));
                    }
                    jobAdapter.setNewData(currentJobs);
                } else {
                    isAll = false;
                    // Other positions map to jobLists.get(position - 1) because "全部" occupies
                    // index 0.
                    jobAdapter.setNewData(jobLists.get(position - 1));
                }
                jobAdapter.setmSelectedNum(-1);
                jobTypeAdapter.setmSelectedNum(position);
            }
        });
        jobTypeAdapter.setmSelectedNum(0);
        rvJobType.setAdapter(jobTypeAdapter);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvJob.setLayoutManager(mLayoutManager);
        jobAdapter = new RecruitCityAdapter(currentJobs);
        jobAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a job sets jobId, clears cityId, closes the popup and reloads page one.
                jobId = jobAdapter.getData().get(position).getId() + "";
                cityId = "";
                jobAdapter.setmSelectedNum(position);
                popJob.dismiss();
                loadData(true);
            }
        });
        rvJob.setAdapter(jobAdapter);
        rvJob.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same end-of-list paging as the city list, applied to allJobs while isAll is
                // true.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == jobAdapter.getItemCount() && isAll) {
                    for (int i = lastVisibleItem + 1; i < lastVisibleItem + 20; i++) {
                        if (i < allJobs.size()) {
                            currentJobs.add(allJobs.get(i));
                        }
                    }
                    jobAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        popJob = new BackgroundDarkPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                SDViewUtil.dp2px(352));
        // On dismiss the arrow points down again and the window alpha goes back to 1.
        popJob.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivJob.setImageResource(R.drawable.view_down);
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        setPopupWindow(popJob);

    }

    /**
     * Shared popup setup: not focusable, closable by touching outside, with a dark overlay placed
     * below llBar and a white background.
     */
    private void setPopupWindow(BackgroundDarkPopupWindow popwindow) {
        popwindow.setFocusable(false);
        popwindow.setOutsideTouchable(true);
        // An animation style of 0 turns off the platform show/hide animation for the popup itself.
        popwindow.setAnimationStyle(0);// 设置显示隐藏动画
        popwindow.setDarkStyle(R.style.DarkAnimation);
        popwindow.setDarkColor(getResources().getColor(R.color.black_trans));
        popwindow.resetDarkPosition();
        popwindow.darkBelow(llBar);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.white));
        popwindow.setBackgroundDrawable(dw);
    }

    /**
     * Only stores the key; no search happens until showClickList or loadData runs.
     */
    public void setClickKey(String clickKey) {
        this.clickKey = clickKey;
    }

    /**
     * Changes the city filter used by the next loadData call.
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
