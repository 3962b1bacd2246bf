package com.dalvotor.gameclient;

import android.app.Activity;

/**
 * The game's activity, which SplashActivity leads to.
 */
public class MainActivity extends Activity {
}
