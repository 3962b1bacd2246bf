/*
 * Drives platformApi under Robolectric against the GM classes. The plug-in's callbacks are
 * recorded in events, and GM's logged calls are read back through AppStartTest.logs. GM answers by
 * posting to the main looper, so a test must idle the looper before checking events.
 */
package com.dalvotor.commonsdk_platformsdk.present;

import static com.dalvotor.gameclient.AppStartTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import cn.dalvotor.commonsdk.api.CommonSdkCallBack;
import cn.dalvotor.commonsdk.api.ImplCallback;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;

import com.dalvotor.gameclient.MainActivity;
import com.gm88.gmcore.GM;
import com.gm88.gmcore.GmListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class platformApiTest {
    private final List<String> events = new ArrayList<String>();
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final platformApi api = new platformApi();

    private final CommonSdkCallBack back = new CommonSdkCallBack() {
        public void initOnFinish(String msg, int code) { events.add("init"); }
        public void loginOnFinish(String msg, int code) { events.add("login " + code); }
        public void logoutOnFinish(String msg, int code) { events.add("logout"); }
        public void chargeOnFinish(String msg, int code) { events.add("charge " + code); }
    };
    private final ImplCallback impl = new ImplCallback() {
        public void onLoginSuccess(String userId, String userName, JSONObject data, String channelId, String extend) {
            // Holds the user id and data JSON, unlike the login <code> entries of loginOnFinish.
            events.add("login " + userId + " " + data);
        }
    };

    /**
     * Runs the main-looper tasks due within millis of simulated time; idle(0) runs only those
     * already due, such as GM's answers.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Checks that the last GM call named call sent each key=value pair. */
    private static void assertSent(String call, String... pairs) {
        String line = "";
        for (String log : logs("GM")) {
            // The space keeps pay from matching other calls that start with pay; a later match
            // replaces an earlier one.
            if (log.startsWith(call + " ")) {
                line = log;
            }
        }
        for (String pair : pairs) {
            // A pair must sit between { or a space and a comma or }, as in a printed Map; quoting
            // keeps the | of a receipt literal.
            assertTrue(line, line.matches(".*[{ ]" + Pattern.quote(pair) + "[,}].*"));
        }
    }

    private void init() {
        api.init(activity, null, back, impl);
        idle(0);
    }

    @Test
    public void initCallsInitOnFinish() {
        init();
        assertEquals("[init]", events.toString());
    }

    @Test
    public void loginRetriesUntilInitThenSignsInAndNextLoginSignsOut() throws Exception {
        api.login(activity, null);
        idle(1000);
        // contains matches whole lines, so this shows GM.login was not called in that simulated
        // second before init.
        assertFalse(logs("GM").contains("login"));

        init();
        // After init, the plug-in's pending login reaches GM.login within this second, and its 200
        // answer is delivered.
        idle(1000);
        String answer = logs("GM").get(logs("GM").size() - 1);
        // Dropping the stub's answer 200 prefix leaves the uid and token JSON. events.get(1) comes
        // after init, and its data keeps only the token.
        JSONObject signIn = new JSONObject(answer.substring("answer 200 ".length()));
        assertEquals("login " + signIn.getString("uid") + " {\"token\":\"" + signIn.getString("token") + "\"}",
                events.get(1));

        api.login(activity, null);
        idle(0);
        assertEquals("logout", events.get(2));

        // Reflection reaches GM's private listener to inject code 201, which GM never sends
        // itself; the plug-in reports it as loginOnFinish -1.
        Field listener = GM.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((GmListener) listener.get(null)).onCallBack(Message.obtain(null, 201));
        assertEquals("login -1", events.get(3));
    }

    @Test
    public void chargeSendsPriceAndReceiptAndReportsUnpaidAndPaid() {
        CommonSdkChargeInfo data = new CommonSdkChargeInfo();
        data.setAmount(600);
        data.setOrderId("order7");
        init();
        api.charge(activity, data);
        idle(0);
        // 600 cents reach GM as productPrice=6; the receipt joins the manifest game id 1001 and
        // the order id with ||.
        assertSent("pay", "productPrice=6", "gameReceipts=1001||order7");
        // GM answers 401 unless setPaid(true), and the plug-in reports 401 as chargeOnFinish -1.
        assertEquals("[init, charge -1]", events.toString());

        GM.setPaid(true);
        try {
            api.charge(activity, data);
            idle(0);
        } finally {
            GM.setPaid(false);
        }
        assertEquals("[init, charge -1, charge 0]", events.toString());
    }

    @Test
    public void submitExtendDataSendsRoleUnderGmKeys() {
        CommonSdkExtendData data = new CommonSdkExtendData();
        data.setServceId("s1");
        data.setServceName("north");
        data.setUserMoney("50");
        data.setPartyname("guild");
        api.submitExtendData(activity, data);
        assertSent("submitRoleInfo", "dataType=1", "zoneId=s1", "zoneName=north", "balance=50", "partyName=guild");
    }

    @Test
    public void showExitViewOpensQuitDialogThatCancelCloses() {
        init();
        assertTrue(api.showExitView(activity));
        idle(0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel has no listener, so it only dismisses the dialog; without a 500 answer the
        // activity is not finished.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesGmAndReleaseOnlyAfterInit() {
        api.DoRelease(activity);
        assertFalse(logs("GM").contains("onDestroy"));
        init();
        api.onStart(activity);
        api.onRestart(activity);
        api.onResume(activity);
        api.onPause(activity);
        api.onStop(activity);
        api.onActivityResult(activity, 1, 2, null);
        api.onNewIntent(activity, new Intent("x"));
        api.DoRelease(activity);
        // Only the last eight lines are compared, since init's lines come first.
        List<String> gm = logs("GM");
        assertEquals("[onStart, onRestart, onResume, onPause, onStop, onActivityResult 1 2 null, "
                + "onNewIntent Intent { act=x }, onDestroy]", gm.subList(gm.size() - 8, gm.size()).toString());
    }

    @Test
    public void getMetaMsgStripsPrefixAndReadsNumbers() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("1001", platformApi.getMetaMsg(context, "dalvotor_GameId"));
        // Adding an int to the app's meta-data Bundle shows getMetaMsg turning a non-string value
        // into text, 7 into "7".
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putInt("dalvotor_Number", 7);
        assertEquals("7", platformApi.getMetaMsg(context, "dalvotor_Number"));
    }
}
