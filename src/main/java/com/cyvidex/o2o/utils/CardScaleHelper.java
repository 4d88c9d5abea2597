/*
 * Attaches a LinearSnapHelper so flings settle on one card, rescales the visible cards on every
 * scroll, and after the first layout jumps to the position given by setCurrentItemPos and scales
 * once. setCurrentItemPos must be called before that posted task runs to take effect.
 */
package com.cyvidex.o2o.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Snaps the card gallery to one card at a time and shrinks the cards beside the centre one. */
public class CardScaleHelper {

    private static final float SCALE = 0.9f;
    private int currentItemPos;

    public void setCurrentItemPos(int currentItemPos) {
        this.currentItemPos = currentItemPos;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scale(rv);
            }
        });
        // Posted so it runs after layout; before that, the list width and child positions are not
        // yet set.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(currentItemPos, 0);
                }
                scale(recyclerView);
            }
        });
    }

    private void scale(RecyclerView rv) {
        float centre = rv.getWidth() / 2f;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            // Distance of the card's centre from the list centre in card widths, capped at 1;
            // Math.max avoids dividing by zero for a zero-width child.
            float off = Math.min(1f, Math.abs((c.getLeft() + c.getRight()) / 2f - centre) / Math.max(1, c.getWidth()));
            // Linear from 1 at the centre down to SCALE one card width away, e.g. half a card off
            // gives 1 - 0.1 * 0.5 = 0.95; only height is scaled.
            float s = 1f - (1f - SCALE) * off;
            c.setScaleY(s);
        }
    }
}
