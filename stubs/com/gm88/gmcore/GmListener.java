package com.gm88.gmcore;

import android.os.Message;

/**
 * Stand-in for the GM SDK's listener (the real SDK can't be had here): receives every answer of GM.
 */
public interface GmListener {
    void onCallBack(Message msg);
}
