/*
 * Writes debug lines to Logcat under the tag dalvotor, which AppStartTest reads.
 */
package cn.dalvotor.commonsdk.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "dalvotor";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
