/*
 * Large date-show widget: binds the full date_show layout to a DateShowPresenter under type 80 in
 * the large frame, and clicks open its own settings action.
 */
package com.lannotor.widget.ui.appWidget;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.lannotor.widget.R;
import com.lannotor.widget.ui.appWidget.presenter.DateShowPresenter;

public class DateShowWidget extends BaseWidgetProvider<DateShowPresenter> {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_widget_date_show;
    }

    /**
     * Type 80 forms the cache key "widgetType_80" and the lookup type; no other provider shown
     * shares it.
     */
    @Override
    public int getWidgetType() {
        return 80;
    }

    @Override
    public boolean isSmallLayout() {
        return false;
    }

    @Override
    public String getSettingAction() {
        return AppUtils.getAppPackageName() + ".AppWidget.setting.DateShowWidget";
    }

    @Override
    public DateShowPresenter createPresenter(ViewDataBinding binding) {
        return new DateShowPresenter(binding);
    }
}
