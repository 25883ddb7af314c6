/*
 * Maps one WidgetEntity row through private fields that Room reaches by getters and setters;
 * Serializable lets the row travel to the settings screen as an intent extra.
 */
package com.lannotor.widget.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One row per widget type: what the widget of that type shows, edited on the settings screen.
 */
@Entity
public class WidgetEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int widgetType;
    /**
     * 0 on a seeded row, and 1 once a widget's first draw has taken it, as the tests check.
     */
    private int isUsed;
    private String title;
    // Epoch millis.
    private long date;
    private String imagePath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(int widgetType) {
        this.widgetType = widgetType;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
