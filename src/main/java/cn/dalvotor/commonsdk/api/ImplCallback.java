package cn.dalvotor.commonsdk.api;

import org.json.JSONObject;

/**
 * Where a platform plug-in hands a signed-in user to the common SDK; the host hands it in with init.
 */
public interface ImplCallback {
    /**
     * In the tests, userId is GM's uid and data holds only the token.
     */
    void onLoginSuccess(String userId, String userName, JSONObject data, String channelId, String extend);
}
