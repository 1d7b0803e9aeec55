/*
 * Checks that TTWeakHandler passes messages to its receiver through the main looper, and drops
 * them once the receiver has been garbage collected.
 */
package com.ixlalin.tt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TTWeakHandlerTest {

    @Test
    public void messagesReachTheReceiverOnlyWhileItLives() throws InterruptedException {
        final List<Integer> received = new ArrayList<>();
        TTWeakHandler.IHandler receiver = msg -> received.add(msg.what);
        TTWeakHandler handler = new TTWeakHandler(receiver);
        handler.sendEmptyMessage(1);
        Heard.idle();
        assertEquals(List.of(1), received);

        WeakReference<Object> gone = new WeakReference<>(receiver);
        receiver = null;
        // Runs up to 100 garbage collections 10 ms apart and stops as soon as the receiver is
        // gone; if the receiver is never collected, message 2 reaches it and the last assertion
        // fails.
        for (int i = 0; i < 100 && gone.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        handler.sendEmptyMessage(2);
        Heard.idle();
        assertEquals(List.of(1), received);
    }
}
