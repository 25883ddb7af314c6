/*
 * Turns dp into pixels by display density, rounded, and pads opposite sides equally; 8 dp at
 * density 2.75 becomes 22 px.
 */
package com.lannotor.widget.ui.appWidget;

import android.view.View;

public class WidgetPaddingUtils {
    public static void applyPadding(View view, int horizontalDp, int verticalDp) {
        float density = view.getResources().getDisplayMetrics().density;
        int horizontal = Math.round(horizontalDp * density);
        int vertical = Math.round(verticalDp * density);
        view.setPadding(horizontal, vertical, horizontal, vertical);
    }
}
