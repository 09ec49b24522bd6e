/*
 * Stand-in for the aggregation platform's client library (com.access.platform.library), which
 * cannot be had here. What the game buys, for CheckPay.
 */
package com.access.platform.library.model;

public class PayInfo {
    private String goodsName;
    private String goodsId;
    private int price;
    private String currency;
    private String gameInfo;
    private String notifyUrl;

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(String gameInfo) {
        this.gameInfo = gameInfo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
}
