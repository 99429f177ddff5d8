/*
 * Robolectric tests for the launch chain that ManBaSplashPlugin starts. showSplash finishes the
 * launching activity and opens the splash, passing the game activity's class name as "isFirst".
 * After a second the splash opens the bridge with that name as "firstactivity". The bridge shows a
 * full-screen, title-less logo and starts the game between one and two seconds later. The tests
 * also check the SDK_TURN_ACTION receiver: it is registered once on the application, starts the
 * game once and then unregisters. A launch activity name that cannot be loaded starts nothing at
 * any step.
 */
package com.zenvoza.usdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import com.mireto.zenvoza.GameActivity;
import com.zenvoza.usdk.bridge.AbsSplashPlugin;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashChainTest {
    private Application app;
    private Activity launcher;
    private ManBaSplashPlugin plugin;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Built on the application, so receivers the plug-in registers live on the application and
        // can be inspected through shadowOf(app).
        plugin = new ManBaSplashPlugin(app);
    }

    /** The launching activity is finished at once, so a receiver registered on it would be dropped. */
    public static class Launcher extends Activity {
        @Override
        public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
            throw new IllegalStateException("receiver registered on the finishing launch activity");
        }
    }

    @Test
    public void chainRunsFromShowSplashToTheGame() {
        plugin.showSplash(launcher);
        Intent toSplash = shadowOf(launcher).getNextStartedActivity();
        assertEquals(TianYuYouSplashActivity.class.getName(), toSplash.getComponent().getClassName());
        assertEquals(GameActivity.class.getName(), toSplash.getStringExtra("isFirst"));
        assertTrue(launcher.isFinishing());

        Activity splash = Robolectric.buildActivity(TianYuYouSplashActivity.class, toSplash).setup().get();
        // The splash hands over to the bridge within one second of the main looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent toBridge = shadowOf(splash).getNextStartedActivity();
        assertEquals(TianYuYouBridgeActivity.class.getName(), toBridge.getComponent().getClassName());
        assertEquals(GameActivity.class.getName(), toBridge.getStringExtra("firstactivity"));
        assertTrue(splash.isFinishing());

        Activity bridge = Robolectric.buildActivity(TianYuYouBridgeActivity.class, toBridge).setup().get();
        Window window = bridge.getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The drawable id is looked up by name in this package at runtime, and the window
        // background must have been created from it.
        assertEquals(app.getResources().getIdentifier("cgx_game_logo", "drawable", app.getPackageName()),
                shadowOf(window.getDecorView().getBackground()).getCreatedFromResId());
        // After one second nothing has started yet. After two, the game has, so the bridge's delay
        // lies in between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(bridge).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(GameActivity.class.getName(), shadowOf(bridge).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bridge.isFinishing());
    }

    @Test
    public void turnBroadcastStartsTheGameOnceFromOneReceiver() {
        plugin.showSplash(launcher);
        // Calling showSplash twice must still leave exactly one receiver for the turn action.
        plugin.showSplash(launcher);
        // Clears the splash intents so that the next read sees only what the broadcast started.
        shadowOf(launcher).clearNextStartedActivities();
        Intent turn = new Intent(ManBaSplashPlugin.SDK_TURN_ACTION);
        assertEquals(1, shadowOf(app).getReceiversForIntent(turn).size());

        app.sendBroadcast(turn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GameActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // The receiver unregisters after the first turn, so a second broadcast starts nothing.
        assertFalse(shadowOf(app).hasReceiverForIntent(turn));

        app.sendBroadcast(turn);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void aLaunchActivityThatDoesNotLoadStartsNothing() {
        // The metadata is changed before showSplash, so the plug-in takes a class name that does
        // not exist.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(AbsSplashPlugin.GAME_LAUNCH_ACTIVITY, "com.mireto.zenvoza.Missing");
        plugin.showSplash(launcher);
        Intent toSplash = shadowOf(launcher).getNextStartedActivity();
        Intent turn = new Intent(ManBaSplashPlugin.SDK_TURN_ACTION);
        app.sendBroadcast(turn);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // When the game class cannot be loaded, the receiver stays registered and nothing is
        // started.
        assertTrue(shadowOf(app).hasReceiverForIntent(turn));

        // Skips the splash and builds the bridge intent directly, carrying the same name the
        // splash would pass on.
        Intent toBridge = new Intent().putExtra("firstactivity", toSplash.getStringExtra("isFirst"));
        Activity bridge = Robolectric.buildActivity(TianYuYouBridgeActivity.class, toBridge).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(bridge).getNextStartedActivity());
        // Even two seconds later the bridge starts nothing and is not finishing.
        assertFalse(bridge.isFinishing());
    }
}
