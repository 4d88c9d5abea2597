/*
 * Builds the user-center tab: it shows the profile, balance, points and coupon counts, four menu
 * grids, the distribution (fx) section and the SVIP row, and turns taps into screen launches. init
 * wires click listeners and binds four adapters to four list fields. Each onResume asks the server
 * for user-center data and, separately, whether lucky-draw tickets exist. The user-center response
 * fills those same lists, updates the views and stores login_status. Most click handlers read
 * login_status and send a logged-out user to LoginActivity instead of the target screen.
 */
package com.cyvidex.o2o.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.AccountManageAcitivty;
import com.cyvidex.o2o.activity.AppWebViewActivity;
import com.cyvidex.o2o.activity.BindMobileActivity;
import com.cyvidex.o2o.activity.ConsumeCouponActivity;
import com.cyvidex.o2o.activity.LoginActivity;
import com.cyvidex.o2o.activity.LuckydrawActivity;
import com.cyvidex.o2o.activity.MessageCenterActivity;
import com.cyvidex.o2o.activity.MyCouponListActivity;
import com.cyvidex.o2o.activity.SettingActivity;
import com.cyvidex.o2o.activity.SuperVipInfoActivity;
import com.cyvidex.o2o.adapter.UserCenterCommRowAdapter;
import com.cyvidex.o2o.adapter.UserCenterFxAdapter;
import com.cyvidex.o2o.adapter.UserCenterMyOrderAdapter;
import com.cyvidex.o2o.appview.CommonRowView;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.InitActModelDao;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.dialog.BaseNiceDialog;
import com.cyvidex.o2o.dialog.NiceDialog;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.listener.ViewConvertListener;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.Init_indexActModel;
import com.cyvidex.o2o.model.IsHasYHActModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.UserCenterActModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.utils.NiceDialogViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 个人中心模块
 */
public class UserCenterFragment extends BaseFragment {

    @ViewInject(R.id.iv_header)
    private ImageView iv_header;             //用户头像

    @ViewInject(R.id.tv_name)
    private TextView tv_name;               //昵称

    @ViewInject(R.id.tv_account_manage)
    private TextView tv_account_manage;     //账户管理

    @ViewInject(R.id.ll_consume)
    private LinearLayout ll_consume;        //消费码

    @ViewInject(R.id.ll_coupon)
    private LinearLayout ll_coupon;         //优惠卷

    @ViewInject(R.id.ll_user_group)
    private LinearLayout ll_user_group;     //用户组

    @ViewInject(R.id.tv_user_group)
    private TextView tv_user_group;         //用户组名称

    @ViewInject(R.id.iv_level_normal)
    private ImageView iv_level_normal;      //用户等级normal

    @ViewInject(R.id.iv_level_svip)
    private ImageView iv_level_svip;        //用户等级svip

    @ViewInject(R.id.ll_group_friend)
    private LinearLayout ll_group_friend;   //隐藏显示的组合控件，如果是登录是显示

    @ViewInject(R.id.ll_login)
    private LinearLayout ll_login;          //登录控件

    @ViewInject(R.id.tv_coupon_count)
    private TextView tv_coupon_count;       //消费券数量

    @ViewInject(R.id.tv_coupon)
    private TextView tv_coupon;             //优惠券

    @ViewInject(R.id.ll_circle_friend)
    private LinearLayout ll_circle_friend;      //圈子

    @ViewInject(R.id.ll_balance)
    private LinearLayout ll_balance;        //余额

    @ViewInject(R.id.ll_integral)
    private LinearLayout ll_integral;      //积分

    @ViewInject(R.id.tv_balance)
    private TextView tv_balance;          //余额

    @ViewInject(R.id.tv_integral)
    private TextView tv_integral;      //积分

    @ViewInject(R.id.iv_news)
    private ImageView iv_news;          //消息通知

    @ViewInject(R.id.ll_bind)
    private LinearLayout ll_bind;

    @ViewInject(R.id.tv_bind_mobile)
    private TextView tv_bind_mobile;

    @ViewInject(R.id.iv_dismiss)
    private ImageView iv_dismiss;

    @ViewInject(R.id.crv_open_distribution)
    private CommonRowView crv_open_distribution;

    @ViewInject(R.id.crv_svip)
    private CommonRowView crv_svip;

    @ViewInject(R.id.iv_point)
    private ImageView iv_point;             //消息小红点

