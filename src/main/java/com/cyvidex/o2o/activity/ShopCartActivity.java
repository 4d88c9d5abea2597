/*
 * Shows the server-side cart grouped by store and keeps a local set of checked item ids that
 * drives the total, the settle button label and the select-all box. Each change of count, spec or
 * deletion is sent to the server and followed by a full reload through requestData. Checking a row
 * only recomputes the total locally. Row events come from the per-store adapters as bus events
 * that refer to items by store and goods index, so those indexes must match the model last bound.
 * Settling sends the checked ids to the wap cart/check page.
 */
package com.cyvidex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.ShopCartGoodsAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.event.EShopCartDelete;
import com.cyvidex.o2o.event.EShopCartSpecsChange;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.EShopCartItem;
import com.cyvidex.o2o.model.ShopCartListActModel;
import com.cyvidex.o2o.work.AppRuntimeWorker;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The deal cart the server keeps, by store: check, count, specs, delete; checkout of the checked
 * rows on the wap order page (cart/check).
 */
public class ShopCartActivity extends BaseTitleActivity {

    private LinearLayout ll_stores;
    private TextView tv_empty;
    private TextView tv_total;
    private CheckBox cb_all;
    private Button btn_settle;

    /**
     * Last cart reply with isOk true; null until the first successful load.
     */
    private ShopCartListActModel model;
    /**
     * Insertion-ordered, so the ids sent at checkout keep the order in which they were checked or
     * loaded.
     */
    private Set<String> checkedIds = new LinkedHashSet<>();
    /**
     * Shared with every ShopCartGoodsAdapter and read here under the key storeIndex_goodsIndex.
     * The view's tag holds the spec key chosen for that row.
     */
    private Map<String, TextView> specViews = new HashMap<>();
    /**
     * On the first load every item starts checked. Later reloads only drop ids that disappeared,
     * so the user's unchecks survive count and spec updates.
     */
    private boolean firstLoad = true;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ShopCartActivity.class));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_shop_cart);
        title.setMiddleTextTop("购物车");
        ll_stores = (LinearLayout) findViewById(R.id.ll_stores);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_total = (TextView) findViewById(R.id.tv_total);
        cb_all = (CheckBox) findViewById(R.id.cb_all);
        btn_settle = (Button) findViewById(R.id.btn_settle);
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all is rebuilt from scratch: checked means every current id, unchecked
                // means none. For three items, checking gives a set of three, and unchecking gives
                // an empty set.
                checkedIds.clear();
                if (cb_all.isChecked()) {
                    // Reads model through allIds, which gives an empty set while model is null.
                    checkedIds.addAll(allIds());
                }
                bindList();
            }
        });
        btn_settle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settle();
            }
        });
        requestData();
    }

    private void requestData() {
        showProgressDialog("");
        CommonInterface.requestShopCartList(new AppRequestCallback<ShopCartListActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    model = actModel;
                    // Example: checked {A, B}, and the reply lists A and C. retainAll leaves {A},
                    // and the new item C is not checked.
                    Set<String> ids = allIds();
                    if (firstLoad) {
                        checkedIds.addAll(ids);
                        firstLoad = false;
                    } else {
                        checkedIds.retainAll(ids);
                    }
                    bindList();
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    private Set<String> allIds() {
        Set<String> ids = new LinkedHashSet<>();
        // Null model or cart list gives an empty set; each store's item list is expected to be
        // non-null.
        if (model != null && model.getCart_list() != null) {
            for (ShopCartListActModel.CartListBean store : model.getCart_list()) {
                for (ShopCartListActModel.CartListBean.ListBean item : store.getList()) {
                    ids.add(item.getId());
                }
            }
        }
        return ids;
    }

    private void bindList() {
        // The whole list is rebuilt, so each bind creates a new adapter per store with the current
        // store index. That index is what later events use to find the item.
        ll_stores.removeAllViews();
        for (int i = 0; model.getCart_list() != null && i < model.getCart_list().size(); i++) {
            ShopCartListActModel.CartListBean store = model.getCart_list().get(i);
            TextView header = (TextView) getLayoutInflater().inflate(R.layout.item_deal_text, ll_stores, false);
            SDViewBinder.setTextView(header, store.getSupplier_name());
            ll_stores.addView(header);
            SDGridLinearLayout grid = new SDGridLinearLayout(this);
            grid.setColNumber(1);
            grid.setAdapter(new ShopCartGoodsAdapter(i, checkedIds, specViews, store.getList(), this));
            ll_stores.addView(grid);
        }
        // The empty hint depends on the item count, so stores without items also count as empty.
        if (allIds().isEmpty()) {
            SDViewUtil.show(tv_empty);
        } else {
            SDViewUtil.hide(tv_empty);
        }
        updateTotal();
    }

    private void updateTotal() {
        // BigDecimal avoids the rounding that doubles would add to prices. Only checked rows
        // count: unit 12.50 × 2 plus 3 × 1 gives 28.00.
        BigDecimal total = BigDecimal.ZERO;
        if (model.getCart_list() != null) {
            for (ShopCartListActModel.CartListBean store : model.getCart_list()) {
                for (ShopCartListActModel.CartListBean.ListBean item : store.getList()) {
                    if (checkedIds.contains(item.getId())) {
                        total = total.add(new BigDecimal(item.getUnit_price()).multiply(BigDecimal.valueOf(item.getNumber())));
                    }
                }
            }
        }
        // stripTrailingZeros turns 28.00 into 28, and toPlainString keeps a value like 100.00 from
        // printing as 1E+2.
        SDViewBinder.setTextView(tv_total, "合计:¥" + total.stripTrailingZeros().toPlainString());
        SDViewBinder.setTextView(btn_settle, "结算(" + checkedIds.size() + ")");
        // Select-all shows as checked only when at least one row is checked and every current id
        // is, which relies on checkedIds holding only current ids.
        cb_all.setChecked(!checkedIds.isEmpty() && checkedIds.size() == allIds().size());
    }

    private ShopCartListActModel.CartListBean.ListBean item(int storeIndex, int goodsIndex) {
        // Indexes come from the adapters of the last bind and throw if the cart has changed shape
        // since.
        return model.getCart_list().get(storeIndex).getList().get(goodsIndex);
    }

    private void settle() {
        // Nothing is sent when no row is checked; a toast asks the user to choose items.
        if (checkedIds.isEmpty()) {
            SDToast.showToast("请选择要结算的商品");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Ids are joined with commas, so {12, 15} becomes id=12,15.
        params.put("id", TextUtils.join(",", checkedIds));
        AppRuntimeWorker.jump2Wap(this, "cart", "check", params);
    }

    /**
     * A null attrKey sends a count-only change. On success the list is reloaded, so checks and
     * totals follow the server's state.
     */
    private void requestUpdate(String id, int num, String attrKey) {
        CommonInterface.requestCartUpdate(id, num, attrKey, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                requestData();
            }
        });
    }

    public void onEventMainThread(EShopCartItem event) {
        // CHECK events change only the local set and totals, with no request and no rebuild. Any
        // other style is treated as a count change.
        if (event.getItemStyle() == ShopCartGoodsAdapter.ItemStyle.CHECK) {
            if (event.isCheck()) {
                checkedIds.add(event.getId());
            } else {
                checkedIds.remove(event.getId());
            }
            updateTotal();
        } else {
            // The count arrives as a string, and a non-numeric value throws NumberFormatException
            // here.
            requestUpdate(event.getId(), Integer.parseInt(event.getCount()), null);
        }
    }

    public void onEventMainThread(EShopCartSpecsChange event) {
        ShopCartListActModel.CartListBean.ListBean item = item(event.getStoreIndex(), event.getGoodsIndex());
        TextView specView = specViews.get(event.getStoreIndex() + "_" + event.getGoodsIndex());
        // The chosen spec key is read from the row's view tag. A missing view or tag means no spec
        // was picked.
        String attrKey = specView == null ? null : (String) specView.getTag();
        // No request is sent when nothing was chosen or the key equals the item's current one.
        if (attrKey == null || attrKey.equals(item.getAttr_key())) {
            return;
        }
        // The quantity is capped at the new spec's stock: 5 in the cart with stock 3 sends 3.
        requestUpdate(item.getId(), Math.min(item.getNumber(), event.getStock()), attrKey);
    }

    public void onEventMainThread(EShopCartDelete event) {
        // The array is [storeIndex, goodsIndex] of the row to delete.
        int[] index = event.getStoreIndex_goodsIndex();
        CommonInterface.requestCartDelete(item(index[0], index[1]).getId(), new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // Reloads after the deletion; the retainAll in requestData then removes the
                // deleted id from the checked set.
                requestData();
            }
        });
    }
}
