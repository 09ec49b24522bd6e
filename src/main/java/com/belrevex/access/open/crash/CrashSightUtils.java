/*
 * Sends crash and exception reports through CrashReport. init sets the server URL, starts
 * reporting and sets the static hasCrashSight flag. setUserId and report return early until that
 * flag is set, so init must succeed first.
 */
package com.belrevex.access.open.crash;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.uqm.crashsight.crashreport.CrashReport;

/**
 * crashSight捕获常见异常上传.
 */
public class CrashSightUtils{
    private static boolean hasCrashSight = false;
    private static final String TAG = "fast_crash";

    /**
     * 初始化crash上传
     *
     * @param context   上下文
     * @param serverUrl url
     * @param appId     id
     * @param isDebug   是否为调试模式
     */
    public static void init(Context context, String serverUrl, String appId, boolean isDebug){
        // A null context or an empty url or appId skips setup, and the flag stays false.
        if (context == null || TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(appId)){
            Log.i(TAG, "crash sight param is null");
            return;
        }
        serverUrl = serverUrl.trim();

        CrashReport.setServerUrl(serverUrl);

        CrashReport.initCrashReport(context, appId, isDebug);
        hasCrashSight = true;
    }

    /**
     * 设置当前userId
     *
     * @param userId userId
     */
    public static void setUserId(String userId){
        if (!hasCrashSight){
            return;
        }
        Log.i(TAG, "crashsight userId = " + userId);
        CrashReport.setUserId(userId);
    }

    /**
     * crashSight 异常上传
     *
     * @param cxt       上下文
     * @param exception 抛出的异常
     */
    public static void report(Context cxt, Exception exception){
        if (cxt == null || !hasCrashSight){
            return;
        }
        Log.i(TAG, "crashsight report exception");
        String cxtName = cxt.toString();
        int startIndex = cxtName.lastIndexOf(".");
        int endIndex = cxtName.indexOf("@");
        // The id runs from the last '.' to the first '@' of the context's toString, so
        // "com.x.MainActivity@1a2b" gives ".MainActivity" with its leading dot.
        String exceptionId = cxtName.substring(startIndex, endIndex);
        CrashReport.postException(4, exception.getClass().getName(), exception.getMessage(), exceptionId, null);
    }

}