    @ViewInject(R.id.iv_setting)
    private ImageView iv_setting;           //设置

    @ViewInject(R.id.grid_ll_my_order)
    private SDGridLinearLayout grid_ll_my_order;

    @ViewInject(R.id.grid_ll_fx)
    private SDGridLinearLayout grid_ll_fx;

    @ViewInject(R.id.grid_ll_service)
    private SDGridLinearLayout grid_ll_service;

    @ViewInject(R.id.tv_coupon_name)
    private TextView tv_coupon_name;

    @ViewInject(R.id.rl_dis)
    private RelativeLayout rl_dis;

    @ViewInject(R.id.view_dis)
    private View view_dis;

    @ViewInject(R.id.grid_ll_admin)
    private SDGridLinearLayout grid_ll_admin;

    /**
     * Server-reported login flag, where 0 means logged out and 1 means logged in. It starts at 0,
     * so every gated tap opens the login screen until the first user-center response arrives. Some
     * handlers treat only 1 as logged in, while others treat any non-zero value as logged in.
     */
    private int login_status = 0;

    private UserCenterCommRowAdapter userCenterAdminAdapter;

    private LocalUserModel localUserModel;

    private UserCenterMyOrderAdapter userCenterMyOrderAdapter;
    private UserCenterFxAdapter userCenterFxAdapter;
    private UserCenterCommRowAdapter userCenterServiceAdapter;
    /**
     * These four lists are handed to the adapters in initAdapter. Later they are passed, together
     * with the matching adapter, to SDViewUtil.updateAdapterByList, so the list objects must stay
     * the same instances and must not be reassigned.
     */
    List<UserCenterActModel.MobileuccenterBean.OrderManagerBean.MenuBean> myOrderMenuBean = new ArrayList<>();
    List<UserCenterActModel.MobileuccenterBean.FxNavBean.MenuBeanX> fxMenuBean = new ArrayList<>();
    List<UserCenterActModel.MobileuccenterBean.ServiceBean.ListBeanX> serviceListBean = new ArrayList<>();
    List<UserCenterActModel.MobileuccenterBean.ServiceBean.ListBeanX> adminListBean = new ArrayList<>();


    /**
     * Map manager singleton, read in onResume for the longitude and latitude sent with the
     * lucky-draw ticket query.
     */
    private BaiduMapManager baiduMapManager;

    @Override
    protected int onCreateContentView() {
        return R.layout.fra_o2o_tab_user_center;
    }

    /**
     * Runs the one-time setup. The order-menu and fx grids get four columns and the service grid
     * gets one. The admin grid's column count is left at its default. initAdapter must have run
     * before any user-center response arrives, because that callback calls setLogin_status on all
     * four adapters.
     */
    @Override
    protected void init() {
        super.init();
        // Cached local user record. checkIsCanLuckydraw queries it again rather than trusting this
        // copy.
        localUserModel = LocalUserModelDao.queryModel();
        baiduMapManager = BaiduMapManager.getInstance();

        grid_ll_my_order.setColNumber(4);
        grid_ll_fx.setColNumber(4);
        grid_ll_service.setColNumber(1);

        // Both text sides of the open-distribution row use size 13 and the deep content colour.
        crv_open_distribution.setTv_leftTxtSize(13).setTv_leftTxtColor(R.color.text_content_deep);
        crv_open_distribution.setTv_rightTxtSize(13).setTv_rightTxtColor(R.color.text_content_deep);

        initListener();
        initAdapter();

        crv_svip.setTv_leftTxtColor(R.color.text_content_deep);
        crv_svip.setTv_rightTxtColor(R.color.text_content_deep);
        // The SVIP row draws its bottom divider in a transparent colour, so no line shows under
        // it.
        crv_svip.setIv_bottom_dividerColorRes(R.color.transparent);
    }

    /**
     * Pairs each list with its adapter and attaches the adapter to its grid. The service grid and
     * the admin grid both use UserCenterCommRowAdapter, each over its own list.
     */
    private void initAdapter() {
        userCenterMyOrderAdapter = new UserCenterMyOrderAdapter(myOrderMenuBean, getBaseActivity());
        userCenterFxAdapter = new UserCenterFxAdapter(fxMenuBean, getBaseActivity());
        userCenterServiceAdapter = new UserCenterCommRowAdapter(serviceListBean, getBaseActivity());
        userCenterAdminAdapter = new UserCenterCommRowAdapter(adminListBean, getBaseActivity());
        grid_ll_my_order.setAdapter(userCenterMyOrderAdapter);
        grid_ll_fx.setAdapter(userCenterFxAdapter);
        grid_ll_service.setAdapter(userCenterServiceAdapter);
        grid_ll_admin.setAdapter(userCenterAdminAdapter);

    }

