/*
 * Small fourth date-show widget: the small date_show4 layout with a DateShowPresenter, type 111
 * and the small outer frame, opening settings through its own action.
 */
package com.lannotor.widget.ui.appWidget;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.lannotor.widget.R;
import com.lannotor.widget.ui.appWidget.presenter.DateShowPresenter;

public class DateShow4SmallWidget extends BaseWidgetProvider<DateShowPresenter> {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_widget_date_show4_small;
    }

    /**
     * Type 111 keys the cached entity "widgetType_111" and the database row; no other provider
     * shown uses it.
     */
    @Override
    public int getWidgetType() {
        return 111;
    }

    @Override
    public boolean isSmallLayout() {
        return true;
    }

    @Override
    public String getSettingAction() {
        return AppUtils.getAppPackageName() + ".AppWidget.setting.DateShow4SmallWidget";
    }

    @Override
    public DateShowPresenter createPresenter(ViewDataBinding binding) {
        return new DateShowPresenter(binding);
    }
}
