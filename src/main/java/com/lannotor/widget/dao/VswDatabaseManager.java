/*
 * Builds one Room database lazily under a class-wide lock and seeds its WidgetEntity table from a
 * creation callback; callers then read and write rows through the DAO it returns.
 */
package com.lannotor.widget.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lannotor.widget.entitys.WidgetEntity;

/**
 * The app's database, one instance per process. When it is first created it gets a row for each
 * widget type that the providers return.
 */
@Database(entities = WidgetEntity.class, version = 1, exportSchema = false)
public abstract class VswDatabaseManager extends RoomDatabase {
    /**
     * Distinct values, one seeded row each; no unique constraint guards widgetType, so a repeated
     * value would add a second row that findByType's LIMIT 1 hides.
     */
    private static final int[] WIDGET_TYPES = {10, 11, 20, 21, 31, 40, 41, 70, 71, 80, 90, 91, 100, 101, 111};
    private static VswDatabaseManager instance;

    public abstract WidgetEntityDao getWidgetEntityDao();

    public static synchronized VswDatabaseManager getInstance(Context context) {
        if (instance == null)
            instance = Room.databaseBuilder(context.getApplicationContext(), VswDatabaseManager.class, "vsw_widget.db")
                    .addCallback(new Callback() {
                        @Override
                        public void onCreate(SupportSQLiteDatabase db) {
                            // Runs only when the file is first created, so every seeded row shares
                            // this timestamp, isUsed 0, and a null title and image path.
                            long now = System.currentTimeMillis();
                            for (int type : WIDGET_TYPES)
                                db.execSQL("INSERT INTO WidgetEntity (widgetType, isUsed, date) VALUES (?, 0, ?)", new Object[]{type, now});
                        }
                    }).build();
        return instance;
    }
}
