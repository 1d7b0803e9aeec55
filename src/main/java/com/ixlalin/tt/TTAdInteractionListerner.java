/*
 * Four callbacks an ad calls on its caller: click, close, completion and error.
 */
package com.ixlalin.tt;

/**
 * 广告的监听回调，由调用方传入
 */
public interface TTAdInteractionListerner {

    void onAdClick();

    void onAdClose();

    void onAdComplete();

    void onAdError();
}
