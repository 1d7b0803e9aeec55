/*
 * Drives a two-screen example under Robolectric and prints what happens rather than asserting it.
 * SplashActivity inits TTSDK and shows a splash ad whose countdown ends by starting MainActivity.
 * run() takes that started intent and builds MainActivity from it. It then clicks each of
 * MainActivity's six buttons, idles the main looper and prints the content's extra children and
 * any showing dialog. MainActivity's listener prints each callback instead of storing it.
 */
package com.ixlalin.tt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The library's example of use: a splash activity that leads to a main activity whose buttons
 * call each ad of TTSDK. run() starts it under Robolectric, presses each button in turn and prints
 * what each led to. It asserts nothing, and the README's test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

    public static class SplashActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // init is called before showSplashAd, the same order each test's setUp keeps.
            TTSDK.getInstance().init(getApplication(), "5001121", "example", true);
            // MainActivity.class is where the splash is expected to lead when its countdown ends;
            // run() reads it back from the next started intent.
            TTSDK.getInstance().showSplashAd(this, MainActivity.class, "801121");
        }
    }

    public static class MainActivity extends Activity {
        /**
         * Overrides hear so each callback is printed rather than added to the heard list.
         */
        private final Heard listener = new Heard() {
            @Override
            void hear(String what) {
                System.out.println("  the listener heard: " + what);
            }
        };

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout buttons = new LinearLayout(this);
            buttons.setOrientation(LinearLayout.VERTICAL);
            addButton(buttons, "top banner", v -> TTSDK.getInstance().showBannerAd(this, "701121", true));
            addButton(buttons, "bottom banner", v -> TTSDK.getInstance().showBannerAd(this, "701121", false));
            addButton(buttons, "close banner", v -> TTSDK.getInstance().closeBannerAd(this));
            // Only the video and interstitial calls take the printing listener; the banner and
            // remove calls take none.
            addButton(buttons, "video", v -> TTSDK.getInstance().showVideoAd(this, "601121", TTSDK.VERTICAL, listener));
            addButton(buttons, "interstitial", v -> TTSDK.getInstance().showInterstitialAd(this, "901121", listener));
            addButton(buttons, "remove all", v -> TTSDK.getInstance().removeAllAd(this));
            setContentView(buttons);
        }

        private void addButton(LinearLayout buttons, String text, View.OnClickListener onClick) {
            Button button = new Button(this);
            button.setText(text);
            button.setOnClickListener(onClick);
            buttons.addView(button);
        }
    }

    @Test
    public void run() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Heard.idle();
        System.out.println("splash screen: " + describe(splash.findViewById(android.R.id.content)));
        // Advancing the main looper's clock by five seconds runs the splash countdown out;
        // SplashAdTest shows that no next activity is started before then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("countdown over: splash finishing " + splash.isFinishing() + ", next " + next.getComponent());

        // MainActivity is built from the intent the splash started, so it is launched exactly as
        // the splash asked.
        FrameLayout content = Robolectric.buildActivity(MainActivity.class, next).setup().get()
                .findViewById(android.R.id.content);
        // Child 0 of the content is the buttons layout set by setContentView; any later child is
        // an ad added over it, which is why printScreen starts at index 1.
        ViewGroup buttons = (ViewGroup) content.getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            System.out.println("press \"" + button.getText() + "\"");
            button.performClick();
            Heard.idle();
            // One idle is not enough for the interstitial dialog to come up, so it is polled for
            // before the screen is printed.
            if ("interstitial".contentEquals(button.getText())) {
                Heard.waitForDialog();
            }
            printScreen(content);
            if ("video".contentEquals(button.getText())) {
                // Three seconds let the video run to its end; then the first child of the player,
                // which is the content's last child, is clicked as the close control to take the
                // player off the screen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                System.out.println("  the player's close control is pressed");
                ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0).performClick();
            }
        }
    }

    private static void printScreen(FrameLayout content) {
        // Starts at 1 to skip the buttons. A negative height is MATCH_PARENT (-1) or WRAP_CONTENT
        // (-2), and both are printed as over the whole screen.
        for (int i = 1; i < content.getChildCount(); i++) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getChildAt(i).getLayoutParams();
            System.out.println("  on screen: " + describe(content.getChildAt(i)) + (params.height < 0
                    ? " over the whole screen" : " at y " + params.topMargin + ", " + params.height + " px high"));
        }
        // getLatestDialog can return a dialog dismissed earlier, so a dialog is printed only while
        // it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + describe(dialog.findViewById(android.R.id.content)));
        }
        // Only the buttons child and no showing dialog means no ad is up.
        if (content.getChildCount() == 1 && (dialog == null || !dialog.isShowing())) {
            System.out.println("  on screen: the buttons alone");
        }
    }

    /**
     * Describes a view recursively: a TextView, Buttons included, by its text; a non-group or
     * empty group by its class name; and a group by its name followed by its children in brackets,
     * e.g. LinearLayout [Button "video", Button "interstitial"].
     */
    private static String describe(View view) {
        String name = view.getClass().getSimpleName();
        if (view instanceof TextView) {
            return name + " \"" + ((TextView) view).getText() + "\"";
        }
        if (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() == 0) {
            return name;
        }
        StringBuilder children = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            children.append(i == 0 ? "" : ", ").append(describe(((ViewGroup) view).getChildAt(i)));
        }
        return name + " [" + children + "]";
    }
}
