/*
 * Robolectric tests of the deal shopping cart against the test server. Each test first puts two
 * units of good 16 with one spec entry into the signed-in user's cart and opens the cart screen.
 * It then changes the count or the spec, checking both the shown total and the deal_cart row on
 * the server.
 */
package com.cyvidex.o2o.deal;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.ShopCartActivity;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.AddCartResultModel;
import com.cyvidex.o2o.view.AddAndSubNumberView;
import com.raltedex.library.adapter.http.model.SDResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class ShopCartTest extends DealTestBase {

    /**
     * Returns a loaded cart screen; the ¥16 total for two units fixes the large-cup unit price at
     * 8, which the other tests' totals build on.
     */
    private ShopCartActivity cartWithTwoLargeCups() {
        signIn("zhangsan", "123456");
        // One-element array so the anonymous callback can set a flag that the lambda below reads.
        boolean[] done = {false};
        CommonInterface.requestAddSingleGoodsToCart(16, Collections.singletonMap("3", "302"), 2, new AppRequestCallback<AddCartResultModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                done[0] = true;
            }
        });
        // Waits until the add request has answered, so the cart screen opens on a cart that
        // already holds the good.
        idleUntil(() -> done[0]);
        Activity detail = caller();
        ShopCartActivity.start(detail);
        ShopCartActivity a = started(detail, ShopCartActivity.class);
        TextView total = (TextView) a.findViewById(R.id.tv_total);
        idleUntil(() -> "合计:¥16".equals(total.getText().toString()));
        assertEquals("规格:大杯", ((TextView) a.findViewById(R.id.tv_attr)).getText().toString());
        return a;
    }

    private int cartNum() {
        // Reads the first deal_cart row, so it relies on that row being the good the setup added.
        return server.state().table("deal_cart").get(0).getAsJsonObject().get("num").getAsInt();
    }

    /** The added good is listed; "+" makes it three on the server. */
    @Test
    public void countChangeReachesServer() {
        ShopCartActivity a = cartWithTwoLargeCups();
        a.findViewById(R.id.btn_add).performClick();
        TextView total = (TextView) a.findViewById(R.id.tv_total);
        // 3 × 8 = ¥24 once the server has accepted the new count.
        idleUntil(() -> "合计:¥24".equals(total.getText().toString()));
        assertEquals(3, cartNum());
    }

    /** Rule: counts beyond the combination's stock (大杯: 8) are refused. */
    @Test
    public void countOverStockIsRefused() {
        ShopCartActivity a = cartWithTwoLargeCups();
        ((AddAndSubNumberView) a.findViewById(R.id.number_count)).setNumber(8);
        // From 8 the add would ask for 9, one over the stock of 8, so the toast appears and the
        // server row keeps 2.
        a.findViewById(R.id.btn_add).performClick();
        idleUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, cartNum());
    }

    /** Rule: a spec change in the cart dialog moves the row to that combination's price. */
    @Test
    public void specChangeRepricesRow() {
        ShopCartActivity a = cartWithTwoLargeCups();
        a.findViewById(R.id.tv_attr).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        idleUntil(() -> true);
        // Choosing the medium cup reprices the row: two units now total ¥12, 6 each, and the row's
        // attr_key changes.
        findText(dialog, "中杯").performClick();
        TextView total = (TextView) a.findViewById(R.id.tv_total);
        idleUntil(() -> "合计:¥12".equals(total.getText().toString()));
        assertEquals("301", server.state().table("deal_cart").get(0).getAsJsonObject().get("attr_key").getAsString());
    }
}
