/*
 * Collects a claim for a store and submits it for the store id passed to start. The claim holds a
 * store name, contact name, phone, description and a business licence photo. The photo is picked
 * through PhotoHandler from the album or camera, compressed with Luban, shown in the image view,
 * and kept as a string in licenseStr. onActivityResult must pass results to the handler for this
 * to work. The submit button checks each field in turn and calls CommonInterface.claimBusiness
 * with the stored user's id, closing the screen when the returned detail status is 1.
 */
package com.cyvidex.o2o.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.handler.PhotoHandler;
import com.raltedex.library.utils.SDImageUtil;
import com.raltedex.library.utils.SDToast;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.ClaimBusinessActModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.utils.PhotoBotShowUtils;

import java.io.File;

import org.xutils.view.annotation.ViewInject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ClaimTheShopActivity extends BaseTitleActivity implements View.OnTouchListener {

    @ViewInject(R.id.tv_claim_the_shop)
    TextView tvClaimTheShop;
    @ViewInject(R.id.et_store_name)
    EditText etStoreName;
    @ViewInject(R.id.et_contact_name)
    EditText etContactName;
    @ViewInject(R.id.et_contact_phone)
    EditText etContactPhone;
    @ViewInject(R.id.et_desc)
    EditText etDesc;
    @ViewInject(R.id.iv_business_license)
    ImageView ivBusinessLicense;

    /**
     * The store id from the launching intent; it stays empty when the extra is absent.
     */
    private String dataId = "";
    private PhotoHandler mHandler;
    private LocalUserModel localUserModel;
    /**
     * Filled only after compression succeeds. While it is empty, submission is refused.
     */
    private String licenseStr = "";

    public static void start(Context context, String dataId, String storeName) {
        Intent intent = new Intent(context, ClaimTheShopActivity.class);
        intent.putExtra("extra_data_id", dataId);
        intent.putExtra("storeName", storeName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_the_shop);
        initTitle();
        initView();
        initListener();
    }

    private void initListener() {
        mHandler.setListener(new PhotoHandler.PhotoHandlerListener() {
            @Override
            public void onResultFromAlbum(File file) {//相册
                setUpLicense(file);
            }

            @Override
            public void onResultFromCamera(File file) {//拍照
                setUpLicense(file);
            }

            @Override
            public void onFailure(String msg) {
                SDToast.showToast(msg);
            }
        });

        // The description field gets the touch handler below so it can scroll inside the page. The
        // licence image and the submit button send clicks to this activity's onClick.
        etDesc.setOnTouchListener(this);
        ivBusinessLicense.setOnClickListener(this);
        tvClaimTheShop.setOnClickListener(this);
    }

    private void setUpLicense(File file) {
        //压缩后显示并转为字符串
        Luban.with(this).load(file).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                GlideUtil.load(file).into(ivBusinessLicense);
                // The compressed file, not the original, is turned into the submitted string.
                licenseStr = SDImageUtil.bitmapToString(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {

            }
        }).launch();

    }

    private void initView() {
        if(getIntent().hasExtra("extra_data_id")){
            dataId = getIntent().getStringExtra("extra_data_id");
        }
        if(getIntent().hasExtra("storeName")){
            etStoreName.setText(getIntent().getStringExtra("storeName"));
        }
        // The handler must exist before initListener sets its listener on it, which is why
        // onCreate calls initView first.
        mHandler = new PhotoHandler(this);
        localUserModel = LocalUserModelDao.queryModel();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.et_desc) {
            // While the description can still scroll, the parent is told not to intercept, so the
            // text scrolls instead of the page. That request is lifted on ACTION_UP. Returning
            // false leaves normal EditText touch handling in place.
            if (canVerticalScroll(etDesc)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                //处理事件
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    private void clickPhoto() {
        // Opens the photo picker backed by mHandler. The chosen file comes back through
        // onActivityResult and then the handler's listener.
        PhotoBotShowUtils.openBotPhotoView(this, mHandler, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to PhotoHandler, which calls onResultFromAlbum, onResultFromCamera or
        // onFailure.
        mHandler.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EditText竖直方向是否可以滚动
     * @param editText 需要判断的EditText
     * @return true：可以滚动 false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Example: a content height of 300 and a visible height of 200 give a difference of 100.
        // scrollY 0 returns true (0 < 99), and scrollY 99 returns true (99 > 0). Content shorter
        // than the view, such as 150 against 200, gives -50, which returns false at scrollY 0.
        if(scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Checks the fields in order and stops at the first empty one with a toast, with the licence
     * checked last. Only emptiness is checked, not the format.
     */
    private void confirmClaimTheShop() {
        String shopName = etStoreName.getText().toString();
        if(TextUtils.isEmpty(shopName)){
            SDToast.showToast("请输入店名");
            return;
        }
        String contactName = etContactName.getText().toString();
        if(TextUtils.isEmpty(contactName)){
            SDToast.showToast("请输入联系人姓名");
            return;
        }
        String contactPhone = etContactPhone.getText().toString();
        if(TextUtils.isEmpty(contactPhone)){
            SDToast.showToast("请输入联系电话");
            return;
        }
        String describe = etDesc.getText().toString();
        if(TextUtils.isEmpty(describe)){
            SDToast.showToast("请输入店铺描述");
            return;
        }
        if(TextUtils.isEmpty(licenseStr)){
            SDToast.showToast("请上传营业执照");
            return;
        }

        // Outside touches do not close this dialog; onFinish dismisses it after the request.
        final ProgressDialog dialog = new ProgressDialog(this,R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setMessage("正在提交...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The argument order is store id, user id, licence string, store name, phone, description
        // and contact name.
        CommonInterface.claimBusiness(dataId, localUserModel.getUser_id()+"", licenseStr, shopName, contactPhone, describe, contactName, new AppRequestCallback<ClaimBusinessActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if(actModel.getDetail()!=null){
                    SDToast.showToast(actModel.getDetail().getMsg());
                    // The returned message is shown whatever the status. Only status 1 closes the
                    // screen, so any other status leaves the form open to fix and resend.
                    if(actModel.getDetail().getStatus() == 1){
                        dialog.dismiss();
                        finish();
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // Runs after success or failure, so the dialog is always closed.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_business_license:
                clickPhoto();
                break;
            case R.id.tv_claim_the_shop:
                confirmClaimTheShop();
                break;
        }
    }

    private void initTitle() {
        title.setMiddleTextTop("认领店铺");
    }
}
