/*
 * Fills one list row per coupon from a pay-result model, showing the shared coupon name and that
 * coupon's password, and opens a QR code dialog when a row's show_rc area is tapped. Unless the
 * show-all flag is set, rows past the first three are hidden while they are bound. The flag is
 * read only inside bindData, so changing it through setShowAll has no effect on a row until that
 * row is bound again.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.dialog.ShowQrcodeDialog;
import com.cyvidex.o2o.model.PayResultActModel;

import java.util.List;

public class PayReslultAdapter extends SDSimpleAdapter<PayResultActModel.CouponListBean> {
    /**
     * Same text on every row and passed to every dialog; set once in the constructor.
     */
    private String couponName;
    /**
     * Read only in bindData; while false, only positions 0 to 2 are left visible.
     */
    private boolean IsShowAll = false;

    public boolean isShowAll() {
        return IsShowAll;
    }

    public void setShowAll(boolean showAll) {
        IsShowAll = showAll;
    }

    public PayReslultAdapter(List<PayResultActModel.CouponListBean> listModel, Activity activity, String couponName) {
        super(listModel, activity);
        this.couponName = couponName;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_pay_result_coupon;
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final PayResultActModel.CouponListBean model) {
        // Positions are zero-based, so with the flag off positions 0, 1 and 2 stay visible and
        // position 3 onward is hidden.
        if(position > 2 && !isShowAll()){
            SDViewUtil.hide(convertView);
        }
        TextView security_name =  get(R.id.security_name, convertView);
        TextView security_Order =  get(R.id.security_Order, convertView);
        LinearLayout show_rc =  get(R.id.show_rc, convertView);
        SDViewBinder.setTextView(security_name,couponName);
        SDViewBinder.setTextView(security_Order,model.getPassword());
        // The listener captures this row's model, so the dialog shows the QR code and password of
        // the coupon that was tapped, not those of whichever row was bound last.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowQrcodeDialog dialog = new ShowQrcodeDialog(getActivity(), model.getQrcode(), model.getPassword(), couponName);
                dialog.show();
            }
        };
        show_rc.setOnClickListener(listener);
    }
}
