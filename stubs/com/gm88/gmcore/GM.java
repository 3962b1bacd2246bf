package com.gm88.gmcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the GM sign-in and billing SDK, which can't be had here. It signs in a local guest
 * account and never charges: every call is logged under the tag "GM", and the answers go to the
 * listener as Messages posted on the main looper (100 init, 200/300 login/logout, 400/401 pay,
 * 500/501 quit). Pay answers unpaid unless a test's own call to setPaid says otherwise.
 */
public class GM {
    private static final String TAG = "GM";
    private static final String GUEST_UID = "guest-" + UUID.randomUUID();
    private static GmListener listener;
    private static Activity activity;
    private static boolean login;
    private static boolean paid;

    private static void answer(final int what, final Object obj) {
        Log.d(TAG, "answer " + what + " " + obj);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCallBack(Message.obtain(null, what, obj));
            }
        });
    }

    /** For tests only: whether pay answers paid (400) instead of unpaid (401). */
    public static void setPaid(boolean paid) {
        GM.paid = paid;
    }

    public static void initApplication(Application application) {
        Log.d(TAG, "initApplication " + application.getClass().getName());
    }

    public static void attachBaseContext(Context base) {
        Log.d(TAG, "attachBaseContext");
    }

    public static void setListener(GmListener gmListener) {
        Log.d(TAG, "setListener");
        listener = gmListener;
    }

    public static void init(Activity gameActivity) {
        Log.d(TAG, "init " + gameActivity.getClass().getName());
        activity = gameActivity;
        answer(100, null);
    }

    public static boolean isLogin() {
        return login;
    }

    public static void login() {
        Log.d(TAG, "login");
        login = true;
        answer(200, "{\"uid\":\"" + GUEST_UID + "\",\"token\":\"" + UUID.randomUUID() + "\"}");
    }

    public static void logout() {
        Log.d(TAG, "logout");
        login = false;
        answer(300, null);
    }

    public static void pay(Map<String, String> params) {
        Log.d(TAG, "pay " + params);
        answer(paid ? 400 : 401, null);
    }

    public static void submitRoleInfo(Map<String, String> params) {
        Log.d(TAG, "submitRoleInfo " + params);
    }

    public static void quit() {
        Log.d(TAG, "quit");
        answer(501, null);
    }

    public static void showQuitDialg() {
        Log.d(TAG, "showQuitDialg");
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(500, null);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public static void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public static void onStart() {
        Log.d(TAG, "onStart");
    }

    public static void onRestart() {
        Log.d(TAG, "onRestart");
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void onPause() {
        Log.d(TAG, "onPause");
    }

    public static void onStop() {
        Log.d(TAG, "onStop");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }
}
