/*
 * Shows the user's saved delivery addresses for one store in two lists and returns the chosen one
 * to the caller as an activity result. Items with status 1 go to the selectable list, and items
 * with any other status go to the unavailable list. startForResult passes the store id and the
 * currently chosen location id, which initView reads. Every onResume calls loadData, which fetches
 * the addresses, sorts them into the two backing lists, checks the item matching locationId, and
 * creates each adapter on first use or refreshes it afterwards. Tapping a selectable row returns
 * its fields with RESULT_OK and finishes, while the edit and add actions open
 * AddTakeAwayAddressActivity.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.TakeAwayDeliveryLocationActModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class ChoseDeliveryAddressActivity extends BaseTitleActivity implements View.OnClickListener {

    @ViewInject(R.id.ptrs)
    PullToRefreshScrollView ptrs;
    @ViewInject(R.id.rec_location_can_chose)
    RecyclerView canChoseRecyclerView;
    @ViewInject(R.id.rec_location_cant_chose)
    RecyclerView cantChoseRecyclerView;
    @ViewInject(R.id.linear_cant_chose)
    LinearLayout linearCantChose;
    @ViewInject(R.id.rela_add_new_location)
    RelativeLayout relaAddNewLocation;

    /**
     * These backing lists are shared with the adapters. loadData clears and refills the same
     * instances, so a notifyDataSetChanged call is enough to show new content without rebuilding
     * an adapter.
     */
    private List<TakeAwayDeliveryLocationActModel.TakeAwayDeliveryLocationModel> canChoseList = new ArrayList<>();
    private List<TakeAwayDeliveryLocationActModel.TakeAwayDeliveryLocationModel> cantChoseList = new ArrayList<>();

    /**
     * Each adapter is created lazily on a successful load and reused after that; both are null
     * until then.
     */
    private TakeAwayLocationAdapter canUseAdapter;
    private TakeAwayLocationAdapter cantUseAdapter;

    private LocalUserModel localUserModel;
    private String storeId;

    /**
     * Points at the live screen. It is set in initView and cleared in onDestroy only if it still
     * refers to this activity, so destroying an older instance does not wipe a newer one.
     */
    public static ChoseDeliveryAddressActivity instance = null;

    /**
     * Keys for the extras that the selectable list's click handler puts on the result intent.
     */
    public static final String API_ADDRESS = "api_address";//api_address
    public static final String LOCATION_ID = "location_id";
    public static final String MENPAI = "menpai";//address : 门牌号码
    public static final String CONSIGNEE = "consignee";//联系人姓名
    public static final String CONSIGNEE_PHONE = "consignee_phone";//联系人电话
    /**
     * Static, so the value outlives this activity. initView overwrites it only when the launching
     * intent has a "locationId" extra, so otherwise the previous value stays. An empty value means
     * no row is pre-checked.
     */
    public static String locationId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chose_delivery_address);
        initTitle();
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the refresh spinner before fetching; the callback's onFinish hides it. Reloading
        // on every resume picks up addresses added or edited in AddTakeAwayAddressActivity.
        ptrs.setRefreshing(true);
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Needs localUserModel and storeId from initView. When actModel.isOk() is false the lists are
     * not touched, so the previous content stays on screen.
     */
    private void loadData() {
        CommonInterface.getTakeAwayDeliveryLocationList(storeId, localUserModel.getUser_id() + "", new AppRequestCallback<TakeAwayDeliveryLocationActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    canChoseList.clear();
                    cantChoseList.clear();
                    List<TakeAwayDeliveryLocationActModel.TakeAwayDeliveryLocationModel> modelList = actModel.getList();
                    // A missing list is treated as empty. Both lists are cleared, and the
                    // unavailable section is then hidden.
                    if (modelList == null) {
                        modelList = new ArrayList<>();
                    }
                    for (int i = 0; i < modelList.size(); i++) {
                        TakeAwayDeliveryLocationActModel.TakeAwayDeliveryLocationModel model = modelList.get(i);
                        // A selectable item is checked only when its id equals locationId. For
                        // example, with locationId "12", the item with id "12" is checked and all
                        // others are unchecked. An empty locationId unchecks every item. Items in
                        // the unavailable list are always unchecked.
                        if (model.getStatus() == 1) {
                            if (TextUtils.isEmpty(locationId)) {
                                model.setChecked(false);
                            } else {
                                if (model.getId().equals(locationId)) {
                                    model.setChecked(true);
                                } else {
                                    model.setChecked(false);
                                }
                            }
                            canChoseList.add(model);
                        } else {
                            model.setChecked(false);
                            cantChoseList.add(model);
                        }
                    }
                    // The first successful load binds the adapter and its click listener. Later
                    // loads only notify, because the adapter already holds canChoseList.
                    if (canUseAdapter == null) {
                        canUseAdapter = new TakeAwayLocationAdapter(canChoseList);
                        canUseAdapter.bindToRecyclerView(canChoseRecyclerView);
                        canUseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.linear_location://选择
                                        // Resets every selectable row so that the check mark ends
                                        // up on the tapped row alone.
                                        clearCheckedState();//清空checked属性
                                        TakeAwayDeliveryLocationActModel.TakeAwayDeliveryLocationModel model = canChoseList.get(position);
                                        model.setChecked(true);
                                        canUseAdapter.notifyDataSetChanged();
                                        Intent intent = new Intent();
                                        intent.putExtra(LOCATION_ID, model.getId());
                                        intent.putExtra(API_ADDRESS, model.getApi_address());
                                        intent.putExtra(MENPAI, model.getAddress());
                                        // CONSIGNEE gets a title suffix only for is_sex "1" or
                                        // "2". For any other value it is the plain name.
                                        if ("1".equals(model.getIs_sex())) {
                                            intent.putExtra(CONSIGNEE, model.getConsignee()+"先生");
                                        } else if ("2".equals(model.getIs_sex())) {
                                            intent.putExtra(CONSIGNEE, model.getConsignee()+"女士");
                                        } else {
                                            intent.putExtra(CONSIGNEE, model.getConsignee());
                                        }
                                        intent.putExtra(CONSIGNEE_PHONE, model.getMobile());
                                        // The caller reads these extras in onActivityResult for
                                        // the request code it passed. The screen finishes right
                                        // away, so the check-mark refresh above shows only
                                        // briefly.
                                        setResult(RESULT_OK, intent);
                                        finish();
                                        break;
                                    case R.id.rela_update_location://修改
                                        // Copies the row into the bundle keys that
                                        // AddTakeAwayAddressActivity.start receives in
                                        // "update_location" mode. Xpoint is sent as longitude and
                                        // Ypoint as latitude.
                                        TakeAwayDeliveryLocationActModel.TakeAwayDeliveryLocationModel locationModel = canChoseList.get(position);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("location_id", locationModel.getId());
                                        bundle.putString("location_longitude", locationModel.getXpoint());
                                        bundle.putString("location_latitude", locationModel.getYpoint());
                                        bundle.putString("contact_name", locationModel.getConsignee());
                                        bundle.putString("contact_sex", locationModel.getIs_sex());
                                        bundle.putString("contact_phone", locationModel.getMobile());
                                        bundle.putString("api_address", locationModel.getApi_address());
                                        bundle.putString("menpai_number", locationModel.getAddress());
                                        bundle.putString("is_main", locationModel.getIs_main());
                                        AddTakeAwayAddressActivity.start(ChoseDeliveryAddressActivity.this, "update_location", storeId, bundle);
                                        break;
                                }
                            }
                        });
                    } else {
                        canUseAdapter.notifyDataSetChanged();
                    }

                    // The unavailable container is hidden when that list is empty. Its adapter is
                    // created only on a load that has at least one such item.
                    if (cantChoseList.size() == 0) {
                        linearCantChose.setVisibility(View.GONE);
                    } else {
                        linearCantChose.setVisibility(View.VISIBLE);
                        if (cantUseAdapter == null) {
                            cantUseAdapter = new TakeAwayLocationAdapter(cantChoseList);
                            cantUseAdapter.bindToRecyclerView(cantChoseRecyclerView);
                            cantUseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()) {
                                        // Unavailable rows cannot be picked. Tapping one shows an
                                        // out-of-delivery-range toast and returns no result.
                                        case R.id.linear_location:
                                            SDToast.showToast("超出配送范围");
                                            break;
                                        case R.id.rela_update_location:
                                            // Editing an unavailable address builds the same
                                            // bundle as the selectable list and opens the same
                                            // update screen.
                                            TakeAwayDeliveryLocationActModel.TakeAwayDeliveryLocationModel locationModel = cantChoseList.get(position);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("location_id", locationModel.getId());
                                            bundle.putString("location_longitude", locationModel.getXpoint());
                                            bundle.putString("location_latitude", locationModel.getYpoint());
                                            bundle.putString("contact_name", locationModel.getConsignee());
                                            bundle.putString("contact_sex", locationModel.getIs_sex());
                                            bundle.putString("contact_phone", locationModel.getMobile());
                                            bundle.putString("api_address", locationModel.getApi_address());
                                            bundle.putString("menpai_number", locationModel.getAddress());
                                            bundle.putString("is_main", locationModel.getIs_main());
                                            AddTakeAwayAddressActivity.start(ChoseDeliveryAddressActivity.this, "update_location", storeId, bundle);
                                            break;
                                    }
                                }
                            });
                        } else {
                            cantUseAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // onFinish runs after success or failure, so the pull-to-refresh indicator stops
                // either way.
                ptrs.onRefreshComplete();
            }
        });
    }

    /**
     * Entry point for callers. storeId and locationId travel as extras that initView reads back,
     * and the picked address comes back to the caller's onActivityResult under requestCode.
     */
    public static void startForResult(Activity oldActivity, String storeId, String locationId, int requestCode) {
        Intent intent = new Intent(oldActivity, ChoseDeliveryAddressActivity.class);
        intent.putExtra("locationId", locationId);
        intent.putExtra("storeId", storeId);
        oldActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 清除选中状态
     */
    private void clearCheckedState() {
        // Only the selectable list needs resetting, because loadData already unchecks every
        // unavailable item.
        for (int i = 0; i < canChoseList.size(); i++) {
            canChoseList.get(i).setChecked(false);
        }
    }

    private void initView() {
        // Must run before the first loadData, which happens in onResume after onCreate, because
        // loadData reads localUserModel and storeId.
        instance = this;
        localUserModel = LocalUserModelDao.queryModel();
        relaAddNewLocation.setOnClickListener(this);

        // Nested scrolling is turned off so both lists move with the enclosing pull-to-refresh
        // scroll view instead of scrolling on their own.
        canChoseRecyclerView.setNestedScrollingEnabled(false);
        cantChoseRecyclerView.setNestedScrollingEnabled(false);
        canChoseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cantChoseRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        Intent intent = getIntent();
        if (intent != null) {
            // A missing storeId extra leaves storeId null, and a missing locationId extra keeps
            // the static value from before.
            if (intent.hasExtra("storeId")) {
                storeId = intent.getStringExtra("storeId");
            }
            if (intent.hasExtra("locationId")) {
                locationId = intent.getStringExtra("locationId");
            }
        }
    }

    private void initTitle() {
        title.setMiddleTextTop("选择收货地址");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rela_add_new_location:
                // Create mode sends no bundle. The new address appears after the reload in
                // onResume.
                AddTakeAwayAddressActivity.start(this, "create_new_location", storeId, null);
                break;
        }
    }

    private void initListener() {
        // Pulling down re-fetches the lists; pulling up does nothing.
        ptrs.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {

            }
        });
    }

    /**
     * Renders one address row for either list. Rows with status 0 get greyed colours, and the
     * check icon shows only for an item that is both checked and status 1.
     */
    class TakeAwayLocationAdapter extends BaseQuickAdapter<TakeAwayDeliveryLocationActModel.TakeAwayDeliveryLocationModel, BaseViewHolder> {

        List<TakeAwayDeliveryLocationActModel.TakeAwayDeliveryLocationModel> data;

        public TakeAwayLocationAdapter(@Nullable List<TakeAwayDeliveryLocationActModel.TakeAwayDeliveryLocationModel> data) {
            super(R.layout.item_takeaway_location, data);
            // Keeps its own reference to the same list instance given to the base adapter, which
            // is canChoseList or cantChoseList.
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, TakeAwayDeliveryLocationActModel.TakeAwayDeliveryLocationModel item) {
            ImageView ivSelectIcon = helper.getView(R.id.iv_select_icon);//选中状态
            TextView tvLocationName = helper.getView(R.id.tv_location_name);//收货地址
            // The address is shown as api_address followed directly by the door-number text, with
            // no separator.
            tvLocationName.setText(item.getApi_address() + item.getAddress());
            TextView tvName = helper.getView(R.id.tv_name);//联系人
            TextView tvPhone = helper.getView(R.id.tv_phone);//联系电话
            // Uses the same suffix rule as the CONSIGNEE result extra, after first checking that
            // is_sex is not null.
            if(item.getIs_sex()!=null){
                if(item.getIs_sex().equals("1")){
                    tvName.setText(item.getConsignee()+"先生");
                }else if(item.getIs_sex().equals("2")){
                    tvName.setText(item.getConsignee()+"女士");
                }else{
                    tvName.setText(item.getConsignee());
                }
            }else{
                tvName.setText(item.getConsignee());
            }
            tvPhone.setText(item.getMobile());
            // The divider view above the row is hidden for the first row only.
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.view_header, false);
            } else {
                helper.setVisible(R.id.view_header, true);
            }

            if (item.isChecked() && item.getStatus() == 1) {
                ivSelectIcon.setVisibility(View.VISIBLE);
            } else {
                ivSelectIcon.setVisibility(View.GONE);
            }

            // The grey colours depend on status 0 alone. An item with another status other than 1
            // sits in the unavailable list but keeps the normal colours.
            if (item.getStatus() == 0) {
                tvLocationName.setTextColor(getResources().getColor(R.color.item_order_address));
                tvName.setTextColor(getResources().getColor(R.color.item_order_address));
                tvPhone.setTextColor(getResources().getColor(R.color.item_order_address));
            } else {
                tvLocationName.setTextColor(getResources().getColor(R.color.black));
                tvName.setTextColor(getResources().getColor(R.color.dish_taste_uncheck));
                tvPhone.setTextColor(getResources().getColor(R.color.dish_taste_uncheck));
            }

            // Registers the child views whose taps reach each list's OnItemChildClickListener.
            // Without these calls, the select and edit cases in loadData would not be triggered.
            helper.addOnClickListener(R.id.rela_update_location);//修改地址
            helper.addOnClickListener(R.id.linear_location);//选择地址
        }
    }
}
