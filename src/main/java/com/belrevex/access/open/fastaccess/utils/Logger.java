/*
 * Thin wrappers over android.util.Log: i logs at info level under the fixed FastSdk tag, and data
 * logs at debug level under a tag the caller picks.
 */
package com.belrevex.access.open.fastaccess.utils;

import android.util.Log;

/**
 * Logs of the framework and its channels.
 */
public class Logger {
    private static final String TAG = "FastSdk";

    public static void data(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
