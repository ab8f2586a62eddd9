package com.zenritor.network.app.citypicker.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.zenritor.network.app.citypicker.Constants;
import com.zenritor.network.app.citypicker.model.City;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the City table (cityid, name, pinyin) of china_cities.db, which database.CityDbManager
 * builds from the server's city list. Before it is built there are no cities.
 */
public class DBManager {
    private static final String DB_NAME = "china_cities.db";

    private final File dbFile;

    /**
     * The same path CityDbManager writes to.
     */
    public DBManager(Context context) {
        dbFile = new File(File.separator + "data"
                + Environment.getDataDirectory().getAbsolutePath() + File.separator
                + context.getPackageName() + File.separator + "databases" + File.separator + DB_NAME);
    }

    /**
     * Constants.NO_CITY_ID (-1) when no city has this name.
     */
    public int getCityIdByCity(String city) {
        int cityId = Constants.NO_CITY_ID;
        if (city == null || !dbFile.exists()) {
            return cityId;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT cityid FROM City WHERE name = ?", new String[]{city});
        if (cursor.moveToFirst()) {
            cityId = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return cityId;
    }

    /**
     * Every city, ordered by pinyin.
     */
    public List<City> getAllCities() {
        List<City> cities = new ArrayList<>();
        if (!dbFile.exists()) {
            return cities;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT cityid, name, pinyin FROM City ORDER BY pinyin", null);
        while (cursor.moveToNext()) {
            cities.add(new City(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        db.close();
        return cities;
    }
}
