package com.lannotor.widget.ui.appWidget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lannotor.widget.R;
import com.lannotor.widget.dao.VswDatabaseManager;
import com.lannotor.widget.entitys.WidgetEntity;
import com.lannotor.widget.ui.appWidget.presenter.WidgetPresenter;
import com.viterbi.common.utils.SharedPreferencesUtil;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Opened by a tap on a widget: edits the title, date and image path of its entity, stores them and
 * redraws the widgets.
 */
public class WidgetSettingActivity extends Activity {
    private WidgetEntity entity;
    private EditText etTitle;
    private EditText etDate;
    private EditText etImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_setting);
        etTitle = findViewById(R.id.et_title);
        etDate = findViewById(R.id.et_date);
        etImagePath = findViewById(R.id.et_image_path);
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        entity = (WidgetEntity) getIntent().getSerializableExtra("extra_widget");
        if (entity != null) {
            etTitle.setText(entity.getTitle());
            // Shown as yyyy-MM-dd in the device zone, which is the form save parses back.
            etDate.setText(WidgetPresenter.toLocalDate(entity.getDate()).toString());
            etImagePath.setText(entity.getImagePath());
        }
    }

    private void save() {
        // Opened from the default click target, before the widget had its entity: nothing to store.
        if (entity == null) {
            finish();
            return;
        }
        LocalDate date;
        try {
            // Only ISO dates such as 2000-01-02 parse. 2000-13-45 fails, sets the error and keeps
            // the screen open with nothing stored.
            date = LocalDate.parse(etDate.getText().toString().trim());
        } catch (DateTimeParseException e) {
            etDate.setError(getString(R.string.error_date));
            return;
        }
        // The fields are set on the entity carried by the intent, which keeps its id, so update
        // writes the same row.
        entity.setTitle(etTitle.getText().toString());
        // Stored as local midnight of that day in the device zone, so toLocalDate gives the same
        // day back in that zone.
        entity.setDate(date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        entity.setImagePath(etImagePath.getText().toString());
        // Room refuses the main thread, so the row is written on an io thread. The write can
        // finish after the broadcast below.
        Schedulers.io().scheduleDirect(() -> VswDatabaseManager.getInstance(this).getWidgetEntityDao().update(entity));
        // The widgets draw from this cache, so it is replaced before they are told to redraw.
        SharedPreferencesUtil.putString(this, "widgetType_" + getIntent().getIntExtra("extra_widget_type", 0), new Gson().toJson(entity));
        // Limited to this package, so only the app's own receivers get the update.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        finish();
    }
}
