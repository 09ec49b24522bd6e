/*
 * initFinish builds this from the local config's gameId, channel and channelId values and passes
 * it to onInitSuccess. It holds the strings exactly as given, null included.
 */
package com.belrevex.access.open.fastaccess.channel.result;

/**
 * What a successful init tells the game: the game id, the channel and its id.
 */
public class InitResult {
    private final String gameId;
    private final String channel;
    private final String channelId;

    public InitResult(String gameId, String channel, String channelId) {
        this.gameId = gameId;
        this.channel = channel;
        this.channelId = channelId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channelId;
    }

    @Override
    public String toString() {
        return "InitResult{gameId=" + gameId + ", channel=" + channel + ", channelId=" + channelId + "}";
    }
}
