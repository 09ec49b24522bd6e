/*
 * Stand-in for the UC channel SDK (cn.uc.gamesdk.UCGameSdk), its sign-in and billing, which cannot
 * be had here. Each call answers at once through the registered receivers' @Subscribe methods:
 * initSdk with event 1 (event 2 when the game's cpId or gameId is not positive), login with event 4
 * and a new session id, logout with event 13, exit with event 15 (the player confirmed), and pay
 * with event 8: the player left the pay screen and nothing was paid.
 */
package cn.uc.gamesdk;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

public class UCGameSdk {
    private static final UCGameSdk sdk = new UCGameSdk();
    private final Set<SDKEventReceiver> receivers = new LinkedHashSet<>();

    public static UCGameSdk defaultSdk() {
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("initSdk needs an activity");
        }
        ParamInfo game = (ParamInfo) params.get("gameParams");
        if (game == null || game.getCpId() <= 0 || game.getGameId() <= 0) {
            post(2, "cpId and gameId must be positive");
        } else {
            post(1);
        }
    }

    public void login(Activity activity, SDKParams params) {
        post(4, UUID.randomUUID().toString());
    }

    public void logout(Activity activity, SDKParams params) {
        post(13);
    }

    public void exit(Activity activity, SDKParams params) {
        post(15);
    }

    public void pay(Activity activity, SDKParams params) {
        float amount = Float.parseFloat(String.valueOf(params.get("amount")));
        post(8, new OrderInfo((String) params.get("cpOrderId"), amount, 0, "none"));
    }

    private void post(int event, Object... args) {
        for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(receiver, args);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
