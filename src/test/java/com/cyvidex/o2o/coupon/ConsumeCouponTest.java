/*
 * Signs in, opens the consume-coupon screen with a coupon name as an extra, and checks the
 * screen's visible text and its single row's code YH00000001. Tapping the row must open a dialog
 * that shows the same code and a drawn QR image.
 */
package com.cyvidex.o2o.coupon;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.ConsumeCouponActivity;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ConsumeCouponTest extends CouponTestBase {

    @Test
    public void consumeCodeShowsItsQrCode() {
        signIn("lisi", "lisi2018");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsumeCouponActivity.class);
        // The cast to CharSequence selects the CharSequence overload of putExtra.
        intent.putExtra("extra_coupon_name", (CharSequence) "团购券");
        ConsumeCouponActivity a = Robolectric.buildActivity(ConsumeCouponActivity.class, intent).setup().get();
        SDProgressPullToRefreshListView lv = (SDProgressPullToRefreshListView) a.findViewById(R.id.lv_content);
        idleUntil(() -> rows(lv).size() == 1);
        assertTrue(shown(a.getWindow().getDecorView()).contains("团购券"));
        View row = rows(lv).get(0);
        assertEquals("YH00000001", text(row, R.id.tv_coupon_code));
        row.findViewById(R.id.rl_coupon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("YH00000001", text(dialog.getWindow().getDecorView(), R.id.tv_sn));
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_qrcode)).getDrawable());
    }
}
