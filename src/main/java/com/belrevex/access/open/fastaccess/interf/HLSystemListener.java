/*
 * The game implements this; the channel base calls onInitSuccess from initFinish and onCustomExit
 * from exit.
 */
package com.belrevex.access.open.fastaccess.interf;

import com.belrevex.access.open.fastaccess.channel.result.InitResult;

/**
 * The game's listener for init, exit and update results.
 */
public interface HLSystemListener {

    void onInitSuccess(InitResult result);

    void onInitFailed(String reason);

    /**
     * The channel has no exit dialog: the game shows its own.
     */
    void onCustomExit();

    void onExitSuccess(String extParam);

    void onUpdate(String updateInfo);
}
