/*
 * Large holiday widget: the full holiday layout with a HolidayPresenter, type 40 and the large
 * frame, and a class-named settings action for clicks.
 */
package com.lannotor.widget.ui.appWidget;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.lannotor.widget.R;
import com.lannotor.widget.ui.appWidget.presenter.HolidayPresenter;

public class HolidayWidget extends BaseWidgetProvider<HolidayPresenter> {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_widget_holiday;
    }

    /**
     * Type 40 sets the cache key "widgetType_40" and the lookup type, apart from the small
     * variant's 41.
     */
    @Override
    public int getWidgetType() {
        return 40;
    }

    @Override
    public boolean isSmallLayout() {
        return false;
    }

    @Override
    public String getSettingAction() {
        return AppUtils.getAppPackageName() + ".AppWidget.setting.HolidayWidget";
    }

    @Override
    public HolidayPresenter createPresenter(ViewDataBinding binding) {
        return new HolidayPresenter(binding);
    }
}
