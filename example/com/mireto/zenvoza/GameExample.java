/*
 * Runs the host's whole sequence as one JUnit test under Robolectric: it starts ChannelServer from
 * example/channel-server.json, points NetHandler at it, creates the Application plug-in, builds
 * GameActivity, then drives ManBaSDKPlugin through login, role submission, pay, resume, logout and
 * exit. Plug-in work answers through other threads and main-looper posts, so each asynchronous
 * step is followed by until, which idles the main looper until a condition holds. print reads the
 * plug-in's log lines from ShadowLog, and the told field remembers how many were already printed,
 * so each step shows only its own messages.
 */
package com.mireto.zenvoza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.ui.FloatWindowView;
import com.sdk.tysdk.ui.TYAppService;
import com.tygrm.server.ChannelServer;
import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.ZenvoZaSDK;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.zenvoza.usdk.plugin.ManBaApplicatioinPlugin;
import com.zenvoza.usdk.plugin.ManBaSDKPlugin;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part, run under Robolectric: the channel server stand-in on example/'s data, the
 * Application plug-in, then the game's screen calling the SDK plug-in, printing what the plug-in
 * tells the game (the uSDK's log lines).
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	/**
	 * Index of the first log line not yet printed; shared by every print call, so it only grows.
	 */
	private int told;

	@Test
	public void run() throws Exception {
		ChannelServer server = new ChannelServer(new File("example/channel-server.json"));
		// Set before any plug-in call, because every NetHandler request is posted to the base URL
		// plus its path.
		NetHandler.setBaseUrl(server.getUrl());
		System.out.println("channel server: " + server.getUrl());

		ManBaApplicatioinPlugin application = new ManBaApplicatioinPlugin();
		// Follows an Application's own order: the base context is attached before onProxyCreate.
		application.onProxyAttachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
		application.onProxyCreate();
		System.out.println("application plug-in created: " + application.getPackageName());

		// setup() drives the activity through create, start and resume, so the plug-in gets a live
		// activity.
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		final ManBaSDKPlugin plugin = new ManBaSDKPlugin(application);
		ZenvoZaSDK.setPlugin(plugin);
		plugin.onCreate(game);

		step("login");
		plugin.login(game);
		// Login answers asynchronously: this waits until the plug-in holds a current user, for at
		// most about ten seconds (1000 rounds of 10 ms).
		until(new Callable<Boolean>() {
			public Boolean call() {
				return plugin.getCurrentUser() != null;
			}
		});
		print();

		step("onSubmitGameInfo");
		GameInfo info = new GameInfo();
		info.setServerId("7");
		info.setServerName("七区");
		info.setRoleId("r-1001");
		info.setRoldName("剑客");
		info.setRoleLevel("12");
		plugin.onSubmitGameInfo(info);
		// The anonymous Callable below captures this final copy.
		final ChannelServer channel = server;
		// The get(0) below relies on this wait having seen at least one stored role.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return !channel.getRoles().isEmpty();
			}
		});
		System.out.println("  channel server keeps role " + server.getRoles().get(0));

		step("pay");
		PayParams pay = new PayParams();
		// The game's order reaches the plug-in as JSON text in serverPayData.
		pay.setServerPayData("{\"cporder_sn\":\"order-1\",\"amount\":6.0,\"buynum\":1,"
				+ "\"product_name\":\"60钻石\",\"product_id\":\"d60\",\"product_des\":\"60 diamonds\"}");
		plugin.pay(game, pay);
		// Pay is not waited for, so this prints only the lines logged by now.
		print();

		step("onResume");
		plugin.onResume(game);
		// Waits for the new-message flag in TYAppService to turn true.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return TYAppService.hasnewnotice;
			}
		});
		System.out.println("  floating ball shown: " + FloatWindowView.getInstance(game).isAttachedToWindow()
				+ ", new messages: " + TYAppService.hasnewnotice);

		step("logout");
		plugin.logout(game);
		// Runs whatever is queued on the main looper before the log and the latest toast are read.
		shadowOf(Looper.getMainLooper()).idle();
		print();
		System.out.println("  game shows: " + ShadowToast.getTextOfLatestToast());
		System.out.println("  channel token after logout: " + TYAppService.token);

		step("exit");
		// Exit gets the same GameInfo as the role submission; the listener prints when the SDK
		// calls onSdkExit.
		plugin.exit(game, info, new com.zenvoza.usdk.api.IExitGameListener() {
			public void onSdkExit() {
				System.out.println("  game told: onSdkExit");
			}
		});
		// ShadowProcess.wasKilled reports whether this process's pid was killed during the test.
		System.out.println("  game activity finished: " + game.isFinishing()
				+ ", process killed: " + ShadowProcess.wasKilled(android.os.Process.myPid()));
		server.stop();
	}

	/**
	 * Prints the call the game is about to make, so the output reads as a trace.
	 */
	private static void step(String name) {
		System.out.println("game calls " + name);
	}

	/** Prints what the plug-in told the game since the last print. */
	private void print() {
		// ShadowLog keeps this tag's lines in order; the loop starts at told, e.g. with told 2 and
		// five lines it prints items 2 to 4 and leaves told at 5.
		java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(AbsSDKPlugin.TAG);
		for (; told < logs.size(); told++) {
			System.out.println("  game told: " + logs.get(told).msg);
		}
	}

	/**
	 * Polls up to 1000 times, idling the main looper and sleeping 10 ms each round; a timeout does
	 * not fail the test, it just returns.
	 */
	private static void until(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// A last idle runs tasks posted by the final callback, even when the condition held at the
		// first check.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
