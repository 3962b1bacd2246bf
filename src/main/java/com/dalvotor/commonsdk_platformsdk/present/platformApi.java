/*
 * Adapter that implements the common SDK interfaces by forwarding game requests to the static GM
 * API and turning GM's numeric callback messages into calls on the CommonSdkCallBack and
 * ImplCallback passed to init. init must come first: it stores those callbacks, registers the
 * listener and sets the inited flag that login and DoRelease check. Login, payment and role-data
 * calls build parameter maps or plain GM calls from the common entry objects, while most activity
 * lifecycle methods pass straight through to GM. mActivity holds the most recently passed
 * activity, and the exit callback and the delayed login retry act on it.
 */
package com.dalvotor.commonsdk_platformsdk.present;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;

import cn.dalvotor.commonsdk.api.ActivityCycle;
import cn.dalvotor.commonsdk.api.CommonInterface;
import cn.dalvotor.commonsdk.api.CommonSdkCallBack;
import cn.dalvotor.commonsdk.api.IApplication;
import cn.dalvotor.commonsdk.api.ImplCallback;
import cn.dalvotor.commonsdk.entry.CommonBackLoginInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkClientConfigInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkLoginInfo;
import cn.dalvotor.commonsdk.entry.ResultInfo;
import cn.dalvotor.commonsdk.util.Logger;

