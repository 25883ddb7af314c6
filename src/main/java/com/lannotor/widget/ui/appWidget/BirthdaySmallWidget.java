/*
 * Small birthday widget: gives the base provider the small birthday layout, type 21, the small
 * outer frame and a BirthdayPresenter, and opens settings through its own class-named action.
 */
package com.lannotor.widget.ui.appWidget;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.lannotor.widget.R;
import com.lannotor.widget.ui.appWidget.presenter.BirthdayPresenter;

public class BirthdaySmallWidget extends BaseWidgetProvider<BirthdayPresenter> {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_widget_birthday_small;
    }

    /**
     * Also serves as the database lookup type and the preference key "widgetType_21", separate
     * from the large variant's 20.
     */
    @Override
    public int getWidgetType() {
        return 21;
    }

    @Override
    public boolean isSmallLayout() {
        return true;
    }

    @Override
    public String getSettingAction() {
        return AppUtils.getAppPackageName() + ".AppWidget.setting.BirthdaySmallWidget";
    }

    @Override
    public BirthdayPresenter createPresenter(ViewDataBinding binding) {
        return new BirthdayPresenter(binding);
    }
}
