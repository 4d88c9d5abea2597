/*
 * Binds coupon records to the rows of the coupon list screen and opens a QR-code dialog for
 * in-store coupons. bindData colors and shows or hides each row's sections based on the coupon's
 * status, kind and use type, then wires two clicks: the QR area and the whole row.
 * showQrcodeDialog builds a NiceDialog and fills the code and use-limit text from the model. It
 * then requests the coupon detail, which loads the QR image and either one store with a dial
 * button or a list of stores. The dialog is shown through the activity stored by the constructor,
 * and the request uses the user read there.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.MyCouponListActivity;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.dialog.BaseNiceDialog;
import com.cyvidex.o2o.dialog.NiceDialog;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.listener.ViewConvertListener;
import com.cyvidex.o2o.model.BranchOfficeActModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.MyYouhuiTicketActModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.utils.NiceDialogViewHolder;
import com.cyvidex.o2o.view.MaxHeightRecyclerView;

import java.util.List;

public class MyCouponListAdapter extends SDSimpleAdapter<MyYouhuiTicketActModel.MyYouhuiTicketModel> {

    /**
     * Typed as MyCouponListActivity so its support fragment manager can host the dialog; the
     * constructor's cast throws ClassCastException if any other Activity is passed in.
     */
    MyCouponListActivity activity;
    /**
     * Read once when the adapter is built, so every detail request sends the user id loaded at
     * that moment.
     */
    LocalUserModel localUserModel;

    public MyCouponListAdapter(List<MyYouhuiTicketActModel.MyYouhuiTicketModel> listModel, Activity activity) {
        super(listModel, activity);
        this.activity = (MyCouponListActivity) activity;
        localUserModel = LocalUserModelDao.queryModel();
    }


    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        // Every row uses the same layout whatever the position, so all the view ids looked up in
        // bindData must exist in item_my_coupon.
        return R.layout.item_my_coupon;
    }

    @Override
    public void bindData(int position, final View convertView, ViewGroup parent, final MyYouhuiTicketActModel.MyYouhuiTicketModel model) {
        TextView tvTicketName = get(R.id.tv_ticket_name, convertView);
        ImageView ivTicketBg = get(R.id.iv_ticket_bg, convertView);
        RelativeLayout relaQrCode = get(R.id.rela_qr_code, convertView);
        LinearLayout linearMoney = get(R.id.linear_money, convertView);
        TextView tvCost = get(R.id.tv_cost, convertView);
        TextView tvCostTag = get(R.id.tv_cost_tag, convertView);
        LinearLayout linearBei = get(R.id.linear_bei, convertView);
        TextView tvBei = get(R.id.tv_bei, convertView);
        TextView tvEndTime = get(R.id.tv_end_time, convertView);
        TextView tvRequirement = get(R.id.tv_requirement, convertView);
        TextView tvUseWayTag = get(R.id.tv_user_way_tag, convertView);
        TextView tvUseWay = get(R.id.tv_use_way, convertView);
        LinearLayout linearTicketCode = get(R.id.linear_ticket_code, convertView);
        TextView tvTicketCode = get(R.id.tv_ticket_code, convertView);
        TextView tvTicketCodeTag = get(R.id.tv_ticket_code_tag, convertView);
        TextView tvLimit = get(R.id.tv_limit_type, convertView);
        ImageView ivTicketType = get(R.id.iv_ticket_type,convertView);


        tvTicketName.setText(model.getName());//优惠卷名称
        GlideUtil.load(model.getBackground_pic()).into(ivTicketBg);//背景图


        // Surplus 3 grays every text and 1 applies the normal palette; any other value sets no
        // color, so the views keep whatever colors they already had.
        if(model.getSurplus() == 3) {//已过期

            tvTicketName.setTextColor(getActivity().getResources().getColor(R.color.gray_text_c));
            tvCostTag.setTextColor(getActivity().getResources().getColor(R.color.gray_text_c));
            tvCost.setTextColor(getActivity().getResources().getColor(R.color.gray_text_c));
            tvBei.setTextColor(getActivity().getResources().getColor(R.color.gray_text_c));
            tvEndTime.setTextColor(getActivity().getResources().getColor(R.color.gray_text_c));
            tvRequirement.setTextColor(getActivity().getResources().getColor(R.color.gray_text_c));
            tvUseWayTag.setTextColor(getActivity().getResources().getColor(R.color.gray_text_c));
            tvUseWay.setTextColor(getActivity().getResources().getColor(R.color.gray_text_c));
            tvTicketCodeTag.setTextColor(getActivity().getResources().getColor(R.color.gray_text_c));
            tvTicketCode.setTextColor(getActivity().getResources().getColor(R.color.gray_text_c));
            tvLimit.setTextColor(getActivity().getResources().getColor(R.color.gray_text_c));
        }else if(model.getSurplus() == 1){//正常使用
            tvTicketName.setTextColor(getActivity().getResources().getColor(R.color.item_name));
            tvCostTag.setTextColor(getActivity().getResources().getColor(R.color.main_color));
            tvCost.setTextColor(getActivity().getResources().getColor(R.color.main_color));
            tvBei.setTextColor(getActivity().getResources().getColor(R.color.main_color));
            tvEndTime.setTextColor(getActivity().getResources().getColor(R.color.dish_taste_uncheck));
            tvRequirement.setTextColor(getActivity().getResources().getColor(R.color.dish_taste_uncheck));
            tvUseWayTag.setTextColor(getActivity().getResources().getColor(R.color.dish_taste_uncheck));
            tvUseWay.setTextColor(getActivity().getResources().getColor(R.color.main_color));
            tvTicketCodeTag.setTextColor(getActivity().getResources().getColor(R.color.dish_taste_uncheck));
            tvTicketCode.setTextColor(getActivity().getResources().getColor(R.color.main_color));
            tvLimit.setTextColor(getActivity().getResources().getColor(R.color.item_order_address));
        }




        // A null kind skips this block, leaving the type icon, amount sections and use-way text as
        // they were. Kind "1" shows the money amount. Kind "2" shows the value with a 倍 suffix,
        // e.g. value "8" becomes "8倍". Kind "3" hides both amount sections.
        if(model.getYouhui_kind() != null){
            if(model.getYouhui_kind().equals("1")){//代金
                ivTicketType.setImageResource(R.mipmap.tag_daijin);
                linearMoney.setVisibility(View.VISIBLE);
                linearBei.setVisibility(View.GONE);
                tvCost.setText(model.getYouhui_value());

            }else if(model.getYouhui_kind().equals("2")){//折扣
                ivTicketType.setImageResource(R.mipmap.tag_discount);
                linearMoney.setVisibility(View.GONE);
                linearBei.setVisibility(View.VISIBLE);
                tvBei.setText(model.getYouhui_value()+"倍");

            }else if(model.getYouhui_kind().equals("3")){//优惠
                ivTicketType.setImageResource(R.drawable.tag_yy);
                linearMoney.setVisibility(View.GONE);
                linearBei.setVisibility(View.GONE);
                // This text can be replaced by the youhui_type block below, which runs afterwards.
                // Type "1" with kind "3" writes the same text, and any other non-null type writes
                // 线上使用.
                tvUseWay.setText("线下使用");
            }
        }


        // Type "1" shows the QR area and the coupon code; any other non-null value hides them.
        // This block runs after the kind block, so its use-way text is the one that stays.
        if(model.getYouhui_type() != null){
            if(model.getYouhui_type().equals("1")){//线下
                relaQrCode.setVisibility(View.VISIBLE);
                linearTicketCode.setVisibility(View.VISIBLE);
                tvTicketCode.setText(model.getYouhui_sn());

                // Under in-store use, only kind "3" reads 线下使用; every other non-null kind reads
                // 到店使用, and a null kind keeps the earlier text.
                if(model.getYouhui_kind() != null){
                    if(model.getYouhui_kind().equals("3")){
                        tvUseWay.setText("线下使用");
                    }else {
                        tvUseWay.setText("到店使用");
                    }
                }


            }else {
                relaQrCode.setVisibility(View.GONE);
                linearTicketCode.setVisibility(View.GONE);
                tvUseWay.setText("线上使用");
            }
        }


        // These three texts are set on every bind whatever the status or type, so a null from the
        // model just blanks them.
        tvEndTime.setText(model.getLimit_time());//结束日期
        tvRequirement.setText(model.getLimit());//使用要求
        tvLimit.setText(model.getLimit_content());//使用限制



        //查看二维码
        relaQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQrcodeDialog(model);
            }
        });



        // Whole-row taps are passed to itemClickListener, inherited from SDSimpleAdapter, with
        // this row's position, model and view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(position,model,convertView);
            }
        });
    }


    /**
     * The dialog views are filled inside convertView. The coupon-detail request started there
     * finishes later, and its callback fills the final views captured from the holder.
     */
    private void showQrcodeDialog(final MyYouhuiTicketActModel.MyYouhuiTicketModel model){
        NiceDialog.init()
                .setLayoutId(R.layout.dia_qrcode)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(NiceDialogViewHolder holder, final BaseNiceDialog dialog) {
                        final TextView tvCode = holder.getView(R.id.tv_ticket_code);
                        final ImageView ivQrcode = holder.getView(R.id.iv_qrcode);
                        final TextView tvUseLimit = holder.getView(R.id.tv_use_limit);
                        final MaxHeightRecyclerView maxHeightRecyclerView = holder.getView(R.id.mhrv);
                        // The layout manager is set before the request starts, because the
                        // multi-store branch binds an adapter to this recycler view later.
                        maxHeightRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        final RelativeLayout relaOnlyOne = holder.getView(R.id.rela_only_one);
                        final LinearLayout linearHasMore = holder.getView(R.id.linear_has_more);


                        // With a null kind the use-limit text stays at the layout default; kind
                        // "3" says 核销 and every other kind says 消费.
                        if(model.getYouhui_kind() != null){
                            if(model.getYouhui_kind().equals("3")){
                                tvUseLimit.setText("本券限以下实体店到店核销使用");
                            }else {
                                tvUseLimit.setText("本券限以下实体店到店消费使用");
                            }
                        }

                        // A null or empty coupon number shows as blank text rather than passing
                        // null to setText.
                        if(model.getYouhui_sn() == null || model.getYouhui_sn().isEmpty()){
                            tvCode.setText("");
                        }else {
                            tvCode.setText(model.getYouhui_sn());
                        }


                        holder.setOnClickListener(R.id.iv_dismiss_dia, new View.OnClickListener() {
                            //关闭
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });


                        // The user id is turned into a String by concatenating "". The coupon
                        // number and id identify the coupon. The response fills the QR image and
                        // store section after the dialog is already on screen.
                        CommonInterface.getCouponDetail(localUserModel.getUser_id() + "", model.getYouhui_sn(), model.getId(), new AppRequestCallback<BranchOfficeActModel>() {
                            @Override
                            protected void onSuccess(SDResponse sdResponse) {

                                // Only an OK response fills the QR image and stores; otherwise the
                                // dialog keeps only the code and use-limit text.
                                if(actModel.isOk()){
                                    final List<BranchOfficeActModel.BranchOfficeModel> items = actModel.getItem();

                                    GlideUtil.load(actModel.getQrcode()).into(ivQrcode);
                                    if(items != null){
                                        // Exactly one store shows the single-store layout. Any
                                        // other count, including zero, takes the list branch.
                                        if(items.size() == 1){
                                            //一家门店
                                            relaOnlyOne.setVisibility(View.VISIBLE);
                                            linearHasMore.setVisibility(View.GONE);
                                            holder.setText(R.id.tv_business_name,actModel.getSupplier_name());
                                            holder.setText(R.id.tv_business_location,items.get(0).getAddress());
                                            holder.setOnClickListener(R.id.rela_call_bus, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {//拨打电话
                                                    // ACTION_DIAL opens the dialer with the store's
                                                    // number filled in but does not place the call.
                                                    // NEW_TASK is set so the intent can be started from
                                                    // the activity context returned by getActivity().
                                                    Intent phoneIntent = new Intent("android.intent.action.DIAL",
                                                            Uri.parse("tel:" + items.get(0).getTel()));
                                                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    getActivity().startActivity(phoneIntent);
                                                }
                                            });

                                        }else {
                                            //有多家门店
                                            relaOnlyOne.setVisibility(View.GONE);
                                            linearHasMore.setVisibility(View.VISIBLE);
                                            // The header adds the store count to the supplier
                                            // name; e.g. supplier "A" with 3 items reads
                                            // "A(支持3家门店)", and an empty list reads "A(支持0家门店)".
                                            holder.setText(R.id.tv_bus_name,actModel.getSupplier_name()+"(支持"+items.size()+"家门店)");
                                            // A fresh BranchOfficeListAdapter is built from the
                                            // response items each time the dialog loads and is
                                            // bound to the height-capped recycler view.
                                            BranchOfficeListAdapter branchOfficeListAdapter = new BranchOfficeListAdapter(getActivity(),items);
                                            branchOfficeListAdapter.bindToRecyclerView(maxHeightRecyclerView);
                                        }
                                    }
                                }
                            }
                        });


                    }
                })
                .setOutCancel(true)
                .setAnimStyle(R.style.DialogStyle)
                .show(activity.getSupportFragmentManager());
    }

}
