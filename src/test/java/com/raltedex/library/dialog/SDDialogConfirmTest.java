/*
 * Tests the confirm dialog's button handling and SDDialogCustom's event subscription under
 * Robolectric. The first test shows that a click calls the listener and by default dismisses the
 * dialog, and that setDismissAfterClick(false) keeps the dialog open. The second test shows that a
 * dialog gets posted events only between show and dismiss.
 */
package com.raltedex.library.dialog;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.cyvidex.o2o.R;
import com.sunday.eventbus.SDEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SDDialogConfirmTest {

    /**
     * JUnit builds a new instance for each test, so each test starts with an empty list.
     * EventDialog is an inner class, so it writes into the same list.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void buttonsCallTheListenerAndDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDDialogConfirm dialog = new SDDialogConfirm(activity);
        dialog.setmListener(new SDDialogCustom.SDDialogCustomListener() {
            public void onClickCancel(View v, SDDialogCustom d) { calls.add("cancel"); }
            public void onClickConfirm(View v, SDDialogCustom d) { calls.add("confirm"); }
            public void onDismiss(SDDialogCustom d) { calls.add("dismiss"); }
        });
        dialog.show();
        dialog.findViewById(R.id.dialog_confirm_tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Runs any main-looper work queued by the dismissal before the dialog is shown again. The
        // final list expects "dismiss" ahead of "cancel".
        shadowOf(Looper.getMainLooper()).idle();

        // With auto-dismiss off (ShowSpecDialog) a click leaves the dialog up.
        dialog.setDismissAfterClick(false);
        dialog.show();
        dialog.findViewById(R.id.dialog_confirm_tv_cancel).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("confirm", "dismiss", "cancel"), calls);
    }

    @Test
    public void shownDialogReceivesEvents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventDialog dialog = new EventDialog(activity);
        dialog.show();
        SDEventManager.post("a");
        dialog.dismiss();
        SDEventManager.post("b");
        // Only "a" is recorded. Delivery needs no looper idling, and the post after dismiss
        // reaches nothing.
        assertEquals(Arrays.asList("a"), calls);
    }

    public class EventDialog extends SDDialogCustom {
        EventDialog(Activity activity) {
            super(activity);
        }

        public void onEventMainThread(String event) {
            calls.add(event);
        }
    }
}
