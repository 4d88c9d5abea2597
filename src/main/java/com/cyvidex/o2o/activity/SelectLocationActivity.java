/*
 * Lets the user choose a delivery address and hands it back with coordinates, where xpoint holds
 * longitude and ypoint latitude. Choices come from three sources. The user's saved delivery
 * addresses are fetched through CommonInterface. Up to eight POIs near BaiduMapManager's current
 * position come from a Baidu nearby search. Typed text is handed to SearchTALocationActivity, and
 * its result is forwarded on. Every exit goes through finishActivity, which returns result code
 * REQUSET_CODE with "location", "xpoint" and "ypoint"; leaving without a choice sends empty
 * strings.
 */
package com.cyvidex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.AddressMyAdapter;
import com.cyvidex.o2o.adapter.AddressNearbyAdapter;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
import com.cyvidex.o2o.bean.MyLocationBean;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.TakeAwayDeliveryLocationActModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址页面
 */
public class SelectLocationActivity extends BaseActivity {

    @BindView(R.id.et_location)
    EditText etLocation;
    @BindView(R.id.tv_cur_address)
    TextView tvCurAddress;
    @BindView(R.id.lv_my_location)
    ListView lvMyLocation;
    @BindView(R.id.lv_nearby_location)
    ListView lvNearbyLocation;
    @BindView(R.id.ll_my_locations)
    LinearLayout linearLayout;

    /**
     * Used both as the request code for the keyword search screen and as the result code this
     * screen returns.
     */
    public static final int REQUSET_CODE = 1;
    /**
     * Key read from the incoming intent and from the search screen's result; the outgoing result
     * uses "location" instead.
     */
    public static final String ADDRESS = "address";
    public static final String XPOINT = "xpoint";
    public static final String YPOINT = "ypoint";
    private String address;
    private String xpoint;
    private String ypoint;

    BaiduMapManager manager;
    private PoiSearch allPoiSearch;

    /**
     * Parallel to searchXYPoint: both are appended together per POI, so nearby row i pairs with
     * coordinate i.
     */
    private List<String> searchData = new ArrayList<>();
    private List<MyLocationBean> myLocationList = new ArrayList<>();
    LocalUserModel localUserModel;
    private List<MyLocationBean> searchXYPoint = new ArrayList<>();

