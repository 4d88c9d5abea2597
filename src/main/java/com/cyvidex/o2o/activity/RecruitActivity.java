/*
 * Hosts a recruitment screen with two tabs (the recruit and talent fragments) under a filter bar
 * with region, newest, hot and job controls. After the view pager is set up, one request loads all
 * provinces with their cities and all position groups with their positions. The success handler
 * flattens each into an "all" list that is shown in pages, and puts a synthetic "全部" entry with an
 * empty id in front. Only then does it build the two drop-down popups, so taps on those controls
 * do nothing until the data has arrived. Picking an item stores its id in a field and calls
 * loadData(true) on the recruit fragment, and the public getters expose provinceId, cityId, jobId
 * and new_hot as the current filter values.
 */
package com.cyvidex.o2o.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import bakerj.backgrounddarkpopupwindow.BackgroundDarkPopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.RecruitCityAdapter;
import com.cyvidex.o2o.adapter.RecruitJobAdapter;
import com.cyvidex.o2o.adapter.RecruitProvinceAdapter;
import com.cyvidex.o2o.adapter.TakeAwayViewPagerAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.fragment.RecruitFragment;
import com.cyvidex.o2o.fragment.TalentFragment;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.RecruitCityPositionActModel;
import com.cyvidex.o2o.model.RegionModel;

import java.util.ArrayList;
import java.util.List;

public class RecruitActivity extends BaseActivity {

