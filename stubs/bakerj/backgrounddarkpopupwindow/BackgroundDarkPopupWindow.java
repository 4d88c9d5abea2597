// Stands in for bakerj's BackgroundDarkPopupWindow (not served here): a PopupWindow that dims
// the window area below a given view while it shows.
package bakerj.backgrounddarkpopupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class BackgroundDarkPopupWindow extends PopupWindow {

    private int darkColor = 0x99000000;
    private View darkAnchor;
    private View darkView;

    public BackgroundDarkPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void setDarkStyle(int style) {
    }

    public void setDarkColor(int color) {
        darkColor = color;
    }

    public void resetDarkPosition() {
        darkAnchor = null;
    }

    public void darkBelow(View anchor) {
        darkAnchor = anchor;
    }

    @Override
    public void showAsDropDown(View anchor) {
        showDark(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        if (darkView != null && darkView.getParent() != null) {
            ((ViewGroup) darkView.getParent()).removeView(darkView);
        }
        darkView = null;
        super.dismiss();
    }

    private void showDark(View anchor) {
        Activity activity = activityOf(anchor.getContext());
        if (activity == null || darkView != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        View below = darkAnchor != null ? darkAnchor : anchor;
        int[] at = new int[2];
        int[] base = new int[2];
        below.getLocationInWindow(at);
        content.getLocationInWindow(base);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.topMargin = at[1] - base[1] + below.getHeight();
        darkView = new View(activity);
        darkView.setBackgroundColor(darkColor);
        content.addView(darkView, lp);
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