    AddressNearbyAdapter addressNearbyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Missing extras yield null here, and tvCurAddress then shows no text.
        address = getIntent().getStringExtra(ADDRESS);
        xpoint = getIntent().getStringExtra(XPOINT);
        ypoint = getIntent().getStringExtra(YPOINT);
        manager = BaiduMapManager.getInstance();
        localUserModel = LocalUserModelDao.queryModel();
        tvCurAddress.setText(address);
        addressNearbyAdapter = new AddressNearbyAdapter(this,searchData);
        lvNearbyLocation.setAdapter(addressNearbyAdapter);
        lvNearbyLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The address is read from the row's view, while the coordinates come from
                // searchXYPoint at the same position.
                TextView tvLocation = (TextView) view.findViewById(R.id.tv_location);
                finishActivity(tvLocation.getText().toString().trim(),searchXYPoint.get(i).getXpoint(),searchXYPoint.get(i).getYpoint());
            }
        });
        /**编辑搜索框**/
        etLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including each typed character, opens the keyword search screen with
                // the full text as "key".
                Intent intent=new Intent(SelectLocationActivity.this,SearchTALocationActivity.class);
                intent.putExtra("key",editable.toString()) ;
                startActivityForResult(intent, REQUSET_CODE);
            }
        });
        //获取用户收货地址列表
        CommonInterface.getTakeAwayDeliveryLocationList("", localUserModel.getUser_id() + "",
                new AppRequestCallback<TakeAwayDeliveryLocationActModel>() {
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        // actModel is the parsed response held by the callback; it is cast to read
                        // the address list.
                        if (actModel.isOk()) {
                            List<TakeAwayDeliveryLocationActModel.TakeAwayDeliveryLocationModel> modelList = ((TakeAwayDeliveryLocationActModel) actModel).getList();
                            // A null list is treated as empty, which hides the saved-address
                            // section below.
                            if (modelList == null) {
                                modelList = new ArrayList<>();
                            }
                            for (int i = 0; i < modelList.size(); i++) {
                                TakeAwayDeliveryLocationActModel.TakeAwayDeliveryLocationModel takeModel = modelList.get(i);
                                MyLocationBean myLocationBean = new MyLocationBean();
                                myLocationBean.setXpoint(takeModel.getXpoint());
                                myLocationBean.setYpoint(takeModel.getYpoint());
                                // Is_sex "1" and "2" become the honorifics 先生 and 女士; any other
                                // value leaves sex unset.
                                if ("1".equals(takeModel.getIs_sex())) {
                                    myLocationBean.setSex("先生");
                                } else if ("2".equals(takeModel.getIs_sex())) {
                                    myLocationBean.setSex("女士");
                                }
                                myLocationBean.setName(takeModel.getConsignee());
                                myLocationBean.setLocation(takeModel.getApi_address());
                                myLocationList.add(myLocationBean);
                            }
                            if (myLocationList.size() == 0) {
                                linearLayout.setVisibility(View.GONE);
                            } else {
                                // With no adapter set in the empty case, the list stays blank
                                // inside the hidden layout.
                                lvMyLocation.setAdapter(new AddressMyAdapter(SelectLocationActivity.this.getApplicationContext(), myLocationList));
                            }

                            //重新定义lisView的高度
                            SDViewUtil.resetListViewHeightBasedOnChildren(lvMyLocation);
                        }
                    }

                    @Override
                    protected void onFinish(SDResponse resp) {
                        super.onFinish(resp);
                    }
                });

        //地址列表点击事件
        lvMyLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position indexes myLocationList directly; this list has no header row.
                finishActivity(myLocationList.get(i).getLocation(), myLocationList.get(i).getXpoint(), myLocationList.get(i).getYpoint());
            }
        });
        //周边搜索
        nearByAllPoiSearch();
    }

    @OnClick({R.id.iv_return, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                // Returning gives the caller empty location and coordinates.
                finishActivity("", "", "");
                break;
            case R.id.tv_reset:
                tvCurAddress.setText(manager.getCurAddressShort());
                // Reset returns the current located address, with longitude as xpoint and latitude
                // as ypoint.
                finishActivity(manager.getCurAddressShort(), "" + manager.getLongitude(), "" + manager.getLatitude());
                break;
        }
    }

    /**
     * 周边搜索
     */
    private void nearByAllPoiSearch() {
        // A PoiSearch is created per call and released in onDestroy.
        allPoiSearch = PoiSearch.newInstance();
        searchData.clear();
        allPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A null POI list only shows a toast; the list height is still recomputed below.
                if (poiResult.getAllPoi() == null) {
                    Toast.makeText(SelectLocationActivity.this, "定位失败,暂无数据信息", Toast.LENGTH_SHORT).show();
                } else {

                    List<PoiInfo> result=poiResult.getAllPoi();
                    for (PoiInfo info:result){
                        searchData.add(info.address);
                        //保存坐标
                        MyLocationBean myLocationBean=new MyLocationBean();
                        // Longitude and latitude are stored as strings to match the saved-address
                        // beans.
                        myLocationBean.setXpoint(info.location.longitude+"");
                        myLocationBean.setYpoint(info.location.latitude+"");
                        searchXYPoint.add(myLocationBean);


                    }
                    addressNearbyAdapter.notifyDataSetChanged();
                }
                //重新定义listView的高度
                SDViewUtil.resetListViewHeightBasedOnChildren(lvNearbyLocation);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

        });
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        // LatLng takes latitude first, then longitude.
        nearbySearchOption.location(new LatLng(manager.getLatitude(), manager.getLongitude()));
        nearbySearchOption.keyword("房子");
        // Searches a radius of 2000 around the current point for the fixed keyword, asking for at
        // most 8 results.
        nearbySearchOption.radius(2000);
        nearbySearchOption.pageCapacity(8);
        allPoiSearch.searchNearby(nearbySearchOption);
    }

    /**
     * 返回所选地址及坐标并关闭页面
     */
    private void finishActivity(String result, String xpoint, String ypoint) {
        Intent intent = new Intent();
        intent.putExtra("location", result);
        intent.putExtra("xpoint", xpoint);
        intent.putExtra("ypoint", ypoint);
        // The caller receives REQUSET_CODE (1) as the result code, whichever path led here.
        setResult(REQUSET_CODE, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (allPoiSearch != null) {
            // Releases the Baidu search object created in nearByAllPoiSearch.
            allPoiSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finishActivity("", "", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned intent carrying ADDRESS is forwarded on; otherwise this screen stays
        // open.
        if (requestCode==REQUSET_CODE&&data.hasExtra(ADDRESS)){
            String address=data.getExtras().getString(ADDRESS);
            String xp=data.getExtras().getString("xpoint");
            String yp=data.getExtras().getString("ypoint");
            finishActivity(address,xp,yp);
        }
    }
}
