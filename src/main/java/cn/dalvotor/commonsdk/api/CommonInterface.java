/*
 * Lists the calls the common SDK makes on a platform plug-in, most of them given the game's
 * Activity. login and charge return nothing, so their outcomes can reach the game only through the
 * CommonSdkCallBack handed to init.
 */
package cn.dalvotor.commonsdk.api;

import android.app.Activity;

import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkLoginInfo;
import cn.dalvotor.commonsdk.entry.ResultInfo;

/**
 * What the common SDK asks of a platform plug-in: init, login, charge, role data and exit.
 */
public interface CommonInterface {
    /**
     * back receives the init, login, logout and charge results; implCallback receives a signed-in
     * user's id, name, data and channel through onLoginSuccess.
     */
    void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack back, ImplCallback implCallback);

    void initNoPermission(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack back);

    void login(Activity activity, CommonSdkLoginInfo info);

    void reLogin(Activity activity, CommonSdkLoginInfo info);

    boolean isNeedChargeSign();

    void charge(Activity activity, CommonSdkChargeInfo data);

    ResultInfo getOderId(CommonSdkChargeInfo info, Activity activity);

    boolean getAdult(Activity activity);

    void controlFlow(Activity activity, boolean isShow);

    void DoRelease(Activity activity);

    String getChannelID();

    boolean hasExitView();

    boolean showExitView(Activity activity);

    boolean showPersonView(Activity activity);

    void setDebug(boolean debug);

    void submitExtendData(Activity activity, CommonSdkExtendData data);

    String getUserId();

    String getVersionName();
}
