/*
 * Small souvenir widget: pairs the small souvenir layout with a SouvenirPresenter under type 31 in
 * the small outer frame, and opens settings through a class-named action.
 */
package com.lannotor.widget.ui.appWidget;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.lannotor.widget.R;
import com.lannotor.widget.ui.appWidget.presenter.SouvenirPresenter;

public class SouvenirSmallWidget extends BaseWidgetProvider<SouvenirPresenter> {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_widget_souvenir_small;
    }

    /**
     * Type 31 forms the cache key "widgetType_31" and the lookup type; providers with equal types
     * would share one cached entity.
     */
    @Override
    public int getWidgetType() {
        return 31;
    }

    @Override
    public boolean isSmallLayout() {
        return true;
    }

    @Override
    public String getSettingAction() {
        return AppUtils.getAppPackageName() + ".AppWidget.setting.SouvenirSmallWidget";
    }

    @Override
    public SouvenirPresenter createPresenter(ViewDataBinding binding) {
        return new SouvenirPresenter(binding);
    }
}
