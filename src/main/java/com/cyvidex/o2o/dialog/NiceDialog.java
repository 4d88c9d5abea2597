/*
 * Fills BaseNiceDialog's two hooks from values the caller sets: intLayoutId returns the stored
 * layout id, and convertView forwards to a ViewConvertListener. The setters return this, so
 * NiceDialog.init().setLayoutId(...).setConvertListener(...) configures the dialog in one chain.
 * intLayoutId returns 0 if setLayoutId was never called.
 */
package com.cyvidex.o2o.dialog;

import android.os.Bundle;

import com.cyvidex.o2o.listener.ViewConvertListener;
import com.cyvidex.o2o.utils.NiceDialogViewHolder;

/**
 * A BaseNiceDialog whose layout and filling are given by the caller.
 */
public class NiceDialog extends BaseNiceDialog {

    private int layoutId;
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout id is restored before the superclass onCreate runs. The listener is not saved
        // in the bundle, so an instance rebuilt from one keeps convertListener null and
        // convertView skips the fill.
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt("nice_dialog_layout_id", layoutId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("nice_dialog_layout_id", layoutId);
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(NiceDialogViewHolder holder, BaseNiceDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
