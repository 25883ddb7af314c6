/*
 * Small image widget: renders the small image layout through an ImagePresenter under type 71 in
 * the small frame, with its own settings action.
 */
package com.lannotor.widget.ui.appWidget;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.lannotor.widget.R;
import com.lannotor.widget.ui.appWidget.presenter.ImagePresenter;

public class ImageSmallWidget extends BaseWidgetProvider<ImagePresenter> {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_widget_image_small;
    }

    /**
     * Type 71 keys the cached entity and the database lookup, separate from the large variant's
     * 70.
     */
    @Override
    public int getWidgetType() {
        return 71;
    }

    @Override
    public boolean isSmallLayout() {
        return true;
    }

    @Override
    public String getSettingAction() {
        return AppUtils.getAppPackageName() + ".AppWidget.setting.ImageSmallWidget";
    }

    @Override
    public ImagePresenter createPresenter(ViewDataBinding binding) {
        return new ImagePresenter(binding);
    }
}