    @BindView(R.id.view_bar)
    View llBar;
    @BindView(R.id.tv_distinct)
    TextView tvDistinct;
    @BindView(R.id.iv_distinct)
    ImageView ivDistinct;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.iv_job)
    ImageView ivJob;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tabs)
    XTabLayout tabs;

    /**
     * Pages for the view pager in tab order, recruit then talent; the titles list built in
     * initView follows the same order.
     */
    List<Fragment> list=new ArrayList<>();

    RecyclerView rvProvince;
    RecyclerView rvCity;
    RecruitProvinceAdapter provinceAdapter;
    RecruitCityAdapter cityAdapter;
    BackgroundDarkPopupWindow popDistinct;
    BackgroundDarkPopupWindow popJob;

    /**
     * allRegions holds every city of every province in server order; currentRegions is the page of
     * it shown while "全部" is selected, which the scroll listener appends to before notifying the
     * city adapter.
     */
    List<RegionModel> allRegions=new ArrayList<>();
    List<RegionModel> currentRegions =new ArrayList<>();
    /**
     * provinces has the synthetic "全部" entry at index 0 followed by the server provinces, while
     * cities has no such entry, so provinces index k lines up with cities index k-1.
     */
    List<RecruitCityPositionActModel.ProviceCityModel> provinces=new ArrayList<>();
    List<List<RegionModel>> cities=new ArrayList<>();

    RecyclerView rvJobType;
    RecyclerView rvJob;
    RecruitJobAdapter jobTypeAdapter;
    RecruitCityAdapter jobAdapter;
    /**
     * Same layout for positions: allJobs is every position flattened and currentJobs the paged
     * view for "全部"; jobTypes has "全部" at index 0 and jobLists does not, so jobTypes index k maps
     * to jobLists index k-1.
     */
    List<RegionModel> allJobs=new ArrayList<>();
    List<RegionModel> currentJobs=new ArrayList<>();
    List<RecruitCityPositionActModel.RecruitJobModel> jobTypes=new ArrayList<>();
    List<List<RegionModel>> jobLists=new ArrayList<>();

    RecruitFragment recruitFragment;
    TalentFragment talentFragment;

    /**
     * Both popup scroll listeners read and write this one field, so it holds the last visible
     * position of whichever list scrolled most recently. isAll gates the load-more paging and is
     * true while "全部" is the active choice.
     */
    private int lastVisibleItem = 0;
    private boolean isAll=true;

    /**
     * An empty string means the filter is unset. A city pick clears jobId and a job pick clears
     * cityId, so after any pick at most one of the two is non-empty.
     */
    private String provinceId="";
    private String cityId="";
    private String cityName="";
    private String jobId="";
    private String new_hot="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to follow setContentView and precede initView, because initView
        // uses the bound vp and tabs views.
        setContentView(R.layout.activity_recruit);
        ButterKnife.bind(this);
        initView();
        loadCitiesData();
    }

    private void initView() {
        List<String> titles =new ArrayList<>();
        recruitFragment = new RecruitFragment();
        talentFragment = new TalentFragment();
        list.add(recruitFragment);
        list.add(talentFragment);
        titles.add("招聘");
        titles.add("人才");
        // Fragments and titles are passed as parallel lists in the same order.
        TakeAwayViewPagerAdapter adapter=new TakeAwayViewPagerAdapter(getSupportFragmentManager(),list,titles);
        vp.setAdapter(adapter);
        tabs.setupWithViewPager(vp);
    }

    private void loadCitiesData() {
        CommonInterface.getAllCities(new AppRequestCallback<RecruitCityPositionActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // Kept so the search button can hand the whole model to RecruitSearchActivity;
                // until this runs, a search tap does nothing.
                recruitActModel=actModel;
                //地区
                RecruitCityPositionActModel.ProviceCityModel allRegion = new RecruitCityPositionActModel.ProviceCityModel();
                allRegion.setId("");
                allRegion.setName("全部");
                // Flattening takes two passes: gather each province's city list into cities, then
                // concatenate them into allRegions. Example: provinces with 3 and 2 cities give
                // cities of size 2 and allRegions of size 5.
                for(int i=0;i<actModel.getProvince_city().size();i++){
                    cities.add(actModel.getProvince_city().get(i).getCitys());
                }
                for(int k=0;k<cities.size();k++){
                    for(int m=0;m<cities.get(k).size();m++){
                        allRegions.add(cities.get(k).get(m));
                    }
                }
                allRegion.setCitys(allRegions);
                // The first page is at most the first 20 cities.
                for(int i=0;i<20&&i<allRegions.size();i++){
                    currentRegions.add(allRegions.get(i));
                }
                // "全部" is inserted into a copy, so the model's own province list is left
                // unchanged; that model is later passed to the search screen.
                provinces=new ArrayList<>(actModel.getProvince_city());
                provinces.add(0,allRegion);


               //职位
                RecruitCityPositionActModel.RecruitJobModel jobModel=new RecruitCityPositionActModel.RecruitJobModel();
                jobModel.setId("");
                jobModel.setName("全部");

                for(int i=0;i<actModel.getPosition12().size();i++){
                    jobLists.add(actModel.getPosition12().get(i).getPosition2());
                }
                for(int k=0;k<jobLists.size();k++){
                    for(int m=0;m<jobLists.get(k).size();m++){
                        allJobs.add(jobLists.get(k).get(m));
                    }
                }
                jobModel.setPosition2(allJobs);
                // As with regions, the first page holds at most 20 positions.
                for(int i=0;i<20&&i<allJobs.size();i++){
                    currentJobs.add(allJobs.get(i));
                }
                jobTypes =new ArrayList<>(actModel.getPosition12());
                jobTypes.add(0,jobModel);

                // The popups depend on the lists built above and are created only here. Until this
                // request succeeds they stay null and the filter-bar taps that open them are
                // ignored.
                initPopDistinct();
                initPopJob();
            }
        });
    }


    @OnClick({R.id.iv_return, R.id.ll_distinct, R.id.ll_new, R.id.ll_hot, R.id.ll_job,R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_distinct:
                if(popDistinct==null){
                    break;
                }
                // Opening the popup turns paging back on, because a province or job-type pick in
                // either popup may have cleared isAll.
                isAll=true;
                ivDistinct.setImageResource(R.drawable.view_up);
                setSelect(tvDistinct);
                setUnSelect(tvHot);
                setUnSelect(tvNew);
                setUnSelect(tvJob);
                popDistinct.showAsDropDown(llBar);
                break;
            case R.id.ll_new:
                // Each sort tap updates new_hot, moves the bold styling to the tapped label and
                // reloads right away. It opens no popup and leaves cityId and jobId as they are.
                new_hot="";
                setSelect(tvNew);
                setUnSelect(tvHot);
                setUnSelect(tvDistinct);
                setUnSelect(tvJob);
                recruitFragment.loadData(true);
                break;
            case R.id.ll_hot:
                new_hot="2";
                setSelect(tvHot);
                setUnSelect(tvNew);
                setUnSelect(tvDistinct);
                setUnSelect(tvJob);
                recruitFragment.loadData(true);
                break;
            case R.id.ll_job:
                if(popJob==null){
                    break;
                }
               isAll=true;
                ivJob.setImageResource(R.drawable.view_up);
                setSelect(tvJob);
                setUnSelect(tvNew);
                setUnSelect(tvDistinct);
                setUnSelect(tvHot);
                popJob.showAsDropDown(llBar);
                break;
            case R.id.iv_search:
                if(recruitActModel==null){
                    break;
                }
                RecruitSearchActivity.start(this,recruitActModel,cityId,cityName);
                break;
            default:
                break;
        }
    }

    /**
     * A selected label is drawn fake-bold in the item_name color; setUnSelect restores normal
     * weight and the dish_taste_uncheck color.
     */
    private void setSelect(TextView tv){
        tv.getPaint().setFakeBoldText(true);
        tv.setTextColor(getResources().getColor(R.color.item_name));
    }

    private void setUnSelect(TextView tv){
        tv.getPaint().setFakeBoldText(false);
        tv.setTextColor(getResources().getColor(R.color.dish_taste_uncheck));
    }

    /**
     * Set from the load callback and null until the first successful load.
     */
    RecruitCityPositionActModel recruitActModel;
    /**
     * Builds the region popup from one inflated layout that holds two lists, rv_province for
     * provinces and rv_city for cities.
     */
    private void initPopDistinct(){
        View popupView = getLayoutInflater().inflate(R.layout.pop_recruit_choose_distinct, null);
        rvProvince=(RecyclerView)popupView.findViewById(R.id.rv_province);
        rvCity=(RecyclerView)popupView.findViewById(R.id.rv_city);

        rvProvince.setLayoutManager(new LinearLayoutManager(this));
        provinceAdapter=new RecruitProvinceAdapter(provinces);
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is "全部": it resets the city list to the first 20 cities of allRegions
                // and turns paging back on. Any other position k shows cities.get(k-1) in full
                // with paging off, because the synthetic entry shifts provinces by one; tapping
                // position 3, for example, shows the third server province's cities.
                if(position==0){
                    isAll=true;
                    provinceId="";
                    currentRegions.clear();
                    for(int i=0;i<20&&i<allRegions.size();i++){
                        currentRegions.add(allRegions.get(i));
                    }
                    cityAdapter.setNewData(currentRegions);
                }else{
                    provinceId=provinces.get(position).getId();
                    isAll=false;
                    cityAdapter.setNewData(cities.get(position-1));
                }
                // Passing -1 removes the city highlight so no row of the new list looks chosen;
                // the province highlight follows the tap.
                cityAdapter.setmSelectedNum(-1);
                provinceAdapter.setmSelectedNum(position);
            }
        });

        provinceAdapter.setmSelectedNum(0);
        rvProvince.setAdapter(provinceAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvCity.setLayoutManager(mLayoutManager);
        cityAdapter=new RecruitCityAdapter(currentRegions);
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Appending "" turns the id into a string whatever its type. The name goes onto
                // the region label and is kept for the search screen.
                cityId=cityAdapter.getData().get(position).getId()+"";
                cityName=cityAdapter.getData().get(position).getName();
                tvDistinct.setText(cityAdapter.getData().get(position).getName());
                cityAdapter.setmSelectedNum(position);
                popDistinct.dismiss();
                jobId="";
                recruitFragment.loadData(true);
            }
        });
        rvCity.setAdapter(cityAdapter);
        rvCity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // More rows load when scrolling stops with the last row visible. Example: with 20
                // rows shown, lastVisibleItem is 19 and 19+1 equals the count, so the loop adds
                // indices 20 through 38, nineteen items, stopping early at the end of allRegions.
                // While one province's list is shown, isAll is false and nothing is added.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == cityAdapter.getItemCount()) {
                    if (isAll) {
                        for(int i=lastVisibleItem+1;i<lastVisibleItem+20;i++){
                            if(i<allRegions.size()){
                                currentRegions.add(allRegions.get(i));
                            }
                        }
                        cityAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last visible position for the idle check above.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        // A full-width popup whose fixed height is 352dp converted to pixels.
        popDistinct = new BackgroundDarkPopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
                SDViewUtil.dp2px(352));
        popDistinct.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss the arrow flips back down and the window alpha is reset to fully
                // opaque.
                ivDistinct.setImageResource(R.drawable.view_down);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha=1f;
                getWindow().setAttributes(lp);
            }
        });
        setPopupWindow(popDistinct);
    }


    /**
     * Builds the job popup like the region popup, with the same layout and list ids: position
     * groups take the place of provinces and positions the place of cities.
     */
    private void initPopJob(){
        View popupView = getLayoutInflater().inflate(R.layout.pop_recruit_choose_distinct, null);
        rvJobType=(RecyclerView)popupView.findViewById(R.id.rv_province);
        rvJob=(RecyclerView)popupView.findViewById(R.id.rv_city);

        rvJobType.setLayoutManager(new LinearLayoutManager(this));
        jobTypeAdapter=new RecruitJobAdapter(jobTypes);
        jobTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 restores the first 20 of allJobs with paging on; position k shows
                // jobLists.get(k-1) with paging off.
                if(position==0){
                    isAll=true;
                    currentJobs.clear();
                    for(int i=0;i<20&&i<allJobs.size();i++){
                        currentJobs.add(allJobs.get(i));
                    }
                    jobAdapter.setNewData(currentJobs);
                }else{
                    isAll=false;
                    jobAdapter.setNewData(jobLists.get(position-1));
                }
                jobAdapter.setmSelectedNum(-1);
                jobTypeAdapter.setmSelectedNum(position);

            }
        });

        jobTypeAdapter.setmSelectedNum(0);
        rvJobType.setAdapter(jobTypeAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvJob.setLayoutManager(mLayoutManager);
        jobAdapter=new RecruitCityAdapter(currentJobs);
        jobAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A job pick clears the city filter, the reverse of a city pick, and then reloads.
                jobId=jobAdapter.getData().get(position).getId()+"";
                cityId="";
                jobAdapter.setmSelectedNum(position);
                popJob.dismiss();
                recruitFragment.loadData(true);
            }
        });
        rvJob.setAdapter(jobAdapter);
        rvJob.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The load-more check is the same as for cities, but this loop adds indices
                // lastVisibleItem+1 through lastVisibleItem+18, eighteen items; starting from 20
                // rows it adds indices 20 through 37.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == jobAdapter.getItemCount()) {
                    if (isAll) {
                        for(int i=lastVisibleItem+1;i<lastVisibleItem+19;i++){
                            if(i<allJobs.size()){
                                currentJobs.add(allJobs.get(i));
                            }
                        }
                        jobAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        popJob = new BackgroundDarkPopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
                SDViewUtil.dp2px(352));
        popJob.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivJob.setImageResource(R.drawable.view_down);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha=1f;
                getWindow().setAttributes(lp);
            }
        });
        setPopupWindow(popJob);
    }

    /**
     * Shared popup setup: not focusable but dismissed by outside touches, no window animation, a
     * translucent black dim laid out below llBar, and a white background.
     */
    private void setPopupWindow(BackgroundDarkPopupWindow popwindow){
        popwindow.setFocusable(false);
        popwindow.setOutsideTouchable(true);
        popwindow.setAnimationStyle(0);
        // init darkStyle
        popwindow.setDarkStyle(R.style.DarkAnimation);
        popwindow.setDarkColor(getResources().getColor(R.color.black_trans));
        popwindow.resetDarkPosition();
        popwindow.darkBelow(llBar);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.white));
        popwindow.setBackgroundDrawable(dw);
    }

    /**
     * Read-only access to the current filters; each returns "" when that filter is unset.
     */
    public String getProvinceId() {
        return provinceId;
    }
    public String getCityId() {
        return cityId;
    }
    public String getJobId() {
        return jobId;
    }
    public String getNew_hot() {
        return new_hot;
    }
}
