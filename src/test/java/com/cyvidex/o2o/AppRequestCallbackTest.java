/*
 * Sends the account request through AppRequestCallback to the test server and checks what reaches
 * onSuccess. It does this once without a session and once after signing in through the sign-in
 * screen.
 */
package com.cyvidex.o2o;

import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.AccountManageActModel;
import com.raltedex.library.adapter.http.model.SDResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class AppRequestCallbackTest extends ServerTest {

    /** Requests the session user's account and returns the parsed reply once onFinish has run. */
    private AccountManageActModel requestAccount() {
        // One-element arrays let the anonymous callback hand its reply and its finished flag back
        // to the enclosing method.
        final AccountManageActModel[] reply = new AccountManageActModel[1];
        final boolean[] finished = new boolean[1];
        CommonInterface.requestAccountManage(new AppRequestCallback<AccountManageActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                reply[0] = actModel;
            }

            @Override
            protected void onFinish(SDResponse resp) {
                // The flag is set only after the base onFinish, so the wait below also covers its
                // work.
                super.onFinish(resp);
                finished[0] = true;
            }
        });
        idleUntil(() -> finished[0]);
        return reply[0];
    }

    @Test
    public void statusZeroReachesOnSuccessAndShowsItsInfo() {
        // Without signing in, the reply has status 0 yet still reaches onSuccess, and its info is
        // shown as a toast.
        assertEquals(0, requestAccount().getStatus());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSessionCookieKeepsTheSignedInUser() {
        // The session from this sign-in is what makes the later request return this user with
        // status 1.
        signIn("lisi", "lisi2018");
        AccountManageActModel account = requestAccount();
        assertEquals(1, account.getStatus());
        assertEquals("lisi", account.getUser_info().getUser_name());
        assertEquals("3", account.getUser_info().getGroup_id());
    }
}
