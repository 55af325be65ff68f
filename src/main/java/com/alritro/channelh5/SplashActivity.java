package com.alritro.channelh5;

import android.app.Activity;

import com.alritro.base.splash.DefaultSplashConfig;
import com.alritro.base.splash.ISplash;

public class SplashActivity extends Activity implements ISplash {
    @Override
    public DefaultSplashConfig getDefaultSplashConfig() {
        // One image name for each orientation. The strings must match the packaged image names.
        return new DefaultSplashConfig()
                .setPortraitImgName("zq_splash_p")
                .setLandscapeImgName("zq_splash_l");
    }

    @Override
    public boolean isDefaultSplash() {
        return true;
    }
}
