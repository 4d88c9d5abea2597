/*
 * Lets the user pick taste tags and type a free-text note for a dish, then hands both back to the
 * calling screen as a result. onCreate colors the status bar, binds views, starts getTastes and
 * attaches listeners. getTastes downloads the tags into tasteBeanList and adds one TextView per
 * tag to flowTagLayout in the same order. A tag's selected state lives only in its text color,
 * where white means selected; makeTextView toggles it and disableSubControls keeps one selection
 * per difference group. The complete button reads those colors back into id and name strings and
 * returns REMARKS_COMPLETE, while quit returns REMARKS_QUIT.
 */
package com.cyvidex.o2o.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.TasteBean;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.view.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加口味备注
 */
public class AddTasteRemarksActivity extends AppCompatActivity {

    private EditText etOrderRemarks;            //备注部分
    private FlowTagLayout flowTagLayout;        //所有口味标签
    private List<TasteBean> tasteBeanList;
    private TextView tvComplete;
    /**
     * Set in initView and cleared in onDestroy only while it still points at this activity, so
     * destroying an older screen does not clear a newer one.
     */
    public static AddTasteRemarksActivity instance;
    public static final int REMARKS_COMPLETE = 2;  //口味备注填写完毕
    public static final int REMARKS_QUIT = 3;      //口味备注取消


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_taste_remarks);

        initStateBar();
        initView();

        getTastes();

        initListener();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initListener() {
        //输入达到50个字符时提示
        etOrderRemarks.addTextChangedListener(new TextWatcher() {
            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The toast appears only when the length after an edit is exactly 50; any other
                // length shows nothing.
                if (temp.length() == 50) {
                    SDToast.showToast("最多输入50个字符!");
                }
            }
        });

        //确认按钮->返回选中的口味标签和备注
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selected tag adds its value plus a comma, e.g. ids 3 and 7 give "3,7,"; the
                // last comma is cut off below.
                String remarkIds = "";
                String remarkNames = "";
                for (int i = 0; i < flowTagLayout.getChildCount(); i++) {
                    View view = flowTagLayout.getChildAt(i);
                    // Child i is paired with tasteBeanList entry i, which matches because
                    // getTastes adds the views in list order.
                    TasteBean tasteBean = tasteBeanList.get(i);
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        // White text is the only marker of a selected tag; it is set in
                        // makeTextView's click handler.
                        if (textView.getCurrentTextColor() == getResources().getColor(R.color.white)) {      //若该标签为选中状态，将该标签的id和name保存
                            remarkIds += tasteBean.getId() + ",";
                            remarkNames += tasteBean.getRemarks() + ",";
                        }

                    }
                }

                // With neither a tag nor typed text, the result carries empty ids and names plus
                // an empty tipsList and etStr.
                if (remarkIds.isEmpty() && etOrderRemarks.getText().toString().isEmpty()) {//若没有口味标签以及输入备注，则直接跳转且不返回id和name
                    Intent intent = new Intent(AddTasteRemarksActivity.this, ConfirmDishesActivity.class);
                    intent.putExtra("remarkIds", "");
                    intent.putExtra("remarkNames", "");
                    intent.putExtra("tipsList", new ArrayList<>());
                    intent.putExtra("etStr","");
                    setResult(REMARKS_COMPLETE, intent);
                    finish();
                } else {


                    if (etOrderRemarks.getText().toString().isEmpty()) {//若备注没有自定义字段
                        // Drops the trailing comma, so "3,7," becomes "3,7". Reaching this branch
                        // with empty text means a tag was selected, so remarkIds is not empty
                        // here.
                        remarkIds = remarkIds.substring(0, remarkIds.length() - 1);
                        remarkNames = remarkNames.substring(0, remarkNames.length() - 1);
                    } else {                                             //若备注含有自定义字段
                        if (!remarkIds.isEmpty())                           //选中了口味标签
                        {
                            // Typed text follows a semicolon in both strings: ids "3,7" with text
                            // "no onions" give remarkIds "3,7;no onions", and names are built the
                            // same way.
                            remarkIds = remarkIds.substring(0, remarkIds.length() - 1) + ";" + etOrderRemarks.getText().toString();
                            remarkNames = remarkNames.substring(0, remarkNames.length() - 1) + ";" + etOrderRemarks.getText().toString();
                        } else                                             //没有选中口味标签
                        {
                            // With text but no tags, remarkIds stays "" and remarkNames is just
                            // the typed text.
                            remarkNames = etOrderRemarks.getText().toString();
                        }
                    }
                    Intent intent = new Intent(AddTasteRemarksActivity.this, ConfirmDishesActivity.class);
                    intent.putExtra("remarkIds", remarkIds);
                    intent.putExtra("remarkNames", remarkNames);
                    setResult(REMARKS_COMPLETE, intent);
                    finish();
                }
            }
        });
    }

    private void getTastes() {
        CommonInterface.getTastes(new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // Only a status of 1 is parsed; any other status leaves the tag area empty.
                if (actModel.getStatus() == 1) {
                    try {
                        String responseStr = sdResponse.getResult();
                        JSONObject result = new JSONObject(responseStr);
                        if (result.has("details")) {
                            // Every detail must have id, remarks and difference, or getString
                            // throws JSONException. Views are added only after the whole array is
                            // parsed, so a failure leaves no tags shown.
                            tasteBeanList = new ArrayList<>();
                            JSONArray details = result.getJSONArray("details");
                            for (int i = 0; i < details.length(); i++) {
                                JSONObject jsonObject = details.getJSONObject(i);
                                TasteBean tasteBean = new TasteBean();
                                tasteBean.setId(jsonObject.getString("id"));
                                tasteBean.setRemarks(jsonObject.getString("remarks"));
                                tasteBean.setDifference(jsonObject.getString("difference"));
                                tasteBeanList.add(tasteBean);
                            }

                            for (int i = 0; i < tasteBeanList.size(); i++) {
                                // Each view captures its own entry's difference so that a click
                                // can clear the other tags of the same group.
                                final TextView textView = makeTextView(tasteBeanList.get(i).getDifference());
                                textView.setText(tasteBeanList.get(i).getRemarks());
                                flowTagLayout.addView(textView);

                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Builds an unselected tag (gray text, plain background). Its click handler first clears
     * same-group tags through disableSubControls, then toggles this tag between selected (white
     * text, checked background) and unselected.
     */
    private TextView makeTextView(final String difference) {
        final TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(13);
        textView.setTextColor(getResources().getColor(R.color.dish_taste_uncheck));
        textView.setBackgroundResource(R.drawable.shape_taste_tx_bg);
        textView.setPadding(10, 10, 10, 10);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Other tags are reset before this one toggles. With "mild" selected in group
                // "spice", tapping "hot" unselects "mild" and selects "hot"; tapping "hot" again
                // leaves neither selected.
                disableSubControls(flowTagLayout, difference,textView.getText().toString());

                if (textView.getCurrentTextColor() == getResources().getColor(R.color.white)) {      //点击标签设置选择效果
                    textView.setBackgroundResource(R.drawable.shape_taste_tx_bg);
                    textView.setTextColor(getResources().getColor(R.color.dish_taste_uncheck));

                } else {
                    textView.setBackgroundResource(R.drawable.shape_taste_tx_bg_checked);
                    textView.setTextColor(getResources().getColor(R.color.white));

                }
            }
        });

        return textView;
    }


    //实现同difference组标签的单选功能
    public void disableSubControls(ViewGroup viewGroup, String difference,String remarks) {//扫描所有view,然后排除掉选定的,其余一律改为未选中状态;
        // Walks the children by index against tasteBeanList, so the layout must hold only the tag
        // views added by getTastes.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);
            final TasteBean tasteBean = tasteBeanList.get(i);
            if (v instanceof TextView) {
                    TextView textView = (TextView) v;
                    // Tags whose difference is empty or the text "null" belong to no group and are
                    // never reset here, so any number of them can be selected together.
                    if(tasteBean.getDifference().isEmpty()||tasteBean.getDifference().equals("null")) {

                    }else if(tasteBean.getDifference().equals(difference) && !tasteBean.getRemarks().equals(remarks)){
                        textView.setBackgroundResource(R.drawable.shape_taste_tx_bg);
                        textView.setTextColor(getResources().getColor(R.color.dish_taste_uncheck));
                    }
            }


        }


    }


    private void initView() {
        flowTagLayout = findViewById(R.id.flowTagLayout);
        etOrderRemarks = findViewById(R.id.et_order_remarks);
        tvComplete = findViewById(R.id.tv_complete);

        instance = this;
    }

    //初始化状态栏
    private void initStateBar() {
        try {
            // Coloring the status bar needs API 21, so older devices keep the default bar; any
            // exception is only printed.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.main_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns REMARKS_QUIT with no extras, so the caller receives no tag ids or names.
     */
    public void quit(View view) {
        Intent intent = new Intent(AddTasteRemarksActivity.this, ConfirmDishesActivity.class);
        setResult(REMARKS_QUIT, intent);
        finish();
    }
}
