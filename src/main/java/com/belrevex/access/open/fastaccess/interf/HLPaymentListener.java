/*
 * The game implements this; the channel base calls it from payFinished and queryGoodsInfo.
 */
package com.belrevex.access.open.fastaccess.interf;

import com.belrevex.access.open.fastaccess.channel.request.GoodsInfo;

import java.util.List;

/**
 * The game's listener for pay results and the goods catalogue.
 */
public interface HLPaymentListener {

    /**
     * Receives the order id, not a message text.
     */
    void onPaySuccess(String msg);

    void onPayFailed(String reason);

    void onQuerySuccess(List<GoodsInfo> list);
}
