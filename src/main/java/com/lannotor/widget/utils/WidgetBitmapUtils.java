package com.lannotor.widget.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class WidgetBitmapUtils {
    /**
     * Renders a view that is not attached to any window at the size it asks for.
     */
    public static Bitmap captureView(View view) {
        // UNSPECIFIED lets the view take the size it wants. measure must come before layout, and
        // layout before draw. A view measuring 0 wide or high makes createBitmap throw.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
