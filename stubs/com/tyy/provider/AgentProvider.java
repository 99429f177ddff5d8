package com.tyy.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the box app's content provider (authority com.tyy.provider). It keeps the agent ids
 * it is given by insert (PACKAGENAME, AGENTID) and answers a query, whose first selection argument is
 * a package name, with that package's row.
 */
public class AgentProvider extends ContentProvider {
	private final Map<String, String> agentIds = new HashMap<String, String>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		agentIds.put(values.getAsString("PACKAGENAME"), values.getAsString("AGENTID"));
		return uri;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[]{"PACKAGENAME", "AGENTID"});
		String packageName = selectionArgs[0];
		if (agentIds.containsKey(packageName)) {
			cursor.addRow(new Object[]{packageName, agentIds.get(packageName)});
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
