/*
 * Checks SplashActivity under Robolectric: which drawable it shows in each orientation, and that
 * it starts H5Activity and finishes itself after its delay. The image is found as the first child
 * of the content view and compared by the resource id it was created from. The tests therefore
 * depend on the splash putting an ImageView in its content view.
 */
package com.alritro.channelh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alritro.h5.H5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private int shownImage(SplashActivity splash) {
        ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private int drawable(SplashActivity splash, String name) {
        // getIdentifier returns 0 when no drawable has this name, so a missing resource turns into
        // a comparison against 0.
        return splash.getResources().getIdentifier(name, "drawable", splash.getPackageName());
    }

    @Test
    public void portraitImageShowsThenGameOpensAfterDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(drawable(splash, "zq_splash_p"), shownImage(splash));

        // 1900 ms is just short of the delay, so nothing has started yet. The next 100 ms bring
        // the total to 2000 ms and the start fires, which pins the delay to that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void landscapeShowsLandscapeImage() {
        // Adds the landscape qualifier to the configuration before the activity is built, so its
        // resources resolve for landscape.
        RuntimeEnvironment.setQualifiers("+land");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(drawable(splash, "zq_splash_l"), shownImage(splash));
    }
}
