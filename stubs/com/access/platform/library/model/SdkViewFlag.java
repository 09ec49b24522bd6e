/*
 * Stand-in for the aggregation platform's client library (com.access.platform.library), which
 * cannot be had here. Which channel screen a call opens.
 */
package com.access.platform.library.model;

public enum SdkViewFlag {
    LOGIN
}
