/*
 * Holds the payment-confirmation response: order id, title, two int flags, and a payment code
 * block wrapping the SDK payment data.
 */
package com.cyvidex.o2o.model;

/**
 * 确认支付的model
 */

public class PayConfirmModel extends BaseActModel {
    private String order_id;
    private PaymentCode payment_code;
    private String title;

    /**
     * Both flags read 0 until set, so an unset value matches an explicit 0.
     */
    private int is_account_pay;
    private int pay_status;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public PaymentCode getPayment_code() {
        return payment_code;
    }

    public void setPayment_code(PaymentCode payment_code) {
        this.payment_code = payment_code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_account_pay() {
        return is_account_pay;
    }

    public void setIs_account_pay(int is_account_pay) {
        this.is_account_pay = is_account_pay;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    /**
     * A non-static inner class, so every instance is bound to an enclosing PayConfirmModel. Code
     * outside must create one with outerInstance.new PaymentCode().
     */
    public class PaymentCode {
        private PaySdkModel sdk_code;

        public PaySdkModel getSdk_code() {
            return sdk_code;
        }

        public void setSdk_code(PaySdkModel sdk_code) {
            this.sdk_code = sdk_code;
        }

        @Override
        public String toString() {
            // Prints sdk_code through its own toString, or "null" when it is unset.
            return "PaymentCode{" +
                    "sdk_code=" + sdk_code +
                    '}';
        }
    }
}
