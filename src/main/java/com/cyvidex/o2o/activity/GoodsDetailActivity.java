/*
 * Shows one deal by the id passed in the intent. init binds the layout, reads the id, builds the
 * title tabs and requests the deal detail. The success callback stores the model, which every
 * later step reads; it then starts the comment and suggestion requests, builds the two-page pager
 * and the bottom bar, and hands the model and id to the page fragments. User actions and results
 * leave the screen as posted events, and incoming events update the cart badge, the collect flag
 * and the selected tab. isCollect and collect_count are shared by the bottom bar, the title dialog
 * and every collect callback.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltedex.library.adapter.SDFragmentPagerAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.customview.SDViewPager;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDTabUnderline;
import com.raltedex.library.view.select.SDSelectViewManager;
import com.sunday.eventbus.SDEventManager;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dialog.CheckCollectDialog;
import com.cyvidex.o2o.dialog.MoreTitleDialog;
import com.cyvidex.o2o.dialog.ShowSpecDialog;
import com.cyvidex.o2o.event.ECollect;
import com.cyvidex.o2o.event.EDealCartCount;
import com.cyvidex.o2o.event.EDealCartDialogEvent;
import com.cyvidex.o2o.event.EDealJump2GoodsDetail;
import com.cyvidex.o2o.event.EDealSelectTab;
import com.cyvidex.o2o.event.EInitComment;
import com.cyvidex.o2o.event.EInitSuggest;
import com.cyvidex.o2o.fragment.ChildDealFragment;
import com.cyvidex.o2o.fragment.DealCommentFragment;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.EJump2StoreDetail;
import com.cyvidex.o2o.model.child_deal.CollectModel;
import com.cyvidex.o2o.model.child_deal.DealCommentModel;
import com.cyvidex.o2o.model.child_deal.DealDetailActModel;
import com.cyvidex.o2o.model.child_deal.DealSuggestModel;
import com.cyvidex.o2o.umeng.UmengSocialManager;
import com.cyvidex.o2o.view.O2oTabMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseTitleActivity, whose title view hosts the custom middle tabs and right-side icons
 * set up in initTitle, and whose init hook drives startup.
 */
public class GoodsDetailActivity extends BaseTitleActivity
{
	/**团购id*/
	public static final String EXTRA_DATA_ID = "extra_data_id";
	/**
	 * Only EXTRA_DATA_ID is read from the intent; EXTRA_DATA_ID and EXTRA_DATA_MODEL also key the
	 * argument bundles given to the page fragments.
	 */
	public static final String EXTRA_DATA_INFO = "extra_data_info";
	public static final String EXTRA_DATA_MODEL = "extra_data_model";

	/**
	 * Found in the inflated title layouts rather than bound by ButterKnife, so they stay null
	 * until initTitle runs.
	 */
	private ImageView iv_share, iv_more;
	private SDTabUnderline tab_goods, tab_detail, tab_comment;

	/**
	 * Filled when setContentView calls ButterKnife.bind; the generated binding class writes these
	 * package-private fields directly.
	 */
	@BindView(R.id.vpg_content)
	SDViewPager vpg_content;
	@BindView(R.id.tab_collect)
	O2oTabMenuView tabCollect;
	@BindView(R.id.tab_cart)
	O2oTabMenuView tabCart;
	@BindView(R.id.btn_add_cart)
	Button btnAddCart;
	@BindView(R.id.btn_bug_now)
	Button btnBugNow;
	@BindView(R.id.fl_cart_container)
	FrameLayout flCartContainer;
	@BindView(R.id.tab_shop)
	O2oTabMenuView tabShop;
	@BindView(R.id.tv_cart_num)
	TextView tvCartNum;

