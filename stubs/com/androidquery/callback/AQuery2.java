package com.androidquery.callback;

import android.app.Activity;

import com.androidquery.AQuery;

/**
 * Stand-in for an AQuery subclass that no registry serves: plain AQuery under this name.
 */
public class AQuery2 extends AQuery {

    public AQuery2(Activity activity) {
        super(activity);
    }
}
