/*
 * Decodes the entity's image file on the calling thread each time an entity is bound, and shows
 * the placeholder drawable whenever no bitmap results.
 */
package com.lannotor.widget.ui.appWidget.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lannotor.widget.R;
import com.lannotor.widget.entitys.WidgetEntity;

/**
 * The picture at the entity's image path, or the placeholder when there is none or it can't be read.
 */
public class ImagePresenter extends WidgetPresenter {
    private ImageView ivImage;

    public ImagePresenter(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void prepare() {
        super.prepare();
        ivImage = findView(R.id.iv_image);
    }

    @Override
    public void bindEntity(WidgetEntity entity) {
        super.bindEntity(entity);
        // TextUtils.isEmpty covers both null and empty paths; decodeFile returns null for a
        // missing or unreadable file, which also falls to the placeholder.
        Bitmap bitmap = TextUtils.isEmpty(entity.getImagePath()) ? null : BitmapFactory.decodeFile(entity.getImagePath());
        if (bitmap != null)
            ivImage.setImageBitmap(bitmap);
        else
            ivImage.setImageResource(R.drawable.ic_image_placeholder);
    }
}
