/*
 * Robolectric tests of the splash ad on a plain activity. After the posted load answer, the splash
 * is expected to fill the content. However the splash ends, whether by the five-second run-down,
 * an empty code id or a removeAllAd made while it loads, assertMovedOn checks three things:
 * NextActivity was started, the splash activity is finishing, and the content is empty.
 */
package com.ixlalin.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    /**
     * An empty activity used only as the class the splash leads to.
     */
    public static class NextActivity extends Activity {
    }

    private Activity splash;
    private FrameLayout content;

    @Before
    public void setUp() {
        splash = Robolectric.buildActivity(Activity.class).setup().get();
        content = splash.findViewById(android.R.id.content);
        TTSDK.getInstance().init(splash.getApplication(), "5001121", "demo", false);
    }

    @Test
    public void splashFillsTheContentThenCountdownEndLeadsOn() {
        TTSDK.getInstance().showSplashAd(splash, NextActivity.class, "801121");
        Heard.idle();
        assertEquals(1, content.getChildCount());
        assertEquals(content.getHeight(), content.getChildAt(0).getHeight());
        // No activity is started until the countdown has had time to run.
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertMovedOn();
    }

    @Test
    public void emptyCodeIdShowsNoAdToastAndMovesOn() {
        TTSDK.getInstance().showSplashAd(splash, NextActivity.class, "");
        Heard.idle();
        // With no ad, the toast is expected at once and the move on happens without any countdown.
        assertEquals("暂时没有广告，请稍后再看哦", ShadowToast.getTextOfLatestToast());
        assertMovedOn();
    }

    @Test
    public void splashLoadingAfterRemoveAllAdStillLeadsOn() {
        TTSDK.getInstance().showSplashAd(splash, NextActivity.class, "801121");
        // removeAllAd is called while the load answer is still queued, yet the splash still
        // arrives and still leads on when its time is up.
        TTSDK.getInstance().removeAllAd(splash);
        Heard.idle();
        assertEquals(1, content.getChildCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertMovedOn();
    }

    private void assertMovedOn() {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NextActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(0, content.getChildCount());
    }
}
