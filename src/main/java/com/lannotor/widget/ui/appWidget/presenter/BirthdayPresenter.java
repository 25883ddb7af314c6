package com.lannotor.widget.ui.appWidget.presenter;

import androidx.databinding.ViewDataBinding;

import com.lannotor.widget.entitys.WidgetEntity;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * The person's name, the days until the next birthday (0 on the day) and the birth date.
 */
public class BirthdayPresenter extends WidgetPresenter {
    public BirthdayPresenter(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bindEntity(WidgetEntity entity) {
        super.bindEntity(entity);
        LocalDate birthday = toLocalDate(entity.getDate());
        LocalDate today = LocalDate.now();
        // withYear turns Feb 29 into Feb 28 in a year that is not a leap year.
        LocalDate next = birthday.withYear(today.getYear());
        // On the birthday itself next equals today, which gives 0. A birthday already passed this
        // year moves to next year, so yesterday gives 365 or 366.
        if (next.isBefore(today))
            next = next.plusYears(1);
        showDays(ChronoUnit.DAYS.between(today, next), birthday);
    }
}
