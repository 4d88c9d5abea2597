/*
 * Tests the account screens against the test server after signing in as a seeded user: settings,
 * messages, account editing, mobile binding, order lists, store bills, refunds and membership. The
 * static helpers open and rowText are also used by the other user-area tests; addOrder writes an
 * order row straight into the server state. Screens reached from the user centre are opened with
 * the intent it started, so their extras match real use.
 */
package com.cyvidex.o2o.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.ServerTest;
import com.cyvidex.o2o.activity.AccountManageAcitivty;
import com.cyvidex.o2o.activity.BindMobileActivity;
import com.cyvidex.o2o.activity.BuyOrderActivity;
import com.cyvidex.o2o.activity.MessageCenterActivity;
import com.cyvidex.o2o.activity.OrderDetailsActivity;
import com.cyvidex.o2o.activity.OrderListActivity;
import com.cyvidex.o2o.activity.OrderRefundListActivity;
import com.cyvidex.o2o.activity.SettingActivity;
import com.cyvidex.o2o.activity.SuperVipInfoActivity;
import com.cyvidex.o2o.config.AppConfig;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UserScreensTest extends ServerTest {

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        // A null intent is replaced by a plain explicit intent for the class, so screens that need
        // no extras can be opened with null.
        return Robolectric.buildActivity(c, intent == null ? new Intent(RuntimeEnvironment.getApplication(), c) : intent)
                .setup().get();
    }

    static String rowText(ListView lv, int row, int id) {
        // Binds a fresh view for the row instead of reading a laid-out child, so it works before
        // the list has been laid out.
        return ((TextView) lv.getAdapter().getView(row, null, lv).findViewById(id)).getText().toString();
    }

    /** Adds a deal_orders row as the deals area's handlers write it. */
    static void addOrder(shopserver.ShopServer server, int id, int user, String name, int payStatus, int type) {
        // Only the id, owner, name, payment status and type vary between orders; the deal, price,
        // quantity, total and creation time are fixed. order_sn is derived from the id, so id 6
        // gives SN6.
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("order_sn", "SN" + id);
        o.addProperty("user_id", user);
        o.addProperty("deal_id", 1);
        o.addProperty("name", name);
        o.addProperty("price", "25.00");
        o.addProperty("num", 2);
        o.addProperty("total_price", "45.00");
        o.addProperty("pay_status", payStatus);
        o.addProperty("create_time", "2018-05-06 12:00");
        o.addProperty("type", type);
        server.state().table("deal_orders").add(o);
    }

    @Test
    public void signOutClearsTheUserAndEndsTheSession() {
        signIn("zhangsan", "123456");
        SettingActivity a = open(SettingActivity.class, null);
        a.findViewById(R.id.btn_login_out).performClick();
        // Sign-out finishes the settings screen. After that, the stored user and the saved name
        // are gone, and a screen that needs a session shows a toast instead of loading.
        idleUntil(a::isFinishing);
        assertNull(LocalUserModelDao.queryModel());
        assertEquals("", AppConfig.getUserName());
        open(MessageCenterActivity.class, null);
        idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void messagesShowNewestFirst() {
        signIn("zhangsan", "123456");
        ListView lv = open(MessageCenterActivity.class, null).findViewById(R.id.lv_content);
        // Two messages are expected, and row 0 must be the newest one.
        idleUntil(() -> lv.getAdapter().getCount() == 2);
        assertEquals("订单提醒", rowText(lv, 0, R.id.tv_title));
    }

    @Test
    public void accountChangesNickname() {
        signIn("zhangsan", "123456");
        AccountManageAcitivty a = open(AccountManageAcitivty.class, null);
        EditText et = a.findViewById(R.id.et_nickname);
        // The field is filled after the screen opens, so the test waits for the current nickname
        // before typing. That way the new text is entered after the field has been filled.
        idleUntil(() -> "zhangsan".equals(et.getText().toString()));
        et.setText("小张");
        a.findViewById(R.id.btn_save).performClick();
        idleUntil(() -> "昵称已修改".equals(ShadowToast.getTextOfLatestToast()));
        // A freshly built user centre must show the new name, so the change has to outlast this
        // screen.
        Activity uc = UserCenterTest.host();
        idleUntil(() -> "小张".equals(UserCenterTest.text(uc, R.id.tv_name)));
    }

    @Test
    public void bindMobileWithSentCode() {
        signIn("wangwu", "wangwu2018");
        Activity uc = UserCenterTest.host();
        // Waits for the bind row to show before clicking it, then opens the bind screen with the
        // intent that click started.
        idleUntil(() -> uc.findViewById(R.id.ll_bind).getVisibility() == View.VISIBLE);
        uc.findViewById(R.id.tv_bind_mobile).performClick();
        BindMobileActivity a = open(BindMobileActivity.class, shadowOf(uc).getNextStartedActivity());
        ((EditText) a.findViewById(R.id.et_mobile)).setText("13900000009");
        a.findViewById(R.id.btn_send_code).performClick();
        // The send button turns disabled once sending has gone through. The code is read from the
        // server's mobile_codes table only after that point.
        idleUntil(() -> !a.findViewById(R.id.btn_send_code).isEnabled());
        String code = server.state().find("mobile_codes", "mobile", "13900000009").get("code").getAsString();
        ((EditText) a.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.btn_bind).performClick();
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        a.findViewById(R.id.btn_bind).performClick();
        idleUntil(a::isFinishing);
        // The server row with id 3 must now carry the bound number.
        assertEquals("13900000009", server.state().find("users", "id", "3").get("mobile").getAsString());
    }

    @Test
    public void orderListByKindAndStatusOpensDetails() {
        signIn("zhangsan", "123456");
        Activity uc = UserCenterTest.host();
        uc.findViewById(R.id.ll_goods_orders).performClick();
        OrderListActivity a = open(OrderListActivity.class, shadowOf(uc).getNextStartedActivity());
        ListView lv = a.findViewById(R.id.lv_content);
        // Starts with two goods orders. Tab 2 narrows the list to one row, and tab 1 brings the
        // first order back to the top.
        idleUntil(() -> lv.getAdapter().getCount() == 2);
        assertEquals("秘制炸酱（罐装）", rowText(lv, 0, R.id.tv_name));
        ((android.view.ViewGroup) a.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
        idleUntil(() -> lv.getAdapter().getCount() == 1);
        assertEquals("老北京豆汁", rowText(lv, 0, R.id.tv_name));
        ((android.view.ViewGroup) a.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        // Waits on the first row's name rather than on a count, because this tab's row count is
        // not checked.
        idleUntil(() -> "秘制炸酱（罐装）".equals(rowText(lv, 0, R.id.tv_name)));
        shadowOf(lv).performItemClick(0);
        OrderDetailsActivity d = open(OrderDetailsActivity.class, shadowOf(a).getNextStartedActivity());
        idleUntil(() -> "合计：\u00A550.00".equals(((TextView) d.findViewById(R.id.tv_total)).getText().toString()));
    }

    @Test
    public void buyOrdersShowStoreBills() {
        // Adds order 6 for user id 1, with payment status 1 and type 2, before signing in so the
        // bill list loads it.
        addOrder(server, 6, 1, "川味小馆", 1, 2);
        signIn("zhangsan", "123456");
        ListView lv = open(BuyOrderActivity.class, null).findViewById(R.id.lv_content);
        idleUntil(() -> lv.getAdapter().getCount() == 1);
        assertEquals("\u00A5 5.00", rowText(lv, 0, R.id.tv_discount_money));
    }

    @Test
    public void refundsListOrdersWithARefund() {
        signIn("zhangsan", "123456");
        ListView lv = open(OrderRefundListActivity.class, null).findViewById(R.id.lv_content);
        // Exactly one order is expected in the refund list, and both its name and its status text
        // are checked.
        idleUntil(() -> lv.getAdapter().getCount() == 1);
        assertEquals("水煮鱼套餐", rowText(lv, 0, R.id.tv_name));
        assertEquals("退款中", rowText(lv, 0, R.id.tv_status));
    }

    @Test
    public void superVipShowsMembership() {
        signIn("lisi", "lisi2018");
        SuperVipInfoActivity a = open(SuperVipInfoActivity.class, null);
        // Waits until the button shows its renew label, then checks the expiry line.
        idleUntil(() -> "续费".equals(((TextView) a.findViewById(R.id.btn_open_or_continue)).getText().toString()));
        assertEquals("2019-03-12到期", ((TextView) a.findViewById(R.id.tv_member_info)).getText().toString());
    }
}
