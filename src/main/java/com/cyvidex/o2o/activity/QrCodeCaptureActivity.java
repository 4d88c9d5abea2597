/*
 * QR scanning screen built on CaptureActivity, with a simple title bar whose back item closes it.
 * Each decoded text is sent to requestBusinessInfo. A status 1 reply, a logged-in user and three
 * usable detail fields open the business home page and close the scanner. Every other outcome
 * restarts preview and decoding so the user can scan again, showing a toast in each case except
 * when not logged in. toURLDecoded is a static helper for URL-decoding strings.
 */
package com.cyvidex.o2o.activity;

import android.content.Intent;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.title.SDTitleSimple;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.zxing.CaptureActivity;
import com.raltedex.zxing.CaptureActivityHandler;
import com.google.zxing.Result;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.QrcodeResultActModel;
import com.cyvidex.o2o.work.AppRuntimeWorker;

import java.net.URLDecoder;

public class QrCodeCaptureActivity extends CaptureActivity implements SDTitleSimple.SDTitleSimpleListener {
    public static final int RESULT_CODE_SCAN_SUCCESS = 10;
    public static final String EXTRA_RESULT_SUCCESS_STRING = "extra_result_success_string";
    /**
     * Read in initIntentData; 1 is stored when the extra is absent.
     */
    public static final String EXTRA_IS_FINISH_ACTIVITY = "extra_is_finish_activity";
    /**
     * When true, finish starts MainActivity before closing.
     */
    private boolean mIsStartByAdvs = false;
    private int mFinishActivityWhenScanFinish = 1;
    protected SDTitleSimple title;

    private String json;
    /**
     * Reassigned from getHandler right before each restart.
     */
    private CaptureActivityHandler handler;

    @Override
    protected void init() {
        // Intent data is read before the title is set up.
        initIntentData();
        setLayoutId(R.layout.include_title_simple);
        title = (SDTitleSimple) findViewById(R.id.title);
        title.setLeftImageLeft(R.drawable.ic_arrow_left_grey);
        // This activity listens to the title, so the left item's click ends in finish.
        title.setmListener(this);
    }

    private void initIntentData() {
        mFinishActivityWhenScanFinish = getIntent().getIntExtra(EXTRA_IS_FINISH_ACTIVITY,
                1);
    }

    @Override
    protected void onSuccessScanning(Result result) {
        // The decoded text is passed unchanged as the lookup argument.
        final String testUrl = result.getText();
        CommonInterface.requestBusinessInfo(testUrl, new AppRequestCallback<QrcodeResultActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // Any status other than 1 shows the failure toast and restarts scanning.
                if(actModel.getStatus() == 1) {
                    if (AppRuntimeWorker.isLogin(QrCodeCaptureActivity.this)) {
                        // Each of the three detail fields must be non-null and also not the
                        // literal string "null". E.g. location_id "null" gives the toast and a
                        // rescan instead of navigation.
                        if(actModel.getDetails().getLocation_id() != null
                                && !actModel.getDetails().getLocation_id().equals("null")
                                && actModel.getDetails().getBox_number() != null
                                && !actModel.getDetails().getBox_number().equals("null")
                                && actModel.getDetails().getFit_type() != null
                                && !actModel.getDetails().getFit_type().equals("null")) {
                            // "" + ... turns location_id and box_number into strings; fit_type is
                            // passed as is.
                            BusinessHomePageActivity.start(QrCodeCaptureActivity.this,
                                    "" + actModel.getDetails().getLocation_id(), "" + actModel.getDetails().getBox_number(), actModel.getDetails().getFit_type());
                            // Finishing after the start keeps the scanner out of the back stack
                            // behind the business page.
                            QrCodeCaptureActivity.this.finish();
                        } else {
                            SDToast.showToast("获取二维码信息失败");
                            // The handler is fetched each time, as the screen makes a new one when
                            // it resumes. Restarting preview and decode lets the user scan again
                            // after a failed lookup.
                            handler = (CaptureActivityHandler) getHandler();
                            if(handler != null) {
                                handler.restartPreviewAndDecode();
                            }
                        }
                    } else {
                        // isLogin has opened the sign-in screen; decoding restarts for when the user comes back.
                        handler = (CaptureActivityHandler) getHandler();
                        if(handler != null) {
                            handler.restartPreviewAndDecode();
                        }
                    }
                } else {
                    SDToast.showToast("获取二维码信息失败");
                    handler = (CaptureActivityHandler) getHandler();
                    if(handler != null) {
                        handler.restartPreviewAndDecode();
                    }
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                // The toast and scan restart happen before the superclass error handling runs.
                SDToast.showToast("扫描失败");
                handler = (CaptureActivityHandler) getHandler();
                if(handler != null) {
                    handler.restartPreviewAndDecode();
                }
                super.onError(resp);
            }
        });
    }

    /**
     * 解码
     */
    public static String toURLDecoded(String value) {
        String ret = "";
        if (value == null || value.equals("")) {
            LogUtil.i("toURLDecoded error:" + value);
            return ret;
        }
        try {
            String src = new String(value.getBytes(), "UTF-8");
            ret = URLDecoder.decode(src, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 提取r参数的值并打印
     */
    private void setRValue(String json) {

        // Example: for "x?r=abc&json=1", "r=" is at 2, so the start is 4; "&json" is at 7, so r is
        // "abc". If "&json" is missing or comes before "r=", substring throws
        // StringIndexOutOfBoundsException.
        int r_startIndex = json.indexOf("r=") + 2;

        int r_endIndex = json.indexOf("&json");

        String r = json.substring(r_startIndex, r_endIndex);

        LogUtil.i("json截取R：" + r);
    }

    @Override
    public void finish() {
        // MainActivity is started before super.finish() closes this screen.
        if (mIsStartByAdvs) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
    }

    @Override
    public void onCLickLeft_SDTitleSimple(SDTitleItem v) {
        // Goes through the overridden finish, so the mIsStartByAdvs check also applies to the back
        // item.
        finish();
    }

    @Override
    public void onCLickMiddle_SDTitleSimple(SDTitleItem v) {

    }

    @Override
    public void onCLickRight_SDTitleSimple(SDTitleItem v, int index) {

    }
}
