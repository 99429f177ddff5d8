/*
 * Runs NewMsgNoticeRun against a channel server whose notice data carries gift, coupon and system
 * times. It checks the red-dot flags, the times stored under newMsg*Time keys,
 * TYAppService.hasnewnotice and the floating ball's tip. tip restarts the server with the given
 * times and marks the tip view INVISIBLE as a sentinel. It then waits until the run makes the view
 * VISIBLE or GONE. Each test starts a server through tip or Fixture.start, which tearDown stops.
 */
package com.sdk.tysdk.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sdk.tysdk.Fixture;
import com.sdk.tysdk.bean.NewMsgNotice;
import com.sdk.tysdk.ui.FloatWindowView;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.Ry;
import com.tygrm.sdk.TYRUtils;
import com.tygrm.server.ChannelServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewMsgNoticeRunTest {
    private ChannelServer server;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newTimesSetTheRedDotsAndTheTip() throws Exception {
        // Gift 1765500000 is newer than system 1765400000, so the gift tip shows. Coupon 0 sets no
        // red dot, and its stored time stays 0.
        assertEquals("有新礼包", tip(1765500000, 0, 1765400000));
        NewMsgNotice notice = NewMsgNotice.getInstance();
        assertTrue(notice.isGiftMsg() && notice.isSystemMsg() && !notice.isCouponMsg());
        assertEquals(1765500000, TYRUtils.getIsBlockNewMsgTime(activity, "newMsgGiftTime"));
        assertEquals(1765400000, TYRUtils.getIsBlockNewMsgTime(activity, "newMsgMsgTime"));
        assertEquals(0, TYRUtils.getIsBlockNewMsgTime(activity, "newMsgDiscountTime"));
        assertTrue(TYAppService.hasnewnotice);
    }

    @Test
    public void theNewestKindChoosesTheTip() throws Exception {
        // The kind with the largest time picks the tip. In (5, 0, 9) system wins and in (5, 12, 9)
        // coupon wins. In (5, 7, 9) system wins and in (0, 3, 0) coupon wins.
        assertEquals("有新消息", tip(5, 0, 9));
        assertEquals("有新优惠券", tip(5, 12, 9));
        assertEquals("有新消息", tip(5, 7, 9));
        assertEquals("有新优惠券", tip(0, 3, 0));
    }

    @Test
    public void withNoNewTimeTheStoredTimesChooseTheTip() throws Exception {
        // Fixture.start leaves these stored times alone. With all new times 0, the stored gift 3
        // and message 4 still choose the message tip and set hasnewnotice.
        TYRUtils.setIsBlockNewMsgTime(activity, 3, "newMsgGiftTime");
        TYRUtils.setIsBlockNewMsgTime(activity, 4, "newMsgMsgTime");
        assertEquals("有新消息", tip(0, 0, 0));
        assertTrue(NewMsgNotice.getInstance().isSystemMsg());
        assertTrue(TYAppService.hasnewnotice);

        // With every stored and new time 0 the tip is GONE, so tip returns null and hasnewnotice
        // is false.
        TYRUtils.setIsBlockNewMsgTime(activity, 0, "newMsgGiftTime");
        TYRUtils.setIsBlockNewMsgTime(activity, 0, "newMsgMsgTime");
        assertEquals(null, tip(0, 0, 0));
        assertFalse(TYAppService.hasnewnotice);
    }

    @Test
    public void aServerErrorChangesNothing() throws Exception {
        server = Fixture.start();
        // A token the server does not accept makes the run fail. After 500 ms and an idle, the
        // flag, the tip and the stored gift time are all unchanged.
        TYAppService.token = "wrong";
        new NewMsgNoticeRun(activity).run();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TYAppService.hasnewnotice);
        assertEquals(View.GONE, tipView().getVisibility());
        assertEquals(0, TYRUtils.getIsBlockNewMsgTime(activity, "newMsgGiftTime"));
    }

    /** The tip the ball shows once the server answers these times, or null when it shows none. */
    private String tip(long gift, long coupon, long system) throws Exception {
        if (server != null) {
            server.stop();
        }
        JSONObject data = Fixture.data();
        data.put("notice", new JSONObject().put("gift", gift).put("coupon", coupon).put("system", system));
        server = Fixture.start(data);
        // Uses the account token from the same data, so the server accepts the request.
        TYAppService.token = data.getJSONObject("account").getString("token");
        // INVISIBLE marks the tip as not yet updated, since the run only sets VISIBLE or GONE.
        tipView().setVisibility(View.INVISIBLE);
        new NewMsgNoticeRun(activity).run();
        Fixture.until(() -> tipView().getVisibility() != View.INVISIBLE);
        return tipView().getVisibility() == View.VISIBLE ? tipView().getText().toString() : null;
    }

    private TextView tipView() {
        return (TextView) FloatWindowView.getInstance(activity).findViewById(Ry.id.tysdkn_float_tv_text);
    }
}
