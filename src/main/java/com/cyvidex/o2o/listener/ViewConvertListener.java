package com.cyvidex.o2o.listener;

import com.cyvidex.o2o.dialog.BaseNiceDialog;
import com.cyvidex.o2o.utils.NiceDialogViewHolder;

import java.io.Serializable;

/**
 * Fills a NiceDialog's views once they are inflated.
 */
public interface ViewConvertListener extends Serializable {
    void convertView(NiceDialogViewHolder holder, BaseNiceDialog dialog);
}
