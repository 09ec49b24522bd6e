/*
 * Connects the abstract channel interface to UCGameSdk. applicationInit reads cpId, gameId,
 * orientation and isDebug from local config, registers eventReceiver and starts SDK init. Payment
 * takes two steps: pay hands a PayInfo to AccessPayMgr.CheckPay, and createOrderIdSuccess then
 * opens the SDK pay screen with the returned order. SDK callbacks reach eventReceiver, which
 * forwards them to the system, account and payment listeners or to AccessPayMgr, several after
 * hopping to mActivity's UI thread. The receiver is registered in applicationInit and unregistered
 * in onDestroy, so the two calls must pair.
 */
package com.belrevex.access.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCLogLevel;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.access.platform.library.AccessFetchMgr;
import com.access.platform.library.AccessPayMgr;
import com.access.platform.library.AccessUserMgr;
import com.access.platform.library.model.PayInfo;
import com.access.platform.library.model.PayType;
import com.access.platform.library.model.SdkViewFlag;
import com.belrevex.access.open.fastaccess.channel.AbstractChannelInterfaceImpl;
import com.belrevex.access.open.fastaccess.channel.request.PayParams;
import com.belrevex.access.open.fastaccess.utils.Logger;
import com.belrevex.access.open.fastaccess.utils.ToastUtils;

public class AccessChannelImpl extends AbstractChannelInterfaceImpl {
    /**
     * Data string of the launching intent, captured in applicationInit and sent to init as
     * "pullup_info"; it is null when the intent carries no data.
     */
    private String pullupInfo;

    @Override
    public void applicationInit(Activity activity) {
        pullupInfo = activity.getIntent().getDataString();
        // The receiver is registered before initSdk runs, so it is already in place for any event
        // the SDK posts during init.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);

        ParamInfo gameParamInfo = new ParamInfo();
        String cpIdStr = AccessFetchMgr.fetchInstance().LocalConfigVal("cpId");
        String gameIdStr = AccessFetchMgr.fetchInstance().LocalConfigVal("gameId");
        int cpId;
        int gameId;
        // Both ids must parse as int. A null, empty or non-digit value such as "12a" ends init
        // with a toast and onInitFailed, and the receiver stays registered.
        try {
            Logger.i("cpId = " + cpIdStr + " ,gameId = " + gameIdStr);
            cpId = Integer.parseInt(cpIdStr);
            gameId = Integer.parseInt(gameIdStr);
        } catch (Exception e) {
            ToastUtils.toast("cpId, gameId配置为空或不是纯数字!");
            hlSystemListener.onInitFailed("cpId, gameId配置为空或不是纯数字!");
            return;
        }
        gameParamInfo.setCpId(cpId);
        gameParamInfo.setGameId(gameId);
        gameParamInfo.setServerId(0);
        // Only the exact value "landscape" selects LANDSCAPE; any other value, including null or
        // "Landscape", falls back to PORTRAIT.
        gameParamInfo.setOrientation(TextUtils.equals("landscape", AccessFetchMgr.fetchInstance().LocalConfigVal("orientation")) ? UCOrientation.LANDSCAPE : UCOrientation.PORTRAIT);
        gameParamInfo.setEnablePayHistory(true);
        gameParamInfo.setEnableUserChange(false);

        SDKParams params = new SDKParams();
        // The log level is fixed at DEBUG whatever isDebug holds.
        params.put("logLevel", UCLogLevel.DEBUG);
        // debugMode is true only for the exact string "true"; "TRUE", "1" or null give false.
        params.put("debugMode", "true".equals(AccessFetchMgr.fetchInstance().LocalConfigVal("isDebug")));
        params.put("gameParams", gameParamInfo);
        params.put("pullup_info", this.pullupInfo);
        try {
            UCGameSdk.defaultSdk().initSdk(mActivity, params);
        } catch (AliLackActivityException e) {
            // Only AliLackActivityException is caught; any other exception from initSdk propagates
            // to the caller of applicationInit.
            Logger.i("uc init failed. message:" + e.getMessage());
            hlSystemListener.onInitFailed("aliuc init failed.");
        }
    }

    @Override
    protected void login(SdkViewFlag sdkViewFlag) {
        try {
            // A thrown exception is only logged, so the account listener gets no failure callback
            // for it.
            UCGameSdk.defaultSdk().login(mActivity,null);
        } catch (Exception e) {
            Logger.i("aliuc login failed" + e);
        }
    }

    @Override
    protected void logout() {
        // Also reached from the receiver's event 13 handler.
        AccessUserMgr.userInstance().Logout();
    }

