/*
 * Keeps one process-wide manager that builds the platform plug-in and passes it the Application's
 * start-up hooks. initPluginInAppcation must come first, since it is what assigns plugin; calling
 * initGamesApi before it would throw a NullPointerException. AppStartTest sees both run, in that
 * order.
 */
package cn.dalvotor.commonsdk;

import android.app.Application;
import android.content.Context;

import cn.dalvotor.commonsdk.api.IApplication;
import cn.dalvotor.commonsdk.util.Logger;

import com.dalvotor.commonsdk_platformsdk.present.platformApi;

/**
 * Creates the platform plug-in and hands it the Application's hooks.
 */
public class CommonSdkManger {
    private static final CommonSdkManger instance = new CommonSdkManger();
    private IApplication plugin;

    public static CommonSdkManger getInstance() {
        return instance;
    }

    public void initPluginInAppcation(Context context) {
        plugin = new platformApi();
        Logger.d("plugin " + plugin.getClass().getName());
        plugin.initPluginInAppcation((Application) context.getApplicationContext(), context);
    }

    public void initGamesApi(Application application) {
        Logger.d("initGamesApi");
        plugin.initGamesApi(application);
    }
}
