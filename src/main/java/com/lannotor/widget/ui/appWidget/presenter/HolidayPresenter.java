package com.lannotor.widget.ui.appWidget.presenter;

import androidx.databinding.ViewDataBinding;

import com.lannotor.widget.entitys.WidgetEntity;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * A holiday: its name, the days until its date, and the date.
 */
public class HolidayPresenter extends WidgetPresenter {
    public HolidayPresenter(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bindEntity(WidgetEntity entity) {
        super.bindEntity(entity);
        LocalDate date = toLocalDate(entity.getDate());
        // Negative once the date has passed, for example -3 three days later. It does not roll on
        // to the next year.
        showDays(ChronoUnit.DAYS.between(LocalDate.now(), date), date);
    }
}
