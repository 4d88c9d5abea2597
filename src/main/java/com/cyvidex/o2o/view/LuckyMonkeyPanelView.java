/*
 * Builds a 3x3 grid in code, with eight prize cells around a start button, and moves a highlight
 * around that ring by reposting a Runnable every STEP_MS. startGame begins the loop and tryToStop
 * arms a target cell. The loop ends on that cell after at least MIN_STEPS_AFTER_STOP more moves
 * and then passes the index to LuckydrawActivity.instance. The fields current, stayIndex and
 * stepsToGo are shared between the public methods and the posted Runnable.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.LuckydrawActivity;
import com.cyvidex.o2o.model.LuckyDrawDataActModel;
import com.raltedex.library.utils.SDViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 lottery panel: eight prize cells run clockwise around the start button in the middle. A
 * spin moves the focus from cell to cell until tryToStop names the cell to stop on.
 */
public class LuckyMonkeyPanelView extends FrameLayout {

    /**
     * Row and column of each prize cell in clockwise order from the top left; the position in this
     * array is the index used by items, setUpData and tryToStop, e.g. {1, 2} is index 3, the
     * middle of the right column.
     */
    private static final int[][] CELLS = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};
    private static final int STEP_MS = 80;
    /**
     * The number of moves made after tryToStop before a stop may happen. The real count can be up
     * to seven more, because the highlight must also land on the target.
     */
    private static final int MIN_STEPS_AFTER_STOP = 8;

    public RelativeLayout relaStartDraw;
    private final TextView tvTimes;
    private final List<PanelItemView> items = new ArrayList<>();
    private int current = 0;
    private boolean gameRunning;
    /**
     * -1 means no target is armed, so the loop keeps spinning.
     */
    private int stayIndex = -1;
    private int stepsToGo;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Moves the focus one cell clockwise and wraps from 7 back to 0.
            items.get(current).setFocus(false);
            current = (current + 1) % items.size();
            items.get(current).setFocus(true);
            if (stayIndex >= 0) {
                stepsToGo--;
                // The loop stops only when the minimum steps are used up and the focus is on the
                // target; e.g. from cell 2 with target 3, eight steps end on cell 2 again, and a
                // ninth lands on 3 and stops.
                if (stepsToGo <= 0 && current == stayIndex) {
                    gameRunning = false;
                    // The index is copied and stayIndex reset to -1 before the result is reported,
                    // so the panel is idle and has no target when the activity handles it.
                    int index = stayIndex;
                    stayIndex = -1;
                    if (LuckydrawActivity.instance != null) {
                        LuckydrawActivity.instance.showLuckDrawResult(index);
                    }
                    return;
                }
            }
            // This line is not reached after a stop, so a finished spin posts nothing more.
            postDelayed(this, STEP_MS);
        }
    };

    public LuckyMonkeyPanelView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyMonkeyPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching and then added; its first three children are cast to
        // LinearLayout and used as the rows filled below.
        LinearLayout rows = (LinearLayout) inflater.inflate(R.layout.view_lucky_panel, this, false);
        addView(rows);
        // Inflated with no parent, it becomes the middle cell of the middle row.
        relaStartDraw = (RelativeLayout) inflater.inflate(R.layout.view_lucky_start, null);
        PanelItemView[] grid = new PanelItemView[9];
        for (int[] cell : CELLS) {
            PanelItemView item = new PanelItemView(context);
            // grid is indexed row*3+col for placement, while items keeps the ring order.
            grid[cell[0] * 3 + cell[1]] = item;
            items.add(item);
        }
        int margin = SDViewUtil.dp2px(3);
        for (int r = 0; r < 3; r++) {
            LinearLayout row = (LinearLayout) rows.getChildAt(r);
            for (int c = 0; c < 3; c++) {
                // Slot 4 of grid stays null, and the centre slot takes relaStartDraw instead.
                View child = r == 1 && c == 1 ? relaStartDraw : grid[r * 3 + c];
                // A zero width with weight 1 gives each of the three cells in a row an equal
                // share.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                lp.setMargins(margin, margin, margin, margin);
                row.addView(child, lp);
            }
        }
        tvTimes = (TextView) relaStartDraw.findViewById(R.id.tv_draw_times);
        setTimes(0);
    }

    public void setUpData(List<LuckyDrawDataActModel.LuckyDrawModel.LuckyDrawListModel> list) {
        // Fills the cells in ring order. List entries past the eighth are ignored, and a short or
        // null list leaves the remaining cells unchanged.
        for (int i = 0; i < items.size() && list != null && i < list.size(); i++) {
            items.get(i).setData(list.get(i));
        }
    }

    public void setTimes(int times) {
        tvTimes.setText("剩余" + times + "次");
    }

    public boolean isGameRunning() {
        return gameRunning;
    }

    /**
     * Clears any old target and removes a pending step, so two starts don't run two loops at once.
     */
    public void startGame() {
        gameRunning = true;
        stayIndex = -1;
        removeCallbacks(step);
        postDelayed(step, STEP_MS);
    }

    /** Stops the spin where it is, with no result. */
    public void stopGame() {
        gameRunning = false;
        removeCallbacks(step);
    }

    /**
     * Only arms the stop; a spin must already be running for it to take effect.
     */
    public void tryToStop(int prizeIndex) {
        stepsToGo = MIN_STEPS_AFTER_STOP;
        stayIndex = prizeIndex;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending step so the loop does not keep running on a detached view.
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
