/*
 * Stand-in for the aggregation platform's billing server (com.access.platform.library), which
 * cannot be had here. CheckPay makes a signed order and hands it to the framework; after the
 * channel's pay screen FinishChannelOrder looks the order up, and finds it unpaid unless a test
 * has marked its game info paid with MarkPaid. The goods catalogue is read from goods.json beside
 * this file.
 */
package com.access.platform.library;

import com.access.platform.library.model.OrderInfo;
import com.access.platform.library.model.PayInfo;
import com.access.platform.library.model.PayType;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AccessPayMgr {
    private static final AccessPayMgr instance = new AccessPayMgr();
    private final Set<String> paidGameInfos = new HashSet<>();
    private int lastOrder;
    private OrderInfo order;
    private PayInfo orderInfo;

    public static AccessPayMgr payInstance() {
        return instance;
    }

    public void CheckPay(PayInfo info) {
        String orderId = "BX" + System.currentTimeMillis() + (++lastOrder);
        String amount = String.format(Locale.US, "%.2f", (double) info.getPrice());
        String accountId = AccessUserMgr.userInstance().sessionChannelUid();
        Map<String, Object> opt = new HashMap<>();
        opt.put("amount", amount);
        opt.put("accountId", accountId);
        opt.put("notifyUrl", info.getNotifyUrl());
        opt.put("signature", md5("accountId=" + accountId + "amount=" + amount + "callbackInfo="
                + orderId + "cpOrderId=" + orderId + "notifyUrl=" + info.getNotifyUrl()));
        order = new OrderInfo(orderId, opt);
        orderInfo = info;
        AccessFetchMgr.fetchInstance().getCallback().createOrderIdSuccess(PayType.CHANNEL, order);
    }

    /** Marks the orders that carry this game info as paid; only tests call it. */
    public void MarkPaid(String gameInfo) {
        paidGameInfos.add(gameInfo);
    }

    public void FinishChannelOrder() {
        if (order == null) {
            return;
        }
        OrderInfo finished = order;
        order = null;
        boolean paid = paidGameInfos.contains(orderInfo.getGameInfo());
        AccessFetchMgr.fetchInstance().getCallback().payFinished(finished, paid);
    }

    /** The goods catalogue: itemId, itemName, itemCount, itemPrice and showTag of each item. */
    public JSONArray QueryGoods() {
        try (InputStream in = AccessPayMgr.class.getResourceAsStream("goods.json")) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read goods.json", e);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
