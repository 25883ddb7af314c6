/*
 * Large image widget: the full image layout with an ImagePresenter, type 70 and the large frame,
 * and clicks routed to its own settings action.
 */
package com.lannotor.widget.ui.appWidget;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.lannotor.widget.R;
import com.lannotor.widget.ui.appWidget.presenter.ImagePresenter;

public class ImageWidget extends BaseWidgetProvider<ImagePresenter> {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_widget_image;
    }

    /**
     * Type 70 names the preference key "widgetType_70" and the database row, apart from the small
     * variant's 71.
     */
    @Override
    public int getWidgetType() {
        return 70;
    }

    @Override
    public boolean isSmallLayout() {
        return false;
    }

    @Override
    public String getSettingAction() {
        return AppUtils.getAppPackageName() + ".AppWidget.setting.ImageWidget";
    }

    @Override
    public ImagePresenter createPresenter(ViewDataBinding binding) {
        return new ImagePresenter(binding);
    }
}
