/*
 * Goods selection event that carries the checked index, whether it is now checked and whether the
 * goods has specs, all set by the one constructor.
 */
package com.cyvidex.o2o.event;

/**
 * 商品的选择事件
 */

public class ECombinationCheck {
    /**
     * The defaults true and false never show, because the only constructor always overwrites them.
     */
    private boolean hasSpecs = true;
    private boolean isChecked = false;
    private int checkedIndex;

    public ECombinationCheck(int checkedIndex, boolean isChecked, boolean hasSpecs) {
        this.checkedIndex = checkedIndex;
        this.isChecked = isChecked;
        this.hasSpecs = hasSpecs;
    }

    public boolean isHasSpecs() {
        return hasSpecs;
    }

    public void setHasSpecs(boolean hasSpecs) {
        this.hasSpecs = hasSpecs;
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