import com.gm88.gmcore.GM;
import com.gm88.gmcore.GmListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class platformApi implements CommonInterface, ActivityCycle, IApplication {
    private static String TAG = "dalvotor";
    /**
     * Set by init; the GM listener reports init success, login failure, logout and charge results
     * through it, so those callbacks need init to have run.
     */
    private CommonSdkCallBack mBack;
    /**
     * Becomes true only after GM.init returns; until then login keeps retrying and DoRelease skips
     * GM.onDestroy.
     */
    private boolean inited = false;
    private Activity mActivity;
    /**
     * Receives successful logins as the uid plus a JSON object holding only the token.
     */
    protected ImplCallback implCallback;

    @Override
    public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack back, ImplCallback implCallback) {
        mActivity = activity;
        mBack = back;
        this.implCallback = implCallback;
        // The listener is registered before GM.init so it is already in place for the init result
        // codes 100 and 101.
        initListener();
        GM.init(activity);
        inited = true;

    }

    private void initListener() {
        GM.setListener(new GmListener() {
            @Override
            public void onCallBack(Message msg) {
                // msg.what carries GM's result code; codes with no case here are ignored.
                switch (msg.what) {
                    //初始化成功
                    case 100:
                        // Only a successful init is reported to mBack, with status 0; an init
                        // failure (101) is just logged.
                        mBack.initOnFinish("初始化成功", 0);
                        Logger.d("初始化成功");
                        break;
                    //初始化失败
                    case 101:
                        Logger.d("初始化失败");
                        break;
                    //登录成功
                    case 200:
                        // msg.obj must be a JSON string with "token" and "uid"; for example
                        // {"token":"t1","uid":"42"} yields onLoginSuccess("42", null,
                        // {"token":"t1"}, null, null). If parsing fails or a key is missing, the
                        // exception is printed and no login result is sent.
                        String loginResult = (String) msg.obj;
                        try {
                            JSONObject obj = new JSONObject(loginResult);
                            String token = obj.getString("token");
                            String userId = obj.getString("uid");
                            JSONObject data = new JSONObject();
                            data.put("token", token);
                            implCallback.onLoginSuccess(userId, null, data, null, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    //登录失败
                    case 201:
                        Logger.d("登录失败");
                        // Login failure goes to mBack with status -1, while login success goes to
                        // implCallback instead.
                        mBack.loginOnFinish("登录失败", -1);
                        break;
                    //注销成功
                    case 300:
                        Logger.d("LOGOUT_SUCCESS");
                        // Logout is reported to mBack with status 0.
                        mBack.logoutOnFinish("注销", 0);
                        break;
                    case 301:

                        break;
                    //支付成功
                    case 400:
                        // Payment results map to chargeOnFinish with 0 for success and -1 for
                        // failure.
                        mBack.chargeOnFinish("支付成功", 0);
                        break;
                    //支付失败
                    case 401:
                        Logger.d("支付失败");
                        mBack.chargeOnFinish("支付失败", -1);
                        break;
                    case 202:

                        break;
                    case 609:
                        // For code 609, msg.obj is cast to Integer, so any other object type
                        // throws ClassCastException; every value falls to default.
                        switch ((Integer) msg.obj) {
                            default:
                                break;
                        }
                        break;
                    // 退出游戏回调
                    case 500:
                        Logger.d("退出游戏回调");
                        // Finishes the last stored activity and then ends the whole process with
                        // System.exit(0), so nothing after this call runs.
                        mActivity.finish();
                        System.exit(0);
                        break;
                    // Code 501 has GM show its own quit dialog.
                    case 501:
                        // 弹出游戏退出对话框
                        GM.showQuitDialg();
                        break;


                }
            }
        });

    }

    /**
     * After init this toggles the session: it starts a GM login when no user is logged in and logs
     * out otherwise, so calling it while logged in ends the session. Before init it posts message
     * 1000 with a one-second delay; the handler below turns that back into a login call, which
     * repeats each second until inited is true.
     */
    @Override
    public void login(Activity activity, CommonSdkLoginInfo info) {
        mActivity = activity;
        Logger.d("登陆");
        if (inited) {
            if (!GM.isLogin()) {
                GM.login();
            } else {
                GM.logout();
            }
        } else {
            mHandler.sendEmptyMessageDelayed(1000, 1000);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * that thread needs one. Message 1000 reruns login on mActivity's UI thread with null login
     * info, which login does not read.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1000){
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        login(mActivity,null);
                    }
                });
            }
        }
    };

    @Override
    public void initNoPermission(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack back) {

    }


    @Override
    public boolean isNeedChargeSign() {
        return false;
    }

    /**
     * Builds GM's payment map from the charge info on the UI thread and hands it to GM.pay; the
     * outcome arrives later as listener code 400 or 401. The price is getAmount() divided by 100
     * and passed through String.valueOf. The count and coin rate are fixed at 1, and the product
     * name also fills the description and coin name.
     */
    @Override
    public void charge(Activity activity, final CommonSdkChargeInfo data) {
        this.mActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> mPaymentParamsMap = new HashMap<String, String>();
                //商品ID
                mPaymentParamsMap.put("productId", data.getProductId());
                //商品名称
                mPaymentParamsMap.put("productName", data.getProductName());
                //商品价格
                mPaymentParamsMap.put("productPrice", String.valueOf(data.getAmount() / 100));
                //商品个数
                mPaymentParamsMap.put("productCount", "1");
                //商品的描述
                mPaymentParamsMap.put("productDesc", data.getProductName());
                //游戏货币名称
                mPaymentParamsMap.put("coinName", data.getProductName());
                //货币兑换比例
                mPaymentParamsMap.put("coinRate", "1");
                //角色ID
                mPaymentParamsMap.put("roleId", data.getRoleId());
                //角色名称
                mPaymentParamsMap.put("roleName", data.getRoleName());
                //角色等级
                mPaymentParamsMap.put("roleGrade", data.getRoleLevel());
                //角色余额
                mPaymentParamsMap.put("roleBalance", data.getLastMoney());
                //VIP等级
                mPaymentParamsMap.put("vipLevel", data.getVipLevel());
                //所在帮派
                mPaymentParamsMap.put("partyName", data.getSociaty());
                //角色所在区服ID
                mPaymentParamsMap.put("zoneId", data.getServerId());
                //所在区服名称
                mPaymentParamsMap.put("zoneName", data.getServerName());
                //游戏小票号
                mPaymentParamsMap.put("gameReceipts", CommonSdkClientConfigInfo.getInstance(activity).getGameId() + "||" + data.getOrderId());
                // gameReceipts joins the configured game id and the order id with "||", e.g. game
                // id 10 and order A7 give "10||A7".
                GM.pay(mPaymentParamsMap);
            }
        });
    }

    @Override
    public boolean getAdult(Activity activity) {
        // Always reports not adult; the only effect is to record the activity.
        this.mActivity = activity;
        return false;
    }

    @Override
    public void reLogin(Activity activity, CommonSdkLoginInfo info) {
        this.mActivity = activity;
        // Behaves exactly like login, including logging out when a user is already logged in.
        login(activity, null);
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {

    }

    @Override
    public void DoRelease(Activity activity) {
        // GM.onDestroy is only called once init has run.
        if (inited) {
            GM.onDestroy();
        }
    }

    @Override
    public String getChannelID() {
        return "gm88";
    }

    /**
     * Reports that the channel supplies its own exit UI; showExitView hands the exit to GM.quit
     * and returns true.
     */
    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public boolean showExitView(Activity activity) {
        GM.quit();
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void setDebug(boolean debug) {

    }

    /**
     * Sends role data to GM under GM's key names with dataType fixed at "1" on every call; for
     * example, the server id is sent as zoneId and the user money as balance.
     */
    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        //角色提交参数
        Map<String, String> params = new HashMap<String, String>();

        //数据类型
        params.put("dataType", "1");
        //角色ID
        params.put("roleId", data.getRoleId());
        //角色名称
        params.put("roleName", data.getRoleName());
        //角色等级
        params.put("roleLevel", data.getRoleLevel());
        //角色所在区服ID
        params.put("zoneId", data.getServceId());
        //所在区服名称
        params.put("zoneName", data.getServceName());
        //角色余额
        params.put("balance", data.getUserMoney());
        //所在帮派
        params.put("partyName", data.getPartyname());
        //VIP等级
        params.put("vipLevel", data.getVipLevel());
        //角色创建时间
        params.put("roleCTime", data.getRoleCTime());
        //升级时间
        params.put("roleLevelMTime", data.getRoleLevelMTime());

        //提交角色数据
        GM.submitRoleInfo(params);
    }

    @Override
    public String getUserId() {
        // The user id comes from the shared CommonBackLoginInfo singleton, not from GM.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public ResultInfo getOderId(CommonSdkChargeInfo info, Activity activity) {
        return null;
    }

    /**
     * 获取manifest中meta数据
     */
    public static String getMetaMsg(Context context, String key) {
        // Reads key from the application meta-data in the manifest and returns it as a string with
        // a leading "dalvotor" removed, so "dalvotor123" becomes "123". A missing key gives the
        // text "null" because String.valueOf receives a null Object. If the package lookup fails,
        // "" is returned.
        PackageManager pm = context.getPackageManager();
        String msg = "";
        ApplicationInfo appInfo;
        try {
            appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object obj = appInfo.metaData.get(key);
            msg = String.valueOf(obj);
            if (msg.startsWith("dalvotor")) {
                msg = msg.substring("dalvotor".length());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return msg;
    }

    @Override
    public String getVersionName() {
        return "3.6.2";
    }

    @Override
    public void initPluginInAppcation(Application application, Context context) {

    }

    @Override
    public void initGamesApi(Application application) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onStart(Activity activity) {
        // Lifecycle callbacks are forwarded to GM one to one; the activity argument is not passed
        // on.
        GM.onStart();
    }

    @Override
    public void onRestart(Activity activity) {
        GM.onRestart();
    }

    @Override
    public void onResume(Activity activity) {
        GM.onResume();
    }

    @Override
    public void onPause(Activity activity) {
        GM.onPause();
    }

    @Override
    public void onStop(Activity activity) {
        GM.onStop();
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only the request code, result code and intent reach GM.
        GM.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        GM.onNewIntent(intent);
    }
}
