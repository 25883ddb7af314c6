/*
 * Small holiday widget: the small holiday layout with a HolidayPresenter, type 41 and the small
 * frame, plus a settings action suffixed with its class name.
 */
package com.lannotor.widget.ui.appWidget;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.lannotor.widget.R;
import com.lannotor.widget.ui.appWidget.presenter.HolidayPresenter;

public class HolidaySmallWidget extends BaseWidgetProvider<HolidayPresenter> {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_widget_holiday_small;
    }

    /**
     * Type 41 keys the cached JSON and the database row, separate from the large variant's 40.
     */
    @Override
    public int getWidgetType() {
        return 41;
    }

    @Override
    public boolean isSmallLayout() {
        return true;
    }

    @Override
    public String getSettingAction() {
        return AppUtils.getAppPackageName() + ".AppWidget.setting.HolidaySmallWidget";
    }

    @Override
    public HolidayPresenter createPresenter(ViewDataBinding binding) {
        return new HolidayPresenter(binding);
    }
}
