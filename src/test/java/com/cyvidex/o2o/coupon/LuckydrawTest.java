/*
 * Tests the lucky draw. openDraw signs in, hosts UserCenterFragment on a bare BaseActivity, waits
 * for the fragment's child NiceDialog and taps its draw button to reach LuckydrawActivity. One
 * test spends all four draws, checking the times label, the prize count and the coupon log. The
 * other zeroes the server's draw count mid-spin and expects the spin to stop with the label
 * unchanged.
 */
package com.cyvidex.o2o.coupon;

import android.content.Intent;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.BaseActivity;
import com.cyvidex.o2o.activity.LuckydrawActivity;
import com.cyvidex.o2o.dialog.NiceDialog;
import com.cyvidex.o2o.fragment.UserCenterFragment;
import com.cyvidex.o2o.view.LuckyMonkeyPanelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class LuckydrawTest extends CouponTestBase {

    /**
     * Counts the coupon log entries whose user_id equals userId.
     */
    private int couponsOf(int userId) {
        int n = 0;
        for (JsonElement e : server.state().table("youhui_logs")) {
            n += e.getAsJsonObject().get("user_id").getAsInt() == userId ? 1 : 0;
        }
        return n;
    }

    /** Opens the draw from the user centre's draw popup, as a signed-in user. */
    private LuckydrawActivity openDraw() {
        signIn("zhangsan", "123456");
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        UserCenterFragment uc = new UserCenterFragment();
        from.getSupportFragmentManager().beginTransaction().add(android.R.id.content, uc).commitNow();
        idleUntil(() -> niceDialog(uc.getChildFragmentManager()) != null);
        niceDialog(uc.getChildFragmentManager()).getView().findViewById(R.id.iv_go_luckydraw).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(LuckydrawActivity.class, intent).setup().get();
    }

    @Test
    public void spinUntilNoTimesAreLeft() {
        LuckydrawActivity a = openDraw();
        LuckyMonkeyPanelView panel = (LuckyMonkeyPanelView) a.findViewById(R.id.lucky_panel);
        idleUntil(() -> text(panel, R.id.tv_draw_times).equals("剩余4次"));

        int couponPrizes = 0;
        // Each click spends one draw, so the label reads 3, 2, 1 and then 0. Each result dialog
        // must be dismissed and gone before the next click.
        for (int left = 3; left >= 0; left--) {
            panel.relaStartDraw.performClick();
            runUntil(() -> niceDialog(a) != null);
            NiceDialog dialog = niceDialog(a);
            // Only a dialog that has an info field counts as a prize. Any prize other than "保温杯一个"
            // is counted as a coupon, and the total must be exactly one, matching one log entry
            // for user 1.
            if (dialog.getView().findViewById(R.id.tv_luckydraw_info) != null) {
                String info = text(dialog.getView(), R.id.tv_luckydraw_info);
                couponPrizes += info.equals("保温杯一个") ? 0 : 1;
            }
            assertEquals("剩余" + left + "次", text(panel, R.id.tv_draw_times));
            dialog.getView().findViewById(R.id.tv_know).performClick();
            runUntil(() -> niceDialog(a) == null);
        }
        assertEquals(1, couponPrizes);
        assertEquals(1, couponsOf(1));

        // A fifth click is refused with the "次数已用完" toast, and the server's count for user 1 stays
        // at 0.
        panel.relaStartDraw.performClick();
        idleUntil(() -> "次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.state().find("draw_times", "user_id", "1").get("num").getAsInt());
    }

    @Test
    public void aDrawTheServerRefusesStopsTheSpin() {
        LuckydrawActivity a = openDraw();
        LuckyMonkeyPanelView panel = (LuckyMonkeyPanelView) a.findViewById(R.id.lucky_panel);
        idleUntil(() -> text(panel, R.id.tv_draw_times).equals("剩余4次"));
        panel.relaStartDraw.performClick();
        idleUntil(panel::isGameRunning);
        JsonObject times = server.state().find("draw_times", "user_id", "1");
        // Setting num to 0 only after the panel is spinning makes the server refuse this draw. The
        // panel must then stop and keep the label at 4.
        times.addProperty("num", 0); // the draws are used up elsewhere while the panel spins
        runUntil(() -> "次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(panel.isGameRunning());
        assertEquals("剩余4次", text(panel, R.id.tv_draw_times));

        // After a refused draw, restoring four draws must let the panel spin again and reach a
        // result dialog.
        times.addProperty("num", 4);
        panel.relaStartDraw.performClick();
        runUntil(() -> niceDialog(a) != null);
    }
}
