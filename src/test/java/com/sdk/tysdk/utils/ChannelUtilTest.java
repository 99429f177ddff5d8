/*
 * Tests ChannelUtil's agent id lookup and its path into TYAppService.agentid at sign-in. An entry
 * named META-INF/gamechannel in the APK supplies the id. When no such entry exists, a row inserted
 * into AgentProvider for this package supplies it. apk writes a zip of name and content pairs and
 * points the application's sourceDir at it, so ChannelUtil reads that zip as the installed APK.
 */
package com.sdk.tysdk.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;

import com.sdk.tysdk.Fixture;
import com.sdk.tysdk.ui.TYAppService;
import com.tygrm.server.ChannelServer;
import com.tyy.provider.AgentProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void agentIdReachesTYAppServiceThroughInit() throws Exception {
        ChannelServer server = Fixture.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The APK entry's agentgame value becomes TYAppService.agentid after sign-in.
            apk("META-INF/gamechannel", "{\"agentgame\":\"a-77\"}");
            Fixture.signIn(activity);
            assertEquals("a-77", TYAppService.agentid);

            // The APK no longer has a gamechannel entry, so after the second sign-in agentid comes
            // from the provider row for this package name.
            apk("META-INF/other", "{\"agentgame\":\"a-77\"}");
            Robolectric.setupContentProvider(AgentProvider.class, "com.tyy.provider");
            ContentValues values = new ContentValues();
            values.put("PACKAGENAME", app.getPackageName());
            values.put("AGENTID", "box-5");
            app.getContentResolver().insert(Uri.parse("content://com.tyy.provider/query"), values);
            Fixture.signIn(activity);
            assertEquals("box-5", TYAppService.agentid);
        } finally {
            server.stop();
        }
    }

    @Test
    public void getChannelTriesTheNextMatchingEntryAfterABadOne() throws Exception {
        // The first gamechannel entry holds cut-off JSON, so the lookup moves on to gamechannel_2
        // and returns its value.
        apk("META-INF/gamechannel", "{\"agentgame\":", "META-INF/gamechannel_2", "{\"agentgame\":\"good\"}");
        assertEquals("good", ChannelUtil.getChannel(app, ChannelUtil.AGENT_FILE));

        // An entry under a different name is not read, and finding no match gives the empty
        // string, not null.
        apk("META-INF/channel", "{\"agentgame\":\"other\"}");
        assertEquals("", ChannelUtil.getChannel(app, ChannelUtil.AGENT_FILE));
    }

    @Test
    public void getChannelIdWithoutTheProviderIsEmpty() {
        // Without a registered provider the channel id is the empty string.
        assertEquals("", ChannelUtil.getChannelId(app));
    }

    /** Points the application's APK at a new zip holding the given name, content pairs. */
    private void apk(String... entries) throws Exception {
        File apk = folder.newFile();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        // entries must come in name and content pairs, and the content is written as UTF-8.
        for (int i = 0; i < entries.length; i += 2) {
            zip.putNextEntry(new ZipEntry(entries[i]));
            zip.write(entries[i + 1].getBytes("UTF-8"));
            zip.closeEntry();
        }
        zip.close();
        // Later reads of the APK by the code under test open this zip instead.
        app.getApplicationInfo().sourceDir = apk.getPath();
    }
}
