/*
 * Small second date-show widget: pairs the small date_show2 layout with a DateShowPresenter, type
 * 91 and the small frame, and uses its own settings action for clicks.
 */
package com.lannotor.widget.ui.appWidget;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.lannotor.widget.R;
import com.lannotor.widget.ui.appWidget.presenter.DateShowPresenter;

public class DateShow2SmallWidget extends BaseWidgetProvider<DateShowPresenter> {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_widget_date_show2_small;
    }

    /**
     * Type 91 names the cache key "widgetType_91" and the row looked up in the database, separate
     * from the large variant's 90.
     */
    @Override
    public int getWidgetType() {
        return 91;
    }

    @Override
    public boolean isSmallLayout() {
        return true;
    }

    @Override
    public String getSettingAction() {
        return AppUtils.getAppPackageName() + ".AppWidget.setting.DateShow2SmallWidget";
    }

    @Override
    public DateShowPresenter createPresenter(ViewDataBinding binding) {
        return new DateShowPresenter(binding);
    }
}
