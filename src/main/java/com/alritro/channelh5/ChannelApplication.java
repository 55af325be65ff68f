/*
 * Application subclass that initialises the Kyzh SDK when the application object is created.
 */
package com.alritro.channelh5;

import android.app.Application;

import com.kyzh.sdk2.init.KyzhSdk;

public class ChannelApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //在这里初始化sdk
        KyzhSdk.init(this);
    }
}
