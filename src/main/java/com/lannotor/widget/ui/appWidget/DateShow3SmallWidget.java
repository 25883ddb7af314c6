/*
 * Small third date-show widget: the small date_show3 layout with a DateShowPresenter, type 101 and
 * the small frame with padding 2, and a settings action of its own.
 */
package com.lannotor.widget.ui.appWidget;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.lannotor.widget.R;
import com.lannotor.widget.ui.appWidget.presenter.DateShowPresenter;

public class DateShow3SmallWidget extends BaseWidgetProvider<DateShowPresenter> {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_widget_date_show3_small;
    }

    /**
     * Type 101 names the preference key "widgetType_101" and the lookup type, apart from the large
     * variant's 100.
     */
    @Override
    public int getWidgetType() {
        return 101;
    }

    @Override
    public boolean isSmallLayout() {
        return true;
    }

    @Override
    public String getSettingAction() {
        return AppUtils.getAppPackageName() + ".AppWidget.setting.DateShow3SmallWidget";
    }

    @Override
    public DateShowPresenter createPresenter(ViewDataBinding binding) {
        return new DateShowPresenter(binding);
    }
}
