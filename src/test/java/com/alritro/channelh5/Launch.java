/*
 * Starts the app the way the launcher does under Robolectric and prints what opens. It resolves
 * the package's launch intent and builds that activity. It then lets two seconds pass on the main
 * looper and builds whatever activity the first one started. Last, it prints the URL that
 * activity's WebView loaded. It asserts nothing; all output goes to stdout.
 */
package com.alritro.channelh5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as the launcher would, under Robolectric: mvn test -Dtest=Launch -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launcher);
        System.out.println("Launched " + splash.getLocalClassName());
        // Two seconds of looper time let the splash's delayed start fire; SplashActivityTest pins
        // that start between 1900 and 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity returns null if nothing was started, and open would then fail.
        Activity game = open(shadowOf(splash).getNextStartedActivity());
        System.out.println("Opened " + game.getLocalClassName() + ", splash finished: " + splash.isFinishing());
        // Relies on the game activity's content view being the WebView itself, as H5Activity sets
        // it.
        WebView webView = (WebView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Game page: " + shadowOf(webView).getLastLoadedUrl());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Turns the intent's explicit component into a class. An intent without a component throws
        // here. setup() runs the activity through create, start and resume.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
