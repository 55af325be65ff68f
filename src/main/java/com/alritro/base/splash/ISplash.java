/*
 * Reports whether the default image splash is used, and which DefaultSplashConfig it draws from.
 */
package com.alritro.base.splash;

/**
 * A splash screen: whether it shows the default image splash, and which images.
 */
public interface ISplash {
    DefaultSplashConfig getDefaultSplashConfig();

    boolean isDefaultSplash();
}
