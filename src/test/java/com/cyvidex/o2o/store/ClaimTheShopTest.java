/*
 * Claims an unsettled store from its detail page and checks what the server records. The claim
 * form opens with the store's name filled in, a photo comes back from a faked camera result, and
 * submitting stores one claim. A second claim on the same store is refused, and an empty contact
 * name is rejected before anything reaches the server.
 */
package com.cyvidex.o2o.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.ClaimTheShopActivity;
import com.cyvidex.o2o.activity.HighSeasBusinessDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Native graphics, as the start command runs: the photo is decoded by BitmapFactory.decodeFile. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClaimTheShopTest extends StoreTestBase {

    /** An unsettled store's page opens the claim form with its name. */
    private Intent openClaimFromStorePage() {
        // Opens store 501 with a String id extra, with clickedPosition passed as an int.
        Activity page = Robolectric.buildActivity(HighSeasBusinessDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HighSeasBusinessDetailActivity.class)
                        .putExtra("extra_data_id", "501").putExtra("clickedPosition", 0)).setup().get();
        TextView claim = (TextView) page.findViewById(R.id.tv_claim_the_shop);
        TextView name = (TextView) page.findViewById(R.id.tv_name_top);
        // Waits for the store reply, shown by its name, before reading the claim button.
        idleUntil(() -> "胡同口烧饼铺".contentEquals(name.getText()));
        assertEquals("认领店铺", claim.getText().toString());
        claim.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ClaimTheShopActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private ClaimTheShopActivity fill(Intent intent, String contactName) {
        ClaimTheShopActivity a = Robolectric.buildActivity(ClaimTheShopActivity.class, intent).setup().get();
        assertEquals("胡同口烧饼铺", ((EditText) a.findViewById(R.id.et_store_name)).getText().toString());
        ((EditText) a.findViewById(R.id.et_contact_name)).setText(contactName);
        ((EditText) a.findViewById(R.id.et_contact_phone)).setText("13900000009");
        ((EditText) a.findViewById(R.id.et_desc)).setText("老店二十年");
        // Tapping the license image opens a dialog whose camera entry starts the camera for a
        // result.
        a.findViewById(R.id.iv_business_license).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        ShadowActivity shadow = shadowOf(a);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        // The camera reply is faked with a 200 by 150 bitmap in the data extra, delivered through
        // receiveResult.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888));
        shadow.receiveResult(camera, Activity.RESULT_OK, photo);
        return a;
    }

    @Test
    public void claimIsRecordedOncePerStore() {
        signIn("zhangsan", "123456");
        Intent claimIntent = openClaimFromStorePage();
        ClaimTheShopActivity a = fill(claimIntent, "王师傅");
        a.findViewById(R.id.tv_claim_the_shop).performClick();
        idleUntil(a::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state().table("store_claims").size());

        // The same intent opens the form again for the same store, so the second claim differs
        // only in the contact name.
        ClaimTheShopActivity again = fill(claimIntent, "李师傅");
        again.findViewById(R.id.tv_claim_the_shop).performClick();
        idleUntil(() -> "该店铺已被认领".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        // The refused claim leaves the count at one and keeps the form open.
        assertEquals(1, server.state().table("store_claims").size());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        signIn("zhangsan", "123456");
        ClaimTheShopActivity a = fill(openClaimFromStorePage(), "");
        a.findViewById(R.id.tv_claim_the_shop).performClick();
        // Checked straight after the click with no idling, so the refusal comes without a server
        // round trip, and the claims table stays empty.
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().table("store_claims").size() == 0);
        assertFalse(a.isFinishing());
    }
}
