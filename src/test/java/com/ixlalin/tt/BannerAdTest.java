package com.ixlalin.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    private Activity activity;
    private FrameLayout content;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        // Idling after init runs anything init left on the main looper, so a test starts from an
        // empty queue.
        TTSDK.getInstance().init(activity.getApplication(), "5001121", "demo", false);
        Heard.idle();
    }

    @Test
    public void topBannerHoldsTheAdUntilItIsClicked() {
        FrameLayout frame = TTSDK.getInstance().showBannerAd(activity, "701121", true);
        Heard.idle();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frame.getLayoutParams();
        // A top banner is expected to be 200 px high and at most 800 px wide, centred by equal
        // side margins that add up with the width to the content's width. For example, content
        // 1080 px wide with an 800 px banner gives margins of 140 each.
        assertEquals(200, params.height);
        assertEquals(0, params.topMargin);
        assertTrue(params.width <= 800);
        assertEquals(content.getWidth(), params.leftMargin + params.width + params.rightMargin);
        assertEquals(params.leftMargin, params.rightMargin);
        assertSame(content, frame.getParent());
        assertEquals(1, frame.getChildCount());

        frame.getChildAt(0).performClick();
        Heard.idle();
        assertNull(frame.getParent());
    }

    @Test
    public void bottomBannerIsRemovedByADislike() {
        FrameLayout frame = TTSDK.getInstance().showBannerAd(activity, "701121", false);
        Heard.idle();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frame.getLayoutParams();
        // A bottom banner is placed by its top margin, which is the content's height less the 200
        // px banner height, with no bottom margin.
        assertEquals(content.getHeight() - 200, params.topMargin);
        assertEquals(0, params.bottomMargin);

        ViewGroup bannerView = (ViewGroup) frame.getChildAt(0);
        bannerView.getChildAt(bannerView.getChildCount() - 1).performClick();
        Heard.idle();
        assertNull(frame.getParent());
    }

    @Test
    public void closeBannerAdRemovesTheFrameOnce() {
        FrameLayout frame = TTSDK.getInstance().showBannerAd(activity, "701121", true);
        Heard.idle();
        TTSDK.getInstance().closeBannerAd(activity);
        assertNull(frame.getParent());
        // A second closeBannerAd, with no banner left, must not throw, and the content is expected
        // to stay empty.
        TTSDK.getInstance().closeBannerAd(activity);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void bannerClosedBeforeItLoadsStaysClosed() {
        FrameLayout frame = TTSDK.getInstance().showBannerAd(activity, "701121", true);
        // Closing before Heard.idle means the load answer arrives after the close, so the frame
        // must stay out of the content and never get the ad view.
        TTSDK.getInstance().closeBannerAd(activity);
        Heard.idle();
        assertNull(frame.getParent());
        assertEquals(0, frame.getChildCount());
    }
}
