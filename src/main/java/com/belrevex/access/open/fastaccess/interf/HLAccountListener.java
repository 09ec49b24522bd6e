/*
 * The game implements this and sets it on FastSdk.hlAccountListener before onCreate; every call
 * arrives from ChannelAccountListener.
 */
package com.belrevex.access.open.fastaccess.interf;

import com.belrevex.access.open.fastaccess.channel.result.LoginResult;

/**
 * The game's listener for login and logout results.
 */
public interface HLAccountListener {

    /**
     * Another user logged in while one was logged in.
     */
    void onRefreshUser(LoginResult loginResult);

    /**
     * Called for a first verified login, or for the first one after the platform reported a
     * logout.
     */
    void onLoginSuccess(LoginResult loginResult);

    void onLoginFailed(String reason);

    void onLogout(Object... objects);
}
