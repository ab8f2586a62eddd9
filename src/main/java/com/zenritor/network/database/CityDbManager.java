/*
 * Builds a local SQLite table of cities, with a pinyin spelling for each name, the first time it
 * is needed. The constructor registers the instance with EventBus; createDBFile posts a City
 * request only when the database file is missing; getCityList, subscribed to ListResultEvent,
 * creates the file and fills the City table; onStop unregisters. Calls must follow that order, and
 * onStop must run, or the instance keeps receiving events.
 */
package com.zenritor.network.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.github.promeg.pinyinhelper.Pinyin;
import com.zenritor.network.komectinnet.bean.request.City;
import com.zenritor.network.komectinnet.bean.response.CityEntity;
import com.zenritor.network.komectinnet.bean.response.CityListEntity;
import com.zenritor.network.komectinnet.event.ListResultEvent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityDbManager {

    private String dbPath;
    private static final String DB_NAME = "china_cities.db";

    public CityDbManager(Context context) {
        // The path ends with a separator, so DB_NAME is appended directly both here and when the
        // file is opened.
        dbPath = File.separator + "data"
                + Environment.getDataDirectory().getAbsolutePath() + File.separator
                + context.getPackageName() + File.separator + "databases" + File.separator;
        // Registration happens here so that a result arriving after createDBFile reaches
        // getCityList; EventBus rejects a second registration of the same instance.
        EventBus.getDefault().register(this);
    }

    public void createDBFile() {
        File dbFile = new File(dbPath + DB_NAME);
        if (!dbFile.exists()) {
            // Nothing is written here; the file is built later, when a ListResultEvent is
            // delivered to getCityList.
            new City().post();
        }
    }

    /**
     * MAIN mode runs this handler, and so all table inserts, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCityList(ListResultEvent event) {
        // Unchecked cast: elements that are not CityListEntity fail only when
        // list.get(i).getCities() is reached.
        List<CityListEntity> list = (List<CityListEntity>) event.getList();
        File dir = new File(dbPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File dbFile = new File(dbPath + DB_NAME);
        // Checking again makes any later event a no-op once a complete file exists.
        if (!dbFile.exists()) {
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath + DB_NAME, null);
            // Set only after every insert succeeds, so the finally block can tell success from an
            // exception.
            boolean built = false;
            try {
                String createTableSql = "CREATE TABLE City(cityid Interger,name Text,pinyin Text)";
                db.execSQL(createTableSql);
                String insertSql = "INSERT INTO City(cityid,name,pinyin) VALUES (?,?,?)";
                // One row per city across all groups: two groups holding 3 and 4 cities give 7
                // rows, each with the name's pinyin joined with no separator.
                for (int i = 0; i < list.size(); i++) {
                    List<CityEntity> cities = list.get(i).getCities();
                    for (int j = 0; j < cities.size(); j++) {
                        db.execSQL(insertSql, new Object[]{Integer.valueOf(cities.get(j).getCityid()),
                                cities.get(j).getName(),
                                Pinyin.toPinyin(cities.get(j).getName(), "")});
                    }
                }
                built = true;
            } finally {
                // Closed before any delete so the file is not open when it is removed.
                db.close();
                // A list that failed halfway leaves no file, so the next order screen asks again.
                if (!built) {
                    SQLiteDatabase.deleteDatabase(dbFile);
                }
            }
        }
    }

    /**
     * After this call getCityList stops receiving events.
     */
    public void onStop() {
        EventBus.getDefault().unregister(this);
    }
}
