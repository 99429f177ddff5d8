/*
 * Tests the user centre against the channel server. setUp signs the game in, creates the centre,
 * and waits until TYAppService.tyuserinfo points to a different object than the one sign-in left.
 * The tests read Mine page views, push pages by clicking rows and pop them from the back stack,
 * and post events that reload figures. They also check the web page's headers, link handling and
 * JavaScript bridge, and recreate the activity.
 */
package com.sdk.tysdk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import com.mireto.zenvoza.GameActivity;
import com.sdk.tysdk.Fixture;
import com.sdk.tysdk.TYEvent.TYEvent;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.db.shareprefreneces.PreferencesUtils;
import com.sdk.tysdk.event.PropertyChangeEvent;
import com.sdk.tysdk.event.UpdateMineEvent;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.TYWebViewJS;
import com.sdk.tysdk.ui.UserCenterActivity;
import com.sdk.tysdk.utils.Ry;
import com.tygrm.server.ChannelServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private ChannelServer server;
    private Activity game;
    private ActivityController<UserCenterActivity> controller;
    private UserCenterActivity centre;

    @Before
    public void setUp() throws Exception {
        server = Fixture.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        Fixture.signIn(game);
        // Compared by identity, so even a reload with equal content ends the wait.
        final TYUserInfo cached = TYAppService.tyuserinfo;
        controller = Robolectric.buildActivity(UserCenterActivity.class).setup();
        centre = controller.get();
        Fixture.until(() -> TYAppService.tyuserinfo != cached);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void minePageShowsTheUser() throws Exception {
        assertEquals("player01", text(Ry.id.tysdkn_tv_mine_user_name));
        assertEquals("晨曦的旅人...", text(Ry.id.tysdkn_tv_mine_nick_name));
        assertEquals("未认证", text(Ry.id.tysdkn_tv_real_name_hint));
        assertEquals("换绑", text(Ry.id.tysdkn_tv_bind_phone_hint));
        assertEquals("v4.2.0", text(Ry.id.tysdkn_tv_sdk_version));
        // The example account shows the new-VIP image and the memberlevel3 badge, and auto-login
        // starts unchecked.
        assertEquals(View.VISIBLE, view(Ry.id.tysdkn_img_new_vip).getVisibility());
        assertEquals(Ry.drawable.memberlevel3,
                shadowOf(view(Ry.id.tysdkn_layout_member_lable).getBackground()).getCreatedFromResId());
        assertFalse(((android.widget.CheckBox) view(Ry.id.tysdkn_cb_self_auto_login)).isChecked());
        // The avatar arrives after the page is built, so the test waits until the image view holds
        // a bitmap.
        Fixture.until(() -> ((ImageView) view(Ry.id.tysdkn_user_img)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void rowsJumpAndEventsReload() throws Exception {
        view(Ry.id.tysdkn_cb_self_auto_login).performClick();
        assertTrue(PreferencesUtils.getisShowQuikLogin(centre));

        // The add-id page is visible above Mine, and popping it returns to Mine before the next
        // row is clicked.
        click(Ry.id.tysdkn_rl_my_xiaohao);
        assertTrue(pages().findFragmentByTag(AddIDFragment.TAG).isVisible());
        pages().popBackStackImmediate();
        click(Ry.id.tysdkn_rl_my_consume_log);
        // The consume-log row opens the web page at that URL and fills the title view.
        assertEquals("https://sdk.example/user/consumelog.html", web().getLastLoadedUrl());
        assertEquals("消费记录", pageTitle());
        pages().popBackStackImmediate();

        TYEvent.getDefault().post(new PropertyChangeEvent());
        // Waits on the first figure only; the other two are checked once it has changed.
        Fixture.until(() -> "120.50".equals(text(Ry.id.tysdkn_tv_mine_my_yubi)));
        assertEquals("35.00", text(Ry.id.tysdkn_tv_mine_my_balance));
        assertEquals("880", text(Ry.id.tysdkn_tv_my_integral));

        // A one-element array, so the anonymous callback can set a flag the test thread then
        // reads.
        final boolean[] renamed = new boolean[1];
        // Renames the account on the server, with an empty avatar argument.
        NetHandler.nickNameAvatar("", "新名字", new NetCallBack() {
            public <T> void onInitSuccess(T result) {
                renamed[0] = true;
            }

            public <T> void onInitFail(T result) {
            }
        });
        Fixture.until(() -> renamed[0]);
        TYEvent.getDefault().post(new UpdateMineEvent());
        // Within about 300 ms after UpdateMineEvent the visible Mine page still shows the old
        // nickname.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("晨曦的旅人...", text(Ry.id.tysdkn_tv_mine_nick_name));
        // The new nickname appears only after a jump to the real-name page and a pop back to Mine.
        click(Ry.id.tysdkn_rl_real_name);
        pages().popBackStackImmediate();
        Fixture.until(() -> "新名字".equals(text(Ry.id.tysdkn_tv_mine_nick_name)));

        // Switching account finishes the centre, clears the token, restarts GameActivity with
        // FLAG_ACTIVITY_CLEAR_TASK and kills the process.
        click(Ry.id.tysdkn_rl_switch_account);
        assertTrue(centre.isFinishing());
        assertNull(TYAppService.token);
        Intent restart = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void webPageLoadsWithTheHeadersAndClosesOnRequest() throws Exception {
        click(Ry.id.tysdkn_rl_bind_phone);
        ShadowWebView web = web();
        WebView webView = (WebView) pages().findFragmentByTag(WebViewFragment.TAG).getView().findViewById(Ry.id.tysdkn_web_view);
        assertEquals("https://sdk.example/setting/bindmobilehtml.html", web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        // The request headers as first loaded. The auto-login preference is untouched in this
        // test, and the token and client id match the values TYAppService holds.
        assertEquals("0", headers.get("isautologin"));
        assertEquals("v4.2.0", headers.get("sdkversion"));
        assertEquals(TYAppService.token, headers.get("token"));
        assertEquals("YOUR_APP_ID", headers.get("appid"));
        assertEquals(TYAppService.clientId, headers.get("clientId"));
        assertEquals("YOUR_APP_KEY", headers.get("clientKey"));
        assertEquals("1", headers.get("switchuser"));
        assertEquals("0", headers.get("island"));
        // The WebView's user agent ends with the login-info marker and the SDK version.
        assertTrue(webView.getSettings().getUserAgentString().endsWith(";tianyuyou_logininfo;tysdk:v4.2.0"));

        // Calls the chrome client directly, as a page title arriving would.
        web.getWebChromeClient().onReceivedTitle(webView, "绑定");
        assertEquals("绑定", pageTitle());
        // A link on another host loads with no extra headers and without the Tyysdkapp bridge,
        // while a link back on sdk.example gets the token header again.
        web.getWebViewClient().shouldOverrideUrlLoading(webView, "https://other.example/next.html");
        assertEquals("https://other.example/next.html", web.getLastLoadedUrl());
        assertNull(web.getLastAdditionalHttpHeaders());
        assertNull(web.getJavascriptInterface("Tyysdkapp"));
        web.getWebViewClient().shouldOverrideUrlLoading(webView, "https://sdk.example/next.html");
        assertEquals(TYAppService.token, web.getLastAdditionalHttpHeaders().get("token"));

        ((TYWebViewJS) web.getJavascriptInterface("Tyysdkapp")).callBack("{\"type\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pages().findFragmentByTag(WebViewFragment.TAG) != null);
        ((TYWebViewJS) web.getJavascriptInterface("Tyysdkapp")).callBack("{\"type\":2}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(pages().findFragmentByTag(WebViewFragment.TAG));

        // The web page's own back button also closes the page.
        click(Ry.id.tysdkn_rl_alter_pay_password);
        click(Ry.id.tysdkn_web_back);
        assertNull(pages().findFragmentByTag(WebViewFragment.TAG));
    }

    @Test
    public void recreatedCentreRestoresItsPagesWhichStillJump() throws Exception {
        click(Ry.id.tysdkn_rl_my_xiaohao);
        // Recreation restores the centre's fragments from saved state. Two fragments means the
        // Mine page was reused and not added again.
        centre = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pages().getFragments().size());
        assertTrue(pages().findFragmentByTag(AddIDFragment.TAG).isVisible());
        pages().popBackStackImmediate();
        click(Ry.id.tysdkn_rl_bind_phone);
        // Rows on the restored Mine page still open pages in the recreated activity.
        assertEquals("https://sdk.example/setting/bindmobilehtml.html", web().getLastLoadedUrl());
    }

    private FragmentManager pages() {
        return centre.getFragmentManager();
    }

    private View view(int id) {
        return centre.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Idling runs the committed fragment transaction and any posted work before the caller
     * asserts.
     */
    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowWebView web() {
        return shadowOf((WebView) view(Ry.id.tysdkn_web_view));
    }

    private String pageTitle() {
        return text(Ry.id.tysdkn_web_title);
    }
}
