/*
 * Large birthday widget: supplies the full birthday layout, type 20, the large outer frame with
 * padding 4 and a BirthdayPresenter, plus a settings action of its own.
 */
package com.lannotor.widget.ui.appWidget;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.lannotor.widget.R;
import com.lannotor.widget.ui.appWidget.presenter.BirthdayPresenter;

public class BirthdayWidget extends BaseWidgetProvider<BirthdayPresenter> {

    @Override
    public int getLayoutRes() {
        return R.layout.layout_widget_birthday;
    }

    /**
     * Type 20 keys both the cached JSON and the database row, so the small variant with 21 keeps
     * separate data.
     */
    @Override
    public int getWidgetType() {
        return 20;
    }

    @Override
    public boolean isSmallLayout() {
        return false;
    }

    @Override
    public String getSettingAction() {
        return AppUtils.getAppPackageName() + ".AppWidget.setting.BirthdayWidget";
    }

    @Override
    public BirthdayPresenter createPresenter(ViewDataBinding binding) {
        return new BirthdayPresenter(binding);
    }
}
