/*
 * Large third date-show widget: the full date_show3 layout rendered by a DateShowPresenter under
 * type 100 in the large frame, with its own settings action.
 */
package com.lannotor.widget.ui.appWidget;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.lannotor.widget.R;
import com.lannotor.widget.ui.appWidget.presenter.DateShowPresenter;

public class DateShow3Widget extends BaseWidgetProvider<DateShowPresenter> {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_widget_date_show3;
    }

    /**
     * Type 100 sets both the cache key and the database lookup, apart from the small variant's
     * 101.
     */
    @Override
    public int getWidgetType() {
        return 100;
    }

    @Override
    public boolean isSmallLayout() {
        return false;
    }

    @Override
    public String getSettingAction() {
        return AppUtils.getAppPackageName() + ".AppWidget.setting.DateShow3Widget";
    }

    @Override
    public DateShowPresenter createPresenter(ViewDataBinding binding) {
        return new DateShowPresenter(binding);
    }
}
