/*
 * Lists a bought item and the goods that can be combined with it, keeping the bought item at
 * position 0 with no checkbox. Each other row has a checkbox whose click toggles a 1/2 state kept
 * in the box's plain tag, updates a multi-select manager and posts an ECombinationCheck event. The
 * event carries the position, the new checked state and whether the goods have specs. Rows with
 * specs also open a spec dialog, which receives the stock JSON given through
 * setDeal_attr_stock_json.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.sunday.eventbus.SDEventManager;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.dialog.ShowSpecDialog;
import com.cyvidex.o2o.event.ECombinationCheck;
import com.cyvidex.o2o.model.BestCombinationModel;
import com.cyvidex.o2o.utils.GlideUtil;

import java.util.List;

public class BestCombinationAdapter extends SDSimpleAdapter<BestCombinationModel.RelateDataBean.GoodsListBean> {
    /**
     * Holds the price label of each bound row, keyed by position and exposed through
     * getTxtPriceList. Rebinding the same position overwrites its entry.
     */
    private SparseArray<TextView> txtPriceList = new SparseArray<>();


    /**
     * Stored under the R.id.cb_check tag key to mark whether a row's goods have specs;
     * setCheckState reads them back.
     */
    public static final int HAS_SPECS = 3;//有规格
    public static final int NO_SPECS = 4;//无规格

    /**
     * Handed to each row's spec dialog at bind time, so it must be set before binding to reach
     * those rows.
     */
    private String deal_attr_stock_json;

    public void setDeal_attr_stock_json(String deal_attr_stock_json) {
        this.deal_attr_stock_json = deal_attr_stock_json;
    }

    private SDSelectManager<BestCombinationModel.RelateDataBean.GoodsListBean> mMultSelectManager = new SDSelectManager<>();

    public BestCombinationAdapter(List<BestCombinationModel.RelateDataBean.GoodsListBean> listModel, Activity activity) {
        super(listModel, activity);
        // setCheckState marks positions selected or unselected in this manager.
        mMultSelectManager.setMode(SDSelectManager.Mode.MULTI);
    }

    public SparseArray<TextView> getTxtPriceList() {
        return txtPriceList;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_best_combination;
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, BestCombinationModel.RelateDataBean.GoodsListBean model) {
        final CheckBox cbCheck = get(R.id.cb_check, convertView);
        ImageView ivGoodsImage = get(R.id.iv_goods_image, convertView);
        TextView tvInstruct = get(R.id.tv_instruct, convertView);
        final TextView tvSelectAttr = get(R.id.tv_select_attr, convertView);
        TextView tvGoodsState = get(R.id.tv_goods_state, convertView);

        SDViewBinder.setTextView(tvSelectAttr, "选择商品属性");

        // A new dialog is built on each bind and captured by this row's click listener, so it
        // shows the goods currently bound to the row.
        final ShowSpecDialog specDialog = new ShowSpecDialog(position, tvSelectAttr, getActivity(), model);

        if (model.getDeal_attr() != null) {
            cbCheck.setTag(R.id.cb_check, HAS_SPECS);
            specDialog.setDeal_attr_stock_json(deal_attr_stock_json);
        } else {
            cbCheck.setTag(R.id.cb_check, NO_SPECS);
            SDViewUtil.hide(tvSelectAttr);
        }
        // The plain tag holds the check state, where 1 means unchecked and 2 means checked. It is
        // reset to 1 on each bind, so the next click on the row checks it.
        cbCheck.setTag(1);

        //position默认为0的是购买的商品
        if (position == 0) {
            // Position 0 is the bought item: its icon is cropped to 75x75, and its checkbox is
            // hidden so it cannot be toggled.
            GlideUtil.load(model.getIcon()).centerCrop().override(75, 75).into(ivGoodsImage);
            SDViewUtil.setBackgroundColorResId(convertView, R.color.bg_act_fra);
            SDViewUtil.hide(cbCheck);
        } else {
            GlideUtil.load(model.getF_icon()).into(ivGoodsImage);
            SDViewUtil.setBackgroundColorResId(convertView, R.color.white);
            SDViewUtil.show(cbCheck);
        }
        SDViewBinder.setTextView(tvInstruct, model.getName());
        SDViewBinder.setTextView(tvGoodsState, "¥" + model.getF_current_price() + "x1");

        if (txtPriceList != null) {
            txtPriceList.put(position, tvGoodsState);
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cb_check:
                        setCheckState(cbCheck, position, mMultSelectManager);
                        break;
                    case R.id.tv_select_attr:
                        if (specDialog != null) {
                            specDialog.showBottom(true);
                        }
                        break;
                }
            }
        };

        cbCheck.setOnClickListener(listener);
        tvSelectAttr.setOnClickListener(listener);
    }

    private void setCheckState(CheckBox cb, int position, SDSelectManager selectManager) {
        boolean isChecked = false;
        boolean hasSpecs = false;
        // Example: a tag of 1 checks the box, sets the tag to 2, selects this position in the
        // manager, then posts isChecked true; a tag of 2 does the reverse. Any other tag changes
        // nothing and posts false.
        int state = (int) cb.getTag();
        if (state == 2) {
            isChecked = false;
            cb.setChecked(false);
            cb.setTag(1);
            selectManager.setSelected(position, false);
        } else if (state == 1) {
            isChecked = true;
            cb.setChecked(true);
            cb.setTag(2);
            selectManager.setSelected(position, true);
        }

        // hasSpecs comes from the keyed tag that bindData set to HAS_SPECS when deal_attr is
        // non-null.
        if ((int) cb.getTag(R.id.cb_check) == HAS_SPECS) {//有规格
            hasSpecs = true;
        } else if ((int) cb.getTag(R.id.cb_check) == NO_SPECS) {//无规格
            hasSpecs = false;
        }

        SDEventManager.post(new ECombinationCheck(position, isChecked, hasSpecs));
    }
}
