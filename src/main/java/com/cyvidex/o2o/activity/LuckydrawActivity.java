/*
 * Runs a lottery screen that is only available in some areas. On start it asks the server whether
 * draws are open at the current map coordinates. Only if the draw type is 1 does it load the prize
 * panel, the server's result list and the remaining count, and then attach the click handlers.
 * Each spin does this in order: fetch the count again, start the panel animation, wait two
 * seconds, take the next result by luckyDrawTime, post it to the server, and stop the panel on the
 * matching prize once the server confirms. canStartLuckyDraw, num and luckyDrawTime are shared by
 * the tap handler, the network callbacks and the result dialogs.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.dialog.SDDialogConfirm;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDToast;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.dialog.BaseNiceDialog;
import com.cyvidex.o2o.dialog.NiceDialog;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.listener.ViewConvertListener;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.IsHasYHActModel;
import com.cyvidex.o2o.model.LocalUserModel;
import com.cyvidex.o2o.model.LuckyDrawDataActModel;
import com.cyvidex.o2o.utils.NiceDialogViewHolder;
import com.cyvidex.o2o.view.LuckyMonkeyPanelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class LuckydrawActivity extends BaseTitleActivity {
	@ViewInject(R.id.lucky_panel)
	LuckyMonkeyPanelView lucky_panel;

	@ViewInject(R.id.rela_check_my_award)
	RelativeLayout relaCheckMyAward;

	@ViewInject(R.id.rela_check_my_entity_award)
	RelativeLayout relaCheckMyEntityAward;

	/**
	 * Set in init and cleared in onDestroy only while it still points at this screen, so
	 * destroying an older screen does not clear a newer one's reference.
	 */
	public static LuckydrawActivity instance;
	/**
	 * Set false when a spin starts and back to true from a result dialog's buttons, or when the
	 * server does not record the draw. The dialogs use setOutCancel(false), so tapping outside
	 * cannot unlock drawing.
	 */
	private boolean canStartLuckyDraw = true; //是否可以开始抽奖,关闭结果弹窗后解禁
	private LocalUserModel localUserModel;
	private BaiduMapManager baiduMapManager;
	/**
	 * Remaining draws. It is set by loadData, replaced from the server on each tap, lowered by one
	 * when a spin starts and raised again by drawFailed.
	 */
	private int num = 0;
	/**
	 * Index into resultList of the next result to use; it is also sent to the server with the
	 * result. It only grows after the server records a draw, so a failed post reuses the same
	 * result on the next spin.
	 */
	private int luckyDrawTime = 0;
	/**
	 * Outcomes chosen ahead of time by the server, used one per spin in list order.
	 */
	private List<LuckyDrawDataActModel.LuckyDrawResultModel> resultList = new ArrayList<>();
	/**
	 * Prizes shown on the panel; positions in this list are the indexes passed to tryToStop and
	 * showLuckDrawResult.
	 */
	private List<LuckyDrawDataActModel.LuckyDrawModel.LuckyDrawListModel> listModels = new ArrayList<>();
	private String way = "";
	/**
	 * Empty until loadData succeeds, so the entity-award button opens an empty URL before then.
	 */
	private String lottyUrl = "";
	/**
	 * Waits 500 ms on a background thread, then shows a dialog on the UI thread for the prize at
	 * stayIndex in listModels. Status 0 shows the empty-result layout, and status 1 or 2 shows the
	 * prize layout with the prize info. Any other status shows no dialog, which leaves
	 * canStartLuckyDraw false, so later taps are ignored.
	 */
	public void showLuckDrawResult(int stayIndex) {
		// The list lookup happens on the caller's thread before the delay; an index outside
		// listModels throws there.
		final LuckyDrawDataActModel.LuckyDrawModel.LuckyDrawListModel
				bean = listModels.get(stayIndex);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
					if (bean.getStatus() == 0) {
						NiceDialog.init()
								.setLayoutId(R.layout.dia_luckydraw_result_empty)
								.setConvertListener(new ViewConvertListener() {
									@Override
									public void convertView(NiceDialogViewHolder holder, final BaseNiceDialog dialog) {
										holder.setOnClickListener(R.id.rela_close_dia, new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												dialog.dismiss();
												canStartLuckyDraw = true;
											}
										});
										holder.setOnClickListener(R.id.tv_know, new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												dialog.dismiss();
												canStartLuckyDraw = true;
											}
										});
									}
								})
								.setOutCancel(false)
								.setAnimStyle(R.style.DefaultAnimation)
								.show(getSupportFragmentManager());
					}else if (bean.getStatus() == 1 || bean.getStatus() == 2 ){
						NiceDialog.init()
								.setLayoutId(R.layout.dia_luckydraw_result)
								.setConvertListener(new ViewConvertListener() {
									@Override
									public void convertView(NiceDialogViewHolder holder, final BaseNiceDialog dialog) {
										holder.setOnClickListener(R.id.rela_close_dia, new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												dialog.dismiss();
												canStartLuckyDraw = true;
											}
										});
										holder.setOnClickListener(R.id.tv_know, new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												dialog.dismiss();
												canStartLuckyDraw = true;
											}
										});
										TextView tvLuckydrawInfo = (TextView) holder.getView(R.id.tv_luckydraw_info);
										tvLuckydrawInfo.setText(bean.getInfo());
									}
								})
								.setOutCancel(false)
								.setAnimStyle(R.style.DefaultAnimation)
								.show(getSupportFragmentManager());
					}
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// The layout must be set before checkIsHas, because its callbacks use the injected views.
		setContentView(R.layout.act_luckydraw);
		instance = this;
		initTitle();
		checkIsHas();
	}

	private void checkIsHas() {
		baiduMapManager = BaiduMapManager.getInstance();
		// Coordinates are sent as strings. If the reply is not ok, nothing happens and the screen
		// stays without data or listeners, so the start button does nothing.
		CommonInterface.isHasYhTickets(""+baiduMapManager.getLongitude(),""+baiduMapManager.getLatitude(), new AppRequestCallback<IsHasYHActModel>() {
			@Override
			protected void onSuccess(SDResponse sdResponse) {
				if (actModel.isOk()) {
					if (actModel.getDraw_type() == 1) {
						loadData();
						initListener();
					}else {
						final SDDialogConfirm dialogConfirm = new SDDialogConfirm(LuckydrawActivity.this);
						dialogConfirm.setTextContent("该地区抽奖活动暂未开放");
						dialogConfirm.setmListener(
								new SDDialogCustom.SDDialogCustomListener() {
									@Override
									public void onClickCancel(View v, SDDialogCustom dialog) {
										dialogConfirm.dismiss();
									}

									@Override
									public void onClickConfirm(View v, SDDialogCustom dialog) {
										dialogConfirm.dismiss();
									}

									// Both buttons dismiss the dialog, so either one ends up here
									// and closes the screen.
									@Override
									public void onDismiss(SDDialogCustom dialog) {
										finish();
									}
								});
						dialogConfirm.show();
					}
				}
			}
		});
	}

	/**
	 * The server did not record the draw: the spin stops, the count goes back and drawing is
	 * allowed again.
	 */
	private void drawFailed() {
		lucky_panel.stopGame();
		// Undoes the decrement made when the spin started. For example, a count of 3 becomes 2 at
		// start and goes back to 3 here.
		num = num + 1;
		lucky_panel.setTimes(num);
		canStartLuckyDraw = true;
	}

	public static void start(Activity oldActivity, String way) {
		Intent intent = new Intent(oldActivity, LuckydrawActivity.class);
		intent.putExtra("way", way);
		oldActivity.startActivity(intent);
	}

	private void initListener() {
		lucky_panel.relaStartDraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The count is fetched from the server on every tap and overwrites the local num.
				// If the reply has no "num", the tap does nothing.
				CommonInterface.getLuckydrawTimes(""+ localUserModel.getUser_id(), new AppRequestCallback<BaseActModel>() {
					@Override
					protected void onSuccess(SDResponse sdResponse) {
						try {
							final JSONObject result = new JSONObject(sdResponse.getResult());
							if (result.has("num")) {
								num = Integer.parseInt(result.getString("num"));
								lucky_panel.setTimes(num);
								// While the panel is spinning or a result dialog is still open,
								// the tap only refreshes the count.
								if (!lucky_panel.isGameRunning() && canStartLuckyDraw) {
									// A spin needs both a draw left and an unused result. With num
									// 2, luckyDrawTime 1 and three results, it spins. With
									// luckyDrawTime 3 it shows the used-up toast even though num
									// is 2, as it also does before loadData's reply has filled
									// resultList.
									if (num > 0 && luckyDrawTime < resultList.size()) {
										lucky_panel.startGame();
										num = num - 1;
										lucky_panel.setTimes(num);
										canStartLuckyDraw = false;
										new Thread(new Runnable() {
											@Override
											public void run() {
												try {
													// The two-second delay lets the animation run before
													// the result is chosen.
													Thread.sleep(2000);
													runOnUiThread(new Runnable() {
														@Override
														public void run() {
															LuckyDrawDataActModel.LuckyDrawResultModel model = resultList.get(luckyDrawTime);
															for (int i = 0; i < listModels.size(); i++) {
																LuckyDrawDataActModel.LuckyDrawModel.LuckyDrawListModel bean = listModels.get(i);
																// Prizes are matched by id compared as text. With no
																// match, nothing is posted and canStartLuckyDraw
																// stays false. Each matching prize sends its own
																// request.
																if (bean.getId().equals(""+model.getPrize_id())) {
																	final int finalI = i;
																	CommonInterface.sendLuckydrawResult(
																			"" + localUserModel.getUser_id(),
																			bean.getId(),
																			luckyDrawTime,
																			way,
																			""+bean.getStatus(),
																			new AppRequestCallback<BaseActModel>() {
																			@Override
																			protected void onSuccess(SDResponse sdResponse) {
																				if (actModel.isOk()) {
																					// The panel stops only after the server accepts the
																					// result, on this prize's panel index.
																					lucky_panel.tryToStop(finalI);
																					luckyDrawTime++;

																					try {
																						JSONObject result = new JSONObject(sdResponse.getResult());
																						if (result.has("num")) {
																							String hasNum = result.getString("num");
																							// The count from the server replaces the local one
																							// only when the two differ.
																							if (Integer.parseInt(hasNum) != num) {
																								num = Integer.parseInt(hasNum);
																								lucky_panel.setTimes(num);
																							}
																						}
																					} catch (JSONException e) {
																						e.printStackTrace();
																					}
																				} else {
																					// A rejected result is handled the same way as a
																					// network error.
																					drawFailed();
																				}
																			}

																			@Override
																			protected void onError(SDResponse resp) {
																				super.onError(resp);
																				drawFailed();
																			}
																		});
																	}
																}
															}
													});
												} catch (InterruptedException e) {
													e.printStackTrace();
												}
											}
										}).start();
									}else {
										SDToast.showToast("次数已用完");
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}
		});

		relaCheckMyAward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LuckydrawActivity.this, MyCouponListActivity.class);
				startActivity(intent);
			}
		});
		relaCheckMyEntityAward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LuckydrawActivity.this, AppWebViewActivity.class);
				// Opens lottyUrl in the web view with its title bar hidden.
				intent.putExtra("extra_is_show_title", false);
				intent.putExtra("extra_url", lottyUrl);
				startActivity(intent);
			}
		});
	}

	private void loadData() {
		// The user is read here, and the tap handler depends on it, so initListener must run after
		// loadData has been called.
		localUserModel = LocalUserModelDao.queryModel();

		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("way")) {
				way = intent.getStringExtra("way");
			}
		}
		// Any reply that is not ok leaves the panel empty and num at 0.
		CommonInterface.getLuckyDrawDatas(""+localUserModel.getUser_id(),""+baiduMapManager.getLongitude(),""+baiduMapManager.getLatitude(), new AppRequestCallback<LuckyDrawDataActModel>() {
			@Override
			protected void onSuccess(SDResponse sdResponse) {
				if (actModel.isOk()) {
					lottyUrl = actModel.getLottery_url();
					resultList = actModel.getDraw_list();
					LuckyDrawDataActModel.LuckyDrawModel model = actModel.getList();

					listModels = model.getDeal_list();
					lucky_panel.setUpData(listModels);
					// A missing count or the text "null" becomes 0, and a negative count such as
					// "-1" is clamped to 0. A non-numeric string makes parseInt throw.
					if (model.getNum() == null || model.getNum().equals("null")) {
						lucky_panel.setTimes(0);
						num = 0;
					}else {
						if (Integer.parseInt(model.getNum()) >= 0) {
							lucky_panel.setTimes(Integer.parseInt(model.getNum()));
							num = Integer.parseInt(model.getNum());
						}else {
							lucky_panel.setTimes(0);
							num = 0;
						}
					}

				}
			}
		});
	}

	private void initTitle() {
		title.setMiddleTextTop("抽奖活动");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Checking for this screen keeps a newer screen's reference in place when an older one is
		// destroyed later.
		if (instance == this) {
			instance = null;
		}
	}
}
