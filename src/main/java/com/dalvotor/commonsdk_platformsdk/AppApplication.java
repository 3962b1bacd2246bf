/*
 * Application subclass that hands the base context to GM and to the CommonSdkManger plugin setup
 * in attachBaseContext, then initializes GM and the games API in onCreate, which Android calls
 * after attachBaseContext.
 */
package com.dalvotor.commonsdk_platformsdk;

import android.app.Application;
import android.content.Context;

import cn.dalvotor.commonsdk.CommonSdkManger;

import com.gm88.gmcore.GM;

public class AppApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        GM.initApplication(this);
        CommonSdkManger.getInstance().initGamesApi(this);
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        GM.attachBaseContext(base);
        CommonSdkManger.getInstance().initPluginInAppcation(base);
    }
}
