/*
 * Has no assertions: success shows as the printed lines, and failure only as an exception, for
 * instance a launch intent without a component or a named class that is not an Activity.
 */
package com.dalvotor.gameclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as Android would, from its manifest, and prints what it reached:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Loads the component's class by name and runs it through setup with the intent, so getIntent
     * returns that intent.
     */
    static Activity open(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        System.out.println("opened: " + name);
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // If the splash started nothing, open gets null and throws.
        Activity reached = open(shadowOf(splash).getNextStartedActivity());
        System.out.println("reached: " + reached.getClass().getName());
    }
}
