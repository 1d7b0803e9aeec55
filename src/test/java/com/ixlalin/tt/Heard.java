package com.ixlalin.tt;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: a listener that keeps what it hears, and a wait for the interstitial dialog.
 */
class Heard implements TTAdInteractionListerner {

    final List<String> heard = new ArrayList<>();

    void hear(String what) {
        heard.add(what);
    }

    @Override
    public void onAdClick() {
        hear("click");
    }

    @Override
    public void onAdClose() {
        hear("close");
    }

    @Override
    public void onAdComplete() {
        hear("complete");
    }

    @Override
    public void onAdError() {
        hear("error");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog's images come from the stand-in's loopback server on android-query's own threads. */
    static Dialog waitForDialog() throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(10);
        }
        fail("the dialog was not shown");
        return null;
    }
}
