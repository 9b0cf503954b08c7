/*
 * One process-wide instance, created by initManager, keeps a map from asset name to open database.
 * getDatabase and closeDatabase lock the instance, and closeAllDatabase takes the same lock, so
 * these methods never change the map on two threads at once.
 */
package com.dorsarix.storephone.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipInputStream;

/**
 * Opens databases shipped in assets. The first open copies the asset (unzipping a ".zip" one)
 * into the app's databases folder; the copy is opened read-write and kept open by its asset name
 * until it is closed.
 */
public class AssetsDatabaseManager {
	private static DorsaRixLog logger = DorsaRixLog.getLogger(AssetsDatabaseManager.class.getSimpleName());
	private static AssetsDatabaseManager mInstance = null;

	private final Context context;
	private final Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

	private AssetsDatabaseManager(Context context) {
		this.context = context;
	}

	public static synchronized void initManager(Context context) {
		// Only the first context is kept; later calls with a different context leave it unchanged.
		if (mInstance == null) {
			mInstance = new AssetsDatabaseManager(context);
		}
	}

	/**
	 * Null until initManager has run.
	 */
	public static AssetsDatabaseManager getAssetsDatabaseManager() {
		return mInstance;
	}

	/**
	 * Returns null when the asset cannot be copied or opened.
	 */
	public synchronized SQLiteDatabase getDatabase(String asset) {
		SQLiteDatabase db = databases.get(asset);
		// A cached handle that was closed elsewhere falls through, is reopened, and replaces the
		// old map entry.
		if (db != null && db.isOpen()) {
			return db;
		}
		// A zipped asset is stored under its base name with ".db", e.g. "city.zip" becomes
		// "city.db"; other names are used as they are.
		File file = context.getDatabasePath(asset.endsWith(".zip") ? asset.substring(0, asset.length() - 4) + ".db" : asset);
		try {
			// An existing file is reused as it is, so the asset is copied again only after the
			// file has been deleted.
			if (!file.exists()) {
				copyAsset(asset, file);
			}
			db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
			logger.error("open " + asset + " error = " + e.toString());
			// Deleting on any failure means a half-written copy, or one that will not open, is
			// copied fresh on the next call.
			file.delete();
			return null;
		}
		databases.put(asset, db);
		return db;
	}

	private void copyAsset(String asset, File file) throws IOException {
		file.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(asset);
		if (asset.endsWith(".zip")) {
			ZipInputStream zip = new ZipInputStream(in);
			// Only the zip's first entry is read, and its content becomes the database file.
			zip.getNextEntry();
			in = zip;
		}
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int count;
			// Stops when read returns -1 (or 0), writing each chunk before reading the next.
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
		} finally {
			out.close();
			in.close();
		}
	}

	public synchronized boolean closeDatabase(String asset) {
		// remove both drops the entry and returns it, so closing the same name a second time
		// returns false.
		SQLiteDatabase db = databases.remove(asset);
		if (db == null) {
			return false;
		}
		db.close();
		return true;
	}

	public static void closeAllDatabase() {
		if (mInstance == null) {
			return;
		}
		// Locks the instance, the same monitor the synchronized instance methods use.
		synchronized (mInstance) {
			for (SQLiteDatabase db : mInstance.databases.values()) {
				db.close();
			}
			mInstance.databases.clear();
		}
	}
}
