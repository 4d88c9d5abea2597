/*
 * Lists discount tickets with their kind, value, limits, background image and whether they can
 * still be claimed, and lets a logged-in user claim one. bindData switches between a money section
 * and a multiplier section by youhui_kind, and shows either the claim button or a status text by
 * surplus. Claiming calls CommonInterface.getYouhuiTicket with the stored user's id. If the
 * response carries youhui_status "0", the model's surplus is set to 0 and notifyDataSetChanged
 * rebinds the row to the sold-out text. Taps on the ticket body hide the soft keyboard, and taps
 * on the whole row go to itemClickListener.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.YouhuiTicketActModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.work.AppRuntimeWorker;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YouhuiTicketListAdapter extends SDSimpleAdapter<YouhuiTicketActModel.YouhuiTicketModel> {

    /**
     * Read once when the adapter is constructed; the claim request takes its user id from this
     * instance.
     */
    LocalUserModel localUserModel = LocalUserModelDao.queryModel();

    public YouhuiTicketListAdapter(List<YouhuiTicketActModel.YouhuiTicketModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_youhui_ticket;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final YouhuiTicketActModel.YouhuiTicketModel model) {
        LinearLayout linearYouhui = get(R.id.linear_youhui, convertView);
        ImageView ivTicketBg = get(R.id.iv_ticket_bg, convertView);
        ImageView ivTicketType = get(R.id.iv_ticket_type, convertView);
        TextView tvTicketName = get(R.id.tv_ticket_name, convertView);
        TextView tvCost = get(R.id.tv_cost, convertView);
        TextView tvEndTime = get(R.id.tv_end_time, convertView);
        TextView tvRequirement = get(R.id.tv_requirement, convertView);
        TextView tvLimitType = get(R.id.tv_limit_type, convertView);
        TextView tvGetTicket = get(R.id.tv_get_ticket, convertView);
        TextView tvCantGetTicket = get(R.id.tv_cant_get_ticket, convertView);
        LinearLayout linearMoney = get(R.id.linear_money, convertView);
        LinearLayout linearBei = get(R.id.linear_bei, convertView);
        TextView tvBei = get(R.id.tv_bei, convertView);


        tvTicketName.setText(model.getName());
        // The kind is compared as a string: "1" shows the money amount, "2" shows the value with a
        // multiplier suffix, and "3" hides both sections. Any other kind leaves the sections and
        // tag image as the reused row had them.
        if (model.getYouhui_kind().equals("1")) {//代金券
            linearMoney.setVisibility(View.VISIBLE);
            linearBei.setVisibility(View.GONE);
            tvCost.setText(model.getYouhui_value());
            ivTicketType.setImageResource(R.mipmap.tag_daijin);
        } else if (model.getYouhui_kind().equals("2")) {//点单折扣
            linearMoney.setVisibility(View.GONE);
            linearBei.setVisibility(View.VISIBLE);
            // The value gets the 倍 suffix, so a value of 2 reads "2倍".
            tvBei.setText(model.getYouhui_value() + "倍");
            ivTicketType.setImageResource(R.mipmap.tag_discount);
        } else if (model.getYouhui_kind().equals("3")) {//优惠券
            linearBei.setVisibility(View.GONE);
            linearMoney.setVisibility(View.GONE);
            ivTicketType.setImageResource(R.drawable.tag_yy);
        }
        tvEndTime.setText(model.getLimit_time());
        tvRequirement.setText(model.getLimit());
        tvLimitType.setText(model.getLimit_content());
        GlideUtil.load(model.getBackground_pic()).into(ivTicketBg);
        // A surplus of 1 shows the claim button; 0 and 2 hide it and show a status text with
        // different wording for each. Any other value changes neither view.
        if (model.getSurplus() == 1) {
            tvCantGetTicket.setVisibility(View.GONE);
            tvGetTicket.setVisibility(View.VISIBLE);
        } else if (model.getSurplus() == 0) {//剩余1,如果剩余0，数量为0，如果剩余2，则时间过期
            tvCantGetTicket.setVisibility(View.VISIBLE);
            tvGetTicket.setVisibility(View.GONE);
            tvCantGetTicket.setText("券已领完");
        } else if (model.getSurplus() == 2) {
            tvCantGetTicket.setVisibility(View.VISIBLE);
            tvGetTicket.setVisibility(View.GONE);
            tvCantGetTicket.setText("活动结束");
        }

        linearYouhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard only when some view in the activity holds focus, because the
                // window token is taken from that view.
                if (getActivity().getCurrentFocus() != null) {
                    //隐藏键盘
                    InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService
                            (Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
            }
        });

        tvGetTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The claim request is sent only when isLogin returns true for this activity.
                if (AppRuntimeWorker.isLogin(getActivity())) {
                    // The user id is sent as text together with the ticket id; the actModel
                    // checked in the callback comes from AppRequestCallback.
                    CommonInterface.getYouhuiTicket("" + localUserModel.getUser_id(), model.getId(), new
                            AppRequestCallback<BaseActModel>() {
                        @Override
                        protected void onSuccess(SDResponse sdResponse) {
                            // Only a status of 1 leads to reading the raw result again as JSON to
                            // look for youhui_status.
                            if (actModel.getStatus() == 1) {
                                //成功
                                try {
                                    String sdResStr = sdResponse.getResult();
                                    JSONObject result = new JSONObject(sdResStr);
                                    if (result.has("youhui_status")) {
                                        // A youhui_status of "0" sets surplus to 0 and rebinds the
                                        // whole list, so this row switches to the sold-out text;
                                        // any other status or a missing key leaves the list
                                        // unchanged.
                                        if (result.getString("youhui_status").equals("0")) {
                                            model.setSurplus(0);
                                            notifyDataSetChanged();
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A malformed result is only printed, and the row keeps its
                                    // current state.
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        });


        // The whole row's tap goes to the inherited itemClickListener with this row's position and
        // model.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(position, model, convertView);
            }
        });


    }
}
