/*
 * The game implements this and sets it on FastSdk.hlShareListener.
 */
package com.belrevex.access.open.fastaccess.interf;

/**
 * The game's listener for share results.
 */
public interface HLShareListener {

    void onShareSuccess();

    void onShareFailed(String reason);
}
