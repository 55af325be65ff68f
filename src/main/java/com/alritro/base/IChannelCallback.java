/*
 * Lists the results a Channel reports back to the game. H5Activity chains them: init success
 * starts login, and a logout starts login again.
 */
package com.alritro.base;

import java.util.Map;

/**
 * What a channel reports back to the game.
 */
public interface IChannelCallback {
    void onInitSuccess();

    void onInitFailed(String message);

    void onLoginSuccess(String uid, Map<String, String> loginParams);

    void onLoginFailed(String message);

    void onLoggedOut();
}
