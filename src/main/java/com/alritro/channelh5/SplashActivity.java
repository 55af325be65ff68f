/*
 * Shows a full-screen splash image chosen by orientation, then after two seconds opens H5Activity
 * and finishes itself so Back from the game page does not return here.
 */
package com.alritro.channelh5;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.alritro.base.splash.DefaultSplashConfig;
import com.alritro.base.splash.ISplash;
import com.alritro.h5.H5Activity;

public class SplashActivity extends Activity implements ISplash {
    /**
     * Delay in milliseconds before the game page opens.
     */
    private static final long SPLASH_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isDefaultSplash()) {
            DefaultSplashConfig config = getDefaultSplashConfig();
            // Landscape uses the landscape image name; every other orientation uses the portrait
            // one.
            boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            String imgName = landscape ? config.getLandscapeImgName() : config.getPortraitImgName();
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The drawable is found by name at run time; getIdentifier returns 0 when no drawable
            // of that name exists.
            imageView.setImageResource(getResources().getIdentifier(imgName, "drawable", getPackageName()));
            setContentView(imageView);
        }
        // Runs whether or not the default splash was shown.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(this, H5Activity.class));
            finish();
        }, SPLASH_MILLIS);
    }

    @Override
    public DefaultSplashConfig getDefaultSplashConfig() {
        return new DefaultSplashConfig()
                .setPortraitImgName("zq_splash_p")
                .setLandscapeImgName("zq_splash_l");
    }

    @Override
    public boolean isDefaultSplash() {
        return true;
    }
}
