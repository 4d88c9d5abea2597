/*
 * Shows one bargain deal for the signed-in user, identified by the good id passed to start(), and
 * lets that user join the bargain, share it and buy it. onCreate binds views and builds the
 * progress Handler, the Timer and the member list. onResume then calls loadData, whose callback
 * fills every price, stock and countdown label. That callback starts two self-restarting
 * CountDownTimer chains: one for the event time, and one for the user's own countdown. Once the
 * user has joined, it also drives the cut-progress bar through the Timer and Handler pair. The
 * flags set there gate the join and buy clicks, and onDestroy cancels all three timers.
 */
package com.cyvidex.o2o.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.appview.BargainDetailSlidingPlayView;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.listener.AppbarStateChangeListener;
import com.cyvidex.o2o.model.BargainDetailActModel;
import com.cyvidex.o2o.model.IWannaPlayActModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.umeng.UmengSocialManager;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.view.CanShadowDrawable;
import com.cyvidex.o2o.view.CircleImageView;
import com.cyvidex.o2o.view.ProgressBgView;
import com.cyvidex.o2o.view.SimpleDividerItemDecoration;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ViewInject;

public class BargainDetailsActivity extends BaseActivity {
    @ViewInject(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @ViewInject(R.id.recycler_bargain_member)
    RecyclerView recyclerBargainMember;
    @ViewInject(R.id.tv_playing_number)
    TextView tvPlayingNumber;
    @ViewInject(R.id.tv_title)
    TextView tvTitle;
    @ViewInject(R.id.tv_introduce)
    TextView tvIntroduce;
    @ViewInject(R.id.tv_reserve_price)
    TextView tvReservePrice;
    @ViewInject(R.id.tv_pre_price)
    TextView tvPrePrice;

    //底部数字
    @ViewInject(R.id.tv_bottom_day)
    TextView tvBottomDay;
    @ViewInject(R.id.tv_bottom_hour)
    TextView tvBottomHour;
    @ViewInject(R.id.tv_bottom_minute)
    TextView tvBottomMinute;
    @ViewInject(R.id.tv_bottom_second)
    TextView tvBottomSecond;
    @ViewInject(R.id.iv_share)
    ImageView ivShare;
    @ViewInject(R.id.btn_buy_now)
    Button btnBuyNow;
    @ViewInject(R.id.tv_stock_num)
    TextView tvStockNum;
    @ViewInject(R.id.pbv)
    ProgressBgView pbv;
    @ViewInject(R.id.tv_count_day)
    TextView tvCountDay;
    @ViewInject(R.id.tv_count_hour)
    TextView tvCountHour;
    @ViewInject(R.id.tv_count_minute)
    TextView tvCountMinute;
    @ViewInject(R.id.tv_count_second)
    TextView tvCountSecond;
    @ViewInject(R.id.linear_fx_count)
    LinearLayout linearFxCount;

    //砍价帮助
    @ViewInject(R.id.tv_nickname)
    TextView tvNickname;
    @ViewInject(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @ViewInject(R.id.tv_rest_price)
    TextView tvRestPrice;
    @ViewInject(R.id.rela_help_cut)
    RelativeLayout relaHelpCut;
    @ViewInject(R.id.tv_help_cut)
    TextView tvHelpCut;
    @ViewInject(R.id.tv_event_desc)
    TextView tvEventDesc;
    @ViewInject(R.id.linear_event_desc)
    LinearLayout linearEventDesc;
    //砍价进度
    @ViewInject(R.id.iv_arrow)
    ImageView ivArrow;
    @ViewInject(R.id.ll_slide_play)
    LinearLayout ll_slide_play;
    @ViewInject(R.id.rela_schedule)
    RelativeLayout relaSchedule;
    @ViewInject(R.id.pb_schedule)
    ProgressBar pbSchedule;
    @ViewInject(R.id.tv_schedule_value)
    TextView tvScheduleValue;
    @ViewInject(R.id.tv_schedule_pre_price)
    TextView tvSchedulePrePrice;
    @ViewInject(R.id.tv_schedule_reserve_price)
    TextView tvScheduleReservePrice;
    @ViewInject(R.id.tv_bargain_total_people)
    TextView tvBargainTotalPeople;
    @ViewInject(R.id.tv_bargain_price)
    TextView tvBargainPrice;

    /**
     * Value last shown on pbSchedule. Starting at -1 lets the first Handler message bring it to 0,
     * so a target of 0 still gets one step and the label pop.
     */
    int progress = -1;
    private String goodId = "";

    private Timer timer;
    private Handler handler;
    /**
     * Target percentage for pbSchedule, computed in loadData. The Timer task keeps posting steps
     * only while progress is below it.
     */
    private int currentSchedule = 0;
    private CountDownTimer countDownTimer;
    private LocalUserModel localUserModel;
    private CountDownTimer fxCountDownTimer;
    /**
     * Remaining event time. The countdown's onFinish borrows from these fields and rewrites the
     * bottom labels, so after the first minute they hold live state rather than the server values.
     */
    private int hdDays, hdHours, hdMinutes;
    /**
     * Same role for the countdown shown in linearFxCount, which is filled only when the server
     * reports the user has joined.
     */
    private int fxDays, fxHours, fxMins, fxSecs;
    /**
     * Created lazily on the first successful load and then reused, so later loads only swap its
     * data.
     */
    private BargainDetailSlidingPlayView slidingPlayView;
    /**
     * Kept from the last load so the share icon can reuse them; they stay null until a load
     * succeeds.
     */
    private String shareImg;
    private String shareUrl;
    private String subName;
    private String bargainSlogan;

    /**
     * Entry point. The id travels as the "good_id" extra that initView reads back, so both keys
     * must stay equal.
     */
    public static void start(Context context, String goodId) {
        Intent intent = new Intent(context, BargainDetailsActivity.class);
        intent.putExtra("good_id", goodId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain_details);
        // Order matters: initView sets goodId, localUserModel, handler and timer. loadData uses
        // all of them when onResume runs after onCreate.
        initView();
        initRecyclerView();
        initListener();
    }

    /**
     * The player replaces the layout placeholder only once. On later calls slidingPlayView is
     * non-null and just receives the new image list.
     */
    private void initSlidingPlayView(List<String> advs) {
        if (slidingPlayView == null) {
            slidingPlayView = new BargainDetailSlidingPlayView(this);
            SDViewUtil.replaceView(ll_slide_play, slidingPlayView);
        }
        slidingPlayView.setData(advs);
    }

    private void loadData() {
        // The user id becomes a string by concatenation. On success the callback's actModel
        // carries the parsed detail and every field below is rewritten, so calling this again
        // after joining refreshes the whole page.
        CommonInterface.getBargainDetail(localUserModel.getUser_id() + "", goodId, new AppRequestCallback<BargainDetailActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                //广告页
                String[] advs = actModel.getOimages();
                initSlidingPlayView(Arrays.asList(advs));
                // Price values are shown as the text received. Only some labels get a currency
                // sign or prefix prepended.
                tvPlayingNumber.setText(actModel.getCount_player() + "人在玩");
                tvReservePrice.setText(actModel.getFloor_price());
                tvScheduleReservePrice.setText("¥" + actModel.getFloor_price());
                tvPrePrice.setText("原价:¥" + actModel.getOrigin_price());
                tvSchedulePrePrice.setText("¥" + actModel.getOrigin_price());
                tvStockNum.setText("库存:" + actModel.getMax_bought() + "个");
                bargainSlogan = actModel.getBargain_slogan();
                tvIntroduce.setText(bargainSlogan);
                shareImg = actModel.getDeal_img();
                shareUrl = actModel.getWap_url();
                // is_played 0 means the user has not joined: the join view animates its tiled
                // background over 2000 ms and the click is allowed, while the personal countdown
                // stays hidden. Any other value greys the view out and shows that countdown.
                if (actModel.getIs_played() == 0) {//未开始砍价
                    isCanPlay = true;
                    //倒计时是否显示
                    linearFxCount.setVisibility(View.GONE);
                    //pbv设置
                    pbv.setBackgroundAsTile(R.drawable.bg_i_play);
                    pbv.setDuration(2000);
                    //开始执行动画
                    pbv.startAnimation();
                } else {
                    isCanPlay = false;
                    //倒计时是否显示
                    linearFxCount.setVisibility(View.VISIBLE);
                    //pbv设置
                    pbv.stopAnimation();
                    pbv.clearBackgroundTile();
                    pbv.setBackgroundColor(getResources().getColor(R.color.gray));
                }
                // Sets isCanBuy and the buy button from the same flags, so the button matches this
                // response.
                changeBuyBtnState(actModel.getIs_played(), actModel.getPlayed_status());

                subName = actModel.getSub_name();
                tvTitle.setText(subName);
                hdDays = actModel.getHd_days();
                //底部活动时间
                tvBottomDay.setText(hdDays + "天");
                hdHours = actModel.getHd_hours();
                tvBottomHour.setText(hdHours + "小时");
                hdMinutes = actModel.getHd_mins();
                tvBottomMinute.setText(hdMinutes + "分");
                int hdSecs = actModel.getHd_secs();
                tvBottomSecond.setText(hdSecs + "秒");
                // hdCountStart counts only the seconds part. Minutes, hours and days are lowered
                // in its onFinish from the fields set just above, so these assignments must come
                // first.
                hdCountStart(hdSecs);

                // Only value 1 fills the personal section. A value other than 0 and 1 greys the
                // join view but leaves these labels as they were.
                if (actModel.getIs_played() == 1) {//参与了
                    //倒计时时间
                    fxDays = actModel.getFx_days();
                    fxHours = actModel.getFx_hours();
                    fxMins = actModel.getFx_mins();
                    fxSecs = actModel.getFx_secs();
                    tvCountDay.setText(fxDays + "");
                    tvCountHour.setText(fxHours + "");
                    tvCountMinute.setText(fxMins + "");
                    tvCountSecond.setText(fxSecs + "");
                    // The fx fields are assigned before this call because its onFinish borrows
                    // from them.
                    hdFxCount(fxSecs);
                    tvBargainTotalPeople.setText(actModel.getCount_attend() + "");
                    tvCurrentPrice.setText(actModel.getBargain_price());
                    tvRestPrice.setText(actModel.getDifference_price());
                    tvScheduleValue.setText(actModel.getBargain_price());

                    List<BargainDetailActModel.HelpCountUserModel> helpCountUserModelList = actModel.getUser_list();
                    recyclerBargainMember.setAdapter(new BargainMemberAdapter(helpCountUserModelList));
                    // Share of the possible cut already reached, as a percent. With an original
                    // price of 100, a bargain price of 70 and a floor of 40, (100 - 70) / (100 -
                    // 40) = 0.5, giving 50. The prices arrive as strings and are parsed here.
                    currentSchedule = (int) (SDNumberUtil.div(Double.parseDouble(actModel.getOrigin_price()) - Double.parseDouble(actModel.getBargain_price()), (Double.parseDouble(actModel.getOrigin_price())) - Double.parseDouble(actModel.getFloor_price()), 2) * 100);
                    // Without braces the check guards just the schedule call, so after onDestroy
                    // nulls the Timer nothing is scheduled. The task polls every 20 ms and posts
                    // message 1 to the UI-thread handler, which does the view work.
                    if (timer != null)
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Once progress reaches the target the task stops posting. It keeps
                            // running until the Timer is cancelled.
                            if (progress < currentSchedule) {
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }, 0, 20);
                }
            }
        });
    }

    /**
     * Maps the two server flags to the buy button. Not joined gives a grey "not joined" label.
     * After joining, status 0 is the only case that allows buying, 1 shows "purchased" and 2 shows
     * "voided". Any other status leaves the button's text, colour and isCanBuy as they were.
     */
    private void changeBuyBtnState(int isPlayed, int playStatus) {
        if (isPlayed == 0) {
            isCanBuy = false;
            btnBuyNow.setBackgroundColor(getResources().getColor(R.color.gray));
            btnBuyNow.setText("未参与");
        } else {
            if (playStatus == 0) {
                isCanBuy = true;
                btnBuyNow.setBackgroundColor(getResources().getColor(R.color.main_color));
                btnBuyNow.setText("立即购买");
            } else if (playStatus == 1) {
                isCanBuy = false;
                btnBuyNow.setBackgroundColor(getResources().getColor(R.color.gray));
                btnBuyNow.setText("已购买");
            } else if (playStatus == 2) {
                isCanBuy = false;
                btnBuyNow.setBackgroundColor(getResources().getColor(R.color.gray));
                btnBuyNow.setText("已作废");
            }
        }

    }

    /**
     * Runs one CountDownTimer for the seconds part. When it ends, it takes a minute off the larger
     * units and restarts itself with 60 seconds, so each later link counts one full minute.
     */
    private void hdFxCount(final int fxSs) {
        // Cancelling first keeps a reload from leaving two timers writing the same labels.
        if (fxCountDownTimer != null) {
            fxCountDownTimer.cancel();
        }
        // With all parts zero nothing starts. With seconds at zero but minutes left, a zero-length
        // CountDownTimer finishes at once and the chain continues from the next minute.
        if ((fxDays + fxHours + fxMins + fxSs) > 0) {
            fxCountDownTimer = new CountDownTimer(fxSs * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division floors the remaining time, so 58999 ms shows as 58.
                    int secNow = (int) (millisUntilFinished / 1000);
                    tvCountSecond.setText(secNow + "");
                }

                @Override
                public void onFinish() {
                    boolean hasMore = (fxDays + fxHours + fxMins) > 0;
                    // Borrow example: 0 days, 1 hour and 0 minutes becomes 0 hours and 59 minutes.
                    // hasMore was true, so another 60 second run starts.
                    if (fxMins > 0) {
                        fxMins -= 1;
                    } else if (fxHours > 0) {
                        fxHours -= 1;
                        fxMins = 59;
                    } else if (fxDays > 0) {
                        fxDays -= 1;
                        fxHours = 23;
                        fxMins = 59;
                    }
                    tvCountHour.setText("" + fxHours);
                    tvCountDay.setText("" + fxDays);
                    tvCountMinute.setText("" + fxMins);
                    // The chain stops once days, hours and minutes were all zero before this
                    // roll-down.
                    if (hasMore) {
                        hdFxCount(60);
                    }
                }
            }.start();
        }
    }

    /**
     * Same chained scheme as hdFxCount, applied to the event time in the bottom labels, which
     * carry unit suffixes.
     */
    private void hdCountStart(final int hdSecs) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if ((hdDays + hdHours + hdMinutes + hdSecs) > 0) {
            // Seconds are converted to milliseconds, with one tick per second updating the seconds
            // label.
            countDownTimer = new CountDownTimer(hdSecs * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int secNow = (int) (millisUntilFinished / 1000);
                    tvBottomSecond.setText(secNow + "秒");
                }

                @Override
                public void onFinish() {
                    boolean hasMore = (hdDays + hdHours + hdMinutes) > 0;
                    if (hdMinutes > 0) {
                        hdMinutes -= 1;
                    } else if (hdHours > 0) {
                        hdHours -= 1;
                        hdMinutes = 59;
                    } else if (hdDays > 0) {
                        hdDays -= 1;
                        hdHours = 23;
                        hdMinutes = 59;
                    }
                    tvBottomHour.setText("" + hdHours + "小时");
                    tvBottomDay.setText("" + hdDays + "天");
                    tvBottomMinute.setText("" + hdMinutes + "分");
                    // The chain stops once days, hours and minutes were all zero before this
                    // roll-down.
                    if (hasMore) {
                        hdCountStart(60);
                    }
                }
            }.start();
        }
    }


    private void initListener() {
        // Expanded and in-between states look the same: white arrow and share icons on opaque
        // backgrounds, with the title hidden. Only the fully collapsed bar shows the title, with
        // dark icons on transparent backgrounds.
        appBarLayout.addOnOffsetChangedListener(new AppbarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    tvTitle.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.mipmap.left_arrow_white);
                    ivShare.setImageResource(R.mipmap.nearby_bus_share);
                    ivShare.getBackground().setAlpha(255);
                    ivArrow.getBackground().setAlpha(255);
                } else if (state == State.COLLAPSED) {
                    tvTitle.setVisibility(View.VISIBLE);
                    ivShare.setImageResource(R.mipmap.nearby_detail_share_dark);
                    ivArrow.setImageResource(R.mipmap.left_arrow_dark);
                    ivShare.getBackground().setAlpha(0);
                    ivArrow.getBackground().setAlpha(0);
                } else {
                    tvTitle.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.mipmap.left_arrow_white);
                    ivShare.setImageResource(R.mipmap.nearby_bus_share);
                    ivShare.getBackground().setAlpha(255);
                    ivArrow.getBackground().setAlpha(255);
                }
            }
        });
        // All these clicks reach onClick below, which branches on the view id.
        tvHelpCut.setOnClickListener(this);
        tvEventDesc.setOnClickListener(this);
        ivArrow.setOnClickListener(this);
        pbv.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        btnBuyNow.setOnClickListener(this);
    }

    private void initView() {

        // Read before any load runs. An absent extra would leave this null in place of the empty
        // default.
        goodId = getIntent().getStringExtra("good_id");

        // Read once here. loadData and the join click take the user id from this model on every
        // call.
        localUserModel = LocalUserModelDao.queryModel();
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addParentStack(this);

        // Both cards get the same 3 dp rounded, semi-transparent shadow on every side.
        CanShadowDrawable.Builder.on(relaSchedule)
                .radius(SDViewUtil.dp2px(3))
                .shadowColor(Color.parseColor("#90fb052b"))
                .shadowRange(SDViewUtil.dp2px(3))
                .offsetTop(SDViewUtil.dp2px(3))
                .offsetBottom(SDViewUtil.dp2px(3))
                .offsetLeft(SDViewUtil.dp2px(3))
                .offsetRight(SDViewUtil.dp2px(3))
                .create();
        CanShadowDrawable.Builder.on(relaHelpCut)
                .radius(SDViewUtil.dp2px(3))
                .shadowColor(Color.parseColor("#90fb052b"))
                .shadowRange(SDViewUtil.dp2px(3))
                .offsetTop(SDViewUtil.dp2px(3))
                .offsetBottom(SDViewUtil.dp2px(3))
                .offsetLeft(SDViewUtil.dp2px(3))
                .offsetRight(SDViewUtil.dp2px(3))
                .create();
        pbSchedule.setMax(100);
        // Built on the UI thread during onCreate, so messages posted from the Timer thread are
        // handled where views can be touched. Each message is one step of the bar animation.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The extra message posted after the last step lands here. The label is placed
                // over the bar's end and scaled from 0 through a small overshoot to 1 over 700 ms.
                if (progress == currentSchedule) {
                    setPos();
                    tvScheduleValue.setVisibility(View.VISIBLE);
                    PropertyValuesHolder objectAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.1f, 0.9f, 1.0f);
                    PropertyValuesHolder objectAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.1f, 0.9f, 1.0f);
                    ObjectAnimator.ofPropertyValuesHolder(tvScheduleValue, objectAnimatorScaleX, objectAnimatorScaleY).setDuration(700).start();
                } else {
                    // Each step raises the bar by one percent. At 20 ms per step, a target of 50
                    // takes about one second.
                    progress++;
                    pbSchedule.setProgress(progress);
                    // The Timer stops posting at the target, so the handler posts the final
                    // message itself.
                    if (progress == currentSchedule) {
                        handler.sendEmptyMessage(1);
                    }
                }
                return true;
            }
        });
        // Created once per activity and cancelled in onDestroy. Each successful load for a joined
        // user adds one more polling task to it.
        timer = new Timer();
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        // Nested scrolling is off so the list moves with the surrounding page.
        recyclerBargainMember.setHasFixedSize(true);
        recyclerBargainMember.setNestedScrollingEnabled(false);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_divider_white);
        recyclerBargainMember.addItemDecoration(new SimpleDividerItemDecoration(this, drawable, 20));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerBargainMember.setLayoutManager(linearLayoutManager);
    }

    /**
     * Places tvScheduleValue above the bar's current progress, treating the bar as 263 dp wide and
     * centred. It starts at (screen width - 263 dp) / 2, moves left by 13 dp and by half the label
     * width, then right by the completed fraction of 263 dp. Example with dp2px(263) = 789,
     * dp2px(13) = 39, a 1080 px screen, a 120 px label and 50 percent: 145 - 39 - 60 + 394.5 gives
     * a left margin of 440.
     */
    public void setPos() {
        int w = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvScheduleValue.getLayoutParams();
        int pro = pbSchedule.getProgress();
        // The quotient is turned into text and parsed back into a Double before use.
        Double percent = Double.parseDouble(SDNumberUtil.div(pro, pbSchedule.getMax(), 2) + "");
        double alreadyPercent = SDViewUtil.dp2px(263) * percent;//已完成的百分比
        params.leftMargin = (int) (((w - SDViewUtil.dp2px(263)) / 2 - SDViewUtil.dp2px(13) - params.width / 2) + alreadyPercent);
        tvScheduleValue.setLayoutParams(params);
    }

    /**
     * Set by each load: true only when the server says the user has not joined. It gates the join
     * click.
     */
    boolean isCanPlay = false;
    /**
     * Set only by changeBuyBtnState. It gates opening the goods page.
     */
    boolean isCanBuy = false;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_arrow:
                finish();
                break;
            case R.id.iv_share:
                UmengSocialManager.openShare(subName, bargainSlogan, shareImg, shareUrl, this, null);
                break;
            // Joining is sent only while isCanPlay is true. On success the share sheet opens with
            // data from the join response and the page reloads, which for a joined user greys the
            // join view and starts the personal countdown.
            case R.id.pbv://参与砍价，成功后分享
                if (isCanPlay) {
                    CommonInterface.iWannaPlay(goodId, localUserModel.getUser_id() + "", new AppRequestCallback<IWannaPlayActModel>() {
                        @Override
                        protected void onSuccess(SDResponse resp) {
                            UmengSocialManager.openShare(actModel.getSub_name(), actModel.getBargain_slogan(), actModel.getDeal_img(), actModel.getWap_url(), BargainDetailsActivity.this, null);
                            //刷新页面
                            loadData();
                        }
                    });
                }
                break;
            // The two tabs switch between the helper list with its headers and the event
            // description. The chosen tab takes the main colour and the other turns black.
            case R.id.tv_help_cut:
                tvHelpCut.setTextColor(getResources().getColor(R.color.main_color));
                tvEventDesc.setTextColor(getResources().getColor(R.color.black));
                linearEventDesc.setVisibility(View.GONE);
                tvNickname.setVisibility(View.VISIBLE);
                tvBargainPrice.setVisibility(View.VISIBLE);
                recyclerBargainMember.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_event_desc:
                tvHelpCut.setTextColor(getResources().getColor(R.color.black));
                tvEventDesc.setTextColor(getResources().getColor(R.color.main_color));
                linearEventDesc.setVisibility(View.VISIBLE);
                tvNickname.setVisibility(View.GONE);
                tvBargainPrice.setVisibility(View.GONE);
                recyclerBargainMember.setVisibility(View.GONE);
                break;
            // The goods page receives the same id under the key "extra_data_id".
            case R.id.btn_buy_now:
                if (isCanBuy) {
                    Intent intent = new Intent(this, GoodsDetailActivity.class);
                    intent.putExtra("extra_data_id", goodId);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes prices, countdowns and flags each time
        // the page returns to the foreground. Both countdowns are cancelled and restarted by the
        // reload.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (fxCountDownTimer != null) {
            fxCountDownTimer.cancel();
            fxCountDownTimer = null;
        }
        // Clearing the field also makes the null check in loadData skip scheduling if a request
        // finishes after this point.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 好友帮忙砍价列表
     */
    private class BargainMemberAdapter extends BaseQuickAdapter<BargainDetailActModel.HelpCountUserModel, BaseViewHolder> {

        /**
         * Holds the helper list from one load; a new adapter is built on every load for a joined
         * user.
         */
        public BargainMemberAdapter(@Nullable List<BargainDetailActModel.HelpCountUserModel> data) {
            super(R.layout.item_bargain_member, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BargainDetailActModel.HelpCountUserModel item) {
            ImageView ivTag = helper.getView(R.id.iv_tag);
            TextView tvNumber = helper.getView(R.id.tv_number);
            CircleImageView civHead = helper.getView(R.id.civ_head);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvPrice = helper.getView(R.id.tv_price);

            GlideUtil.load(item.getUser_avatar()).into(civHead);
            tvName.setText(item.getUser_name());
            tvTime.setText(item.getCreate_date());
            tvPrice.setText("¥" + item.getPrice());

            // The first three positions show a rank badge image instead of a number.
            if (helper.getAdapterPosition() == 0 || helper.getAdapterPosition() == 1 || helper.getAdapterPosition() == 2) {
                tvNumber.setVisibility(View.GONE);
                ivTag.setVisibility(View.VISIBLE);
                if (helper.getAdapterPosition() == 0) {
                    ivTag.setImageResource(R.drawable.ic_bargain_one);
                } else if (helper.getAdapterPosition() == 1) {
                    ivTag.setImageResource(R.drawable.ic_bargain_two);
                } else if (helper.getAdapterPosition() == 2) {
                    ivTag.setImageResource(R.drawable.ic_bargain_three);
                }
            } else {
                tvNumber.setVisibility(View.VISIBLE);
                ivTag.setVisibility(View.GONE);
                // Later rows show their position plus one, so position 3 shows "4.".
                tvNumber.setText((helper.getAdapterPosition() + 1) + ".");
            }
        }
    }
}
