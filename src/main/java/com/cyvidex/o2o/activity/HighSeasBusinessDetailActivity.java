/*
 * Detail page for a store that is not yet settled: it loads the store by data id each time it
 * resumes and fills the name, category, district, address and images. The response's supply_get
 * decides whether the claim button shows and whether tapping it opens ClaimTheShopActivity.
 * isClaimable, storeName and supplyGet are written by the load callback and read by the click
 * handler and by finish(). finish() reports supplyGet and the list position the caller passed, so
 * the opener started with startForResult can update that row.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.HighSeasDetailActModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;

/**
 * 公海商家详情界面
 */
public class HighSeasBusinessDetailActivity extends BaseActivity {
    // top部分view
    @ViewInject(R.id.iv_arrow)
    ImageView ivArrow;
    /**
     * Share and collect are hidden in initView; only the back arrow and the claim button get click
     * listeners.
     */
    @ViewInject(R.id.iv_share)
    ImageView ivShare;
    @ViewInject(R.id.iv_collect)
    ImageView ivCollect;

    @ViewInject(R.id.iv_header)
    SimpleDraweeView ivHeader;
    @ViewInject(R.id.iv_top)
    ImageView ivTop;
    @ViewInject(R.id.tv_name_top)
    TextView tvNameTop;
    @ViewInject(R.id.tv_store_category)
    TextView tvStoreCategory;
    @ViewInject(R.id.tv_business_district)
    TextView tvBusinessDistrict;

    @ViewInject(R.id.tv_address)
    TextView tvAddress;
    @ViewInject(R.id.tv_claim_the_shop)
    TextView tvClaimTheShop;

    /**
     * Read from the "extra_data_id" extra in initView and used by both the load request and the
     * claim screen.
     */
    private String data_id;//数据id
    /**
     * Stays "" until a load returns a stores model; it is passed to ClaimTheShopActivity as the
     * store name.
     */
    private String storeName = "";
    /**
     * Gate for the claim click; false until a response marks the store claimable.
     */
    private boolean isClaimable = false;
    /**
     * The caller's row index, returned as "position" in finish(); -1 when the Intent carries no
     * "clickedPosition".
     */
    private int clickPositon = -1;
    /**
     * "" before any load; it may become null if the response's supply_get is null, and it is
     * returned as-is in finish().
     */
    private String supplyGet = "";

    /**
     * The two extra keys must match those read in initView; requestCode is passed straight to
     * startActivityForResult.
     */
    public static void startForResult(Activity oldActivity, String data_id, int requestCode,
                                      int clickedPosition) {
        Intent intent = new Intent(oldActivity, HighSeasBusinessDetailActivity.class);
        intent.putExtra("extra_data_id", data_id);
        intent.putExtra("clickedPosition", clickedPosition);
        oldActivity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_seas_business_detail);
        // initView reads data_id here, before the first onResume triggers loadData.
        initView();
    }


    /**
     * There is no onError override here, so a failed request leaves the fields and button state
     * from the previous load.
     */
    private void loadData() {
        CommonInterface.getNotSettledBusinessDetail(data_id, new AppRequestCallback<HighSeasDetailActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                HighSeasDetailActModel.StoresModel storesModel = actModel.getStores();
                if (storesModel != null) {
                    storeName = storesModel.getSupplier_name();
                    tvNameTop.setText(storeName);
                    tvStoreCategory.setText(storesModel.getDeal_name() + " " + storesModel.getType_name());
                    tvBusinessDistrict.setText(storesModel.getName());
                    // One image URL feeds both views: a blurred version through Fresco in the
                    // header and the plain image through Glide.
                    ViewUtils.getBlurFresco(HighSeasBusinessDetailActivity.this, ivHeader, storesModel.getTop_img());
                    GlideUtil.load(storesModel.getTop_img()).into(ivTop);
                    tvAddress.setText(storesModel.getAddress());
                    supplyGet = storesModel.getSupply_get();
                    // Example: "0" or "3" gives the main-color "认领店铺" button and makes it
                    // claimable, while "1" gives the gray "即将入驻" button and a tap does nothing.
                    if (supplyGet != null) {
                        tvClaimTheShop.setVisibility(View.VISIBLE);
                        if ("0".equals(supplyGet) || "3".equals(supplyGet)) {
                            tvClaimTheShop.setBackgroundColor(getResources().getColor(R.color.main_color));
                            tvClaimTheShop.setText("认领店铺");
                            isClaimable = true;
                        } else {
                            tvClaimTheShop.setBackgroundColor(getResources().getColor(R.color.gray));
                            tvClaimTheShop.setText("即将入驻");
                            isClaimable = false;
                        }
                    } else {
                        tvClaimTheShop.setVisibility(View.GONE);
                        isClaimable = false;
                    }
                }
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        ivCollect.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
        ivArrow.setOnClickListener(this);
        tvClaimTheShop.setOnClickListener(this);
        data_id = getIntent().getStringExtra("extra_data_id");
        // The hasExtra check keeps the -1 default when the caller gave no position.
        if (getIntent().hasExtra("clickedPosition")) {
            clickPositon = getIntent().getIntExtra("clickedPosition", -1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the claim state after returning from
        // ClaimTheShopActivity.
        loadData();
    }

    @Override
    public void finish() {
        // Every exit path, the back arrow included, comes through here and returns
        // RESULT_CANCELED, so the caller gets these extras under that code.
        Intent intent = new Intent();
        intent.putExtra("supply_get", supplyGet);
        intent.putExtra("position", clickPositon);
        setResult(RESULT_CANCELED, intent);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_arrow:
                finish();
                break;
            case R.id.tv_claim_the_shop://认领店铺
                // With isClaimable false, including before the first response arrives, the tap is
                // ignored.
                if (isClaimable) {
                    ClaimTheShopActivity.start(this, data_id, storeName);
                }
                break;
        }
    }


}
