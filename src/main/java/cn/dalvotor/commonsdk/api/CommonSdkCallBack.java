package cn.dalvotor.commonsdk.api;

/**
 * Results that a platform plug-in reports to the game; the host hands it in with init.
 */
public interface CommonSdkCallBack {
    void initOnFinish(String msg, int code);

    void loginOnFinish(String msg, int code);

    void logoutOnFinish(String msg, int code);

    /**
     * The tests see code 0 for paid and -1 for unpaid or a failed login.
     */
    void chargeOnFinish(String msg, int code);
}
