/*
 * Robolectric tests for the floating ball that the SDK shows once a user is signed in. They cover
 * where it is placed, how closing and reopening behave, toggling it by shaking, snapping and
 * fading after a drag, and opening the user centre with a tap. setUp starts the fixture channel
 * server and gives the shadow sensor manager an accelerometer before sign-in. It then signs in and
 * resumes twice, waits for the notice flag, and only then takes the ball singleton. That way every
 * test starts with the ball already opened by TYRSDK.onResume. tearDown stops the server after
 * each test.
 */
package com.sdk.tysdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sdk.tysdk.Fixture;
import com.sdk.tysdk.ui.FloatWindowView;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.UserCenterActivity;
import com.tygrm.server.ChannelServer;
import com.zenvoza.usdk.plugin.ManBaSDKPlugin;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    private ChannelServer server;
    private Activity activity;
    private ManBaSDKPlugin plugin;
    /**
     * The shadow sensor manager: tests read its registered listeners and push fake accelerometer
     * events through it.
     */
    private ShadowSensorManager sensors;
    /**
     * Fetched after sign-in. balls() compares views against it by identity, so it must be the same
     * instance the SDK added to the window.
     */
    private FloatWindowView ball;

    @Before
    public void setUp() throws Exception {
        server = Fixture.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        // Registered before the plug-in resumes, because each resume with a token set opens the
        // ball, and the listener counts in the tests are taken against this manager.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        plugin = Fixture.signIn(activity);
        // Resuming twice is deliberate. TYRSDK.onResume opens the float window on every call while
        // a token is set, and ballOpensOnceAfterLoginAndClosesWithTheSdk expects only one ball in
        // the window manager anyway.
        plugin.onResume(activity);
        plugin.onResume(activity);
        // onResume also runs NewMsgNoticeRun. Waiting for its flag keeps the notice result from
        // arriving in the middle of a test.
        Fixture.until(() -> TYAppService.hasnewnotice);
        ball = FloatWindowView.getInstance(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ballOpensOnceAfterLoginAndClosesWithTheSdk() {
        // Exactly one window view is the ball, despite the two resumes in setUp.
        assertEquals(1, balls());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball.getLayoutParams();
        assertEquals(0, params.x);
        // Integer division: a screen 470 pixels tall gives y = 117.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels / 4, params.y);
        assertEquals(View.VISIBLE, ball.findViewById(Ry.id.tysdkn_yyy_icon).getVisibility());
        assertTrue(FloatWindowUtils.isLeftDirection());

        // Both calls are needed here. TYRSDK.onDestroy makes the same pair of calls, and after
        // them the ball must be gone from the window and no sensor listener may be left.
        FloatWindowUtils.closeFloatWindow();
        FloatWindowUtils.stop();
        assertEquals(0, balls());
        assertTrue(sensors.getListeners().isEmpty());
        FloatWindowUtils.openFloatWindow(activity);
        // The reopened ball no longer shows the tysdkn_yyy_icon view that was visible right after
        // sign-in.
        assertEquals(View.GONE, ball.findViewById(Ry.id.tysdkn_yyy_icon).getVisibility());
    }

    @Test
    public void reopeningKeepsOneShakeListenerAndBindsTheBallToTheNewActivity() {
        FloatWindowUtils.closeFloatWindow();
        // Closing then opening must not register a second shake listener, so the count stays at
        // one.
        FloatWindowUtils.openFloatWindow(activity);
        assertEquals(1, sensors.getListeners().size());

        plugin.onDestroy(activity);
        // Runs whatever onDestroy posted to the main looper before the next activity resumes.
        shadowOf(Looper.getMainLooper()).idle();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.onResume(next);
        // After the old activity is destroyed, the singleton must be rebuilt on the new activity
        // rather than keep the old one as its context.
        assertSame(next, FloatWindowView.getInstance(next).getContext());
    }

    @Test
    public void eachShakeTogglesTheBall() {
        // A 3 along x, with gravity on z, leaves the ball alone, while 30 hides it. So the shake
        // threshold lies somewhere between the two.
        shake(3f);
        assertEquals(View.VISIBLE, ball.getVisibility());
        shake(30f);
        assertEquals(View.GONE, ball.getVisibility());
        // A second strong shake straight away is ignored, and the ball stays hidden.
        shake(30f);
        assertEquals(View.GONE, ball.getVisibility());
        // After the main looper clock moves one second, a strong shake is taken again and brings
        // the ball back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shake(30f);
        assertEquals(View.VISIBLE, ball.getVisibility());
    }

    @Test
    public void aDragSnapsToTheNearerEdgeThenTakesItsStyleAndFades() {
        // Press near the left edge, move right, then release at x = 300, past the middle of a
        // 320-wide screen.
        touch(MotionEvent.ACTION_DOWN, 10, 120);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        touch(MotionEvent.ACTION_MOVE, 300, 200);
        touch(MotionEvent.ACTION_UP, 300, 200);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball.getLayoutParams();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // The ball snaps to the larger of width and height. On a 320 by 470 screen that is x =
        // 470, which is also where the later touch lands.
        assertEquals(Math.max(screen.widthPixels, screen.heightPixels), params.x);

        // The side flag and the right-hand red icon change only once a second has passed after the
        // release. Before that, alpha is still 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(FloatWindowUtils.isLeftDirection());
        ImageView icon = (ImageView) ball.findViewById(Ry.id.tysdkn_customview_float_window_icon);
        assertEquals(Ry.drawable.tysdkn_pull_right_red, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(1f, ball.getAlpha(), 0);
        // Three more seconds of idling fade the ball to 0.7 alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0.7f, ball.getAlpha(), 0.001);

        // A tap at the ball's snapped position makes it fully opaque again.
        touch(MotionEvent.ACTION_DOWN, 470, 200);
        touch(MotionEvent.ACTION_UP, 470, 200);
        assertEquals(1f, ball.getAlpha(), 0);
    }

    @Test
    public void aTapOpensTheUserCentreWhichShowsTheBallWhenItCloses() {
        ball.performClick();
        // Runs what the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, ball.getVisibility());

        // setup() then destroy() runs the user centre's full lifecycle. Its destruction must make
        // the ball visible again.
        Robolectric.buildActivity(UserCenterActivity.class).setup().destroy();
        assertEquals(View.VISIBLE, ball.getVisibility());
    }

    /**
     * Counts the shadow window manager's views that are the ball itself. Any other window view is
     * ignored.
     */
    private int balls() {
        int count = 0;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            count += view == ball ? 1 : 0;
        }
        return count;
    }

    private void shake(float x) {
        // Builds a new accelerometer event each time and hands it straight to every registered
        // listener. x is the shake strength, y is 0 and z carries standard gravity.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{x, 0, SensorManager.GRAVITY_EARTH}).build());
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are both 0. The event goes straight to the ball's
        // dispatchTouchEvent without passing through a window, and only the main looper clock
        // advances between touches.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
