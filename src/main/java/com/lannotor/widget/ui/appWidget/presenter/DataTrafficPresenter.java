package com.lannotor.widget.ui.appWidget.presenter;

import android.net.TrafficStats;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lannotor.widget.R;

/**
 * The mobile data sent and received since the device started, redrawn on every update, and the
 * title. A device that can't tell shows no figure.
 */
public class DataTrafficPresenter extends WidgetPresenter {
    private TextView tvTraffic;

    public DataTrafficPresenter(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void prepare() {
        super.prepare();
        tvTraffic = findView(R.id.tv_traffic);
    }

    @Override
    public void refresh() {
        // Counters since boot, read on every refresh. For example, 1500000 received plus 500000
        // sent is formatted as 2000000 bytes.
        long received = TrafficStats.getMobileRxBytes();
        long sent = TrafficStats.getMobileTxBytes();
        // If either counter is unsupported, the unknown text is shown, so a sum with a missing
        // counter is never displayed.
        if (received == TrafficStats.UNSUPPORTED || sent == TrafficStats.UNSUPPORTED)
            tvTraffic.setText(R.string.traffic_unknown);
        else
            tvTraffic.setText(Formatter.formatFileSize(tvTraffic.getContext(), received + sent));
    }
}
