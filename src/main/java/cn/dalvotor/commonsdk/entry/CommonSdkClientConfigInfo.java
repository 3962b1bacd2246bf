/*
 * Reads the game id from the manifest once, on the first getInstance call, and keeps it for the
 * process; later calls ignore the Context they pass. Because getInstance is synchronized, first
 * calls that race still build only one instance.
 */
package cn.dalvotor.commonsdk.entry;

import android.content.Context;

import com.dalvotor.commonsdk_platformsdk.present.platformApi;

/**
 * The game's settings, read from the manifest's meta-data.
 */
public class CommonSdkClientConfigInfo {
    private static CommonSdkClientConfigInfo instance;
    private final String gameId;

    private CommonSdkClientConfigInfo(Context context) {
        gameId = platformApi.getMetaMsg(context, "dalvotor_GameId");
    }

    public static synchronized CommonSdkClientConfigInfo getInstance(Context context) {
        if (instance == null) {
            instance = new CommonSdkClientConfigInfo(context);
        }
        return instance;
    }

    public String getGameId() {
        return gameId;
    }
}
