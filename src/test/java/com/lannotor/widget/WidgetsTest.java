/*
 * Tests the widgets end to end under Robolectric. The HomeScreen helpers place widgets and read
 * back their image and tap intent, while draw inflates a provider's layout and runs its presenter
 * directly so that its text can be checked. setUp resets the database singleton, and the tests
 * that touch storage work on type 20, the row BirthdayWidget draws, reaching Room through
 * inBackground.
 */
package com.lannotor.widget;

import static android.appwidget.AppWidgetManager.*;
import static com.lannotor.widget.HomeScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannotor.widget.dao.VswDatabaseManager;
import com.lannotor.widget.dao.WidgetEntityDao;
import com.lannotor.widget.entitys.WidgetEntity;
import com.lannotor.widget.ui.appWidget.*;
import com.lannotor.widget.ui.appWidget.presenter.WidgetPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTrafficStats;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
    private final LocalDate today = LocalDate.now();
    /**
     * Shared by every draw call in a test: draw overwrites its title and date each time, while an
     * image path set by a test stays for later draws.
     */
    private final WidgetEntity entity = new WidgetEntity();
    private WidgetEntityDao dao;

    @Before
    public void setUp() throws Exception {
        reset();
        // Room opens the database, and seeds it, on the first query, which these tests run off the
        // main thread.
        dao = VswDatabaseManager.getInstance(app()).getWidgetEntityDao();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void placingEachDeclaredWidgetDrawsItsImage() throws Exception {
        assertEquals(15, providers().size());
        for (ResolveInfo provider : providers())
            assertNotNull(provider.activityInfo.name, shown(place((Class<? extends AppWidgetProvider>) Class.forName(provider.activityInfo.name))));
    }

    @Test
    public void enabledResizeAndRestoreRedraw() throws Exception {
        int id = place(DateShowWidget.class);
        // The three broadcasts other than UPDATE that the provider must redraw on; RESTORED maps
        // an old id, id + 100, to the placed id.
        Intent[] entryPoints = {
                new Intent(ACTION_APPWIDGET_ENABLED),
                new Intent(ACTION_APPWIDGET_OPTIONS_CHANGED).putExtra(EXTRA_APPWIDGET_ID, id).putExtra(EXTRA_APPWIDGET_OPTIONS, new Bundle()),
                new Intent(ACTION_APPWIDGET_RESTORED).putExtra(EXTRA_APPWIDGET_OLD_IDS, new int[]{id + 100}).putExtra(EXTRA_APPWIDGET_IDS, new int[]{id})};
        for (Intent entryPoint : entryPoints) {
            // DateShowWidget draws from the type-80 cache; a new title for each broadcast shows
            // that each one caused its own redraw.
            WidgetEntity entity = cached(80);
            entity.setTitle(entryPoint.getAction());
            cache(entity);
            new DateShowWidget().onReceive(app(), entryPoint);
            await(() -> false, 10);
            // The title comes back through the entity in the tap intent, since the drawn bitmap
            // can't be read as text.
            assertEquals(entryPoint.getAction(), tappedTitle(id));
        }
    }

    @Test
    public void theFirstDrawTakesTheRowAndMarksItUsedLaterDrawsTheCache() throws Exception {
        assertEquals(0, row().getIsUsed());
        int id = place(BirthdayWidget.class);
        WidgetEntity row = row();
        assertEquals(1, row.getIsUsed());
        // The first draw copied the row, id included, into the type-20 cache.
        assertEquals(row.getId(), cached(20).getId());
        row.setTitle("only in the database");
        inBackground(() -> { dao.update(row); return null; });
        updateBirthdayWidgets();
        // A title written only to the database doesn't show, because later updates draw from the
        // cache, whose title is still null.
        assertNull(tappedTitle(id));
        row.setTitle("cached");
        cache(row);
        updateBirthdayWidgets();
        assertEquals("cached", tappedTitle(id));
    }

    @Test
    public void aTypeWithoutARowLeavesTheWidgetUndrawn() throws Exception {
        inBackground(() -> { VswDatabaseManager.getInstance(app()).getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM WidgetEntity WHERE widgetType = ?", new Object[]{20}); return null; });
        // Calls createWidget directly instead of place, which would spend about 5 s waiting for an
        // image that never comes.
        int id = shadowOf(getInstance(app())).createWidget(BirthdayWidget.class, R.layout.widget_layout);
        await(() -> false, 10);
        assertNull(shown(id));
        assertNull(cached(20));
    }

    @Test
    public void aTapOpensTheSettingsWithTheTypeAndEntity() throws Exception {
        Intent tap = tap(place(BirthdayWidget.class));
        // The tap resolves to the settings activity and carries type 20 both as the int extra and
        // inside the entity.
        assertEquals(WidgetSettingActivity.class.getName(), app().getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        assertEquals(20, tap.getIntExtra("extra_widget_type", 0));
        assertEquals(20, ((WidgetEntity) tap.getSerializableExtra("extra_widget")).getWidgetType());
    }

    @Test
    public void saveStoresTheEntityAndTheWidgetRedrawsWithIt() throws Exception {
        int id = place(BirthdayWidget.class);
        Bitmap before = shown(id);
        // save finishes at once, but the database write runs on the io thread, so the wait needs
        // both a new bitmap and the stored title.
        assertTrue(save(tap(id), "2000-01-02").isFinishing());
        await(() -> shown(id) != before && "Ann".equals(row().getTitle()), 250);
        WidgetEntity row = row();
        // save stores local midnight of the entered day, so converting back in the same zone gives
        // that day.
        assertEquals(LocalDate.of(2000, 1, 2), WidgetPresenter.toLocalDate(row.getDate()));
        assertEquals(row.getDate(), cached(20).getDate());
        assertNotSame(before, shown(id));
        assertEquals("Ann", tappedTitle(id));
    }

    @Test
    public void aBadDateIsShownAndNothingIsSaved() throws Exception {
        int id = place(BirthdayWidget.class);
        // Month 13 fails LocalDate.parse, so save sets the field error and returns before changing
        // the entity.
        Activity settings = save(tap(id), "2000-13-45");
        assertFalse(settings.isFinishing());
        assertNotNull(((EditText) settings.findViewById(R.id.et_date)).getError());
        await(() -> false, 10);
        // Neither the row nor the cache got the typed title.
        assertNull(row().getTitle());
        assertNull(tappedTitle(id));
    }

    @Test
    public void dateShowShowsTodayAndTheTitle() {
        // The stored date is three days back, but the date field shows today because refresh reads
        // the clock.
        View view = draw(new DateShow2SmallWidget(), "Today", today.minusDays(3));
        assertEquals("Today", text(view, R.id.tv_title));
        assertEquals(today.toString(), text(view, R.id.tv_date));
        assertEquals(today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault()), text(view, R.id.tv_week));
    }

    @Test
    public void birthdayCountsToTheNextBirthday() {
        // Born exactly 30 years ago today gives 0, and a day later gives 1; a day earlier has
        // already passed this year, so the count runs to next year's birthday, 364 or 365 days
        // away.
        LocalDate born = today.minusYears(30);
        assertEquals("0", text(draw(new BirthdayWidget(), "Ann", born), R.id.tv_days));
        assertEquals("1", text(draw(new BirthdayWidget(), "Ann", born.plusDays(1)), R.id.tv_days));
        View passed = draw(new BirthdaySmallWidget(), "Ann", born.minusDays(1));
        assertEquals(String.valueOf(today.minusDays(1).plusYears(1).toEpochDay() - today.toEpochDay()), text(passed, R.id.tv_days));
        assertEquals(born.minusDays(1).toString(), text(passed, R.id.tv_date));
    }

    @Test
    public void souvenirCountsDaysSinceAndHolidayDaysUntil() {
        // A date 10 days back counts 10 since the anniversary; 5 days ahead counts 5 until the
        // holiday, which shows its own date.
        assertEquals("10", text(draw(new SouvenirSmallWidget(), "Wedding", today.minusDays(10)), R.id.tv_days));
        View holiday = draw(new HolidayWidget(), "New year", today.plusDays(5));
        assertEquals("5", text(holiday, R.id.tv_days));
        assertEquals(today.plusDays(5).toString(), text(holiday, R.id.tv_date));
    }

    @Test
    public void imageShowsTheFileOrThePlaceholder() throws Exception {
        File file = File.createTempFile("picture", ".png");
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        entity.setImagePath(file.getPath());
        assertEquals(Color.RED, pixel(draw(new ImageWidget(), null, today)));
        entity.setImagePath(file.getPath() + ".missing");
        // A path with no file falls back to the placeholder, recognised by its pixel.
        assertEquals(0xFF90A4AE, pixel(draw(new ImageSmallWidget(), null, today)));
    }

    @Test
    public void trafficShowsTheDeviceCountersOrNothing() {
        // Before any counter is set, the field shows the unknown text; after that, 1,500,000
        // received plus 500,000 sent show as 2,000,000 bytes, formatted.
        assertEquals("--", text(draw(new DataTrafficWidget(), "Data", today), R.id.tv_traffic));
        ShadowTrafficStats.setMobileRxBytes(1500000);
        ShadowTrafficStats.setMobileTxBytes(500000);
        assertEquals(Formatter.formatFileSize(app(), 2000000), text(draw(new DataTrafficSmallWidget(), "Data", today), R.id.tv_traffic));
    }

    private static Activity save(Intent intent, String date) {
        // setup runs create, start and resume, so onCreate has filled the fields from the tapped
        // entity before they are overwritten and save is clicked.
        Activity settings = Robolectric.buildActivity(WidgetSettingActivity.class, intent).setup().get();
        ((EditText) settings.findViewById(R.id.et_title)).setText("Ann");
        ((EditText) settings.findViewById(R.id.et_date)).setText(date);
        settings.findViewById(R.id.btn_save).performClick();
        return settings;
    }

    private WidgetEntity row() {
        return inBackground(() -> dao.findByType(20));
    }

    private static String tappedTitle(int id) {
        // Taps again on each call, so the result reflects the pending intent of the latest draw.
        return ((WidgetEntity) tap(id).getSerializableExtra("extra_widget")).getTitle();
    }

    private static void updateBirthdayWidgets() throws InterruptedException {
        // An UPDATE broadcast without widget ids; the provider's update sent to its ComponentName
        // reaches the placed widgets through ShadowWidgetHost.
        new BirthdayWidget().onReceive(app(), new Intent(ACTION_APPWIDGET_UPDATE));
        await(() -> false, 10);
    }

    // Draws as BaseWidgetProvider.updateWidgetView does, with the provider's layout and presenter.
    private View draw(BaseWidgetProvider<?> provider, String title, LocalDate date) {
        entity.setTitle(title);
        // Noon instead of midnight keeps toLocalDate on the same day even when a zone offset or
        // daylight-saving shift moves the instant by a few hours.
        entity.setDate(date.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app()), provider.getLayoutRes(), null, false);
        WidgetPresenter presenter = provider.createPresenter(binding);
        // prepare must run first, because until it does the view fields are null when refresh and
        // bindEntity use them.
        presenter.prepare();
        presenter.refresh();
        presenter.bindEntity(entity);
        return binding.getRoot();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int pixel(View view) {
        // Reads pixel (1,1) of the shown bitmap; the ImageView must hold a BitmapDrawable or the
        // cast fails.
        return ((BitmapDrawable) ((ImageView) view.findViewById(R.id.iv_image)).getDrawable()).getBitmap().getPixel(1, 1);
    }
}
