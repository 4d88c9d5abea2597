/*
 * Drives the store detail screen under Robolectric for store id "1". It builds and starts the
 * activity, then waits until the comment counter shows (4), which marks that the store's data has
 * been drawn. It then checks the visible text through StoreTestBase.shown. Last, it checks that
 * two taps leave the screen: the all-comments row starts AllCommentActivity and the QR icon shows
 * ShowShareQrcodeDialog.
 */
package com.cyvidex.o2o.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.AllCommentActivity;
import com.cyvidex.o2o.activity.StoreDetailActivity;
import com.cyvidex.o2o.dialog.ShowShareQrcodeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreDetailTest extends StoreTestBase {

    /** The merchant page shows group buys, goods and comments, and opens all comments and the QR code. */
    @Test
    public void merchantPage() {
        Activity a = Robolectric.buildActivity(StoreDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class)
                        .putExtra("extra_data_id", "1")).setup().get();
        TextView count = (TextView) a.findViewById(R.id.tv_comment_count);
        // Waiting on the counter keeps the text check below from reading the layout before the
        // reply has filled it.
        idleUntil(() -> "(4)".contentEquals(count.getText()));
        // Only visible views are read, so text in hidden sections cannot satisfy the checks.
        String page = shown(a.findViewById(R.id.ll_main_container));
        assertTrue(page, page.contains("炸酱面双人套餐") && page.contains("秘制炸酱（罐装）") && page.contains("面条筋道，酱香浓郁"));
        a.findViewById(R.id.rl_all_comments).performClick();
        assertEquals(AllCommentActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        View qr = a.findViewById(R.id.iv_qrcode);
        qr.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowShareQrcodeDialog);
    }
}