    /**
     * Every listener is this fragment, so onClick tells the taps apart by comparing the clicked
     * view to each field.
     */
    private void initListener() {
        crv_open_distribution.setOnClickListener(this);
        crv_svip.setOnClickListener(this);

        iv_setting.setOnClickListener(this);
        iv_news.setOnClickListener(this);
        ll_login.setOnClickListener(this);
        tv_account_manage.setOnClickListener(this);

        ll_consume.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);
        ll_user_group.setOnClickListener(this);
        ll_circle_friend.setOnClickListener(this);
        ll_balance.setOnClickListener(this);
        ll_integral.setOnClickListener(this);
        tv_bind_mobile.setOnClickListener(this);
        iv_dismiss.setOnClickListener(this);
    }


    /**
     * 抽奖 判断有无抽奖机会
     */
    public void checkIsCanLuckydraw() {
        // Queries the local user again so the current user id is used. When no local user exists,
        // no request is made and no dialog can appear.
        localUserModel = LocalUserModelDao.queryModel();
        if (localUserModel != null) {
            CommonInterface.canLuckyDraw("" + localUserModel.getUser_id(), new AppRequestCallback<BaseActModel>() {
                @Override
                protected void onSuccess(SDResponse sdResponse) {
                    // The status on the model must be 1 before anything else is read. After that,
                    // the raw result string is parsed again as JSON, because the flag sits in a
                    // nested "test" object. The dialog opens only when both "test" and
                    // "test.status" are present and status equals 1. A JSON parse error is printed
                    // and no dialog is shown.
                    if (actModel.getStatus() == 1) {
                        try {
                            String sdResStr = sdResponse.getResult();
                            JSONObject result = new JSONObject(sdResStr);
                            if (result.has("test")) {
                                JSONObject testObj = result.getJSONObject("test");
                                if (testObj.has("status")) {
                                    int status = testObj.getInt("status");
                                    if (status == 1) {
                                        showLuckydrawDialog();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    /**
     * Builds the lucky-draw dialog from dia_luckydraw. The close view only dismisses it. The go
     * view dismisses it and then starts LuckydrawActivity with the source value "dialog". A touch
     * outside cancels the dialog. It is shown through the child fragment manager, so it belongs to
     * this fragment.
     */
    private void showLuckydrawDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dia_luckydraw)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    public void convertView(NiceDialogViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.iv_go_luckydraw, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                LuckydrawActivity.start(getActivity(), "dialog");
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getChildFragmentManager());
    }


    /**
     * Runs two independent requests on every resume, so the screen refreshes each time the tab
     * returns. The coordinates are turned into strings by concatenating them with "". When the
     * response is OK and draw_type is 1, the fragment moves on to checkIsCanLuckydraw. Any other
     * draw_type value stops there.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestUserCenter();
        CommonInterface.isHasYhTickets("" + baiduMapManager.getLongitude(), "" + baiduMapManager.getLatitude(), new AppRequestCallback<IsHasYHActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    int draw_type = actModel.getDraw_type();
                    if (draw_type == 1) {//允许抽奖
                        checkIsCanLuckydraw();
                    }
                }
            }
        });
    }

    private void requestUserCenter() {
        CommonInterface.requestUserCenterWapIndex(new AppRequestCallback<UserCenterActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    // login_status is stored and pushed to all four adapters before their lists
                    // are refreshed, so the new rows use the current login state.
                    login_status = actModel.getUser_login_status();
                    userCenterMyOrderAdapter.setLogin_status(login_status);
                    userCenterFxAdapter.setLogin_status(login_status);
                    userCenterServiceAdapter.setLogin_status(login_status);
                    userCenterAdminAdapter.setLogin_status(login_status);

                    // Each menu section is optional. A null section leaves its list, and so its
                    // grid, as it was before this response.
                    UserCenterActModel.MobileuccenterBean.OrderManagerBean orderManagerBean = actModel.getMobileuccenter().getOrderManager();
                    if (orderManagerBean != null) {
                        SDViewUtil.updateAdapterByList(myOrderMenuBean, orderManagerBean.getMenu(), userCenterMyOrderAdapter, false);
                    }

                    UserCenterActModel.MobileuccenterBean.FxNavBean fxNavBean = actModel.getMobileuccenter().getFx_nav();
                    if (fxNavBean != null) {
                        SDViewUtil.updateAdapterByList(fxMenuBean, fxNavBean.getMenu(), userCenterFxAdapter, false);
                    }

                    UserCenterActModel.MobileuccenterBean.ServiceBean serviceBean = actModel.getMobileuccenter().getService();
                    if (serviceBean != null) {
                        SDViewUtil.updateAdapterByList(serviceListBean, serviceBean.getList(), userCenterServiceAdapter, false);
                    }
                    UserCenterActModel.MobileuccenterBean.AdministrationBean administrationBean = actModel.getMobileuccenter().getAdministration();
                    if (administrationBean != null) {
                        SDViewUtil.updateAdapterByList(adminListBean, administrationBean.getList(), userCenterAdminAdapter, false);
                    }

                    String not_read_msg = actModel.getNot_read_msg();       //消息小红点提示
                    String user_name = actModel.getUser_name();
                    String group_id = actModel.getGroup_id();
                    String svip_end_time = actModel.getSvip_end_time();
                    String balance = actModel.getUser_money();              //余额
                    int user_score = actModel.getUser_score();
                    String user_score_str = String.valueOf(user_score);

                    actModel.getNot_pay_order_count();
                    actModel.getWait_confirm();
                    actModel.getWait_dp_count();
                    String new_ecv = actModel.getNew_ecv();
                    String new_coupon = actModel.getNew_coupon();
                    String new_youhui = actModel.getNew_youhui();
                    actModel.getNew_event();
                    String is_fx = actModel.getIs_user_fx();
                    String coupon_name = actModel.getCoupon_name();
                    // The coupon name is only replaced when the server sends one. Otherwise the
                    // label keeps its current text, which clickConsumeGroup later passes on as an
                    // extra.
                    if (!TextUtils.isEmpty(coupon_name)) {
                        tv_coupon_name.setText(coupon_name);
                    }
                    // Any non-empty not_read_msg string shows the red dot, whatever its value.
                    if (!TextUtils.isEmpty(not_read_msg)) {
                        SDViewUtil.show(iv_point);
                    } else {
                        SDViewUtil.hide(iv_point);
                    }

                    GlideUtil.load(actModel.getUser_avatar()).into(iv_header);
                    if (!TextUtils.isEmpty(user_name)) {
                        SDViewBinder.setTextView(tv_name, user_name);
                    } else {
                        // With no user name, the name label shows a prompt to log in or register.
                        SDViewBinder.setTextView(tv_name, "点击登录或注册");
                    }
                    if (!TextUtils.isEmpty(balance)) {
                        SDViewBinder.setTextView(tv_balance, balance);
                    } else {
                        SDViewBinder.setTextView(tv_balance, "0");
                    }

                    // user_score comes from an int through String.valueOf, so this string is never
                    // empty and the else branch cannot be reached.
                    if (!TextUtils.isEmpty(user_score_str)) {
                        SDViewBinder.setTextView(tv_integral, user_score_str);
                    } else {
                        SDViewBinder.setTextView(tv_integral, "0");
                    }

                    // The server sends user_mobile_empty = 1 when the account has no phone number.
                    // That case shows the bind-phone strip, which iv_dismiss can also hide
                    // locally.
                    if (actModel.getUser_mobile_empty() == 1) {//为1时手机号为空，显示绑定提示
                        SDViewUtil.show(ll_bind);
                    } else {
                        SDViewUtil.hide(ll_bind);
                    }

                    // With an empty new_coupon value, the count text is set to "0" but its
                    // visibility is not changed.
                    if (!TextUtils.isEmpty(new_coupon)) {
                        SDViewUtil.show(tv_coupon_count);
                        SDViewBinder.setTextView(tv_coupon_count, new_coupon);
                    } else {
                        SDViewBinder.setTextView(tv_coupon_count, "0");
                    }
                    // The coupon figure is the sum of new_youhui and new_ecv. For example, "2" and
                    // "3" give 5. If either value is empty, the figure shows "0".
                    if (!TextUtils.isEmpty(new_youhui) && !TextUtils.isEmpty(new_ecv)) {
                        SDViewUtil.show(tv_coupon);
                        int count = Integer.parseInt(new_youhui) + Integer.parseInt(new_ecv);
                        SDViewBinder.setTextView(tv_coupon, count + "");
                    } else {
                        SDViewBinder.setTextView(tv_coupon, "0");
                    }

                    // The site-wide distribution switch comes from the cached init model. If that
                    // model is null, isFx stays "" and neither branch runs, so every distribution
                    // view keeps its current visibility.
                    Init_indexActModel init_indexActModel = InitActModelDao.query();
                    String isFx = "";
                    if (init_indexActModel != null) {
                        isFx = String.valueOf(init_indexActModel.getIs_fx());
                    }
                    // When the switch is "0", the header, divider, fx grid and open-distribution
                    // row are all hidden.
                    if (!TextUtils.isEmpty(isFx) && isFx.equals("0")) {  //关闭分销
                        SDViewUtil.hide(rl_dis);
                        SDViewUtil.hide(view_dis);
                        SDViewUtil.hide(grid_ll_fx);
                        SDViewUtil.hide(crv_open_distribution);
                    } else if (!TextUtils.isEmpty(isFx) && isFx.equals("1")) { //开启分销
                        SDViewUtil.show(view_dis);
                        // The switch is "1" here. A user whose is_fx is "0", or any logged-out
                        // user, sees only the open-distribution row.
                        if ((!TextUtils.isEmpty(is_fx) && is_fx.equals("0")) || login_status == 0) {       //未开通
                            SDViewUtil.hide(rl_dis);
                            SDViewUtil.hide(grid_ll_fx);
                            SDViewUtil.show(crv_open_distribution);
                        } else {           //已开通
                            // A logged-in user whose is_fx is not "1" (for example null) hits this
                            // empty branch, so only view_dis changes. When is_fx is "1" and the
                            // user is logged in, the header and fx grid are shown and the
                            // open-distribution row is hidden.
                            if (login_status == 1 && !"1".equals(is_fx)) {
                                //已登录没有分销权限
                            } else {
                                //已开通/登录成功
                                SDViewUtil.show(rl_dis);
                                SDViewUtil.show(grid_ll_fx);
                                SDViewUtil.hide(crv_open_distribution);
                            }
                        }
                    }
                    //未登录时不显示
                    if (login_status == 1) {
                        // The group block is shown only when login_status is 1. Group ids "1" and
                        // "2" show the normal badge with the open-SVIP prompt in the deep content
                        // colour. Group id "3" shows the SVIP badge and uses the main colour. Any
                        // other id leaves the badges and the row text untouched.
                        SDViewUtil.show(ll_group_friend);
                        SDViewBinder.setTextView(tv_user_group, actModel.getUser_group());
                        if (!TextUtils.isEmpty(group_id)) {
                            if ("1".equals(group_id)) {
                                SDViewUtil.show(iv_level_normal);
                                SDViewUtil.hide(iv_level_svip);

                                crv_svip.setTv_right("开通SVIP享特权");
                                crv_svip.setTv_rightTxtColor(R.color.text_content_deep);
                            } else if ("2".equals(group_id)) {
                                SDViewUtil.show(iv_level_normal);
                                SDViewUtil.hide(iv_level_svip);

                                crv_svip.setTv_right("开通SVIP享特权");
                                crv_svip.setTv_rightTxtColor(R.color.text_content_deep);
                            } else if ("3".equals(group_id)) {
                                SDViewUtil.hide(iv_level_normal);
                                SDViewUtil.show(iv_level_svip);

                                // For SVIP users with an end time, the right text becomes "SVIP" +
                                // end time + the expiry word. Without an end time, the earlier
                                // text stays.
                                if (!TextUtils.isEmpty(svip_end_time)) {
                                    crv_svip.setTv_right("SVIP" + svip_end_time + "到期");
                                }
                                crv_svip.setTv_rightTxtColor(R.color.main_color);
                            }
                        }
                    } else {
                        SDViewUtil.hide(ll_group_friend);
                    }
                }
            }

            // Both overrides only defer to the base callback. No view is reset on error, so the
            // screen keeps the previous response's values.
            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
            }
        });
    }

    /**
     * Setting, account management, bind-phone and dismiss run without any check here. The web-view
     * rows, news and SVIP go through login_status. ll_login reacts only when logged out, so it
     * does nothing for a logged-in user.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == iv_setting) {
            clickSetting();
        } else if (v == iv_news) {
            if (login_status == 0) {           //未登录
                clickLogin();
            } else if (login_status == 1) {      //已登录
                clickNews();
            }
        } else if (v == ll_login) {
            if (login_status == 0) {
                clickLogin();
            }
        } else if (v == tv_account_manage) {
            clickAccountManage();
        } else if (v == ll_user_group) {
            clickAccountManage();
        } else if (v == ll_circle_friend) {
            // The friend circle, balance, points and open-distribution rows each open a fixed wap
            // address through isClickWebView, which applies the login check first.
            String url = "http://shop.example/wap/index.php?ctl=uc_home";
            isClickWebView(url);
        } else if (v == ll_balance) {
            String url = "http://shop.example/wap/index.php?ctl=uc_money";
            isClickWebView(url);
        } else if (v == ll_integral) {
            String url = "http://shop.example/wap/index.php?ctl=uc_score";
            isClickWebView(url);
        } else if (v == tv_bind_mobile) {
            clickBindMobile();
        } else if (v == iv_dismiss) {
            SDViewUtil.hide(ll_bind);
        } else if (v == crv_open_distribution) {
            String url = "http://shop.example/wap/index.php?ctl=uc_fx&act=vip_buy";
            isClickWebView(url);
        } else if (v == ll_consume) {
            clickConsumeGroup();
        } else if (v == ll_coupon) {
            clickCoupon();
        } else if (v == crv_svip) {
            clickSvip();
        }

    }

    /**
     * Only login_status 0 or 1 is handled. Any other value makes a tap do nothing.
     */
    private void clickSvip() {
        if (login_status == 0) {           //未登录
            clickLogin();
        } else if (login_status == 1) {     //已登录
            Intent intent = new Intent(getActivity(), SuperVipInfoActivity.class);
            getActivity().startActivity(intent);
        }
    }

    //设置
    private void clickSetting() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    //消息通知
    private void clickNews() {
        Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
        startActivity(intent);
    }

    //优惠卷
    private void clickCoupon() {
        if (login_status == 0) {           //未登录
            clickLogin();
        } else {                            //已登录
            Intent intent = new Intent(getActivity(), MyCouponListActivity.class);
            startActivity(intent);
        }
    }

    //消费码
    private void clickConsumeGroup() {
        if (login_status == 0) {           //未登录
            clickLogin();
        } else {                            //已登录
            Intent intent = new Intent(getActivity(), ConsumeCouponActivity.class);
            // The consume screen receives the label's current text as extra_coupon_name. This is
            // the server coupon name if one was ever sent, and otherwise the layout's own text.
            intent.putExtra("extra_coupon_name", tv_coupon_name.getText());
            startActivity(intent);
        }
    }

    //账户管理
    private void clickAccountManage() {
        if (login_status == 0) {           //未登录
            clickLogin();
        } else if (login_status == 1) {     //已登录
            //账户管理
            Intent intent = new Intent(getActivity(), AccountManageAcitivty.class);
            getActivity().startActivity(intent);
        }
    }

    //绑定手机号
    private void clickBindMobile() {
        Intent intent = new Intent(getActivity(), BindMobileActivity.class);
        startActivity(intent);
    }

    //点击跳转webView
    private void isClickWebView(String url) {
        // Status 0 goes to login and status 1 opens the web view. Any other value makes the tap do
        // nothing.
        if (login_status == 0) {           //未登录
            clickLogin();
        } else if (login_status == 1) {      //已登录
            clickWebView(url);
        }
    }

    //跳转webview
    private void clickWebView(String url) {
        // An empty url never starts the activity and shows a toast instead. A non-empty url is
        // opened with the page title hidden.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(getActivity(), AppWebViewActivity.class);
            intent.putExtra("extra_is_show_title", false);
            intent.putExtra("extra_url", url);
            getActivity().startActivity(intent);
        } else {
            SDToast.showToast("url为空");
        }
    }


    //跳转登录
    private void clickLogin() {
        // This is the shared target of every logged-out branch. It only starts LoginActivity, and
        // login_status is refreshed by the next onResume request.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

}
