/*
 * Robolectric tests of the rewarded video ad. Before each test a video ad is shown on a fresh
 * activity, and its player, the content's last child, is kept. The tests then click either the
 * player itself or, after three seconds, its first child, and check the listener's calls.
 */
package com.ixlalin.tt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoAdTest {

    private final Heard listener = new Heard();
    private FrameLayout content;
    private ViewGroup player;

    @Before
    public void showVideo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        TTSDK.getInstance().init(activity.getApplication(), "5001121", "demo", false);
        TTSDK.getInstance().showVideoAd(activity, "601121", TTSDK.VERTICAL, listener);
        Heard.idle();
        player = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void listenerHearsCompleteAndClose() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        player.getChildAt(0).performClick();
        // After the close control is clicked, complete and then close are expected, and the player
        // is gone, leaving the content empty.
        assertEquals(List.of("complete", "close"), listener.heard);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void barClickReportsClick() {
        // A click on the player itself is expected to report only click.
        player.performClick();
        assertEquals(List.of("click"), listener.heard);
    }
}
