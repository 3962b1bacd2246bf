package cn.dalvotor.commonsdk.api;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The Application's hooks, handed on to the platform plug-in.
 */
public interface IApplication {
    void initPluginInAppcation(Application application, Context context);

    /**
     * CommonSdkManger calls this only after initPluginInAppcation has set the plug-in.
     */
    void initGamesApi(Application application);

    void onConfigurationChanged(Configuration newConfig);
}
