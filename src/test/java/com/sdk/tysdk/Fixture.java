/*
 * Test support shared by the Robolectric tests. start puts the SDK's static fields back to empty,
 * writes the channel data to a temporary file and serves it with a ChannelServer, and points
 * NetHandler at that server. Callers stop the returned server when done. until and untilPosted
 * wait for background threads, the first by running the main looper, the second without running
 * it. told and logs return the log lines Robolectric captured.
 */
package com.sdk.tysdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sdk.tysdk.bean.NewMsgNotice;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.ui.FloatWindowView;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.FloatWindowUtils;
import com.tygrm.sdk.core.TYRSDK;
import com.tygrm.server.ChannelServer;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.zenvoza.usdk.plugin.ManBaSDKPlugin;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

/** Fresh process-wide state, the channel server stand-in on example/'s data, and waiting. */
public final class Fixture {
    public static final File DATA = new File("example/channel-server.json");

    /** Clears the SDK's static state and starts a channel server on data, which NetHandler then calls. */
    public static ChannelServer start(JSONObject data) throws Exception {
        // Static fields keep values between calls, so each one is reset here and every test begins
        // from the same signed-out state.
        TYAppService.token = null;
        TYAppService.tyuserinfo = null;
        TYAppService.usertyb = null;
        TYAppService.usermoney = null;
        TYAppService.integral = null;
        TYAppService.hasnewnotice = false;
        TYAppService.clientId = null;
        TYSDKManager.sSwitchUserCallBack = null;
        NewMsgNotice.getInstance().setGiftMsg(false);
        NewMsgNotice.getInstance().setCouponMsg(false);
        NewMsgNotice.getInstance().setSystemMsg(false);
        // These fields are written through setStatic by reflection, because this class cannot
        // reach them directly.
        setStatic(FloatWindowView.class, "windowView", null);
        setStatic(FloatWindowUtils.class, "mFloatWindowManager", null);
        setStatic(FloatWindowUtils.class, "mFloatWindowView", null);
        setStatic(FloatWindowUtils.class, "sensorHelper", null);
        setStatic(FloatWindowUtils.class, "hiddenByShake", false);
        TYRSDK.getInstance().setPayStatus(TYRSDK.PAY_UNPAID);
        // The copy sits beside example/channel-server.json, so tests can change the data without
        // touching the shared file. deleteOnExit removes the copy when the JVM ends.
        File file = File.createTempFile("channel", ".json", DATA.getAbsoluteFile().getParentFile());
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        ChannelServer server = new ChannelServer(file);
        // From here on every NetHandler request goes to this server.
        NetHandler.setBaseUrl(server.getUrl());
        return server;
    }

    public static ChannelServer start() throws Exception {
        return start(data());
    }

    public static JSONObject data() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(DATA.toPath()), "UTF-8"));
    }

    /** Signs in through the plug-in, as the game's first login call does. */
    public static ManBaSDKPlugin signIn(Activity activity) throws Exception {
        // Waits until the plug-in reports a current user, failing with "timed out" if none appears
        // within until's limit.
        final ManBaSDKPlugin plugin = new ManBaSDKPlugin(activity.getApplication());
        plugin.login(activity);
        until(new Callable<Boolean>() {
            public Boolean call() {
                return plugin.getCurrentUser() != null;
            }
        });
        return plugin;
    }

    /** Runs the main looper until done holds, waiting for background threads between runs. */
    public static void until(Callable<Boolean> done) throws Exception {
        // Checks first, so a condition that already holds runs no looper. Otherwise it makes up to
        // 500 rounds of idle and a 10 ms sleep, about 5 s of sleeping, and a final check fails the
        // test if the condition still does not hold.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.call());
    }

    /** Waits, without running it, until a background thread has posted work to the main looper. */
    public static void untilPosted() throws Exception {
        // isIdle turns false once something is queued. After 500 rounds this returns without
        // failing, leaving the caller's own checks to catch a timeout.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
    }

    /** What the plug-in told the game. */
    public static List<String> told() {
        return logs(AbsSDKPlugin.TAG);
    }

    public static List<String> logs(String tag) {
        List<String> logs = new ArrayList<>();
        // Messages come back in the order they were logged, whatever their level.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            logs.add(item.msg);
        }
        return logs;
    }

    /**
     * A null receiver works because the field is static; a wrong name throws NoSuchFieldException
     * and fails the test.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
