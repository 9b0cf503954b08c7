/*
 * Checks LocationDAO on an in-memory database whose mts table has the k and v columns; a stored
 * prefix maps back to its text, and an unknown prefix gives an empty string.
 */
package com.dorsarix.storephone.dao;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The plain Application replaces the manifest's DailApplication, so the app's start-up does not
 * run for this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocationDAOTest {

    @Test
    public void storesAndFindsTheLocationOfANumberPrefix() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE mts(k TEXT, v TEXT)");
        LocationDAO dao = new LocationDAO(db);
        dao.insertLocation("1380013", "北京 移动");
        assertEquals("北京 移动", dao.queryLocationByNumber("1380013"));
        assertEquals("", dao.queryLocationByNumber("1390000"));
    }
}