    @Override
    protected void sdkLogoutSuccess() {
        super.sdkLogoutSuccess();
        try {
            Logger.i("------logout");
            // The listener hears of the logout with an empty string before the SDK logout call,
            // and the catch below ignores any exception from either.
            if (hlAccountListener != null) {
                hlAccountListener.onLogout("");
            }
            UCGameSdk.defaultSdk().logout(mActivity, null);
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void pay(PayParams params) {
        PayInfo info = new PayInfo();
        info.setGoodsName(params.getItemName());
        info.setGoodsId(params.getItemId());
        info.setPrice(params.getAmount());
        String currency = params.getCurrency();
        // A null or empty currency defaults to "CNY".
        info.setCurrency(TextUtils.isEmpty(currency) ? "CNY" : currency);
        info.setGameInfo(params.getCallbackInfo());
        info.setNotifyUrl(params.getNotifyUrl());
        // No SDK pay screen opens here; createOrderIdSuccess opens it once it receives the created
        // order.
        AccessPayMgr.payInstance().CheckPay(info);
    }

    @Override
    public void createOrderIdSuccess(PayType payType, com.access.platform.library.model.OrderInfo order) {
        super.createOrderIdSuccess(payType, order);
        // The signature comes from the order's optInfo and is cast to String; the client computes
        // no sign itself.
        String signature = (String) order.getOptInfo().get("signature");
        SDKParams params = new SDKParams();
        params.put("amount", order.getOptInfo().get("amount"));
        // The order id fills both cpOrderId and callbackInfo, so either field in the SDK's pay
        // data carries it back.
        params.put("cpOrderId", order.getOrderId());
        params.put("accountId", order.getOptInfo().get("accountId"));
        params.put("notifyUrl", order.getOptInfo().get("notifyUrl"));
        params.put("callbackInfo", order.getOrderId());
        params.put("signType", "MD5");
        params.put("sign", signature);
        Logger.i("uc请求参数：" + params.toString());
        try {
            UCGameSdk.defaultSdk().pay(mActivity, params);
        } catch (Exception e) {
            // Any exception from the SDK pay call becomes onPayFailed with a fixed message.
            hlPaymentListener.onPayFailed("pay failed");
        }
    }

    @Override
    protected void exit() {
        try {
            // Exceptions are ignored; the exit outcome arrives through the receiver's event 15
            // handler.
            UCGameSdk.defaultSdk().exit(mActivity, null);
        } catch (Exception ignored) {
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Its private methods are never called directly; the SDK dispatches to them by the event
     * number in each Subscribe annotation.
     */
    private SDKEventReceiver eventReceiver = new SDKEventReceiver() {

        @Subscribe(event = 1)
        private void onInitSucc() {
            // initFinish runs on the UI thread, not on the thread that delivered the event.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initFinish();
                }
            });
        }

        @Subscribe(event = 2)
        private void onInitFailed(final String msg) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hlSystemListener.onInitFailed(msg);
                }
            });
        }
        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            // The sid goes straight to the listener with "1" and null, on the delivering thread,
            // unlike the UI-thread handlers around it.
            hlAccountListener.onLoginSuccess(sid, "1", null);
        }


        @Subscribe(event = 5)
        private void onLoginFailed(final String msg) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hlAccountListener.onLoginFailed(msg);
                }
            });
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            // This runs the channel's logout, which calls AccessUserMgr.Logout.
            logout();
        }


        @Subscribe(event = 14)
        private void onLogoutFailed() {

        }


        @Subscribe(event = 15)
        private void onExitSucc() {
            // The exit is reported to the system listener with an empty string.
            hlSystemListener.onExitSuccess("");
        }


        @Subscribe(event = 16)
        private void onExitCanceled() {

        }


        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            if (orderInfo != null) {
                // FinishChannelOrder is called only when orderInfo is non-null; a null orderInfo
                // leaves the pending order untouched.
                AccessPayMgr.payInstance().FinishChannelOrder();
                Logger.i("支付界面关闭: callback"
                        + " orderInfo = " + String.format("'orderId':'%s'", orderInfo.getOrderId())
                        + String.format("'orderAmount':'%s'", orderInfo.getOrderAmount())
                        + String.format("'payWay':'%s'", orderInfo.getPayWay())
                        + String.format("'payWayName':'%s'", orderInfo.getPayWayName()));
            }
        }


        @Subscribe(event = 7)
        private void onPaySucc(OrderInfo orderInfo) {
            if (orderInfo != null) {
                // The success handler only logs; no listener or pay manager call follows.
                Logger.i("下单成功: callback"
                        + " orderInfo = " + String.format("'orderId':'%s'", orderInfo.getOrderId())
                        + String.format("'orderAmount':'%s'", orderInfo.getOrderAmount())
                        + String.format("'payWay':'%s'", orderInfo.getPayWay())
                        + String.format("'payWayName':'%s'", orderInfo.getPayWayName()));
            }
        }
    };
}
