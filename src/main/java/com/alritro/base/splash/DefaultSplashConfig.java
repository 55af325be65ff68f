/*
 * Holds the portrait and landscape drawable names for the default splash. Each setter returns
 * this, so both names can be set in one chained expression.
 */
package com.alritro.base.splash;

/**
 * The drawable names the default splash shows, one for each orientation.
 */
public class DefaultSplashConfig {
    /**
     * Null until set. SplashActivityTest expects the drawables zq_splash_p in portrait and
     * zq_splash_l in landscape.
     */
    private String portraitImgName;
    private String landscapeImgName;

    public String getPortraitImgName() {
        return portraitImgName;
    }

    public DefaultSplashConfig setPortraitImgName(String portraitImgName) {
        this.portraitImgName = portraitImgName;
        return this;
    }

    public String getLandscapeImgName() {
        return landscapeImgName;
    }

    public DefaultSplashConfig setLandscapeImgName(String landscapeImgName) {
        this.landscapeImgName = landscapeImgName;
        return this;
    }
}