	/**
	 * Deal detail from the server; null until requestData succeeds, so the bottom bar, share and
	 * collect handlers work only after that.
	 */
	private DealDetailActModel model;
	/**
	 * Created by initSDViewPager on each successful load and holds the two page fragments.
	 */
	private PagerAdapter pagerAdapter;
	/**
	 * Used for the detail request, the second fragment's arguments and refresh.
	 */
	private String data_id;
	/**
	 * Selection state for the three title tabs, indexed in the order goods 0, detail 1, comments
	 * 2.
	 */
	private SDSelectViewManager<SDTabUnderline> selectViewManager;
	/**
	 * Created on the first tap of the more icon and reused afterwards.
	 */
	private MoreTitleDialog titleDialog;
	/**判断当前商品是否被收藏了*/
	private boolean isCollect = false;
	/**
	 * Cancel-collect confirmation, built once by initCancelCollectDialog.
	 */
	private CheckCollectDialog dialog;
	/**
	 * Count passed to the title dialog; refreshed from the detail model and from each collect
	 * response.
	 */
	private String collect_count = "";


	/**
	 * Launches this screen for one deal id, the only extra it reads.
	 */
	public static void start(String data_id, Activity activity)
	{
		Intent intent = new Intent(activity, GoodsDetailActivity.class);
		intent.putExtra(EXTRA_DATA_ID, data_id);
		activity.startActivity(intent);
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
		// setContentView is overridden to bind views, so the bound fields exist before any step
		// below touches them.
		super.init(savedInstanceState);
		setContentView(R.layout.act_goods_detail);
		getIntentData();
		// An empty id is reported and finish() is called, and the steps below are then skipped.
		if (TextUtils.isEmpty(data_id))
		{
			SDToast.showToast("id为空");
			finish();
			return;
		}
		// initTitle must come before initTabs because the tab views live in the title layout it
		// inflates; requestData then fills everything that needs the model.
		initTitle();
		initTabs();
		requestData();
	}

	private void getIntentData()
	{
		data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
	}

