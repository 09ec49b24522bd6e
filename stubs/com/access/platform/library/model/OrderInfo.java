/*
 * Stand-in for the aggregation platform's client library (com.access.platform.library), which
 * cannot be had here. An order that the platform made: its id and what the channel's pay call
 * needs (signature, amount, accountId, notifyUrl).
 */
package com.access.platform.library.model;

import java.util.Map;

public class OrderInfo {
    private final String orderId;
    private final Map<String, Object> optInfo;

    public OrderInfo(String orderId, Map<String, Object> optInfo) {
        this.orderId = orderId;
        this.optInfo = optInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public Map<String, Object> getOptInfo() {
        return optInfo;
    }
}
