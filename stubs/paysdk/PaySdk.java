// Stand-in for the payment provider's SDK (a billing service that can't be had): it takes no money
// and always answers unpaid (PayResultListner.onFail). Whether an order is paid is the shop
// server's record (deal_orders.pay_status), which only a test's own call sets to paid.
package paysdk;

import android.app.Activity;

import com.cyvidex.o2o.listener.PayResultListner;

public final class PaySdk {

    private PaySdk() {
    }

    /** Asks to pay orderSn's money; the answer (unpaid) arrives on the main thread. */
    public static void pay(Activity activity, String orderSn, String money, final PayResultListner listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onFail();
            }
        });
    }
}
