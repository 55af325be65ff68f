/*
 * Declares what each login and billing channel must do for the game: init, login, logout, role
 * upload and pay, each given the current Activity. Every outcome goes back through the
 * IChannelCallback fixed at construction.
 */
package com.alritro.base;

import android.app.Activity;

/**
 * One channel's login and billing calls; results go to the callback given at construction.
 */
public abstract class Channel {
    /**
     * Set once in the constructor, so a subclass can reach the game only through getCallback.
     */
    private final IChannelCallback mCallback;

    public Channel(IChannelCallback callback) {
        mCallback = callback;
    }

    public IChannelCallback getCallback() {
        return mCallback;
    }

    public abstract void init(Activity context);

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void uploadRoleInfo(Activity activity, DiwRole diwRole);

    public abstract void pay(Activity activity, DiwOrder diwOrder);

    public abstract String getSymbol();
}
