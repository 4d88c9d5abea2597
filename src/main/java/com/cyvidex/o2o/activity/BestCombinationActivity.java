/*
 * Shows a main deal together with recommended goods as one checkable list, totals the price of the
 * checked goods, and submits the checked goods with their chosen specs to the cart. requestData
 * loads the deal, puts the main deal at index 0 of goodsListBeen and preselects it. The same list
 * backs the adapter and both select managers, so positions carried by events match list indexes.
 * Spec and check events update deal_attr, selectedIds and the selection, and each one ends in
 * updatePrice. On the done button, initParams must run before requestCommit, because it builds
 * select_deal_attr and sets the flag that decides whether the commit is sent.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.base.BaseMoreTitleActivity;
import com.cyvidex.o2o.adapter.BestCombinationAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.event.ECombinationCheck;
import com.cyvidex.o2o.event.ECombinationSpec;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.BestCombinationModel;
import com.cyvidex.o2o.model.child_deal.DealDetailActModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 最佳组合页
 */

public class BestCombinationActivity extends BaseMoreTitleActivity {

    @BindView(R.id.gv_items)
    SDGridLinearLayout gvItems;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_done)
    Button btnDone;

    @BindView(R.id.iv_back_to_top)
    ImageView ivBackToTop;

    /**
     * Deal id read from the "extra_data_id" extra in init; start() writes it and refresh() reuses
     * it to reopen the page.
     */
    private String data_id;

    private BestCombinationAdapter adapter;
    /**
     * Response of the list request; setList reads its deal_attr_stock_json, so it is assigned
     * before setList is called.
     */
    private BestCombinationModel model;

    // 所有商品 checkbox 的选择管理类
    private SDSelectManager<BestCombinationModel.RelateDataBean.GoodsListBean> mCheckSelectManager;
    // 点击所有规格 checkbox 的选择管理类
    private SDSelectManager<BestCombinationModel.RelateDataBean.GoodsListBean> mAllSpecsSelectManager;

    /**
     * Ids of the checked goods sent with the commit; the check handler adds an id only when it is
     * absent, so the list holds no duplicates.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Latest spec event per list position; the shown code only writes to it.
     */
    private SparseArray<ECombinationSpec> states = new SparseArray<>();

    /**
     * Maps a goods id to a map of attribute id to chosen spec id. It is filled only for goods
     * whose specs were all chosen, and an entry is removed when the goods is unchecked or its
     * choice becomes incomplete. TreeMap keeps the keys sorted.
     */
    private Map<String, Map<String, String>> deal_attr = new TreeMap<>();
    /**
     * Subset of deal_attr for the goods that are checked at commit time, rebuilt by initParams
     * before each commit.
     */
    private Map<String, Map<String, String>> select_deal_attr = new TreeMap<>();

    /**
     * Main deal at index 0 followed by the recommended goods; shared by the adapter and both
     * select managers.
     */
    private List<BestCombinationModel.RelateDataBean.GoodsListBean> goodsListBeen = new ArrayList<>();

    private List<Integer> ids = new ArrayList<>();
    /**
     * Result of the last initParams check: false when a checked goods that has attributes has not
     * had all of its specs chosen.
     */
    private boolean allCheckedBeingSelectedSpecs = true;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_best_combination);
        data_id = getIntent().getStringExtra("extra_data_id");//获取传进来的data_id

        initTitle();
        initData();
        requestData();
    }

    public static void start(Activity oldActivity, String data_id) {
        Intent i = new Intent(oldActivity, BestCombinationActivity.class);
        i.putExtra("extra_data_id", data_id);
        oldActivity.startActivity(i);
    }

    private void initTitle() {
        title.setMiddleTextTop("最佳组合");
    }

    /**
     * Both managers work in multi-select mode, so any number of goods can be checked at once.
     */
    private void initData() {
        mCheckSelectManager = new SDSelectManager<>();
        mCheckSelectManager.setMode(SDSelectManager.Mode.MULTI);// 多选

        mAllSpecsSelectManager = new SDSelectManager<>();
        mAllSpecsSelectManager.setMode(SDSelectManager.Mode.MULTI);
    }

    /**
     * Builds the adapter only for a non-empty list, so an empty response leaves the grid without
     * an adapter; one column lays the goods out as a vertical list.
     */
    private void setList(List<BestCombinationModel.RelateDataBean.GoodsListBean> listBeen) {
        if (listBeen != null && listBeen.size() > 0) {
            adapter = new BestCombinationAdapter(listBeen, this);
            adapter.setDeal_attr_stock_json(model.getDeal_attr_stock_json());
            gvItems.setColNumber(1);
            gvItems.setAdapter(adapter);
        }
    }

    protected void requestData() {
        showProgressDialog("");
        CommonInterface.requestBestCombination(data_id, new AppRequestCallback<BestCombinationModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // Ignores the response unless it is OK and carries relate_data; after that check
                // the subject is used without a null check.
                if (actModel.isOk() && actModel.getRelate_data() != null) {
                    model = actModel;
                    //主品
                    BestCombinationModel.RelateDataBean.SubjectBean subjectBean = actModel.getRelate_data().getSubject();
                    // The main deal is copied into a GoodsListBean so it can sit in the same list
                    // as the recommendations and be priced the same way by updatePrice.
                    BestCombinationModel.RelateDataBean.GoodsListBean defCheckedItem = new BestCombinationModel.RelateDataBean.GoodsListBean();
                    defCheckedItem.setId(subjectBean.getId());
                    defCheckedItem.setName(subjectBean.getName());
                    defCheckedItem.setDeal_attr(subjectBean.getDeal_attr());
                    defCheckedItem.setMax_bought(subjectBean.getMax_bought());
                    defCheckedItem.setUser_min_bought(subjectBean.getUser_min_bought());
                    defCheckedItem.setUser_max_bought(subjectBean.getUser_max_bought());
                    defCheckedItem.setIcon(subjectBean.getIcon());
                    defCheckedItem.setF_current_price(subjectBean.getF_current_price());
                    goodsListBeen.add(0, defCheckedItem);
                    //其余推荐品
                    goodsListBeen.addAll(actModel.getRelate_data().getGoodsList());
                    setList(goodsListBeen);

                    // Index 0 is selected and its id recorded, so the main deal starts checked and
                    // is counted in the first total.
                    mCheckSelectManager.appendItems(goodsListBeen, true);
                    mCheckSelectManager.setSelected(0, true);
                    selectedIds.add(defCheckedItem.getId());

                    mAllSpecsSelectManager.appendItems(goodsListBeen, true);
                    mAllSpecsSelectManager.setSelected(0, true);

                    updatePrice();
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // Dismisses the progress dialog opened at the start of requestData.
                dismissProgressDialog();
            }
        });
    }

    private void requestCommit() {
        CommonInterface.requestBestCombinationCommit(selectedIds, select_deal_attr, new AppRequestCallback<BaseActModel>() {


            @Override
            protected void onSuccess(SDResponse sdResponse) {

                // Only status 1 moves on to the cart page; any other status leaves the user on
                // this page.
                if (baseActModel.getStatus() == 1) {
                    ShopCartActivity.start(BestCombinationActivity.this);
                }
            }
        });
    }


    /**
     * 初始化请求参数
     */
    private void initParams() {
        select_deal_attr.clear();
        // Pairs the m-th selected index with the m-th selected item, so both lists returned by the
        // manager must be in the same order.
        for (int m = 0; m < mCheckSelectManager.getSelectedIndexs().size(); m++) {//获取选中的位置
            Integer integer = mCheckSelectManager.getSelectedIndexs().get(m);
            BestCombinationModel.RelateDataBean.GoodsListBean goodsListBean = mCheckSelectManager.getSelectedItems().get(m);
            if (deal_attr.containsKey(goodsListBean.getId())) {
                select_deal_attr.put(goodsListBean.getId(), deal_attr.get(goodsListBean.getId()));
            }
            // 如果选中的有没点击所有规格的item，则提示用户
            if (!goodsListBean.isAllSpecsSelect() && goodsListBean.getDeal_attr() != null && goodsListBean.getDeal_attr().size() != 0) {
                allCheckedBeingSelectedSpecs = false;
                break;
            } else {
                allCheckedBeingSelectedSpecs = true;
            }
        }
    }

    /**
     * 接受规格的改变
     *
     * @param event
     */
    public void onEventMainThread(ECombinationSpec event) {
        // 初始化选择的商品及其规格
        states.put(event.getPosition(), event);
        updateState(event);
    }

    /**
     * 接受商品勾选的改变
     *
     * @param event
     */
    public void onEventMainThread(ECombinationCheck event) {
        int index = event.getCheckedIndex();
        if (event.isChecked()) {
            mCheckSelectManager.setSelected(index, true);
            // The id is added only if absent, so checking a goods again does not duplicate it in
            // the commit.
            if (!selectedIds.contains(mCheckSelectManager.getItems().get(index).getId())) {
                selectedIds.add(mCheckSelectManager.getItems().get(index).getId());
            }
        } else {
            mCheckSelectManager.setSelected(index, false);
            // Unchecking drops the goods' chosen specs and its id, but the bean keeps
            // allSpecsSelect and newPrice until the next spec event for it.
            deal_attr.remove(mCheckSelectManager.getItems().get(index).getId());
            selectedIds.remove(mCheckSelectManager.getItems().get(index).getId());
        }
        updatePrice();
    }

    private void updateState(ECombinationSpec event) {
        for (int i = 0; i < mCheckSelectManager.getItems().size(); i++) {
            // The loop only locates the item at the event's position; a position outside the list
            // changes nothing, but the total is still refreshed.
            if (i == event.getPosition()) {// 点击所有规格的position
                BestCombinationModel.RelateDataBean.GoodsListBean goodsListBean = mCheckSelectManager.getItems().get(i);
                // 点击所有规格成功
                if (event.isHasSelectedAll()) {
                    // Writes the spec price into the adapter's price view at the same index; for
                    // example, a new price of 12.5 shows as "¥12.5x1".
                    TextView tvPrice = (TextView) adapter.getTxtPriceList().get(i);
                    SDViewBinder.setTextView(tvPrice, "¥" + event.getNewPrice() + "x1");
                    // 商品点击所有规格
                    goodsListBean.setAllSpecsSelect(true);
                    // 每个商品的新价格
                    goodsListBean.setNewPrice(event.getNewPrice());
                    Map<String, String> select_attr = new TreeMap<>();
                    // Pairs the j-th selected spec with the j-th attribute of the goods, so the
                    // event's spec array must follow deal_attr order. For example, attribute ids
                    // a1 and a2 with specs s1 and s2 give {a1=s1, a2=s2}.
                    for (int j = 0; j < event.getSelectedSpec().length; j++) {
                        DealDetailActModel.DealAttrBean dealAttrBean = goodsListBean.getDeal_attr().get(j);
                        select_attr.put(dealAttrBean.getId(), event.getSelectedSpec()[j].getId());
                    }
                    deal_attr.put(goodsListBean.getId(), select_attr);
                } else {
                    // 商品不是点击所有规格
                    goodsListBean.setAllSpecsSelect(false);
                    // 每个商品的新价格
                    goodsListBean.setNewPrice(0);
                    deal_attr.remove(goodsListBean.getId());
                }
                break;
            }
        }
        updatePrice();
    }

    /**
     * 计算最终的总价格
     */
    private void updatePrice() {
        // Sums the checked goods, using the spec price when it is above zero and otherwise
        // f_current_price, which must be a numeric string for parseDouble. For example, a main
        // deal at "30" plus a goods with spec price 12.5 gives 42.5.
        double price = 0;
        for (int i = 0; i < mCheckSelectManager.getSelectedItems().size(); i++) {
            BestCombinationModel.RelateDataBean.GoodsListBean goodsListBean
                    = mCheckSelectManager.getSelectedItems().get(i);
            if (goodsListBean.getNewPrice() > 0) {
                price += goodsListBean.getNewPrice();
            } else {
                price += Double.parseDouble(goodsListBean.getF_current_price());
            }
        }
        tvTotalPrice.setText(SDNumberUtil.getFormatedPrice(String.valueOf(price)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are filled only by this call, so any code that touches them has to
        // run after it.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_done})// 提交商品到购物车
    public void onViewClicked() {
        // 初始化请求参数
        initParams();

        // Commits only when every checked goods with attributes has all of its specs chosen;
        // otherwise a toast asks the user to choose the goods' attributes.
        if (allCheckedBeingSelectedSpecs) {
            requestCommit();
        } else {
            SDToast.showToast("选择商品属性");
        }
    }

    @Override
    public void refresh() {
        // 重新刷新界面
        finish();
        BestCombinationActivity.start(this, data_id);
    }
}
