/*
 * Uses signed-in screens built on the title base. The first test waits for the member info from
 * the server and checks that the progress dialog was shown and then dismissed. It also checks that
 * the title is the first child of its parent with the content injected after it, and that the
 * title's first child closes the screen. The second test checks that the coupon screen's second
 * page builds its list only once its tab is clicked.
 */
package com.cyvidex.o2o.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.ServerTest;
import com.raltedex.library.dialog.SDDialogProgress;
import com.raltedex.library.title.SDTitleSimple;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BasesTitleScreenTest extends ServerTest {

    @Test
    public void titleSitsOverTheInjectedContentAndItsBackItemCloses() {
        signIn("lisi", "lisi2018");
        SuperVipInfoActivity activity = Robolectric.buildActivity(SuperVipInfoActivity.class).setup().get();
        TextView info = activity.findViewById(R.id.tv_member_info);
        // The wait ends only when the reply's expiry text has been set, so the request and its
        // dialog are finished before the checks.
        idleUntil(() -> "2019-03-12到期".equals(info.getText().toString()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SDDialogProgress);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("续费", ((TextView) activity.findViewById(R.id.btn_open_or_continue)).getText().toString());

        SDTitleSimple title = activity.findViewById(R.id.title);
        ViewGroup screen = (ViewGroup) title.getParent();
        // Index 0 for the title and index 1 for the content show the base puts the title above the
        // layout it injects.
        assertEquals(0, screen.indexOfChild(title));
        assertTrue(screen.getChildAt(1).findViewById(R.id.tv_member_info) != null);
        assertTrue(text(title).contains("超级会员"));
        // The title's first child acts as its back item.
        title.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lazyPageIsBuiltOnlyOnceShown() {
        signIn("zhangsan", "123456");
        MyCouponListActivity activity = Robolectric.buildActivity(MyCouponListActivity.class).setup().get();
        // Both pages exist as fragments before either is shown, and only the first has built its
        // list.
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertNotNull(pages.get(0).getView().findViewById(R.id.lv_content));
        View hb = pages.get(1).getView();
        assertNull(hb.findViewById(R.id.lv_content));

        activity.findViewById(R.id.rela_hb).performClick();
        idleUntil(() -> hb.findViewById(R.id.lv_content) != null);
        // Clicking the tab builds the second page's list, which starts out gone.
        assertEquals(View.GONE, hb.findViewById(R.id.lv_content).getVisibility());
    }

    /**
     * Collects all text under a view depth first, so the title check finds its label without
     * knowing which child holds it.
     */
    private static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
