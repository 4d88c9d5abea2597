/*
 * Renders one payment-method row on the cashier screen, with an icon, a type name, an optional
 * balance and a check mark. The constructor reads attribute values in initAttrs, and then init
 * inflates the layout and applies them. After that, the setters update both the field and the
 * matching view. isCheck holds the checked state, and payment_id is carried for callers, starting
 * at -1.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.utils.GlideUtil;

public class PaymentTypeView extends SDAppView {
    private ImageView iv_icon;
    private TextView tv_payment_type;
    private TextView tv_money;
    private ImageView iv_check;

    private Drawable bgPayment;
    private String payType;
    private String accountMoney;
    private boolean showMoney;
    private boolean bgdispaly;
    private boolean isCheck;

    /**
     * Stays -1 until setPayment_id is called.
     */
    private int payment_id = -1;//支付类型id

    public PaymentTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // init is invoked at the end of initAttrs, so it already sees the attribute values.
        initAttrs(context, attrs, defStyle);
    }

    public PaymentTypeView(Context context) {
        this(context, null);
    }

    public PaymentTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        // Indices 0 to 5 are positions in the PaymentTypeView styleable array; the boolean
        // defaults apply when an attribute is absent, so the icon shows, the money is hidden and
        // the row starts unchecked.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.PaymentTypeView);
        bgPayment = arr.getDrawable(0);
        payType = arr.getString(1);
        bgdispaly = arr.getBoolean(2, true);
        accountMoney = arr.getString(3);
        showMoney = arr.getBoolean(4, false);
        isCheck = arr.getBoolean(5, false);
        arr.recycle();
        init();
    }

    @Override
    protected void init() {
        setContentView(R.layout.view_cashier_payment_type);
        iv_icon = find(R.id.iv_icon);
        tv_payment_type = find(R.id.tv_payment_type);
        tv_money = find(R.id.tv_money);
        iv_check = find(R.id.iv_check);
        if (!bgdispaly) {
            SDViewUtil.hide(iv_icon);
        }
        SDViewBinder.setTextView(tv_payment_type, payType);
        // The attribute's money text is shown as given, without the "￥" prefix that setMoney adds.
        if (showMoney) {
            SDViewBinder.setTextView(tv_money, accountMoney);
        } else {
            SDViewUtil.hide(tv_money);
        }

        if (isCheck) {
            iv_check.setImageResource(R.drawable.ic_address_selected);
        } else {
            iv_check.setImageResource(R.drawable.ic_address_default);
        }
    }

    /**
     * Updates the field and the icon together, so isCheck always matches the displayed mark; it
     * returns this for chaining.
     */
    public PaymentTypeView setChecked(boolean checked) {
        isCheck = checked;
        if (checked) {
            iv_check.setImageResource(R.drawable.ic_address_selected);
        } else {
            iv_check.setImageResource(R.drawable.ic_address_default);
        }
        return this;
    }

    public PaymentTypeView setMoney(String money) {
        accountMoney = money;
        // For example, "12.50" is shown as "￥12.50", while accountMoney keeps the bare "12.50".
        SDViewBinder.setTextView(tv_money, "￥" + money);
        return this;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setBackgroundImg(String url) {
        GlideUtil.load(url).into(iv_icon);
    }

    public void setPayType(String payType) {
        this.payType = payType;
        SDViewBinder.setTextView(tv_payment_type, payType);
    }

    public int getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(int payment_id) {
        this.payment_id = payment_id;
    }
}
