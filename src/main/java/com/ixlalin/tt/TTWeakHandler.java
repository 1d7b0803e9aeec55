/*
 * A Handler that forwards each non-null message to an IHandler it holds only weakly, so a pending
 * message does not keep that target alive.
 */
package com.ixlalin.tt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用 Handler
 */

public class TTWeakHandler extends Handler {

    public interface IHandler {
        void handleMsg(Message msg);
    }

    /**
     * Once the target has been collected, get returns null and incoming messages are dropped.
     */
    private final WeakReference<IHandler> handlerRef;

    public TTWeakHandler(IHandler handler){
        handlerRef = new WeakReference<IHandler>(handler);
    }

    public TTWeakHandler(Looper looper, IHandler handler) {
        super(looper);
        handlerRef = new WeakReference<IHandler>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = handlerRef.get();
        // A null message, or a target that is already gone, is ignored rather than forwarded.
        if (handler != null && msg != null) {
            handler.handleMsg(msg);
        }
    }

}
