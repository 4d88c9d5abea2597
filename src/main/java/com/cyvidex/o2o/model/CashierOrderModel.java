/*
 * Holds the cashier-page data for one order: the order id, several price and balance figures, and
 * the list of payment types offered. Values are stored as given and read back through plain
 * getters and setters. Nothing is checked or converted, so amounts that arrive as text stay text.
 */
package com.cyvidex.o2o.model;

import java.io.Serializable;
import java.util.List;

/**
 * 收银台订单model
 */

public class CashierOrderModel extends BaseActModel implements Serializable {

    private int order_id;

    /**
     * Prices are kept as strings, while payment_fee is a double and all_account_money an int.
     * Arithmetic across these fields therefore needs parsing first, and a null string here fails
     * any such parse.
     */
    private String total_price;

    private String pay_amount;

    private String pay_price;

    /**
     * An unset fee reads as 0.0, which cannot be told apart from a real zero fee.
     */
    private double payment_fee;

    private int all_account_money;

    private int payment;

    private int show_payment;

    private int has_account;

    private String account_money;

    /**
     * Serializing this object also writes this list, so the list and every PaymentTypeModel in it
     * must be serializable or writing throws NotSerializableException. The getter hands out the
     * stored list itself, not a copy.
     */
    private List<PaymentTypeModel> payment_list;


    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public double getPayment_fee() {
        return payment_fee;
    }

    public void setPayment_fee(double payment_fee) {
        this.payment_fee = payment_fee;
    }

    public int getAll_account_money() {
        return all_account_money;
    }

    public void setAll_account_money(int all_account_money) {
        this.all_account_money = all_account_money;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getShow_payment() {
        return show_payment;
    }

    public void setShow_payment(int show_payment) {
        this.show_payment = show_payment;
    }

    public int getHas_account() {
        return has_account;
    }

    public void setHas_account(int has_account) {
        this.has_account = has_account;
    }

    public String getAccount_money() {
        return account_money;
    }

    public void setAccount_money(String account_money) {
        this.account_money = account_money;
    }

    public List<PaymentTypeModel> getPayment_list() {
        return payment_list;
    }

    public void setPayment_list(List<PaymentTypeModel> payment_list) {
        this.payment_list = payment_list;
    }

    @Override
    public String toString() {
        // Joins every field into one line. Null strings and a null list print as "null", and the
        // list prints through its own toString.
        return "CashierOrderModel{" +
                "order_id=" + order_id +
                ", total_price=" + total_price +
                ", pay_amount=" + pay_amount +
                ", pay_price=" + pay_price +
                ", payment_fee=" + payment_fee +
                ", all_account_money=" + all_account_money +
                ", payment=" + payment +
                ", show_payment=" + show_payment +
                ", has_account=" + has_account +
                ", account_money=" + account_money +
                ", payment_list=" + payment_list +
                '}';
    }
}
