package com.ixlalin.tt;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TTSDKInitTest {

    @Test
    public void initTwiceSetsUpTheSdkAndReportsOnce() {
        Application app = RuntimeEnvironment.getApplication();
        TTSDK.getInstance().init(app, "5001121", "demo", true);
        TTSDK.getInstance().init(app, "5001121", "demo", true);

        // ShadowLog keeps the entries logged during this test, so each count covers only these two
        // calls.
        assertEquals(1, ShadowLog.getLogsForTag("TTAdSdk").size());
        assertEquals(1, ShadowLog.getLogsForTag("OpenSdkReporter").size());
        assertEquals(true, ShadowLog.getLogsForTag("OpenSdkReporter").get(0).msg.contains("appId=5001121"));
    }
}
