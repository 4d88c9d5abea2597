/*
 * Lets the user pick taste tags for a dish, type a free-text remark and set a quantity, then
 * returns these to the calling activity. getTastes loads the tags into tasteBeanList and adds one
 * TextView per entry to flowTagLayout in the same order, so child index i and list index i refer
 * to the same tag. A tag's selected state lives only in its text color, where white means
 * selected. Tags that share a non-empty difference value act as a single-choice group, which
 * disableSubControls enforces before each toggle. The back arrow and 完成 both put num in the
 * result, but only 完成 adds the remark strings.
 */
package com.cyvidex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.adapter.http.model.SDResponse;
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

public class TakeAwayConfirmRemarkActivity extends BaseActivity {

    @BindView(R.id.flowTagLayout)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Quantity shown in tvNum; the minus button stops at 1 and the add button has no upper limit.
     */
    int num = 1;
    private List<TasteBean> tasteBeanList;

    public static final int REMARKS_COMPLETE = 2;//完成
    public static final int REMARKS_QUIT = 3;//退出
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_away_confirm_remark);
        ButterKnife.bind(this);
        getTastes();
    }

    @OnClick({R.id.iv_left_arrow, R.id.tv_sub, R.id.tv_add, R.id.tv_done})
    public void onViewClicked(View v) {
        // Built before the switch so both exit paths return the current num; the add and minus
        // cases leave it unused.
        Intent intent = new Intent();
        intent.putExtra("num",num);
        switch (v.getId()) {
            case R.id.iv_left_arrow:
                setResult(REMARKS_QUIT, intent);
                finish();
                break;
            case R.id.tv_sub:
                if (num != 1){
                    // The pre-decrement changes num before the text is set, so tvNum always shows
                    // the same value as num.
                    tvNum.setText(""+ --num);
                }
                break;
            case R.id.tv_add:
                tvNum.setText("" + ++num);
                break;
            case R.id.tv_done:
                String remarkIds = "";
                String remarkNames = "";
                for (int i = 0; i < flowTagLayout.getChildCount(); i++) {
                    View view = flowTagLayout.getChildAt(i);
                    // Relies on the children and tasteBeanList having the same order and size, as
                    // getTastes builds them.
                    TasteBean tasteBean = tasteBeanList.get(i);
                    if (view instanceof TextView){
                        TextView textView = (TextView) view;
                        // White text is the selected marker set by the click handler in
                        // makeTextView.
                        if (textView.getCurrentTextColor() == getResources().getColor(R.color.white)){
                            remarkIds += tasteBean.getId() + ",";
                            remarkNames += tasteBean.getRemarks() + ",";
                        }
                    }
                }
                // Result formats: tags 1 and 4 alone give ids "1,4"; tags plus the text "less
                // salt" give ids "1,4;less salt" and names with the same suffix; text alone leaves
                // ids empty and sets names to the text; no tags and no text leave both empty.
                if (!remarkIds.isEmpty() || !etRemarks.getText().toString().isEmpty()){
                    if (etRemarks.getText().toString().isEmpty()){
                        // Drops the trailing comma that the loop adds after the last entry.
                        remarkIds = remarkIds.substring(0,remarkIds.length() - 1);
                        remarkNames = remarkNames.substring(0,remarkNames.length() - 1);
                    }else {
                        if (!remarkIds.isEmpty()){
                            remarkIds = remarkIds.substring(0,remarkIds.length() - 1);
                            remarkIds += ";" + etRemarks.getText().toString();
                            remarkNames = remarkNames.substring(0,remarkNames.length() - 1);
                            remarkNames += ";" + etRemarks.getText().toString();
                        }else {
                            remarkNames = etRemarks.getText().toString();
                        }
                    }
                }

                intent.putExtra("remarkIds",remarkIds);
                intent.putExtra("remarkNames",remarkNames);
                setResult(REMARKS_COMPLETE, intent);
                finish();
                break;
        }
    }



    private void getTastes(){
        CommonInterface.getTastes(new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // Tags are built only for status 1 and only when details is present; otherwise the
                // tag area stays empty and tasteBeanList stays null.
                if (actModel.getStatus() == 1){
                    try {
                        String responseStr = sdResponse.getResult();
                        JSONObject result = new JSONObject(responseStr);
                        if (result.has("details")){
                            tasteBeanList = new ArrayList<>();
                            JSONArray details = result.getJSONArray("details");
                            for (int i = 0; i < details.length(); i++) {
                                JSONObject jsonObject = details.getJSONObject(i);
                                TasteBean tasteBean = new TasteBean();
                                // Each entry must have id, remarks and difference; a missing key
                                // throws, and the catch ends parsing before any tag view is added.
                                tasteBean.setId(jsonObject.getString("id"));
                                tasteBean.setRemarks(jsonObject.getString("remarks"));
                                tasteBean.setDifference(jsonObject.getString("difference"));
                                tasteBeanList.add(tasteBean);
                            }
                            // Views are added in list order, which the index lookups in
                            // onViewClicked and disableSubControls depend on.
                            for (int i = 0; i < tasteBeanList.size(); i++) {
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

    private TextView makeTextView(final String difference) {
        final TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(13f);
        // Starts unselected; selection is tracked only through this color.
        textView.setTextColor(getResources().getColor(R.color.dish_taste_uncheck));
        textView.setBackgroundResource(R.drawable.shape_taste_tx_bg);
        textView.setPadding(10,10,10,10);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the other selected tags of the same group first, then toggles this one.
                // Because disableSubControls skips the tag with this text, the check below still
                // sees this tag's own state, so clicking a selected tag deselects it.
                disableSubControls(flowTagLayout,difference,textView.getText().toString());
                if (textView.getCurrentTextColor() == getResources().getColor(R.color.white)){
                    textView.setBackgroundResource(R.drawable.shape_taste_tx_bg);
                    textView.setTextColor(getResources().getColor(R.color.dish_taste_uncheck));
                }else {
                    textView.setBackgroundResource(R.drawable.shape_taste_tx_bg_checked);
                    textView.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        return textView;
    }
    /**
     * Resets to unselected every tag whose difference equals the given one but whose remarks
     * differ. Tags whose difference is empty or the text "null" are never reset, so they work as
     * independent multi-select tags. Example: with tags A and B both in group "1", selecting B
     * after A clears A.
     */
    public void disableSubControls(ViewGroup viewGroup,String difference,String remarks) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);
            TasteBean tasteBean = tasteBeanList.get(i);
            if (v instanceof TextView){
                TextView textView = (TextView) v;
                if (!tasteBean.getDifference().isEmpty() && !tasteBean.getDifference().equals("null")){
                    // Tags are matched by their remarks text, so another tag in the group with the
                    // same text as the clicked one is left as it is.
                    if (tasteBean.getDifference().equals(difference) && !tasteBean.getRemarks().equals(remarks)){
                        textView.setBackgroundResource(R.drawable.shape_taste_tx_bg);
                        textView.setTextColor(getResources().getColor(R.color.dish_taste_uncheck));
                    }
                }

            }
        }
    }
}
