package com.lannotor.widget.ui.appWidget.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lannotor.widget.R;
import com.lannotor.widget.entitys.WidgetEntity;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Draws one widget layout: prepare looks up its views, refresh redraws what changes with the clock
 * or the device, and bindEntity shows the widget's entity. Views a layout lacks stay null.
 */
public abstract class WidgetPresenter {
    protected final ViewDataBinding binding;
    protected TextView tvTitle;
    protected TextView tvDate;
    protected TextView tvDays;

    public WidgetPresenter(ViewDataBinding binding) {
        this.binding = binding;
    }

    /**
     * Null when the layout lacks the id. The cast is unchecked, so a wrong view type fails only
     * where the result is used.
     */
    protected <V extends View> V findView(int id) {
        return binding.getRoot().findViewById(id);
    }

    public void prepare() {
        tvTitle = findView(R.id.tv_title);
        tvDate = findView(R.id.tv_date);
        tvDays = findView(R.id.tv_days);
    }

    public void refresh() {
    }

    /**
     * prepare must run first. Without it tvTitle is null and the title is skipped.
     */
    public void bindEntity(WidgetEntity entity) {
        if (tvTitle != null)
            tvTitle.setText(entity.getTitle());
    }

    public static LocalDate toLocalDate(long millis) {
        // Reads the millis in the current device zone, so a change of zone can shift the day.
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    protected void showDays(long days, LocalDate date) {
        // Neither view is null-checked, so only layouts that have both tv_days and tv_date may
        // call this.
        tvDays.setText(String.valueOf(days));
        tvDate.setText(date.toString());
    }
}
