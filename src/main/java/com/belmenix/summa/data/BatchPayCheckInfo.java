package com.belmenix.summa.data;

/**
 * The state of one checked order: result 1 means paid.
 */
public class BatchPayCheckInfo {
    private int result;
    private PayOrderInfo order;

    public int getResult() {
        return result;
    }

    public PayOrderInfo getOrder() {
        return order;
    }
}
