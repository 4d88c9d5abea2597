/*
 * Lets a user create or edit a take-away delivery address, then save it to the server or delete it
 * after a confirm dialog. The address has a contact name, a sex, a phone number, a location picked
 * on a map and a door number. start() packs a mode string, a store id and an optional bundle of
 * existing values into the Intent, and initView reads them back. A non-empty locationId later
 * makes the save button call the update endpoint instead of the create endpoint. The map screen
 * returns a place name and coordinates through onActivityResult or onNewIntent. After a successful
 * reply, the code updates the address shown on TakeAwayConfirmActivity through its static instance
 * and the static ChoseDeliveryAddressActivity.locationId, then finishes.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.dialog.SDDialogConfirm;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDToast;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.DeleteTALocationActModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.UpdateTALocationActModel;

import org.xutils.view.annotation.ViewInject;

/**
 * All eight clickable views registered in initView share the single onClick below, which
 * dispatches on the view id.
 */
public class AddTakeAwayAddressActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Each clear icon is visible only while its matching field holds text; the watchers in
     * initListener toggle this and onClick empties the field.
     */
    @ViewInject(R.id.iv_clear_contact)
    ImageView ivClearContact;
    @ViewInject(R.id.iv_clear_menpai)
    ImageView ivClearMenpai;
    @ViewInject(R.id.iv_clear_phone_edit)
    ImageView ivClearPhone;
    /**
     * The two tag icons show sex_checked or sex_unchecked to mirror the current value of sex.
     */
    @ViewInject(R.id.iv_tag_male)
    ImageView ivTagMale;
    @ViewInject(R.id.iv_tag_female)
    ImageView ivTagFemale;
    @ViewInject(R.id.rela_male)
    RelativeLayout relaMale;
    @ViewInject(R.id.rela_female)
    RelativeLayout relaFemale;
    @ViewInject(R.id.et_contact_name)
    EditText etContactName;
    @ViewInject(R.id.et_phone)
    EditText etPhone;
    @ViewInject(R.id.tv_delivery_location)
    TextView tvDeliveryLocation;
    @ViewInject(R.id.et_menpai)
    EditText etMenpai;
    @ViewInject(R.id.rela_select_delivery_location)
    RelativeLayout relaSelectDeliveryLocation;

    @ViewInject(R.id.tv_save_location)
    TextView tvSaveLocation;
    @ViewInject(R.id.tv_del_location)
    TextView tvDelLocation;

    /**
     * -1 means no sex chosen and blocks saving; 1 and 2 select the "先生" and "女士" suffixes for the
     * consignee name. The value is sent to the server as a string, e.g. "1".
     */
    private int sex = -1;

    /**
     * Place name shown in tvDeliveryLocation; it is set from the edit bundle or from the map
     * screen's result.
     */
    private String api_address;
    /**
     * Longitude, and ypoint below is latitude; both stay 0.0 until a bundle or map result sets
     * them, and are sent as text such as "0.0".
     */
    private double xpoint;
    private double ypoint;

    /**
     * Created in initView, shown while a save or update request is pending, and dismissed by the
     * request callbacks or by the back key.
     */
    private ProgressDialog progressDialog ;
    /**
     * Loaded once in initView; its user id is appended to "" to form the string argument for every
     * server call.
     */
    private LocalUserModel localUserModel;

    /**
     * way holds the mode extra; locationId empty means a new address; isMain is only carried from
     * the bundle into the update call unchanged.
     */
    private String way = "";
    private String locationId = "";
    private String isMain = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_take_away_new_address);

        initTitle();
        initView();
        initListener();

    }

    /**
     * The two accepted values for the "way" extra; any other value leaves the title and button
     * visibility as the layout defines them.
     */
    public static final String CREATE_NEW_LOCATION = "create_new_location";
    public static final String UPDATE_LOCATION = "update_location";

    /**
     * Bundle keys read in update mode. Every value is read with getString, so sex and coordinates
     * must be passed as strings and are parsed here.
     */
    public static final String LOCATION_ID = "location_id";
    public static final String IS_MAIN = "is_main";

    public static final String CONTACT_NAME = "contact_name";
    public static final String CONTACT_SEX = "contact_sex";
    public static final String CONTACT_PHONE = "contact_phone";
    public static final String API_ADDRESS = "api_address";
    public static final String MENPAI_NUMBER = "menpai_number";
    public static final String LOCATION_LONGITUDE = "location_longitude";
    public static final String LOCATION_LATITUDE = "location_latitude";
    /**
     * Forwarded unchanged to the map screen and to both the create and update calls.
     */
    private String storeId = "";

    /**
     * The "way" and "storeId" keys are plain literals, while the fields in content use the
     * constants above; putExtras merges them into the same extras.
     */
    public static void start(Activity oldActivity, String way, String storeId, Bundle content) {
        Intent intent = new Intent(oldActivity, AddTakeAwayAddressActivity.class);
        intent.putExtra("way", way);
        intent.putExtra("storeId", storeId);
        if (content != null) {
            intent.putExtras(content);
        }
        oldActivity.startActivity(intent);
    }

    /**
     * The three watchers are identical apart from their field and icon: a length above zero shows
     * the clear icon, zero hides it.
     */
    private void initListener() {
        etContactName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    ivClearContact.setVisibility(View.VISIBLE);
                } else {
                    ivClearContact.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    ivClearPhone.setVisibility(View.VISIBLE);
                } else {
                    ivClearPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etMenpai.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    ivClearMenpai.setVisibility(View.VISIBLE);
                } else {
                    ivClearMenpai.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initTitle() {
    }

    private void initView() {
        // The stored user is read once here and reused by delete and save.
        localUserModel = LocalUserModelDao.queryModel();
        progressDialog = new ProgressDialog(this);

        ivClearContact.setOnClickListener(this);
        ivClearMenpai.setOnClickListener(this);
        ivClearPhone.setOnClickListener(this);
        relaFemale.setOnClickListener(this);
        relaMale.setOnClickListener(this);
        relaSelectDeliveryLocation.setOnClickListener(this);
        tvSaveLocation.setOnClickListener(this);
        tvDelLocation.setOnClickListener(this);

        // The intent's extras decide the mode: create shows only the save button, while update
        // also shows the delete button and fills the form from the bundle.
        Intent intent = getIntent();
        if (intent != null) {
            storeId = intent.getStringExtra("storeId");
            if (intent.hasExtra("way")) {
                way = intent.getStringExtra("way");
                if (way.equals(CREATE_NEW_LOCATION)) {
                    //新增
                    title.setMiddleTextTop("新增地址");
                    tvDelLocation.setVisibility(View.GONE);
                    tvSaveLocation.setVisibility(View.VISIBLE);
                } else if (way.equals(UPDATE_LOCATION)) {
                    title.setMiddleTextTop("编辑地址");
                    tvDelLocation.setVisibility(View.VISIBLE);
                    tvSaveLocation.setVisibility(View.VISIBLE);
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        locationId = bundle.getString(LOCATION_ID);
                        etContactName.setText(bundle.getString(CONTACT_NAME));
                        // A sex string of "1" or "2" ticks the matching icon. Any other number is
                        // still stored in sex, so validation passes but no icon is ticked.
                        if (bundle.getString(CONTACT_SEX) != null) {
                            sex = Integer.parseInt(bundle.getString(CONTACT_SEX));
                            if (sex == 1) {
                                ivTagFemale.setImageResource(R.drawable.sex_unchecked);
                                ivTagMale.setImageResource(R.drawable.sex_checked);
                            }
                            if (sex == 2) {
                                ivTagFemale.setImageResource(R.drawable.sex_checked);
                                ivTagMale.setImageResource(R.drawable.sex_unchecked);
                            }
                        }
                        // The address text comes from the bundle both into api_address and onto
                        // the screen, so a save without a new map pick resends it.
                        etPhone.setText(bundle.getString(CONTACT_PHONE));
                        api_address = bundle.getString(API_ADDRESS);
                        tvDeliveryLocation.setText(api_address);
                        etMenpai.setText(bundle.getString(MENPAI_NUMBER));
                        // Coordinates arrive as text, e.g. "116.40" becomes 116.40, and are sent
                        // back as text later.
                        xpoint = Double.parseDouble(bundle.getString(LOCATION_LONGITUDE));
                        ypoint = Double.parseDouble(bundle.getString(LOCATION_LATITUDE));
                        // isMain is kept only so the update call can send it back.
                        isMain = bundle.getString(IS_MAIN);
                    }
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class receives every click before the id switch runs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear_contact:
                etContactName.setText("");
                break;
            case R.id.rela_male:
                sex = 1;
                ivTagFemale.setImageResource(R.drawable.sex_unchecked);
                ivTagMale.setImageResource(R.drawable.sex_checked);
                break;
            case R.id.rela_female:
                sex = 2;
                ivTagFemale.setImageResource(R.drawable.sex_checked);
                ivTagMale.setImageResource(R.drawable.sex_unchecked);
                break;
            case R.id.iv_clear_phone_edit:
                etPhone.setText("");
                break;
            // Opens the map picker with request code 1; the picked place comes back through
            // onActivityResult, which checks only the result code.
            case R.id.rela_select_delivery_location:
                //选择收货地址
                Intent intent = new Intent(this, AddTakeAwayAddressMapActivity.class);
                intent.putExtra("storeId", storeId);
                startActivityForResult(intent,1);
                break;
            case R.id.iv_clear_menpai:
                etMenpai.setText("");
                break;
            case R.id.tv_save_location:
                //保存
                saveAndUpdate();
                break;
            case R.id.tv_del_location:
                //删除
                deleteLocation();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a centred confirm dialog; only its confirm button calls delete(), while cancel and
     * dismiss just close it.
     */
    private void deleteLocation() {

        SDDialogConfirm sdDialogConfirm = new SDDialogConfirm(this);
        sdDialogConfirm.setTextTitle("提示");
        sdDialogConfirm.setTextContent("确定删除此地址?");
        sdDialogConfirm.setTextConfirm("确定");
        sdDialogConfirm.setTextCancel("取消");
        sdDialogConfirm.setTextGravity(Gravity.CENTER);
        sdDialogConfirm.setmListener(new SDDialogCustom.SDDialogCustomListener() {
            @Override
            public void onClickCancel(View v, SDDialogCustom dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClickConfirm(View v, SDDialogCustom dialog) {
                delete();
            }

            @Override
            public void onDismiss(SDDialogCustom dialog) {
                dialog.dismiss();
            }
        });
        sdDialogConfirm.show();

    }

    /**
     * A status of 1 means the server deleted the address; only then does the screen finish. The
     * server's info text is shown as a toast whatever the status.
     */
    private void delete() {
        CommonInterface.deleteTakeAwayLocation(localUserModel.getUser_id() + "", locationId, new AppRequestCallback<DeleteTALocationActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.getDet().getStatus() == 1) {

                    // If the deleted id is the address currently chosen for the order, the confirm
                    // screen's address is cleared and the shared id reset to "", so neither keeps
                    // pointing at a deleted address.
                    if(locationId.equals(ChoseDeliveryAddressActivity.locationId)){
                        // 如果删除成功 待确认订单界面已显示该地址则清除显示
                        TakeAwayConfirmActivity.instance.clearLocationInfo();
                        ChoseDeliveryAddressActivity.locationId = "";
                    }

                    finish();
                }
                SDToast.showToast(actModel.getDet().getInfo());
            }
        });
    }


    /**
     * Checks run in order contact, sex, phone, location, and only the first failure is toasted;
     * the door number may stay empty.
     */
    private void saveAndUpdate() {
        if (etContactName.getText().toString().isEmpty()) {
            SDToast.showToast("请填写联系人");
        } else if (sex == -1) {
            SDToast.showToast("请选择性别");
        } else if (etPhone.getText().toString().isEmpty()) {
            SDToast.showToast("请填写手机号");
        } else if (tvDeliveryLocation.getText().toString().isEmpty()) {
            SDToast.showToast("请选择收货地址");
        } else {
            // An empty locationId means this form has no server id yet, so a new record is
            // created.
            if (locationId.isEmpty()) {
                // new
                progressDialog.setMessage("正在保存...");
                progressDialog.show();
                CommonInterface.saveTakeAwayLocation(localUserModel.getUser_id() + "",
                        tvDeliveryLocation.getText().toString(), etMenpai.getText().toString(), xpoint + "", ypoint + "",
                        etContactName.getText().toString(), etPhone.getText().toString(), sex + "", storeId, new AppRequestCallback<UpdateTALocationActModel>() {
                            @Override
                            protected void onSuccess(SDResponse sdResponse) {
                                // Status 1 marks success. A fanwei of "1" makes the new address
                                // the chosen one, and the confirm screen is filled from the form
                                // values.
                                if (actModel.getDetail().getStatus() == 1) {
                                    // fanwei 为 "1" 时选中该地址
                                    if(actModel.getDetail().getFanwei().equals("1")){
                                        // 选中
                                        ChoseDeliveryAddressActivity.locationId = actModel.getDetail().getId();
                                        Intent intent = new Intent();
                                        intent.putExtra("location_id", actModel.getDetail().getId());
                                        intent.putExtra("api_address", tvDeliveryLocation.getText().toString());
                                        intent.putExtra("menpai", etMenpai.getText().toString());
                                        // The consignee is the name plus an honorific: "Li" with
                                        // sex 1 gives "Li先生", with sex 2 "Li女士". Any other sex
                                        // adds no consignee extra.
                                        if (sex == 1) {
                                            intent.putExtra("consignee", etContactName.getText().toString() + "先生");
                                        } else if (sex == 2) {
                                            intent.putExtra("consignee", etContactName.getText().toString() + "女士");
                                        }
                                        intent.putExtra("consignee_phone", etPhone.getText().toString());
                                        TakeAwayConfirmActivity.instance.updateLocationInfo(intent);
                                    }
                                    finish();
                                }
                                SDToast.showToast(actModel.getDetail().getInfo());
                            }

                            // The progress dialog is dismissed in both onSuccessBefore and
                            // onError, so it closes whether the request succeeds or fails.
                            @Override
                            protected void onSuccessBefore(SDResponse resp) {
                                super.onSuccessBefore(resp);
                                progressDialog.dismiss();
                            }

                            @Override
                            protected void onError(SDResponse resp) {
                                super.onError(resp);
                                progressDialog.dismiss();
                            }
                        });
            } else {
                //update
                progressDialog.setMessage("正在保存修改...");
                progressDialog.show();
                // The update call sends the existing locationId first and returns isMain
                // unchanged; its argument order differs from the create call.
                CommonInterface.updateTakeAwayLocation(locationId,
                        localUserModel.getUser_id() + "", isMain, etMenpai.getText().toString(),
                        tvDeliveryLocation.getText().toString(), xpoint + "", ypoint + "",
                        etContactName.getText().toString(), etPhone.getText().toString(), sex + "", storeId,
                        new AppRequestCallback<UpdateTALocationActModel>() {
                            @Override
                            protected void onSuccess(SDResponse sdResponse) {
                                // On success the confirm screen is touched only when the edited
                                // address is the one currently chosen there.
                                if (actModel.getDetail().getStatus() == 1) {
                                    // 如果修改的是选择的地址 更新显示
                                    if(locationId.equals(ChoseDeliveryAddressActivity.locationId)){
                                        // fanwei 为 "1" 时选中该地址，否则清除
                                        if(actModel.getDetail().getFanwei().equals("1")){
                                            // 选中
                                            Intent intent = new Intent();
                                            intent.putExtra("location_id",locationId);
                                            intent.putExtra("api_address", tvDeliveryLocation.getText().toString());
                                            intent.putExtra("menpai", etMenpai.getText().toString());
                                            if (sex == 1) {
                                                intent.putExtra("consignee", etContactName.getText().toString() + "先生");
                                            } else if (sex == 2) {
                                                intent.putExtra("consignee", etContactName.getText().toString() + "女士");
                                            }
                                            intent.putExtra("consignee_phone", etPhone.getText().toString());
                                            TakeAwayConfirmActivity.instance.updateLocationInfo(intent);
                                        }else{
                                            // 清除
                                            TakeAwayConfirmActivity.instance.clearLocationInfo();
                                            ChoseDeliveryAddressActivity.locationId = "";
                                        }
                                    }
                                    // The activity finishes only on status 1; on any other status
                                    // the user stays on the form with the toast below.
                                    finish();
                                }
                                SDToast.showToast(actModel.getDetail().getInfo());

                            }

                            @Override
                            protected void onSuccessBefore(SDResponse resp) {
                                super.onSuccessBefore(resp);
                                progressDialog.dismiss();
                            }

                            @Override
                            protected void onError(SDResponse resp) {
                                super.onError(resp);
                                progressDialog.dismiss();
                            }
                        });
            }

        }
    }

    @Override
    public void onBackPressed() {
        // While a save is in progress, back only closes the progress dialog and keeps the screen;
        // the pending request's callbacks still run afterwards.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * When an existing instance of this activity is brought back with a new intent, that intent is
     * read as a map result.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        requestIntent(intent);
    }

    /**
     * Reads the picked place: a missing coordinate falls back to 0. A missing name sets null,
     * which the TextView shows as empty text, so saving then stops at "请选择收货地址".
     */
    private void requestIntent(Intent data){
        api_address = data.getStringExtra("extra_name");
        xpoint = data.getDoubleExtra("extra_longtitude",0);
        ypoint = data.getDoubleExtra("extra_latitude",0);
        tvDeliveryLocation.setText(api_address);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK applies the data; a cancelled pick keeps the earlier location.
        if(resultCode == RESULT_OK){
            requestIntent(data);
        }
    }
}
