/*
 * Stand-in for the CrashSight client (com.uqm.crashsight.crashreport.CrashReport), which cannot be
 * had here. It keeps the server URL, app id and user id that it is given and logs each posted
 * exception with them, under the tag "CrashSight", instead of uploading it.
 */
package com.uqm.crashsight.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class CrashReport {
    private static final String TAG = "CrashSight";
    private static String serverUrl;
    private static String appId;
    private static String userId;

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    /**
     * Here init only stores the id and logs it, ignoring context; the CrashSight client starts
     * capturing crashes on init.
     */
    public static void initCrashReport(Context context, String id, boolean isDebug) {
        appId = id;
        Log.i(TAG, "init " + appId + " at " + serverUrl + (isDebug ? " (debug)" : ""));
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void postException(int category, String name, String message, String stack,
                                     Map<String, String> extra) {
        Log.i(TAG, "post to " + serverUrl + " app " + appId + " user " + userId + ": category "
                + category + ", " + name + ": " + message + " at " + stack);
    }
}
