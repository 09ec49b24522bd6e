/*
 * Builds the toast on the application that FastSdk stored, so attachBaseContext or
 * onApplicationCreate must have run first.
 */
package com.belrevex.access.open.fastaccess.utils;

import android.widget.Toast;

import com.belrevex.access.open.fastaccess.channel.FastSdk;

/**
 * Short toasts on the application context that FastSdk keeps.
 */
public class ToastUtils {

    public static void toast(String msg) {
        Toast.makeText(FastSdk.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
