/*
 * Fills a RecyclerView with one forecast row per list entry. onCreateViewHolder inflates a row and
 * builds a formatter for full weekday names, which onBindViewHolder reuses. Binding fills the day
 * label, the temperatures, the rain percentage and a weather icon loaded through Picasso. Today's
 * entry shows a label from resources plus the current temperature. Other days show the capitalized
 * weekday and hide that field.
 */
package com.evmeza.cool.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaHouseWeatherForecast;
import com.evmeza.cool.utils.Utils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HouseWeatherForecastAdapter extends RecyclerView.Adapter {

    private List<EvmezaHouseWeatherForecast> mData;

    /**
     * Created in onCreateViewHolder with the default locale and shared by all rows; it stays null
     * until the first holder is created.
     */
    private SimpleDateFormat mSdf;

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_forecast_day_textview) TextView   dayTextView;
        @BindView(R.id.view_forecast_temp_textview) TextView  tempTextView;
        @BindView(R.id.view_forecast_min_temp_textview) TextView  minTempTextView;
        @BindView(R.id.view_forecast_max_temp_textview)TextView   maxTempTextView;
        @BindView(R.id.view_forecast_rain_textview)TextView   rainTextView;
        @BindView(R.id.view_forecast_imageview)ImageView    forecastImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; binding throws if any of the six ids is
            // missing from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }

    public HouseWeatherForecastAdapter(List<EvmezaHouseWeatherForecast> data) {
        mData = data;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        mSdf = new SimpleDateFormat("EEEE", Locale.getDefault());
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_forecast, parent, false);
        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder h = (MyViewHolder) holder;
        // A position at or beyond the list size leaves the row's views as they were from their
        // previous binding.
        if (mData != null && mData.size() > position) {
            EvmezaHouseWeatherForecast data = mData.get(position);
            Calendar calendar = Calendar.getInstance();
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(data.getTime());
            Context ctx = h.dayTextView.getContext();
            // isToday compares with the device's current day, so any time later today also counts
            // as today.
            if(DateUtils.isToday(date.getTimeInMillis())){
                h.dayTextView.setText(h.dayTextView.getContext().getString(R.string.forecast_today));
                h.tempTextView.setVisibility(View.VISIBLE);
                h.tempTextView.setText(Utils.formatTemp(ctx, data.getTemperature()));
            } else {
                // EEEE yields the full weekday name; capitalize matters for locales that give it
                // in lowercase, e.g. "viernes" becomes "Viernes".
                h.dayTextView.setText(capitalize(mSdf.format(date.getTime())));
                // GONE collapses the space, and it must be set here because a recycled holder may
                // have been made VISIBLE by an earlier today entry.
                h.tempTextView.setVisibility(View.GONE);
            }
            h.minTempTextView.setText(Utils.formatTemp(ctx, data.getMinTemperature()));
            h.maxTempTextView.setText(Utils.formatTemp(ctx, data.getMaxTemperature()));
            // %.0f rounds to a whole number and %% prints a literal percent sign, so a rain value
            // of 42.6 shows as "43%".
            h.rainTextView.setText(String.format("%.0f%%", data.getRain()));
            Picasso.with(ctx).load(Utils.getResourceForWeatherIconId(data.getIconId()))
                    .into(h.forecastImageView);
        }
    }

    /**
     * Upper-cases only the first character with the default locale, e.g. "lunes" gives "Lunes".
     * Null gives null and an empty string gives "".
     */
    public static String capitalize(String string) {
        if (string == null) return null;
        if (string.length() == 1) return string.toUpperCase();
        else if (string.length() > 1)
            return string.substring(0, 1).toUpperCase() + string.substring(1);
        else return "";
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, matching the null guard in onBindViewHolder.
        return mData == null ? 0 : mData.size();
    }


}
