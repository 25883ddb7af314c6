/*
 * Large second date-show widget: the full date_show2 layout with a DateShowPresenter, type 90 and
 * the large frame, plus a class-named settings action.
 */
package com.lannotor.widget.ui.appWidget;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.lannotor.widget.R;
import com.lannotor.widget.ui.appWidget.presenter.DateShowPresenter;

public class DateShow2Widget extends BaseWidgetProvider<DateShowPresenter> {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_widget_date_show2;
    }

    /**
     * Type 90 keys the cached JSON and the database row, so the small variant with 91 keeps its
     * own data.
     */
    @Override
    public int getWidgetType() {
        return 90;
    }

    @Override
    public boolean isSmallLayout() {
        return false;
    }

    @Override
    public String getSettingAction() {
        return AppUtils.getAppPackageName() + ".AppWidget.setting.DateShow2Widget";
    }

    @Override
    public DateShowPresenter createPresenter(ViewDataBinding binding) {
        return new DateShowPresenter(binding);
    }
}
