/*
 * All state is static, so there is one channel and one listener set per process.
 * onApplicationCreate starts crash reporting from the local config, independently of the channel.
 * onCreate copies the listener references into the channel, so a listener the game reassigns later
 * reaches the channel only on the next onCreate. It also registers the channel as the platform's
 * callback. onDestroy drops the channel, so every forwarding call needs an onCreate after the last
 * onDestroy.
 */
package com.belrevex.access.open.fastaccess.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.access.platform.library.AccessFetchMgr;
import com.access.platform.library.model.SdkViewFlag;
import com.belrevex.access.open.crash.CrashSightUtils;
import com.belrevex.access.open.fastaccess.channel.request.EventType;
import com.belrevex.access.open.fastaccess.channel.request.PayParams;
import com.belrevex.access.open.fastaccess.channel.request.PlayerInfo;
import com.belrevex.access.open.fastaccess.interf.HLAccountListener;
import com.belrevex.access.open.fastaccess.interf.HLPaymentListener;
import com.belrevex.access.open.fastaccess.interf.HLShareListener;
import com.belrevex.access.open.fastaccess.interf.HLSystemListener;

/**
 * The game's entry to the channel. The game sets the listeners, then calls onCreate, which creates
 * the channel that this package ships and starts its init. Every other call goes to that channel.
 */
public class FastSdk {
    /**
     * Every channel package ships its channel under this name.
     */
    private static final String CHANNEL_CLASS = "com.belrevex.access.channel.impl.AccessChannelImpl";

    /**
     * The first three are copied into the channel by onCreate; set them before it.
     */
    public static HLSystemListener hlSystemListener;
    public static HLAccountListener hlAccountListener;
    public static HLPaymentListener hlPaymentListener;
    public static HLShareListener hlShareListener;

    /**
     * Null until attachBaseContext or onApplicationCreate runs; ToastUtils reads it through
     * getApplication.
     */
    private static Application application;
    /**
     * Created by the first onCreate and released in onDestroy.
     */
    private static AbstractChannelInterfaceImpl channel;

    public static Application getApplication() {
        return application;
    }

    /***************************************************** Application *****************************************************/

    public static void attachBaseContext(Application app, Context base) {
        // Stored this early so that getApplication already works during onApplicationCreate and
        // anything before it.
        application = app;
    }

    public static void onApplicationCreate(Application app) {
        application = app;
        AccessFetchMgr config = AccessFetchMgr.fetchInstance();
        // Only the exact string "true" turns debug on; any other value, or a missing key, gives
        // false.
        CrashSightUtils.init(app, config.LocalConfigVal("crashSightUrl"), config.LocalConfigVal("crashSightAppId"),
                "true".equals(config.LocalConfigVal("isDebug")));
    }

    public static void onTerminate(Application app) {
    }

    public static void onConfigurationChanged(Application app, Configuration newConfig) {
    }

    /***************************************************** Activity *****************************************************/

    /**
     * Creates the channel once, gives it the activity and the listeners, and starts its init. A
     * second call, a retry, starts the init again.
     */
    public static void onCreate(Activity activity) {
        // The null check keeps the same channel, and with it its loginResult, across a retried
        // onCreate; after onDestroy a fresh channel is built.
        if (channel == null) {
            try {
                // The class needs a public no-argument constructor, and the cast throws
                // ClassCastException if it does not extend AbstractChannelInterfaceImpl.
                channel = (AbstractChannelInterfaceImpl) Class.forName(CHANNEL_CLASS).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // Wraps the checked reflective failure so onCreate needs no throws clause and the
                // start stops here.
                throw new IllegalStateException("no channel " + CHANNEL_CLASS, e);
            }
        }
        // These fields are set before applicationInit because the channel may report init or login
        // results from inside that call.
        channel.mActivity = activity;
        channel.hlSystemListener = hlSystemListener;
        channel.hlPaymentListener = hlPaymentListener;
        channel.gameAccountListener = hlAccountListener;
        // Registers the channel for the platform's logout, order and pay callbacks before its init
        // runs.
        AccessFetchMgr.fetchInstance().setCallback(channel);
        channel.applicationInit(activity);
    }

    public static void onSaveInstanceState(Bundle outState) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        // The channel's own cleanup runs before the reference is dropped; later game calls need a
        // new onCreate first.
        channel.onDestroy();
        channel = null;
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        channel.onActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig, Resources resources) {
    }

    /***************************************************** Game calls *****************************************************/

    public static void login() {
        // The game's login always asks for the LOGIN view flag.
        channel.login(SdkViewFlag.LOGIN);
    }

    public static void logout() {
        channel.logout();
    }

    /**
     * The activity argument is not passed on; the channel uses the one onCreate gave it.
     */
    public static void pay(Activity activity, PayParams params) {
        channel.pay(params);
    }

    public static void exit() {
        channel.exit();
    }

    public static void queryGoodsInfo() {
        channel.queryGoodsInfo();
    }

    public static void report(EventType eventType, PlayerInfo playerInfo) {
        channel.report(eventType, playerInfo);
    }
}
