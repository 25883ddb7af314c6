package com.lannotor.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Stand-in for the home screen's widget host: Robolectric ignores updates sent to a provider's
 * ComponentName, which is how the widgets update, so they go to every placed widget of it.
 */
@Implements(AppWidgetManager.class)
public class ShadowWidgetHost extends ShadowAppWidgetManager {
    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        // Sends the views to every id placed for the provider. If none are placed, nothing
        // happens.
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
