/*
 * Reads a channel identifier in one of two independent ways, each returning an empty string when
 * nothing is found or an error occurs, and logging instead of throwing. getChannel opens the
 * installed APK at the application's sourceDir as a zip, finds entries whose names start with the
 * given prefix, reads each as UTF-8 JSON and returns its "agentgame" value. getChannelId asks a
 * content provider for a row keyed by the package name and returns its AGENTID column. AGENT_FILE
 * holds an entry path that fits getChannel's prefix argument.
 */
package com.sdk.tysdk.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

/**
 * 获取渠道信息
 */
public final class ChannelUtil {

    public static String agentId = "";
    public static final String AGENT_FILE = "META-INF/gamechannel";

    /**
     * 获取渠道信息
     */
    public static String getChannel(Context context, String fileName) {
        String channelId = "";
        Log.w("TYYSDK", "channel info getChannel ");
        ZipFile zipFile = null;
        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            String sourceDir = appinfo.sourceDir;
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // A prefix match, so "META-INF/gamechannel" also matches
                // "META-INF/gamechannel.json"; entries are visited in zip order and the first one
                // that parses wins.
                if (entryName.startsWith(fileName)) {
                    // A fresh buffer for each matching entry, so a failed entry's bytes never reach
                    // the next one.
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    InputStream is = zipFile.getInputStream(entry);
                    try {
                        byte[] buffer = new byte[1024];
                        int num;
                        // Copies up to 1024 bytes per read until read returns -1 at end of stream.
                        while (-1 != (num = is.read(buffer))) {
                            bos.write(buffer, 0, num);
                            bos.flush();
                        }
                        String json = bos.toString("utf-8");
                        bos.close();
                        is.close();
                        JSONObject o = new JSONObject(json);
                        // getString throws if "agentgame" is absent, which sends control to the
                        // catch below and on to the next matching entry.
                        channelId = o.getString("agentgame");
                        LG.e_(fileName + " 渠道信息1 " + channelId);
                        Log.w("TYYSDK", "channelId : " + channelId);
                        // Returning here still runs the finally block, so the zip is closed on
                        // success too.
                        return channelId;
                    } catch (Exception ex) {
                        Log.w("TYYSDK", "channel info ex : " + ex.getMessage());
                        ex.printStackTrace();
                        bos.close();
                        is.close();
                    }
                }
            }
        } catch (IOException e) {
            LG.e_(fileName + " 获得渠道信息异常1 " + e.toString());
            Log.w("TYYSDK", "获得渠道信息异常1   : " + e.toString());
            e.printStackTrace();
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                LG.e_(fileName + " 获得渠道信息异常2 " + e.toString());
                Log.w("TYYSDK", "获得渠道信息异常2   : " + e.toString());
                e.printStackTrace();
            }
        }
        // Reached when no entry matched or every matching entry failed, so channelId is still "".
        LG.e_(fileName + " 渠道信息2 " + channelId);
        Log.w("TYYSDK", "获得渠道信息异常2   : " + channelId);
        return channelId;
    }

    public static String getChannelId(Context context) {
        String agentId = "";
        try {
            Uri uri = Uri.parse("content://com.tyy.provider/query");

            ContentResolver resolver = context.getContentResolver();
            Log.w("TYYSDK", "context.getPackageName() : " + context.getPackageName());
            // The package name goes in as the only selection argument with a null selection
            // string; the provider decides how to use it.
            Cursor c = resolver.query(uri, null, null, new String[]{context.getPackageName()}, null);
            int count = c.getCount();
            Log.w("TYYSDK", "count : " + count);
            //获取数据作相关操作
            if (c != null && c.getCount() > 0 && c.moveToNext()) {
                // Only the first row is read, even if count is greater than one.
                String packageName = c.getString(c.getColumnIndex("PACKAGENAME"));
                agentId = c.getString(c.getColumnIndex("AGENTID"));
                Log.w("TYYSDK", "packageName : " + packageName + "          agentId : " + agentId);
            }
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.w("TYYSDK", "ex : " + ex.getMessage());
        }
        return agentId;
    }
}
