/*
 * Callback set for a payment outcome, with one method per result: cancelled, network problem,
 * failure, success, still processing or unknown.
 */
package com.cyvidex.o2o.listener;

public interface PayResultListner {

    /**
     * 取消
     */
    void onCancel();

    /**
     * 网络
     */
    void onNetWork();


    /**
     * 失败
     */
    void onFail();


    /**
     * 支付成功
     */
    void onSuccess();


    /**
     * 结果正在处理中
     */
    void onDealing();


    /**
     * 返回结果未知
     */
    void onOther();
}