	/**
	 * 底部栏
	 *
	 */
	private void initBottomBar()
	{
		// One listener is shared by the shop, cart, add-to-cart and buy-now views, which it tells
		// apart by view id.
		View.OnClickListener onClickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Store navigation and both cart actions are posted as events; only the cart tab
				// opens a screen directly.
				switch (v.getId())
				{
					case R.id.tab_shop:

						SDEventManager.post(new EJump2StoreDetail());

						break;
					case R.id.tab_cart:
					{
						Intent intent = new Intent(GoodsDetailActivity.this, ShopCartActivity.class);
						startActivity(intent);
					}
					break;
					// Both buttons post the same event type and differ only in the dialog style
					// they carry.
					case R.id.btn_add_cart:
						SDEventManager.post(new EDealCartDialogEvent(ShowSpecDialog.DialogStyle.DEAL_ADD_CART));
						break;
					case R.id.btn_bug_now:
						SDEventManager.post(new EDealCartDialogEvent(ShowSpecDialog.DialogStyle.DEAL_BUY_NOW));
						break;
					default:
						break;
				}
			}
		};

		tabShop.setOnClickListener(onClickListener);
		btnAddCart.setOnClickListener(onClickListener);
		btnBugNow.setOnClickListener(onClickListener);
		tabCart.setOnClickListener(onClickListener);

		// An in_cart of 1 shows the cart area and add button, and a cart_num of 3 shows a badge
		// reading 3 while 0 or less hides the badge; any other in_cart hides both.
		if (model.getIn_cart() == 1)
		{
			SDViewUtil.show(flCartContainer);
			SDViewUtil.show(btnAddCart);
			int num = model.getCart_num();
			if (num > 0)
			{
				SDViewUtil.show(tvCartNum);
				SDViewBinder.setTextView(tvCartNum, String.valueOf(num));
			} else
			{
				SDViewUtil.hide(tvCartNum);
			}
		} else
		{
			SDViewUtil.hide(flCartContainer);
			SDViewUtil.hide(btnAddCart);
		}

		// Buy-now is greyed and disabled whenever the time check status is not "1"; data "3"
		// labels it not started, "2" ended, and "7" voucher expired in content color. Any other
		// data keeps the disabled button's text.
		DealDetailActModel.CheckDealTimeBean dealTimeBean = model.getCheck_deal_time();
		if (dealTimeBean != null)
		{
			if (!dealTimeBean.getStatus().equals("1"))
			{
				SDViewUtil.setBackgroundColorResId(btnBugNow, R.color.gray_light_x);
				btnBugNow.setEnabled(false);
				String data = dealTimeBean.getData();
				if (data != null)
				{
					if (data.equals("3"))
					{
						SDViewBinder.setTextView(btnBugNow, "未开始");
					} else if (data.equals("2"))
					{
						SDViewBinder.setTextView(btnBugNow, "已结束");
					} else if (data.equals("7"))
					{
						SDViewUtil.setTextViewColorResId(btnBugNow, R.color.text_content);
						SDViewBinder.setTextView(btnBugNow, "消费券已过期");
					}
				}
			}
		}

		// A location id that is non-empty and not "0" shows the collect tab, otherwise the shop
		// tab is hidden; the collect tab is then shown in both cases.
		String location_id = model.getLocation_id();
		if (!TextUtils.isEmpty(location_id) && !location_id.equals("0"))
		{
			SDViewUtil.show(tabCollect);
		} else
		{
			SDViewUtil.hide(tabShop);
		}
		SDViewUtil.show(tabCollect);

		// Sets the collect icon and installs the collect tab's own click listener.
		setIsCollect();
	}

	/**
	 * Any non-empty is_collect other than "0" counts as collected, so "1" or "2" give the filled
	 * icon. On tap the flag, read at that moment, picks between the cancel dialog and an add
	 * request.
	 */
	private void setIsCollect()
	{
		String is_collect = model.getIs_collect();
		if (!TextUtils.isEmpty(is_collect) && !is_collect.equals("0"))
		{
			isCollect = true;
			SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_collect, false);
		} else
		{
			isCollect = false;
			SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_un_collect, false);
		}
		tabCollect.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (isCollect)
				{
					initCancelCollectDialog().showCenter();
				} else
				{
					requestCollect();
				}
			}
		});
	}

	/**
	 * Builds the dialog once; its delete listener sends del_collect for the current deal. An ok
	 * response closes the title dialog, sets isCollect from the returned is_collect (1 means still
	 * collected), shows the uncollected icon and posts ECollect(false); a not-ok response posts
	 * ECollect(true), which the handler below turns into isCollect = true.
	 */
	private CheckCollectDialog initCancelCollectDialog()
	{
		if (dialog == null)
		{
			dialog = new CheckCollectDialog(this);
			dialog.setDelCollectListener(new CheckCollectDialog.IDelCollectListener()
			{
				@Override
				public void onDelCollectListener(View v)
				{
					CommonInterface.requestCollect(model.getId(), "del_collect", new AppRequestCallback<CollectModel>()
					{
						@Override
						protected void onSuccess(SDResponse sdResponse)
						{
							if (actModel.isOk())
							{
								hideTitleDialog();
								CollectModel collectModel = actModel;
								int is_collect = collectModel.getIs_collect();
								if (is_collect == 1)
								{
									isCollect = true;
								} else
								{
									isCollect = false;
								}
								collect_count = collectModel.getCollect_count();
								SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_un_collect, false);
								SDEventManager.post(new ECollect(false));
							} else
							{
								SDEventManager.post(new ECollect(true));
							}
						}

						@Override
						protected void onError(SDResponse resp)
						{
							super.onError(resp);
							SDToast.showToast("取消收藏失败");
						}
					});
				}
			});
		}
		return dialog;
	}

	/**
	 * Sends add_collect for the current deal. Success marks it collected, stores the new count,
	 * closes the title dialog and shows the filled icon; a not-ok response or an error sets
	 * isCollect to false, and only the error shows a toast.
	 */
	private void requestCollect()
	{
		CommonInterface.requestCollect(model.getId(), "add_collect", new AppRequestCallback<CollectModel>()
		{
			@Override
			protected void onSuccess(SDResponse sdResponse)
			{
				if (actModel.isOk())
				{
					CollectModel collectModel = actModel;

					collect_count = collectModel.getCollect_count();
					hideTitleDialog();

					isCollect = true;
					SDToast.showToast("收藏成功");
					SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_collect, false);
				} else
				{
					isCollect = false;
				}
			}

			@Override
			protected void onError(SDResponse resp)
			{
				super.onError(resp);
				isCollect = false;
				SDToast.showToast("收藏失败");
			}
		});
	}

	private void hideTitleDialog()
	{
		if (titleDialog != null && titleDialog.isShowing())
		{
			titleDialog.dismiss();
		}
	}

	public void requestData()
	{
		// Dismissed in onFinish, so the progress dialog closes after success and error alike.
		showProgressDialog("");
		CommonInterface.requestGoodsDetail(data_id, new AppRequestCallback<DealDetailActModel>()
		{
			@Override
			protected void onSuccess(SDResponse sdResponse)
			{
				if (actModel.isOk())
				{
					// model must be stored first: every following step reads it, and pagerAdapter
					// only exists once initSDViewPager has run.
					model = actModel;
					// Results come back as posted EInitComment and EInitSuggest events, not
					// through this method.
					requestCommentData();
					requestSuggest();
					initSDViewPager();
					initBottomBar();
					// Set before the model goes into the first fragment's bundle, so that fragment
					// sees from type "0".
					model.setFromType("0");

					Bundle bundle = new Bundle();
					bundle.putSerializable(EXTRA_DATA_MODEL, actModel);
					// The first page gets the whole model and is initialized at once; the second
					// only gets the id. getItem(0) is cast to ChildDealFragment, so page 0 must
					// stay that type.
					pagerAdapter.getItem(0).setArguments(bundle);
					((ChildDealFragment) pagerAdapter.getItem(0)).initData();

					Bundle bundle2 = new Bundle();
					bundle2.putString(EXTRA_DATA_ID, data_id);
					pagerAdapter.getItem(1).setArguments(bundle2);

					// Re-selecting the current tab does nothing.
					selectViewManager.setReSelectListener(new SDSelectManager.ReSelectListener<SDTabUnderline>()
					{
						@Override
						public void onSelected(int index, SDTabUnderline item)
						{
						}
					});
					// Three tabs map onto two pages: comments (2) shows page 1, while goods (0)
					// and detail (1) both show page 0 and post EDealJump2GoodsDetail with true for
					// goods and false for detail.
					selectViewManager.setListener(new SDSelectManager.SDSelectManagerListener<SDTabUnderline>()
					{
						@Override
						public void onNormal(int index, SDTabUnderline item)
						{
						}

						@Override
						public void onSelected(int index, SDTabUnderline item)
						{
							if (index == 2)
							{
								vpg_content.setCurrentItem(1);
							} else
							{
								//团购详情
								if (index == 1)
								{
									SDEventManager.post(new EDealJump2GoodsDetail(false));
								} else if (index == 0)
								{
									SDEventManager.post(new EDealJump2GoodsDetail(true));
								}
								vpg_content.setCurrentItem(0);
							}
						}
					});
					// Selects the goods tab after the listener is installed.
					selectViewManager.setSelected(0, true);

					//---------------分享
					iv_share.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							UmengSocialManager.openShare(model.getShare_title(), model.getShare_content(), model.getShare_img(), model.getShare_url(), GoodsDetailActivity.this, null);
						}
					});

					//---------------收藏情况
					String is_collect = model.getIs_collect();
					// Only "1" sets the flag here, and a value like "0" leaves it as it was.
					collect_count = model.getCollect_count();
					if ("1".equals(is_collect))
					{
						isCollect = true;
					}
				}
			}

			@Override
			protected void onError(SDResponse resp)
			{
				super.onError(resp);

			}

			@Override
			protected void onFinish(SDResponse resp)
			{
				super.onFinish(resp);
				dismissProgressDialog();
			}
		});
	}

	private void requestSuggest()
	{
		// Posts EInitSuggest only for an ok response; nothing else happens here on failure.
		CommonInterface.requestSuggest(model.getId(), new AppRequestCallback<DealSuggestModel>()
		{
			@Override
			protected void onSuccess(SDResponse sdResponse)
			{
				if (actModel.isOk())
				{
					SDEventManager.post(new EInitSuggest(actModel));
				}
			}

			@Override
			protected void onFinish(SDResponse resp)
			{
				super.onFinish(resp);
			}
		});
	}

	private void requestCommentData()
	{
		// Posts EInitComment for every successful response without checking isOk.
		CommonInterface.requestDealComments(model.getId(), new AppRequestCallback<DealCommentModel>()
		{
			@Override
			protected void onSuccess(SDResponse sdResponse)
			{
				SDEventManager.post(new EInitComment(actModel));
			}

			@Override
			protected void onFinish(SDResponse resp)
			{
				super.onFinish(resp);
			}
		});
	}

	/**
	 * Lets other code reach the tab selection; null until initTabs runs.
	 */
	public SDSelectViewManager getSelectViewManager()
	{
		return selectViewManager;
	}

	private void initTitle()
	{
		// Both views are inflated without a parent, so layout params are set explicitly before
		// they are handed to the title.
		View titleMiddle = getLayoutInflater().inflate(R.layout.include_title_middle_goods_detail, null);
		View titleRight = getLayoutInflater().inflate(R.layout.include_title_right_goods_detail, null);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		titleMiddle.setLayoutParams(params);
		titleRight.setLayoutParams(params);

		tab_goods = (SDTabUnderline) titleMiddle.findViewById(R.id.tab_goods);
		tab_detail = (SDTabUnderline) titleMiddle.findViewById(R.id.tab_detail);
		tab_comment = (SDTabUnderline) titleMiddle.findViewById(R.id.tab_comment);

		iv_share = (ImageView) titleRight.findViewById(R.id.iv_share);
		iv_more = (ImageView) titleRight.findViewById(R.id.iv_more);

		title.setCustomViewMiddle(titleMiddle);
		title.setCustomViewRight(titleRight);

		// Each tap re-requests the dialog's data and reinstalls its listeners, so it always shows
		// the current isCollect and collect_count.
		iv_more.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (titleDialog == null)
				{
					titleDialog = new MoreTitleDialog(GoodsDetailActivity.this);
				}
				titleDialog.requestData();
				titleDialog.setIMoreTitleRefreshListener(GoodsDetailActivity.this);
				titleDialog.showIvColoect(isCollect, collect_count);

				titleDialog.showIvShare();

				titleDialog.setCollectListener(new MoreTitleDialog.IMoreTitleCollectListener()
				{
					@Override
					public void onClickCollect()
					{
						/**收藏点击*/
						if (model == null)
						{
							// Taps before the detail request succeeds are ignored, since both
							// collect requests need the model id.
							return;
						}
						if (isCollect)
						{
							initCancelCollectDialog().showCenter();
						} else
						{
							requestCollect();
						}
					}

					@Override
					public void onClickShare()
					{
						if (model != null)
						{
							// The dialog closes before the share sheet opens; without a model
							// nothing happens.
							if (titleDialog != null)
							{
								titleDialog.dismiss();
							}
							UmengSocialManager.openShare(model.getShare_title(), model.getShare_content(), model.getShare_img(), model.getShare_url(), GoodsDetailActivity.this, null);
						}
					}
				});

				titleDialog.showTop();
			}
		});
	}

	private void initSDViewPager()
	{
		// A limit of 2 keeps both pages alive, so neither is rebuilt when tabs switch.
		vpg_content.setOffscreenPageLimit(2);
		// The two empty strings only give the adapter a size of two; the pages themselves come
		// from PagerAdapter's own fragment list.
		List<String> listFragment = new ArrayList<>();
		listFragment.add("");
		listFragment.add("");

		// Locks the pager; the tab listener installed in requestData moves between pages with
		// setCurrentItem.
		vpg_content.setLocked(true);
		vpg_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
		});

		pagerAdapter = new PagerAdapter(listFragment, this, getSupportFragmentManager());
		vpg_content.setAdapter(pagerAdapter);
	}

	private void initTabs()
	{
		// Tabs are added in goods, detail, comment order, and that order is the index used by the
		// tab listener and by EDealSelectTab.
		selectViewManager = new SDSelectViewManager<>();

		initTab(tab_goods, "商品");
		initTab(tab_detail, "详情");
		initTab(tab_comment, "评价");

		ArrayList<SDTabUnderline> items = new ArrayList<>();
		items.add(tab_goods);
		items.add(tab_detail);
		items.add(tab_comment);

		selectViewManager.setItems(items);
	}

	/**
	 * Null tabs are skipped. The underline is transparent unless selected, and the title changes
	 * only color when selected, since both sizes use the same dimension.
	 */
	private void initTab(SDTabUnderline tab, String titile)
	{
		if (tab != null)
		{
			tab.setTextTitle(titile);
			//隐藏掉
			tab.getViewConfig(tab.mIvUnderline).setBackgroundColorNormal(Color.TRANSPARENT).setBackgroundColorSelectedResId(R.color.main_color);

			tab.getViewConfig(tab.mTvTitle)
					.setTextColorNormal(SDResourcesUtil.getColor(R.color.text_content))
					.setTextColorSelected(SDResourcesUtil.getColor(R.color.main_color))
					.setTextSizeNormal(SDResourcesUtil.getDimensionPixelSize(R.dimen.text_size_title))
					.setTextSizeSelected(SDResourcesUtil.getDimensionPixelSize(R.dimen.text_size_title));
		}
	}

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		ButterKnife.bind(this);
	}

	/**
	 * Shows the badge with the posted count, 0 included, even if initBottomBar had hidden it.
	 */
	public void onEventMainThread(EDealCartCount event)
	{
		int count = event.getCartNum();
		SDViewUtil.show(tvCartNum);
		SDViewBinder.setTextView(tvCartNum, String.valueOf(count));
	}

	/**
	 * Keeps isCollect in line with collect changes posted by this screen or by others.
	 */
	public void onEventMainThread(ECollect event)
	{
		isCollect = event.isCollect();
	}

	/**
	 * Out-of-range indices are ignored; valid ones are selected with the same call used at
	 * startup.
	 */
	public void onEventMainThread(EDealSelectTab event)
	{
		int index = event.getTabIndex();
		if (index >= 0 && index < selectViewManager.getItems().size())
		{
			selectViewManager.setSelected(index, true);
		}
	}

	/**
	 * Two fragments are created with the adapter, the deal page at position 0 and comments at 1;
	 * getItemFragment ignores the list item and returns by position.
	 */
	static final class PagerAdapter extends SDFragmentPagerAdapter<String>
	{
		private List<Fragment> fragments = new ArrayList<Fragment>();

		public PagerAdapter(List<String> listModel, Activity activity, FragmentManager fm)
		{
			super(listModel, activity, fm);
			ChildDealFragment fragment1 = new ChildDealFragment();
			DealCommentFragment fragment2 = new DealCommentFragment();
			fragments.add(fragment1);
			fragments.add(fragment2);
		}

		@Override
		public Fragment getItemFragment(int position, String model)
		{
			return fragments.get(position);
		}
	}

	/**
	 * Reloads by finishing this screen and starting a fresh one with the same id.
	 */
	@Override
	public void refresh()
	{
		finish();
		start(data_id, this);
	}
}
