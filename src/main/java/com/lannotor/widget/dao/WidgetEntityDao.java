/*
 * Looks up one row by widget type, null when none matches, and writes a changed row back, matched
 * by its primary key id.
 */
package com.lannotor.widget.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

import com.lannotor.widget.entitys.WidgetEntity;

@Dao
public interface WidgetEntityDao {
    @Query("SELECT * FROM WidgetEntity WHERE widgetType = :widgetType LIMIT 1")
    WidgetEntity findByType(int widgetType);

    @Update
    void update(WidgetEntity entity);
}
