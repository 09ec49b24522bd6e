/*
 * An immutable catalogue entry that queryGoodsInfo builds from one platform JSON object, one field
 * per key. A key the object lacked arrives as an empty string or 0.
 */
package com.belrevex.access.open.fastaccess.channel.request;

/**
 * One item of the goods catalogue.
 */
public class GoodsInfo {
    private final String itemId;
    private final String itemName;
    private final int itemCount;
    private final int itemPrice;
    private final String showTag;

    public GoodsInfo(String itemId, String itemName, int itemCount, int itemPrice, String showTag) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemCount = itemCount;
        this.itemPrice = itemPrice;
        this.showTag = showTag;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getItemPrice() {
        return itemPrice;
    }

    public String getShowTag() {
        return showTag;
    }

    @Override
    public String toString() {
        // showTag is left out, so gem_60 named "60 Gems" with count 1 and price 6 prints as
        // "gem_60 60 Gems x1 6".
        return itemId + " " + itemName + " x" + itemCount + " " + itemPrice;
    }
}
