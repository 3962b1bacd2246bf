/*
 * Checks that Robolectric's start of the app runs AppApplication's start-up through GM and the
 * common SDK, and that the splash hands over to MainActivity. The static logs helper, shared with
 * platformApiTest, lists the messages logged under one tag in logging order.
 */
package com.dalvotor.gameclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import com.dalvotor.commonsdk_platformsdk.AppApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void appStartReachesGmAndCommonSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        assertTrue(logs("GM").contains("attachBaseContext"));
        assertTrue(logs("GM").contains("initApplication " + AppApplication.class.getName()));
        // Logger writes under dalvotor, and CommonSdkManger logs the plug-in class before
        // initGamesApi. So this also checks their order, and that nothing else was logged under
        // that tag.
        assertEquals("[plugin com.dalvotor.commonsdk_platformsdk.present.platformApi, initGamesApi]",
                logs("dalvotor").toString());
    }

    @Test
    public void splashLeadsToMainActivityAfterItsSecond() {
        long start = SystemClock.uptimeMillis();
        // Robolectric draws the frames, moving its clock on, until the splash animation ends.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(splash.getActionBar());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // At least 1000 ms of Robolectric's clock must pass before the splash starts MainActivity
        // and finishes itself.
        assertTrue(SystemClock.uptimeMillis() - start >= 1000);
        assertTrue(splash.isFinishing());
    }
}
