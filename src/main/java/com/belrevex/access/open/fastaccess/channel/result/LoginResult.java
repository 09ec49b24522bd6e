/*
 * ChannelAccountListener.onLoginSuccess builds one of these only after the platform verified the
 * session. The same object is kept as the current user and sent to the game. Every field is fixed
 * at construction, so a switch of user means a new object.
 */
package com.belrevex.access.open.fastaccess.channel.result;

/**
 * The user that the platform verified.
 */
public class LoginResult {
    private final String uid;
    /**
     * Filled from the reply's "token" key.
     */
    private final String accessToken;
    private final String nickName;
    private final String channel;
    private final String channelUid;
    private final String serverArea;

    public LoginResult(String uid, String accessToken, String nickName, String channel,
                       String channelUid, String serverArea) {
        this.uid = uid;
        this.accessToken = accessToken;
        this.nickName = nickName;
        this.channel = channel;
        this.channelUid = channelUid;
        this.serverArea = serverArea;
    }

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getNickName() {
        return nickName;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelUid() {
        return channelUid;
    }

    public String getServerArea() {
        return serverArea;
    }

    @Override
    public String toString() {
        // The access token is not part of this text, so logging the object does not print it.
        return "LoginResult{uid=" + uid + ", nickName=" + nickName + ", channel=" + channel
                + ", channelUid=" + channelUid + ", serverArea=" + serverArea + "}";
    }
}
