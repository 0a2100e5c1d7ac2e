/*
 * Shows summed consumption time and energy in a header group bound from the given container.
 * updateAccumulativeTotal adds up every stat of every house and passes each total to drawTime or
 * drawConsumption, which format it through the two static helpers. The stats activity also calls
 * those helpers directly for its per-device rows, so a change to their output shows up in both
 * places.
 */
package com.evmeza.cool.ui.stats.consumption;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaConsumptionStat;
import com.evmeza.cool.data.logic.EvmezaHouseConsumptionStats;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ConsumptionHolder {

    @BindView(R.id.consumption_stats_total_title)
    TextView title;
    @BindView(R.id.consumption_stats_total_time)
    TextView time;
    @BindView(R.id.consumption_stats_total_value)
    TextView consumption;

    ViewGroup container;

    public ConsumptionHolder(ViewGroup container) {
        this.container = container;
        // Binding must happen before any draw call, because the TextView fields stay null until
        // ButterKnife fills them from the container.
        ButterKnife.bind(this, container);
    }

    public void setVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null list leaves both totals at zero, so the header then shows an empty time string and
     * 0.00kWh.
     */
    public void updateAccumulativeTotal(List<EvmezaHouseConsumptionStats> houseStats){
        long totalTime = 0;
        double totalConsumption = 0;
        if(houseStats != null) {
            for (int i = 0, iSize = houseStats.size(); i < iSize; i++) {

                for (EvmezaConsumptionStat stat : houseStats.get(i).getConsumptionStats()) {
                    totalTime += stat.getTimeConsumption();
                    totalConsumption += stat.getEnergyConsumption();
                }
            }
        }
        drawTime(totalTime);
        drawConsumption(totalConsumption);
    }

    public void drawTime(long time){
        this.time.setText(formatTime(time));
    }

    public void drawConsumption(double consumption){
        this.consumption.setText(formatConsumption(consumption));
    }

    /**
     * Two decimals in the default locale's number format, for example 3.456 becomes 3.46kWh.
     */
    public static String formatConsumption(double consumption) {
        return String.format(Locale.getDefault(), "%.2fkWh", consumption);
    }

    /**
     * Input is milliseconds. Example: 90,000,000 ms gives 1 day, 25 - 24 = 1 hour and 1500 - 1440
     * - 60 = 0 minutes, so " 1d 1h 0m" becomes "1d 1h" once the zero parts are dropped. Any value
     * under one minute yields an empty string.
     */
    public static String formatTime(long time) {
        long days = TimeUnit.MILLISECONDS.toDays(time);
        long hours = TimeUnit.MILLISECONDS.toHours(time) -
                TimeUnit.DAYS.toHours(days);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(time) -
                TimeUnit.DAYS.toMinutes(days) -
                TimeUnit.HOURS.toMinutes(hours);
        // The leading space lets each " 0x" pattern match only a whole zero part and never the 0
        // inside 10h or 20m. trim removes the space that is left at the front.
        return String.format(Locale.getDefault(), " %dd %dh %dm", days, hours, minutes)
                .replace(" 0d", "")
                .replace(" 0h", "")
                .replace(" 0m", "")
                .trim();
    }
}
