/*
 * Large data-traffic widget: the full traffic layout with a DataTrafficPresenter, type 10 and the
 * large outer frame, with clicks routed to its own settings action.
 */
package com.lannotor.widget.ui.appWidget;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.lannotor.widget.R;
import com.lannotor.widget.ui.appWidget.presenter.DataTrafficPresenter;

public class DataTrafficWidget extends BaseWidgetProvider<DataTrafficPresenter> {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_widget_data_traffic;
    }

    /**
     * Type 10 sets the cache key "widgetType_10" and the lookup type, apart from the small
     * variant's 11.
     */
    @Override
    public int getWidgetType() {
        return 10;
    }

    @Override
    public boolean isSmallLayout() {
        return false;
    }

    @Override
    public String getSettingAction() {
        return AppUtils.getAppPackageName() + ".AppWidget.setting.DataTrafficWidget";
    }

    @Override
    public DataTrafficPresenter createPresenter(ViewDataBinding binding) {
        return new DataTrafficPresenter(binding);
    }
}
