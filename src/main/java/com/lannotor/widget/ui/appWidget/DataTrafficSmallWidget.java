/*
 * Small data-traffic widget: binds the small traffic layout to a DataTrafficPresenter under type
 * 11, renders in the small outer frame, and uses a settings action suffixed with its class name.
 */
package com.lannotor.widget.ui.appWidget;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.lannotor.widget.R;
import com.lannotor.widget.ui.appWidget.presenter.DataTrafficPresenter;

public class DataTrafficSmallWidget extends BaseWidgetProvider<DataTrafficPresenter> {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_widget_data_traffic_small;
    }

    /**
     * Type 11 is the key for the cached entity and the database lookup; providers with equal types
     * would share one cached entity.
     */
    @Override
    public int getWidgetType() {
        return 11;
    }

    @Override
    public boolean isSmallLayout() {
        return true;
    }

    @Override
    public String getSettingAction() {
        return AppUtils.getAppPackageName() + ".AppWidget.setting.DataTrafficSmallWidget";
    }

    @Override
    public DataTrafficPresenter createPresenter(ViewDataBinding binding) {
        return new DataTrafficPresenter(binding);
    }
}
