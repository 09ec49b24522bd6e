/*
 * Stand-in for the aggregation platform's client library (com.access.platform.library), which
 * cannot be had here. How an order is paid: through the channel's own billing.
 */
package com.access.platform.library.model;

public enum PayType {
    CHANNEL
}
