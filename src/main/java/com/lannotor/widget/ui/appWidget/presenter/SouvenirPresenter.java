/*
 * Counts days from the stored date up to today, so a date 10 days back shows 10 and a future date
 * shows a negative count; the base class shows the title.
 */
package com.lannotor.widget.ui.appWidget.presenter;

import androidx.databinding.ViewDataBinding;

import com.lannotor.widget.entitys.WidgetEntity;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * An anniversary: its title, the days since its date, and the date.
 */
public class SouvenirPresenter extends WidgetPresenter {
    public SouvenirPresenter(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bindEntity(WidgetEntity entity) {
        super.bindEntity(entity);
        LocalDate date = toLocalDate(entity.getDate());
        showDays(ChronoUnit.DAYS.between(date, LocalDate.now()), date);
    }
}
