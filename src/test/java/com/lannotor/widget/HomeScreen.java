/*
 * Drives placed widgets through Robolectric's AppWidgetManager shadow. place creates a widget and
 * pumps the main looper until its ImageView holds a bitmap, shown reads that bitmap, and tap
 * clicks the container and returns the activity it started. cached and cache use the same Gson
 * JSON under "widgetType_" plus the type that the settings screen writes. All helpers are static
 * and work on the one test application, and each test calls reset before using them.
 */
package com.lannotor.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lannotor.widget.dao.VswDatabaseManager;
import com.lannotor.widget.entitys.WidgetEntity;
import com.lannotor.widget.ui.appWidget.BaseWidgetProvider;
import com.viterbi.common.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * The start, `mvn test -Dtest=HomeScreen`: plays the launcher and places every widget that the
 * manifest declares. The tests place and read widgets through it too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreen {
    /**
     * Saves one PNG per provider to target/home-screen, named after its class, and prints its
     * type, image size and tap extras; it asserts nothing, so only a thrown exception fails it.
     */
    @Test
    public void placeAllWidgets() throws Exception {
        reset();
        File dir = new File("target/home-screen");
        dir.mkdirs();
        for (ResolveInfo receiver : providers()) {
            BaseWidgetProvider<?> provider = (BaseWidgetProvider<?>) Class.forName(receiver.activityInfo.name).newInstance();
            int id = place(provider.getClass());
            Bitmap image = shown(id);
            image.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(dir, provider.getClass().getSimpleName() + ".png")));
            Intent tap = tap(id);
            System.out.printf("%-22s type %3d, image %dx%d, tap %s extra_widget_type=%d extra_widget=%s%n",
                    provider.getClass().getSimpleName(), provider.getWidgetType(), image.getWidth(), image.getHeight(),
                    tap.getAction(), tap.getIntExtra("extra_widget_type", -1), new Gson().toJson(tap.getSerializableExtra("extra_widget")));
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static List<ResolveInfo> providers() {
        // Every receiver of APPWIDGET_UPDATE in the app's package counts as a widget provider.
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app().getPackageName());
        return app().getPackageManager().queryBroadcastReceivers(update, 0);
    }

    // Forgets the statics that an earlier test left: utilcodex's application and the database.
    static void reset() throws Exception {
        Utils.init(app());
        // Nulling the static makes the next getInstance build and open a new database instead of
        // returning the previous test's one.
        Field instance = VswDatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static int place(Class<? extends AppWidgetProvider> provider) throws InterruptedException {
        int id = shadowOf(AppWidgetManager.getInstance(app())).createWidget(provider, R.layout.widget_layout);
        // Up to 250 rounds, about 5 s, for the first image, then 10 more so that posts queued
        // after it run too.
        await(() -> shown(id) != null, 250);
        await(() -> false, 10);
        return id;
    }

    static Bitmap shown(int id) {
        // Null until the ImageView holds a BitmapDrawable, which place reads as not drawn yet.
        Drawable drawable = ((ImageView) shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id).findViewById(R.id.iv_widget)).getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    static Intent tap(int id) {
        shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id).findViewById(R.id.widget_container).performClick();
        // The container's click fires its pending intent, which Robolectric records as a started
        // activity; null when nothing was started.
        return shadowOf(app()).getNextStartedActivity();
    }

    static WidgetEntity cached(int type) {
        return new Gson().fromJson(SharedPreferencesUtil.getString(app(), "widgetType_" + type), WidgetEntity.class);
    }

    static void cache(WidgetEntity entity) {
        // Keyed by the entity's own widgetType; apply writes to disk later, but reads in this
        // process see the value at once.
        SharedPreferencesUtil.putString(app(), "widgetType_" + entity.getWidgetType(), new Gson().toJson(entity));
    }

    // Runs the main looper, where the io thread's results arrive, until done or for rounds of 20 ms.
    static void await(BooleanSupplier done, int rounds) throws InterruptedException {
        // done is checked before each round, so an already true condition costs nothing; with done
        // always false it just pumps the given number of rounds, about 20 ms each.
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    // Room refuses the main thread.
    static <T> T inBackground(Callable<T> work) {
        try {
            // Blocks on a new single-thread executor's result; a failure inside work comes back
            // wrapped in a RuntimeException and fails the caller.
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
