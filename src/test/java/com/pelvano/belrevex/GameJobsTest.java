/*
 * Drives MainActivity under Robolectric and reads the results back from UnityPlayer.messages, a
 * list of object, method and payload triples, and from the platform's list of role reports. launch
 * clears the messages and starts the activity. close destroys the activity and restores any config
 * value that setConfig changed, so every test leaves the shared AccessFetchMgr config as it found
 * it. Checks go through lastMessage, which asserts the newest message's sdkMsg before the test
 * reads its data.
 */
package com.pelvano.belrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Process;

import com.access.platform.library.AccessFetchMgr;
import com.access.platform.library.AccessPayMgr;
import com.access.platform.library.AccessUserMgr;
import com.pelvano.Utility;
import com.unity3d.player.UnityPlayer;

import cn.uc.gamesdk.UCGameSdk;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Properties;

/**
 * Each job of the game, from Unity's GameCall through MainActivity, FastSdk, the UC channel and the
 * platform, read back from what Unity received; then the error paths that the jobs check.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    /**
     * Twelve keys as the game sends them. The report checks expect some of them renamed on the
     * way: orgName becomes partyName, extraInfo becomes extra, and serverId's value also fills
     * zoneId.
     */
    private static final String ROLE = "{\"phylum\":\"p\",\"classField\":\"mage\",\"extendAction\":\"a\","
            + "\"extraInfo\":\"x\",\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":\"3\",\"serverId\":\"s1\","
            + "\"serverName\":\"North\",\"balance\":\"10\",\"vip\":\"1\",\"orgName\":\"Guild\"}";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Holds the old value of every key setConfig changed; close puts them back.
     */
    private final Properties savedConfig = new Properties();

    private void launch() {
        UnityPlayer.messages.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void close() throws Exception {
        // A test may already have destroyed the activity, as destroyStopsChannelEvents does, so
        // close destroys only a live one.
        if (controller != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        config().putAll(savedConfig);
    }

    private Properties config() throws Exception {
        // Reaches the private config Properties of the platform singleton, the one object that all
        // tests share.
        Field field = AccessFetchMgr.class.getDeclaredField("config");
        field.setAccessible(true);
        return (Properties) field.get(AccessFetchMgr.fetchInstance());
    }

    private void setConfig(String key, String value) throws Exception {
        // The old value is saved before the overwrite; a key set twice in one test would save the
        // already changed value the second time.
        savedConfig.setProperty(key, config().getProperty(key));
        config().setProperty(key, value);
    }

    private JSONObject lastMessage(String sdkMsg) throws Exception {
        // SDK results all go to SdkSubHandle.SdkCallback as JSON whose sdkMsg names the result.
        String[] sent = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        assertEquals("SdkSubHandle", sent[0]);
        assertEquals("SdkCallback", sent[1]);
        JSONObject message = new JSONObject(sent[2]);
        assertEquals(sdkMsg, message.getString("sdkMsg"));
        return message;
    }

    private JSONObject login() throws Exception {
        launch();
        activity.GameCall("Login", "{}");
        // Fails unless the newest message after the login call is LoginSuccess, then returns its
        // user data.
        return lastMessage("LoginSuccess").getJSONObject("data");
    }

    private static String pay(String callbackInfo) {
        // All seven pay keys are present and only callbackInfo varies, which is the value MarkPaid
        // uses to choose which order the platform treats as paid.
        return "{\"itemId\":\"gem_60\",\"itemName\":\"60 Gems\",\"totalPrice\":6,\"count\":1,\"callbackInfo\":\""
                + callbackInfo + "\",\"currency\":\"CNY\",\"notifyUrl\":\"http://localhost/notify\"}";
    }

    private Map<String, String> lastReport() {
        // The platform's newest recorded role report.
        return AccessUserMgr.userInstance().reports.get(AccessUserMgr.userInstance().reports.size() - 1);
    }

    @Test
    public void startSendsInitSuccessWithConfigValues() throws Exception {
        launch();
        // The expected values are those of the test config.
        JSONObject data = lastMessage("InitSuccess").getJSONObject("data");
        assertEquals("1234567", data.getString("productId"));
        assertEquals("uc", data.getString("channel"));
        assertEquals("2", data.getString("channelId"));
    }

    @Test
    public void gameInitResendsInitSuccess() throws Exception {
        launch();
        UnityPlayer.messages.clear();
        activity.GameCall("GameInit", "{}");
        assertEquals("1234567", lastMessage("InitSuccess").getJSONObject("data").getString("productId"));
        // Exactly one message: GameInit after a successful start resends the result instead of
        // adding a second one.
        assertEquals(1, UnityPlayer.messages.size());
        assertTrue(activity.HasInited());
        assertEquals("belrevex", activity.GetSdkName());
    }

    @Test
    public void loginSendsVerifiedUserAndSecondLoginSwitchesUser() throws Exception {
        JSONObject user = login();
        assertEquals("uc", user.getString("channel"));
        assertEquals("2", user.getString("channelId"));
        assertEquals("1234567", user.getString("productId"));
        // The test platform names each user "player" plus the uid, so uid 7 gives player7.
        assertEquals("player" + user.getString("uid"), user.getString("nickName"));
        assertFalse(user.getString("token").isEmpty());
        assertFalse(user.getString("channelUid").isEmpty());
        assertEquals("cn", user.getString("extendInfo"));
        // The newest fast_crash log line must name this uid, which shows the crash client was
        // tagged at login.
        assertEquals("crashsight userId = " + user.getString("uid"),
                ShadowLog.getLogsForTag("fast_crash").get(ShadowLog.getLogsForTag("fast_crash").size() - 1).msg);

        // A second login with no logout must arrive as SwitchUser with a different uid, the
        // onRefreshUser path.
        activity.GameCall("Login", "{}");
        JSONObject other = lastMessage("SwitchUser").getJSONObject("data");
        assertNotEquals(user.getString("uid"), other.getString("uid"));
    }

    @Test
    public void logoutSendsLogoutAndRefusesPayAfterwards() throws Exception {
        login();
        activity.GameCall("Logout", "{}");
        lastMessage("Logout");
        // The count taken here proves that the refused pay below sends nothing to Unity.
        int sent = UnityPlayer.messages.size();

        activity.GameCall("Pay", pay("after-logout"));
        // After logout the pay is refused with a toast before any order starts.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, UnityPlayer.messages.size());
        // Login still works after logout and arrives as LoginSuccess, not SwitchUser.
        activity.GameCall("Login", "{}");
        lastMessage("LoginSuccess");
    }

    @Test
    public void payFailsUnpaidAndSucceedsWhenMarkedPaid() throws Exception {
        login();
        activity.GameCall("Pay", pay("unpaid-order"));
        // An order is unpaid unless marked, so payFinished's failure reason, which contains "not
        // paid", reaches Unity.
        assertTrue(lastMessage("PayFail").getJSONObject("data").getString("reason").contains("not paid"));

        // Marks the callbackInfo value that the next pay uses.
        AccessPayMgr.payInstance().MarkPaid("paid-order");
        activity.GameCall("Pay", pay("paid-order"));
        assertFalse(lastMessage("PaySuccess").getJSONObject("data").getString("result").isEmpty());
    }

    @Test
    public void priceInfoSendsCatalogueInOrder() throws Exception {
        login();
        activity.GameCall("GetPriceInfo", "{}");
        // Three items in the platform's order, each carrying the five GoodsInfo fields.
        JSONArray items = lastMessage("ProductInfo").getJSONArray("data");
        assertEquals(3, items.length());
        assertEquals("gem_60", items.getJSONObject(0).getString("itemId"));
        assertEquals("gem_300", items.getJSONObject(1).getString("itemId"));
        JSONObject card = items.getJSONObject(2);
        assertEquals("monthly_card", card.getString("itemId"));
        assertEquals("Monthly Card", card.getString("itemName"));
        assertEquals(1, card.getInt("itemCount"));
        assertEquals(30, card.getInt("itemPrice"));
        assertEquals("new", card.getString("showTag"));
    }

    @Test
    public void roleReportReachesPlatformWithItsFields() throws Exception {
        login();
        // The GameCall name EnterSever is sent to the platform as the event EnterServer.
        activity.GameCall("EnterSever", ROLE);
        Map<String, String> report = lastReport();
        assertEquals("EnterServer", report.get("eventType"));
        assertEquals("r1", report.get("roleId"));
        assertEquals("Ann", report.get("roleName"));
        assertEquals("s1", report.get("zoneId"));
        assertEquals("North", report.get("serverName"));
        assertEquals("Guild", report.get("partyName"));
        assertEquals("x", report.get("extra"));
        // Fifteen entries: the fourteen keys PlayerInfo knows plus eventType, so keys that ROLE
        // lacks, such as zoneName, are still present.
        assertEquals(15, report.size());
    }

    @Test
    public void tryExitKillsGame() {
        launch();
        // Robolectric records the home intent and the process kill instead of carrying them out,
        // so the test can read them back.
        activity.GameCall("TryExit", "{}");
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void destroyStopsChannelEvents() throws Exception {
        login();
        // The destroy reaches FastSdk.onDestroy, and a login event that UCGameSdk raises
        // afterwards must not reach Unity.
        controller.pause().stop().destroy();
        int sent = UnityPlayer.messages.size();
        UCGameSdk.defaultSdk().login(activity, null);
        assertEquals(sent, UnityPlayer.messages.size());
    }

    @Test
    public void pickedPhotoPathGoesToNamedUnityMethod() {
        launch();
        // ShowPhoto starts a picker for a result and remembers the Unity object and method to call
        // with the picked path.
        Utility.Instance().ShowPhoto(activity, "PhotoPanel", "OnPhoto");
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // A file URI result is sent as its plain path, /sdcard/a.png.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
        String[] sent = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        assertEquals("PhotoPanel", sent[0]);
        assertEquals("OnPhoto", sent[1]);
        assertEquals("/sdcard/a.png", sent[2]);
    }

    @Test
    public void nonNumericCpIdToastsSendsInitFailAndLoginWaitsForInit() throws Exception {
        // Changed before launch because init reads the config during onCreate.
        setConfig("cpId", "12a");
        launch();
        assertEquals("cpId, gameId配置为空或不是纯数字!", ShadowToast.getTextOfLatestToast());
        assertEquals("cpId, gameId配置为空或不是纯数字!", lastMessage("InitFail").getJSONObject("data").getString("reason"));
        assertFalse(activity.HasInited());
        activity.GameCall("Login", "{}");
        assertEquals("请先初始化", ShadowToast.getTextOfLatestToast());
        // Only the InitFail message was sent; the refused login added none.
        assertEquals(1, UnityPlayer.messages.size());
    }

    @Test
    public void channelInitFailureSendsInitFailAndGameInitRetries() throws Exception {
        // The value is numeric but the channel's init rejects it.
        setConfig("gameId", "0");
        launch();
        assertFalse(lastMessage("InitFail").getJSONObject("data").getString("reason").isEmpty());
        assertFalse(activity.HasInited());
        activity.GameCall("GameInit", "{}");
        lastMessage("InitFail");
        // Two messages, one InitFail per attempt: after a failed init, GameInit runs init again
        // rather than resending a result.
        assertEquals(2, UnityPlayer.messages.size());
    }

    @Test
    public void callsThatNeedLoginAreRefusedBeforeItButCustomInfoIsReported() throws Exception {
        launch();
        UnityPlayer.messages.clear();
        // Baseline, so the check below shows that CreateRole added no report.
        int reports = AccessUserMgr.userInstance().reports.size();
        activity.GameCall("Logout", "{}");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        activity.GameCall("GetPriceInfo", "{}");
        activity.GameCall("CreateRole", ROLE);
        assertTrue(UnityPlayer.messages.isEmpty());
        assertEquals(reports, AccessUserMgr.userInstance().reports.size());
        // CustomInfo is reported even without a login, as CustomerAction.
        activity.GameCall("CustomInfo", ROLE);
        assertEquals("CustomerAction", lastReport().get("eventType"));
    }

    @Test
    public void payWithMissingKeyStartsNoOrder() throws Exception {
        login();
        // The JSON lacks callbackInfo, currency and notifyUrl, so no order starts and the newest
        // message is still the login's.
        activity.GameCall("Pay", "{\"itemId\":\"gem_60\",\"itemName\":\"60 Gems\",\"totalPrice\":6,\"count\":1}");
        lastMessage("LoginSuccess");
    }

    @Test
    public void roleReportWithMissingKeyKeepsTheOtherFields() throws Exception {
        login();
        activity.GameCall("CreateRole", "{\"roleId\":\"r1\"}");
        assertEquals("r1", lastReport().get("roleId"));
        // A key missing from the JSON is reported as an empty string rather than left out.
        assertEquals("", lastReport().get("partyName"));
    }

    @Test
    public void pickerResultWithoutDataSendsNothingAndWithoutRowSendsNoPath() {
        launch();
        UnityPlayer.messages.clear();
        Utility.Instance().ShowPhoto(activity, "PhotoPanel", "OnPhoto");
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result without a data intent sends nothing to Unity.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertTrue(UnityPlayer.messages.isEmpty());
        // Registers the empty provider under images.test so the content URI below resolves to a
        // query with no row.
        Robolectric.setupContentProvider(NoImages.class, "images.test");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://images.test/1")));
        // With no row found, the message still goes out, but its path is null.
        assertNull(UnityPlayer.messages.get(0)[2]);
    }

    /** A picker's provider that finds no row for the picked image. */
    public static class NoImages extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // An empty cursor with the requested columns, so the caller finds the column but no
            // row.
            return new MatrixCursor(projection);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
