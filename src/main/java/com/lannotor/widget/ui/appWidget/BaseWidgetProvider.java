/*
 * Renders a home-screen widget without showing any view: it inflates a data-binding layout
 * off-screen, lets a presenter fill it, draws the result to a bitmap, and pushes that bitmap
 * through RemoteViews to every instance of the concrete provider. Subclasses supply the inner
 * layout, a numeric widget type, a small/large flag and the presenter. Widget data is read first
 * from a JSON copy in shared preferences keyed by the type. If that copy is absent, the data is
 * read from the database on an IO thread, cached, and pushed on the main thread. The update,
 * restore, options-change and update-broadcast callbacks all lead into updateWidgetView.
 */
package com.lannotor.widget.ui.appWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lannotor.widget.R;
import com.lannotor.widget.dao.VswDatabaseManager;
import com.lannotor.widget.dao.WidgetEntityDao;
import com.lannotor.widget.entitys.WidgetEntity;
import com.lannotor.widget.ui.appWidget.presenter.WidgetPresenter;
import com.lannotor.widget.utils.WidgetBitmapUtils;
import com.viterbi.common.utils.SharedPreferencesUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class BaseWidgetProvider<T extends WidgetPresenter> extends AppWidgetProvider {
    /**
     * Uses the runtime subclass name, so each concrete widget logs under its own name rather than
     * the base class.
     */
    private final String tag = getClass().getSimpleName();

    public abstract int getLayoutRes();
    public abstract int getWidgetType();
    public abstract boolean isSmallLayout();

    /**
     * Called once per render with a freshly inflated binding, so a presenter never outlives the
     * single update it draws.
     */
    public abstract T createPresenter(ViewDataBinding binding);

    /**
     * Inflated with no parent and never attached, because the view is only drawn into a bitmap and
     * never shown.
     */
    private ViewDataBinding inflateBinding(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return DataBindingUtil.inflate(inflater, getLayoutRes(), null, false);
    }

    /**
     * Outer RemoteViews layout; updateWidgetView only touches its widget_container click target
     * and its iv_widget image inside it.
     */
    private int getWidgetLayoutId() {
        return isSmallLayout() ? R.layout.widget_layout_small : R.layout.widget_layout;
    }

    /**
     * One cached entity per widget type, shared by all instances of the provider; type 21, for
     * example, writes key "widgetType_21" and overwrites any earlier value.
     */
    private void saveEntity(Context context, WidgetEntity entity) {
        SharedPreferencesUtil.putString(context, "widgetType_" + getWidgetType(), new Gson().toJson(entity));
    }

    /**
     * With a null entity the intent carries only the action. PendingIntent matching ignores
     * extras, so request code 0 with FLAG_CANCEL_CURRENT replaces the earlier pending intent for
     * the same action, and the newest extras take effect.
     */
    private void bindClickIntent(Context context, RemoteViews views, WidgetEntity entity) {
        Intent intent = new Intent(getSettingAction());
        if (entity != null) {
            intent.putExtra("extra_widget_type", getWidgetType());
            intent.putExtra("extra_widget", entity);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        views.setOnClickPendingIntent(R.id.widget_container, pendingIntent);
    }

    /**
     * A missing or empty string returns null and sends the caller to the database path; a string
     * Gson cannot parse throws instead of returning null.
     */
    private WidgetEntity loadEntity(Context context) {
        String json = SharedPreferencesUtil.getString(context, "widgetType_" + getWidgetType());
        if (!TextUtils.isEmpty(json))
            return new Gson().fromJson(json, WidgetEntity.class);
        return null;
    }

    /**
     * The lookup runs on the IO scheduler and the consumer runs on the main thread. The used flag
     * is set to 1 and written back only when it differs. If no row exists for the type, or the
     * query throws, the error is only printed, so the consumer never runs and nothing is pushed in
     * that pass.
     */
    public void loadEntityAsync(int widgetType, Consumer<WidgetEntity> consumer) {
        Observable.<WidgetEntity>create(emitter -> {
                    try {
                        WidgetEntityDao dao = VswDatabaseManager.getInstance(Utils.getApp()).getWidgetEntityDao();
                        WidgetEntity entity = dao.findByType(widgetType);
                        if (entity != null) {
                            if (entity.getIsUsed() != 1) {
                                entity.setIsUsed(1);
                                dao.update(entity);
                            }
                            emitter.onNext(entity);
                        } else
                            emitter.onError(new NullPointerException("WidgetEntity not found for type: " + widgetType));
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, Throwable::printStackTrace);
    }

    /**
     * Default action for the click intent; each subclass shown here appends its own class name,
     * giving every widget a distinct action.
     */
    public String getSettingAction() {
        return AppUtils.getAppPackageName() + ".AppWidget.setting";
    }

    /**
     * Hook for subclasses; a non-null result replaces the captured view, but only on the database
     * path below.
     */
    public Bitmap getPreviewBitmap() {
        return null;
    }

    /**
     * Views are pushed through the provider's ComponentName, which updates every instance at once,
     * so callers may pass null ids.
     */
    public void updateWidgetView(Context context, int[] appWidgetIds) {
        ViewDataBinding binding = inflateBinding(context);
        T presenter = createPresenter(binding);
        ComponentName thisWidget = new ComponentName(context, getClass());
        RemoteViews views = new RemoteViews(context.getPackageName(), getWidgetLayoutId());

        // Starts with an intent that has no extras; it is rebound below once an entity is known.
        bindClickIntent(context, views, null);
        // The presenter is prepared and refreshed before the padding and the entity are applied to
        // the off-screen view.
        presenter.prepare();
        presenter.refresh();
        // 设置 padding
        View root = binding.getRoot().findViewById(R.id.widget_container);
        // Horizontal padding depends on size: 2 for the small layout and 4 for the large one.
        if (root != null)
            WidgetPaddingUtils.applyPadding(root, isSmallLayout() ? 2 : 4, 2);

        // 加载数据
        WidgetEntity entity = loadEntity(context);
        // Cache hit: the render is synchronous and always uses the captured view; getPreviewBitmap
        // is not consulted on this path.
        if (entity != null) {
            Log.d(tag, "updateWidgetView: SharedPreferencesUtil");
            presenter.bindEntity(entity);
            bindClickIntent(context, views, entity);
            views.setImageViewBitmap(R.id.iv_widget, WidgetBitmapUtils.captureView(binding.getRoot()));
            AppWidgetManager.getInstance(context).updateAppWidget(thisWidget, views);
        } else loadEntityAsync(getWidgetType(), new Consumer<WidgetEntity>() {
            @Override
            public void accept(WidgetEntity entity) throws Throwable {
                Log.d(tag, "accept: presenter.bindEntity(entity)");
                // Caching first means the next update for this type takes the synchronous branch.
                saveEntity(context, entity);
                presenter.bindEntity(entity);
                bindClickIntent(context, views, entity);
                Bitmap bitmap = getPreviewBitmap();
                if (bitmap != null) {
                    views.setImageViewBitmap(R.id.iv_widget, bitmap);
                } else {
                    views.setImageViewBitmap(R.id.iv_widget, WidgetBitmapUtils.captureView(binding.getRoot()));
                }
                AppWidgetManager.getInstance(context).updateAppWidget(thisWidget, views);
            }
        });
    }

    /**
     * A resize or any other options change re-renders every instance with the current data.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Log.d(tag, "onAppWidgetOptionsChanged: ");
        updateWidgetView(context, null);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // 当用户从主屏幕删除小部件时触发
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        // 当该小部件的最后一个实例被删除时触发
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        // 当用户在设备上添加该小部件的第一个实例时触发，首次添加到屏幕上时会触发这个方法。
        super.onEnabled(context);
        // This broadcast carries no widget ids, so the base class does not route it to onUpdate;
        // the onReceive check below handles it instead.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(tag, "onReceive: " + intent.getAction());
        // 接收广播的总入口，所有的广播都会先经过这个接收器
        super.onReceive(context, intent);
        // Catches id-less update broadcasts, such as the one sent from onEnabled.
        if (TextUtils.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, intent.getAction()))
            updateWidgetView(context, null);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        // 小部件从备份恢复时触发
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        Log.e(tag, "当小部件从备份恢复时调用该方法");
        // Restored instances get a fresh render, because bitmaps pushed earlier are not kept
        // across the restore.
        updateWidgetView(context, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Every periodic or requested update redraws the full view from cached or database data.
        updateWidgetView(context, appWidgetIds);
    }
}
