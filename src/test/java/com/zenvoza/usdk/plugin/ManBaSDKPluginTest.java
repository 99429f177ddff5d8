package com.zenvoza.usdk.plugin;

import static com.sdk.tysdk.Fixture.logs;
import static com.sdk.tysdk.Fixture.told;
import static com.sdk.tysdk.Fixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.sdk.tysdk.Fixture;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.ui.TYAppService;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.core.TYRSDK;
import com.tygrm.server.ChannelServer;
import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.ZenvoZaSDK;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManBaSDKPluginTest {
    /**
     * Server pay data. As payIsUnpaidByDefault shows, buynum arrives as buyNum=2 and amount as
     * 6.5, while coinNum and vip are not in the data and come out empty.
     */
    private static final String PAY_DATA = "{\"cporder_sn\":\"o-1\",\"amount\":6.5,\"buynum\":2,"
            + "\"product_name\":\"gems\",\"product_id\":\"p-9\",\"product_des\":\"60 gems\"}";

    private ChannelServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = Fixture.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void applicationProxyAttachesThenReachesTYRSDK() {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        ManBaApplicatioinPlugin application = new ManBaApplicatioinPlugin();
        // The base context has to be attached before onProxyCreate, which is the call that reaches
        // TYRSDK.onAppCreate and logs the package name.
        application.onProxyAttachBaseContext(base);
        application.onProxyCreate();

        assertSame(base, application.getBaseContext());
        assertSame(application, TYRSDK.getInstance().getApplication());
        assertTrue(logs(TYRSDK.TAG).contains("onAppCreate com.mireto.zenvoza"));
    }

    @Test
    public void firstLoginInitialisesThenSignsInWithTheServersKey() throws Exception {
        ManBaSDKPlugin plugin = Fixture.signIn(activity);

        assertEquals("usdk-10086", plugin.getCurrentUser().getUserId());
        assertEquals(Collections.singletonList("login success: usdk-10086"), told());

        plugin.login(activity);
        // Waits for the second login's message, since it comes back through a server request.
        until(() -> told().size() == 2);
        // Only one TYRInit in the whole log: a second login must not initialise TYRSDK again.
        assertEquals(Collections.singletonList("TYRInit"), only(logs(TYRSDK.TAG), "TYRInit"));
        assertEquals("login success: usdk-10086", told().get(1));
    }

    @Test
    public void eachLoginFailureTellsTheGameOnce() throws Exception {
        ManBaSDKPlugin plugin = Fixture.signIn(activity);
        // A copy of the fixture data with a different token. The second server answers the token
        // check with it, so the check rejects the login.
        JSONObject other = Fixture.data();
        other.getJSONObject("account").put("token", "another");
        ChannelServer otherServer = Fixture.start(other);

        // The server takes the login, then a server holding another token answers the check.
        NetHandler.setBaseUrl(server.getUrl());
        // Each case must reach the game exactly once. assertLoginFails checks that no second
        // message arrives after a pause.
        assertLoginFails(plugin, otherServer.getUrl(), "login failed: token无效");
        // The check cannot reach the server: the exception.
        otherServer.stop();
        assertLoginFails(plugin, otherServer.getUrl(), "login failed: 登录失败..");
        // The login itself cannot reach the server: channel status 3.
        NetHandler.setBaseUrl(otherServer.getUrl());
        plugin.login(activity);
        until(() -> told().size() == 4);
        assertEquals("login failed: 登录失败", told().get(3));
        // Gives late callbacks time to arrive and runs anything posted to the main thread. A
        // duplicate message would make the count 5.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, told().size());
    }

    /**
     * Counts messages before the login and expects exactly one new message equal to told. The base
     * URL is swapped only after Fixture.untilPosted returns, so the login reaches server and only
     * what follows goes to checkUrl.
     */
    private void assertLoginFails(ManBaSDKPlugin plugin, String checkUrl, String told) throws Exception {
        int before = told().size();
        plugin.login(activity);
        Fixture.untilPosted();
        NetHandler.setBaseUrl(checkUrl);
        until(() -> told().size() > before);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(told), told().subList(before, told().size()));
        // Restores the main server so later steps in the calling test reach it.
        NetHandler.setBaseUrl(server.getUrl());
    }

    @Test
    public void payIsUnpaidByDefault() throws Exception {
        ManBaSDKPlugin plugin = Fixture.signIn(activity);
        plugin.pay(activity, pay(PAY_DATA, "", "", ""));

        // The stub's default pay status is 5, answered with the message 未支付, which the plug-in
        // passes on after "pay failed: ".
        assertEquals("pay failed: 未支付", last(told()));
        // Role id, level, name and server come from the signed-in fixture role, because the pay
        // parameters left them empty. The empty product name keeps "gems" from the data.
        assertEquals("pay roleid=1, cporder_sn=o-1, amount=6.5, product_name=gems, buyNum=2, coinNum=,"
                + " product_id=p-9, product_des=60 gems, roleLevel=1, rolename=角色1, serverId=1,"
                + " serverName=1, vip=", last(only(logs(TYRSDK.TAG), "pay ")));
    }

    @Test
    public void payRulesAndAnswers() throws Exception {
        ManBaSDKPlugin plugin = Fixture.signIn(activity);
        plugin.pay(activity, pay(PAY_DATA, "Gold", "9", "Hero"));
        // A non-empty product name in PayParams overrides the one in the server data.
        assertTrue(last(logs(TYRSDK.TAG)).contains("product_name=Gold,"));
        plugin.pay(activity, pay(PAY_DATA, "", "", ""));
        String order = last(logs(TYRSDK.TAG));
        // Empty fields fall back to the data's product name. They keep the role level and name
        // given in the previous pay, not the fixture's values.
        assertTrue(order, order.contains("product_name=gems, ") && order.contains("roleLevel=9, rolename=Hero,"));

        int orders = only(logs(TYRSDK.TAG), "pay ").size();
        // Empty or unparsable pay data gives the generic failure and never reaches TYRSDK.pay, so
        // the count of "pay " log lines stays the same.
        plugin.pay(activity, pay("", "", "", ""));
        assertEquals("pay failed: 支付失败.", last(told()));
        plugin.pay(activity, pay("not json", "", "", ""));
        assertEquals("pay failed: 支付失败.", last(told()));
        assertEquals(orders, only(logs(TYRSDK.TAG), "pay ").size());

        // Changes the answer of the shared TYRSDK singleton for the pays that follow: 4 is
        // success, 6 is cancelled and 7 falls into the generic failure.
        TYRSDK.getInstance().setPayStatus(4);
        plugin.pay(activity, pay(PAY_DATA, "", "", ""));
        assertEquals("pay success", last(told()));
        TYRSDK.getInstance().setPayStatus(6);
        plugin.pay(activity, pay(PAY_DATA, "", "", ""));
        assertEquals("pay cancelled", last(told()));
        TYRSDK.getInstance().setPayStatus(7);
        plugin.pay(activity, pay(PAY_DATA, "", "", ""));
        assertEquals("pay failed: 支付失败.", last(told()));
        // Reflection reaches the listener that TYRInit stored, in order to send status 5 with no
        // pay bean, which the stub's pay never does. The game is then told an empty failure
        // message.
        Field listener = TYRSDK.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((TYRSDKListener) listener.get(TYRSDK.getInstance())).onPayResult(5, null);
        assertEquals("pay failed: ", last(told()));
    }

    @Test
    public void roleInfoReachesTheServerAsCreateRoleKeepingOldValues() throws Exception {
        ManBaSDKPlugin plugin = Fixture.signIn(activity);
        GameInfo info = new GameInfo();
        info.setServerId("7");
        info.setServerName("七区");
        info.setRoleId("r-1");
        info.setRoldName("剑客");
        info.setRoleLevel("12");
        plugin.onSubmitGameInfo(info);
        // An empty GameInfo sent after a full one still reports the earlier values, and both
        // reports arrive as CREATE_ROLE.
        plugin.onSubmitGameInfo(new GameInfo());
        // Role reports are sent without a callback, so the test polls the server until both have
        // arrived.
        until(() -> server.getRoles().size() == 2);

        for (Map<String, String> role : server.getRoles()) {
            assertEquals("7", role.get("zoneid"));
            assertEquals("七区", role.get("zonename"));
            assertEquals("r-1", role.get("roleid"));
            assertEquals("剑客", role.get("rolename"));
            assertEquals("12", role.get("rolelevel"));
            assertEquals("CREATE_ROLE", role.get("type"));
        }
    }

    @Test
    public void logoutDropsTheLoginAndTellsTheGame() throws Exception {
        ManBaSDKPlugin plugin = Fixture.signIn(activity);
        plugin.logout(activity);
        // Runs the posted logout work so that the toast and the game's event are in place before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(TYAppService.token);
        assertNull(TYAppService.tyuserinfo);
        assertNull(plugin.getCurrentUser());
        assertEquals("event 23: null", last(told()));
        assertEquals("账号已注销，请重新登录.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitLogsOutFinishesTellsTheGameThenKills() throws Exception {
        ManBaSDKPlugin plugin = Fixture.signIn(activity);
        plugin.onCreate(activity);
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals. It records whether the process was still alive when onSdkExit ran.
        final boolean[] toldBeforeKill = new boolean[1];
        plugin.exit(activity, new GameInfo(), new IExitGameListener() {
            @Override
            public void onSdkExit() {
                toldBeforeKill[0] = !ShadowProcess.wasKilled(Process.myPid());
            }
        });

        assertNull(TYAppService.token);
        assertTrue(activity.isFinishing());
        assertTrue(toldBeforeKill[0]);
        // ShadowProcess only records the kill, so the test keeps running and can check that the
        // game was told first.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesTYRSDKAndReplaysOnceAfterPay() throws Exception {
        ManBaSDKPlugin plugin = Fixture.signIn(activity);
        ZenvoZaSDK.setPlugin(plugin);
        Intent intent = new Intent("again");
        // Sign-in has already logged calls, so the expected sequence is read from this index
        // onward.
        int start = logs(TYRSDK.TAG).size();
        plugin.onCreate(activity);
        plugin.onStart(activity);
        plugin.onRestart(activity);
        plugin.onNewIntent(activity, intent);
        plugin.onActivityResult(activity, 1, 2, null);
        plugin.onPause(activity);
        plugin.onStop(activity);
        plugin.onDestroy(activity);
        plugin.pay(activity, pay(PAY_DATA, "", "", ""));
        // Taken after the pay, so only what the two resumes log is compared.
        int before = logs(TYRSDK.TAG).size();
        plugin.onResume(activity);
        plugin.onResume(activity);

        List<String> calls = logs(TYRSDK.TAG);
        assertEquals(Arrays.asList("onCreate", "onStart", "onRestart", "onNewIntent " + intent,
                "onActivityResult 1,2", "onPause", "onStop", "onDestroy"), calls.subList(start, start + 8));
        // The first resume after a pay replays onNewIntent with the last intent, then onRestart,
        // onStart and onResume. The second resume adds only its own onResume, giving six entries.
        assertEquals(Arrays.asList("onNewIntent " + intent, "onRestart", "onStart", "onResume", "onResume", "onResume"),
                calls.subList(before, calls.size()));
    }

    /**
     * Empty strings for the name, level and role name mean nothing is overridden, as
     * payRulesAndAnswers shows.
     */
    private static PayParams pay(String data, String productName, String roleLevel, String roleName) {
        PayParams params = new PayParams();
        params.setServerPayData(data);
        params.setProductName(productName);
        params.setRoleLevel(roleLevel);
        params.setRoleName(roleName);
        return params;
    }

    private static List<String> only(List<String> logs, String prefix) {
        // Filters the given list in place and returns that same list. Each caller passes a fresh
        // logs() result.
        logs.removeIf(log -> !log.startsWith(prefix));
        return logs;
    }

    private static String last(List<String> list) {
        // Throws IndexOutOfBoundsException on an empty list.
        return list.get(list.size() - 1);
    }
}
