/*
 * Fills the date and weekday from the clock in refresh, so the entity's stored date is never
 * shown; the base bindEntity still writes the entity's title.
 */
package com.lannotor.widget.ui.appWidget.presenter;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lannotor.widget.R;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * Today's date and weekday, redrawn on every update, under the entity's title.
 */
public class DateShowPresenter extends WidgetPresenter {
    private TextView tvWeek;

    public DateShowPresenter(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void prepare() {
        super.prepare();
        tvWeek = findView(R.id.tv_week);
    }

    @Override
    public void refresh() {
        LocalDate today = LocalDate.now();
        tvDate.setText(today.toString());
        // Full weekday name in the device's default locale, e.g. Monday in English.
        tvWeek.setText(today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault()));
    }
}
