/*
 * Shows a dialog built from a layout. onCreateView inflates the subclass's layout, wraps it in a
 * NiceDialogViewHolder and passes it to convertView together with this dialog. The chained setters
 * only store fields, which onStart applies once the dialog window exists, so they must be called
 * before show. show adds the fragment in its own transaction and commits it allowing state loss.
 */
package com.cyvidex.o2o.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cyvidex.o2o.utils.NiceDialogViewHolder;

/**
 * Dialog fragment built from a layout: the subclass names the layout and fills it in convertView.
 */
public abstract class BaseNiceDialog extends DialogFragment {

    private boolean outCancel = true;
    private int animStyle;

    public abstract int intLayoutId();

    public abstract void convertView(NiceDialogViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 leaves the theme choice to DialogFragment's default for the no-title style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(new NiceDialogViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog there is no window to configure, so the stored settings are skipped.
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(outCancel);
        setCancelable(outCancel);
        Window window = getDialog().getWindow();
        // animStyle 0 is the unset default, and then the window keeps its own animations.
        if (window != null && animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        // The tag is the current time in milliseconds, so no fixed tag exists to find this dialog
        // again later.
        ft.add(this, String.valueOf(System.currentTimeMillis()));
        ft.commitAllowingStateLoss();
        return this;
    }
}
