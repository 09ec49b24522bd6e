/*
 * Stand-in for the aggregation platform's client library (com.access.platform.library), which
 * cannot be had here. The framework's side of the platform: what the platform calls back when a
 * session ends, an order is made and a channel order is finished.
 */
package com.access.platform.library;

import com.access.platform.library.model.OrderInfo;
import com.access.platform.library.model.PayType;

public interface AccessCallback {

    void logoutSuccess();

    void createOrderIdSuccess(PayType payType, OrderInfo order);

    void payFinished(OrderInfo order, boolean paid);
}
