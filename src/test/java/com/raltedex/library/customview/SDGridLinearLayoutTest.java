/*
 * Checks that SDGridLinearLayout lays the adapter's views out as rows of setColNumber cells in
 * reading order, and that an item added to the adapter later shows up without another setAdapter
 * call.
 */
package com.raltedex.library.customview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SDGridLinearLayoutTest {

    @Test
    public void laysOutRowsOfColumnsAndFollowsTheData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e")));
        SDGridLinearLayout grid = new SDGridLinearLayout(activity);
        grid.setColNumber(2);
        grid.setAdapter(adapter);

        // Five items at two per row need three rows, with item index = row * 2 + col: cell (0,1)
        // is item 1, "b", and cell (2,0) is item 4, "e".
        assertEquals(3, grid.getChildCount());
        assertEquals("b", cell(grid, 0, 1));
        assertEquals("e", cell(grid, 2, 0));
        // The last row has two children even though only "e" is left for it.
        assertEquals(2, ((ViewGroup) grid.getChildAt(2)).getChildCount());

        adapter.add("f");
        assertEquals(3, grid.getChildCount());
        assertEquals("f", cell(grid, 2, 1));
    }

    private static String cell(SDGridLinearLayout grid, int row, int col) {
        return ((TextView) ((ViewGroup) grid.getChildAt(row)).getChildAt(col)).getText().toString();
    }
}
