/*
 * Builds one statistics page per entry, showing indoor and outdoor temperature and humidity,
 * energy use, and a running time split into months, days, hours and minutes. Pages are plain views
 * inflated in instantiateItem and added to the pager. Each view is also returned as its own page
 * key, so isViewFromObject compares identity and destroyItem removes that view. Taps on the three
 * stat blocks go through shared listeners to the Listener that is set, and are ignored while there
 * is none.
 */
package com.evmeza.cool.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceStatsData;
import com.evmeza.cool.utils.Utils;

import java.util.List;

public class DeviceStatsFragmentAdapter extends PagerAdapter {

    private List<EvmezaDeviceStatsData> mData;
    private Listener mListener;

    public interface Listener {
        void onTempStatsClick();
        void onHumidiyStatsClick();
        void onComsuptionStatsClick();
    }

    /**
     * Created once and reused by every page; it reads mListener at click time, so setListener also
     * affects pages already on screen.
     */
    private final View.OnClickListener mOnTempStatsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mListener != null) {
                mListener.onTempStatsClick();
            }
        }
    };

    private final View.OnClickListener mOnHumidityStatsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mListener != null) {
                mListener.onHumidiyStatsClick();
            }
        }
    };

    private final View.OnClickListener mOnComsuptionStatsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mListener != null) {
                mListener.onComsuptionStatsClick();
            }
        }
    };

    private final Context mContext;

    /**
     * Only the application context is kept, and it is used for temperature formatting.
     */
    public DeviceStatsFragmentAdapter(@NonNull Context context, List<EvmezaDeviceStatsData> houses) {
        mData = houses;
        mContext = context.getApplicationContext();

    }

    @Override
    public int getItemPosition(Object object) {
        // The pager drops and re-instantiates every page on notifyDataSetChanged, so changed data
        // is redrawn.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, final int position) {
        // Inflates with the pager's own context; attachToRoot is false because the view is added
        // explicitly at the end.
        final LayoutInflater inflater = LayoutInflater.from(collection.getContext());
        final ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_device_stats, collection, false);

        // No range check here: this relies on the pager only asking for positions below getCount.
        EvmezaDeviceStatsData data = mData.get(position);

        TextView tempIndoorTextView = ButterKnife.findById(layout, R.id.stats_temperature_indoor_textview);
        TextView tempOutdoorTextView = ButterKnife.findById(layout, R.id.stats_temperature_outdoor_textview);
        TextView humidityIndoorTextView = ButterKnife.findById(layout, R.id.stats_humidity_indoor_textview);
        TextView humidityOutdoorTextView = ButterKnife.findById(layout, R.id.stats_humidity_outdoor_textview);
        TextView monthTextView = ButterKnife.findById(layout, R.id.stats_month_comsuption_textview);
        TextView dayTextView = ButterKnife.findById(layout, R.id.stats_day_comsuption_textview);
        TextView hourTextView = ButterKnife.findById(layout, R.id.stats_hour_comsuption_textview);
        TextView minuteTextView = ButterKnife.findById(layout, R.id.stats_minute_comsuption_textview);

        TextView monthLabel = ButterKnife.findById(layout, R.id.stats_month_label_comsuption_textview);
        TextView dayLabel = ButterKnife.findById(layout, R.id.stats_day_label_comsuption_textview);
        TextView hourLabel = ButterKnife.findById(layout, R.id.stats_hour_label_comsuption_textview);
        TextView minuteLabel = ButterKnife.findById(layout, R.id.stats_minute_label_comsuption_textview);

        TextView powerComsuptionTextView = ButterKnife.findById(layout, R.id.stats_power_comsuption_textview);

        View tempStats = ButterKnife.findById(layout, R.id.stats_temperature_layout);
        View humidityStats = ButterKnife.findById(layout, R.id.stats_humidity_layout);
        View comsuptionStats = ButterKnife.findById(layout, R.id.stats_comsuption_layout);

        tempStats.setOnClickListener(mOnTempStatsClickListener);
        humidityStats.setOnClickListener(mOnHumidityStatsClickListener);
        comsuptionStats.setOnClickListener(mOnComsuptionStatsClickListener);

        tempIndoorTextView.setText(Utils.formatTemp(mContext, (float) data.getTemperature()));
        tempOutdoorTextView.setText(Utils.formatTemp(mContext, (float) data.getOutdoorTemperature()));
        // The int cast truncates, so a humidity of 45.9 shows as 45.
        humidityIndoorTextView.setText(String.valueOf((int) data.getHumidity()));
        humidityOutdoorTextView.setText(String.valueOf((int) data.getOutdoorHumidity()));

        // The divisors treat this value as minutes, with 24-hour days and 30-day months.
        long timeConsuption = data.getTimeConsumption();

        // For 50000: dividing by 43200 gives 1 month, leaving 6800; dividing by 1440 gives 4 days,
        // leaving 1040; dividing by 60 gives 17 hours, leaving 20 minutes.
        long monthsConsuption = timeConsuption / 60 / 24 / 30;
        timeConsuption -= 60L * monthsConsuption * 24L * 30L;
        long daysConsuption = timeConsuption / 60 / 24;
        timeConsuption -= 60L * daysConsuption * 24L;
        long hoursConsuption = timeConsuption / 60;
        timeConsuption -= 60L * hoursConsuption;
        long minuteConsuption = (timeConsuption);

        // The first nonzero unit picks the branch, and only it and the next unit are shown. 50000
        // shows 1 month and 4 days and drops the 17 hours and 20 minutes; under an hour, only
        // minutes appear. Each branch sets all eight views, so the page never depends on the
        // layout's default visibility.
        if(monthsConsuption > 0) {
            monthLabel.setVisibility(View.VISIBLE);
            monthTextView.setVisibility(View.VISIBLE);
            dayLabel.setVisibility(View.VISIBLE);
            dayTextView.setVisibility(View.VISIBLE);
            hourLabel.setVisibility(View.GONE);
            hourTextView.setVisibility(View.GONE);
            minuteLabel.setVisibility(View.GONE);
            minuteTextView.setVisibility(View.GONE);

            monthTextView.setText(String.valueOf(monthsConsuption));
            dayTextView.setText(String.valueOf(daysConsuption));
        } else if(daysConsuption > 0) {
            monthLabel.setVisibility(View.GONE);
            monthTextView.setVisibility(View.GONE);
            dayLabel.setVisibility(View.VISIBLE);
            dayTextView.setVisibility(View.VISIBLE);
            hourLabel.setVisibility(View.VISIBLE);
            hourTextView.setVisibility(View.VISIBLE);
            minuteLabel.setVisibility(View.GONE);
            minuteTextView.setVisibility(View.GONE);

            dayTextView.setText(String.valueOf(daysConsuption));
            hourTextView.setText(String.valueOf(hoursConsuption));
        } else if(hoursConsuption > 0) {
            monthLabel.setVisibility(View.GONE);
            monthTextView.setVisibility(View.GONE);
            dayLabel.setVisibility(View.GONE);
            dayTextView.setVisibility(View.GONE);
            hourLabel.setVisibility(View.VISIBLE);
            hourTextView.setVisibility(View.VISIBLE);
            minuteLabel.setVisibility(View.VISIBLE);
            minuteTextView.setVisibility(View.VISIBLE);

            hourTextView.setText(String.valueOf(hoursConsuption));
            minuteTextView.setText(String.valueOf(minuteConsuption));
        } else {
            monthLabel.setVisibility(View.GONE);
            monthTextView.setVisibility(View.GONE);
            dayLabel.setVisibility(View.GONE);
            dayTextView.setVisibility(View.GONE);
            hourLabel.setVisibility(View.GONE);
            hourTextView.setVisibility(View.GONE);
            minuteLabel.setVisibility(View.VISIBLE);
            minuteTextView.setVisibility(View.VISIBLE);

            minuteTextView.setText(String.valueOf(minuteConsuption));
        }

        // Energy is truncated to a whole number the same way.
        powerComsuptionTextView.setText(String.valueOf((int)data.getEnergyConsumption()));

        // The pager does not add the view itself, so it is added here; the same view is returned
        // as the page key.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        // A null list means no pages at all.
        return (mData != null)?mData.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public Listener getListener() {
        return mListener;
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }
}
