package com.ixlalin.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    /** Native ads loaded in this JVM: the stand-in's take turns between types 3 and 4. */
    private static int nativeAdsLoaded = 0;
    /**
     * JUnit makes a new test instance for each test, so heard holds only this test's callbacks.
     */
    private final Heard listener = new Heard();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TTSDK.getInstance().init(activity.getApplication(), "5001121", "demo", false);
    }

    @Test
    public void dialogShowsTheAdAndClosesFromItsIcon() throws InterruptedException {
        Dialog dialog = showDialog("901121");
        assertEquals("Ad 901121", ((TextView) dialog.findViewById(id("native_insert_title"))).getText().toString());
        assertEquals("A stand-in ad for code id 901121",
                ((TextView) dialog.findViewById(id("native_insert_desc"))).getText().toString());
        assertTrue(((ImageView) dialog.findViewById(id("native_insert_ad_img"))).getDrawable() != null);
        assertEquals(View.VISIBLE, dialog.findViewById(id("native_insert_icon")).getVisibility());
        // complete is expected as soon as the dialog is showing, before any click.
        assertEquals(List.of("complete"), listener.heard);

        dialog.findViewById(id("native_insert_close_icon_img")).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("complete", "close"), listener.heard);
    }

    @Test
    public void imageClickDismissesAndReportsClick() throws InterruptedException {
        Dialog dialog = showDialog("901121");
        dialog.findViewById(id("native_insert_ad_img")).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("complete", "click"), listener.heard);
    }

    @Test
    public void buttonImageFollowsInteractionType() throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            String expected = nativeAdsLoaded % 2 == 0 ? "ad_see" : "ad_down";
            ImageView button = (ImageView) showDialog("901121").findViewById(id("native_insert_downbtn"));
            // Both drawables are compared by constant state, which drawables loaded from the same
            // resource share.
            assertSame(activity.getDrawable(id(expected, "drawable")).getConstantState(),
                    button.getDrawable().getConstantState());
        }
    }

    @Test
    public void emptyCodeIdReportsError() {
        TTSDK.getInstance().showInterstitialAd(activity, "", listener);
        Heard.idle();
        assertEquals(List.of("error"), listener.heard);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void removeAllAdDismissesTheDialogAndRemovesTheBanner() throws InterruptedException {
        // The banner uses another code id, and removeAllAd is expected to clear both kinds of ad
        // at once.
        View banner = TTSDK.getInstance().showBannerAd(activity, "901122", true);
        Dialog dialog = showDialog("901121");
        TTSDK.getInstance().removeAllAd(activity);
        assertFalse(dialog.isShowing());
        assertNull(banner.getParent());
    }

    private Dialog showDialog(String codeId) throws InterruptedException {
        TTSDK.getInstance().showInterstitialAd(activity, codeId, listener);
        nativeAdsLoaded++;
        return Heard.waitForDialog();
    }

    private int id(String name) {
        return id(name, "id");
    }

    /**
     * getIdentifier returns 0 when the activity's package has no resource of that name and type.
     */
    private int id(String name, String type) {
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }
}
