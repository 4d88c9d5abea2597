/*
 * Tests SDSelectManager's single and multi selection over three Item objects. Each listener
 * callback is logged as a string so the order of notifications can be checked. Every manager comes
 * from one helper that attaches the same item list and listeners. Each test can then check the
 * item flags, the manager's indexes and the callback log together.
 */
package com.raltedex.library.common;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SDSelectManagerTest {

    /**
     * A minimal selectable whose flag the manager both reads and writes.
     */
    static class Item implements SDSelectManager.SDSelectable {
        boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    private final List<Item> items = new ArrayList<>(Arrays.asList(new Item(), new Item(), new Item()));
    private final List<String> calls = new ArrayList<>();

    private SDSelectManager<Item> manager(SDSelectManager.Mode mode) {
        SDSelectManager<Item> m = new SDSelectManager<>();
        m.setMode(mode);
        m.setItems(items);
        m.setListener(new SDSelectManager.SDSelectManagerListener<Item>() {
            public void onNormal(int index, Item item) {
                calls.add("normal" + index);
            }

            public void onSelected(int index, Item item) {
                calls.add("selected" + index);
            }
        });
        // Selecting an entry that is already selected reports to this listener.
        m.setReSelectListener((index, item) -> calls.add("again" + index));
        return m;
    }

    @Test
    public void singleModeMovesTheSelectionAndFlipsFlags() {
        SDSelectManager<Item> m = manager(SDSelectManager.Mode.SINGLE);
        // The three calls log selected0; then normal0 and selected2 as the selection moves (item 2
        // is passed by reference); then again2 for the repeat on index 2.
        m.setSelected(0, true);
        m.setSelected(items.get(2), true);
        m.setSelected(2, true);
        assertEquals(Arrays.asList("selected0", "normal0", "selected2", "again2"), calls);
        assertFalse(items.get(0).selected);
        assertTrue(items.get(2).selected);
        assertEquals(Arrays.asList(2), m.getSelectedIndexs());
    }

    @Test
    public void multiModeKeepsIndexesAndItemsInStep() {
        SDSelectManager<Item> m = manager(SDSelectManager.Mode.MULTI);
        // Selected in the order 2, 0, 1, with 1 then cleared, the indexes come back as 0, 2. They
        // are kept in index order rather than selection order, and the items list follows the same
        // order.
        m.setSelected(2, true);
        m.setSelected(0, true);
        m.setSelected(1, true);
        m.setSelected(1, false);
        assertEquals(Arrays.asList(0, 2), m.getSelectedIndexs());
        assertEquals(Arrays.asList(items.get(0), items.get(2)), m.getSelectedItems());
        assertFalse(items.get(1).selected);
    }

    @Test
    public void synchronizedSelectedReadsTheItemsFlags() {
        items.get(1).selected = true;
        SDSelectManager<Item> m = manager(SDSelectManager.Mode.SINGLE);
        // Rebuilds the selection from the items' own flags, which picks up the flag set directly
        // on item 1's field.
        m.synchronizedSelected();
        assertEquals(Arrays.asList(1), m.getSelectedIndexs());

        Item appended = new Item();
        appended.selected = true;
        // The appended item lands at index 3. With true its flag is honoured, and the earlier
        // selection's flag is cleared.
        m.appendItems(Arrays.asList(appended), true);
        // single mode: the appended selected item takes over
        assertEquals(Arrays.asList(3), m.getSelectedIndexs());
        assertFalse(items.get(1).selected);
    }
}
