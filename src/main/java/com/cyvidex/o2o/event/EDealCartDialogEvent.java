/*
 * Event that tells a receiver which ShowSpecDialog style to open; the style is passed to the
 * constructor and can be read or replaced later.
 */
package com.cyvidex.o2o.event;

import com.cyvidex.o2o.dialog.ShowSpecDialog;

/**
 * 注释：团购加入购物车/直接购买的事件分发
 */

public class EDealCartDialogEvent {
    private ShowSpecDialog.DialogStyle dialogType ;

    public EDealCartDialogEvent(ShowSpecDialog.DialogStyle dialogType) {
        this.dialogType = dialogType;
    }

    public ShowSpecDialog.DialogStyle getDialogType() {
        return dialogType;
    }

    public void setDialogType(ShowSpecDialog.DialogStyle dialogType) {
        this.dialogType = dialogType;
    }
}
