/*
 * Sits between a channel SDK and the game, with the platform in the middle. FastSdk fills
 * mActivity, the system and payment listeners and gameAccountListener before it calls
 * applicationInit, so every method that tells the game depends on that order. Logins come in
 * through hlAccountListener, whose onLoginSuccess has AccessUserMgr verify the session before the
 * game hears of it. Logout, order and pay results come in through the AccessCallback methods once
 * FastSdk registers the channel with AccessFetchMgr. loginResult is the only state kept between
 * calls, and it decides whether a new login is a first login or a user switch.
 */
package com.belrevex.access.open.fastaccess.channel;

import android.app.Activity;
import android.content.Intent;

import com.access.platform.library.AccessCallback;
import com.access.platform.library.AccessFetchMgr;
import com.access.platform.library.AccessPayMgr;
import com.access.platform.library.AccessUserMgr;
import com.access.platform.library.model.OrderInfo;
import com.access.platform.library.model.PayType;
import com.access.platform.library.model.SdkViewFlag;
import com.belrevex.access.open.crash.CrashSightUtils;
import com.belrevex.access.open.fastaccess.channel.request.EventType;
import com.belrevex.access.open.fastaccess.channel.request.GoodsInfo;
import com.belrevex.access.open.fastaccess.channel.request.PayParams;
import com.belrevex.access.open.fastaccess.channel.request.PlayerInfo;
import com.belrevex.access.open.fastaccess.channel.result.InitResult;
import com.belrevex.access.open.fastaccess.channel.result.LoginResult;
import com.belrevex.access.open.fastaccess.interf.HLAccountListener;
import com.belrevex.access.open.fastaccess.interf.HLPaymentListener;
import com.belrevex.access.open.fastaccess.interf.HLSystemListener;
import com.belrevex.access.open.fastaccess.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every channel. FastSdk creates the channel, gives it the activity and the game's
 * listeners and calls applicationInit. The channel reports its SDK's results here; the base has the
 * platform verify logins, make and finish orders, and tells the game's listeners.
 */
public abstract class AbstractChannelInterfaceImpl implements AccessCallback {
    protected Activity mActivity;
    protected HLSystemListener hlSystemListener;
    protected HLPaymentListener hlPaymentListener;
    /**
     * Takes the channel's own login and logout results.
     */
    protected final ChannelAccountListener hlAccountListener = new ChannelAccountListener();
    /**
     * Package-private so FastSdk, in this package, can set it; channel subclasses in other
     * packages reach the game's account results only through hlAccountListener.
     */
    HLAccountListener gameAccountListener;
    /**
     * The logged-in user, null when nobody is logged in.
     */
    private LoginResult loginResult;

    /**
     * FastSdk.onCreate calls this after it sets the activity and listeners, and calls it again on
     * every later onCreate with the same channel object.
     */
    public abstract void applicationInit(Activity activity);

    protected abstract void login(SdkViewFlag sdkViewFlag);

    protected abstract void logout();

    protected abstract void pay(PayParams params);

    /**
     * The channel SDK is ready: the game gets the config's game id, channel and channel id.
     */
    protected void initFinish() {
        // The three values are read from the local config on every call, so a retried init reports
        // the config as it is at that moment.
        AccessFetchMgr config = AccessFetchMgr.fetchInstance();
        hlSystemListener.onInitSuccess(new InitResult(config.LocalConfigVal("gameId"),
                config.LocalConfigVal("channel"), config.LocalConfigVal("channelId")));
    }

    /**
     * With loginResult cleared, the next verified login reaches the game as onLoginSuccess rather
     * than onRefreshUser.
     */
    protected void sdkLogoutSuccess() {
        loginResult = null;
    }

    @Override
    public void logoutSuccess() {
        // The platform's logout callback only forgets the user here; the game hears of a logout
        // only through ChannelAccountListener.onLogout.
        sdkLogoutSuccess();
    }

    @Override
    public void createOrderIdSuccess(PayType payType, OrderInfo order) {
        // Only logs; the game hears nothing about the order until payFinished.
        Logger.i("order " + order.getOrderId() + " created, " + payType);
    }

    @Override
    public void payFinished(OrderInfo order, boolean paid) {
        // onPaySuccess gets the bare order id; on failure the reason names the order, so order 42
        // gives "order 42 is not paid".
        if (paid) {
            hlPaymentListener.onPaySuccess(order.getOrderId());
        } else {
            hlPaymentListener.onPayFailed("order " + order.getOrderId() + " is not paid");
        }
    }

    protected void queryGoodsInfo() {
        // The list keeps the platform's order. A missing key becomes an empty string or 0 through
        // optString and optInt, so an item without itemPrice is reported at price 0.
        JSONArray goods = AccessPayMgr.payInstance().QueryGoods();
        List<GoodsInfo> list = new ArrayList<>();
        for (int i = 0; i < goods.length(); i++) {
            JSONObject item = goods.optJSONObject(i);
            list.add(new GoodsInfo(item.optString("itemId"), item.optString("itemName"),
                    item.optInt("itemCount"), item.optInt("itemPrice"), item.optString("showTag")));
        }
        // Also called when the array is empty, in which case the game gets an empty list.
        hlPaymentListener.onQuerySuccess(list);
    }

    protected void report(EventType eventType, PlayerInfo playerInfo) {
        // The constant's name is the event string the platform gets, so EventType.LevelUp is sent
        // as "LevelUp". The fields are PlayerInfo's map, in the order its setters were first
        // called.
        AccessUserMgr.userInstance().ReportRole(eventType.name(), playerInfo.getFields());
    }

    /**
     * A channel without an exit dialog: the game shows its own.
     */
    protected void exit() {
        hlSystemListener.onCustomExit();
    }

    /**
     * These two hooks do nothing in the base, so a channel overrides them only if it has cleanup
     * or activity results to handle.
     */
    protected void onDestroy() {
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * An inner class so it can read and replace the outer loginResult and reach the game listener
     * that FastSdk set.
     */
    public class ChannelAccountListener {

        /**
         * The channel logged a user in with this session id: the platform verifies it, and the
         * game gets the user, as a switch when another user was logged in.
         */
        public void onLoginSuccess(String sid, String loginType, String extension) {
            Logger.i("channel login, type " + loginType);
            // If this returns null, the game gets onLoginFailed and loginResult keeps the previous
            // user unchanged.
            JSONObject user = AccessUserMgr.userInstance().VerifySession(sid);
            if (user == null) {
                gameAccountListener.onLoginFailed("session not verified");
                return;
            }
            // The channel name comes from the local config, not from the platform's reply; the
            // other five values come from the reply's keys.
            LoginResult result = new LoginResult(user.optString("uid"), user.optString("token"),
                    user.optString("nickName"), AccessFetchMgr.fetchInstance().LocalConfigVal("channel"),
                    user.optString("channelUid"), user.optString("serverArea"));
            // The crash client is tagged with the uid before the game hears of the login, so a
            // crash in the game's handler is already tied to this user.
            CrashSightUtils.setUserId(result.getUid());
            // Read before the assignment below: a second login with no logout in between, say uid
            // 7 then uid 9, sends onRefreshUser carrying uid 9.
            boolean switched = loginResult != null;
            loginResult = result;
            if (switched) {
                gameAccountListener.onRefreshUser(result);
            } else {
                gameAccountListener.onLoginSuccess(result);
            }
        }

        public void onLoginFailed(String msg) {
            gameAccountListener.onLoginFailed(msg);
        }

        public void onLogout(Object... objects) {
            gameAccountListener.onLogout(objects);
        }
    }
}
