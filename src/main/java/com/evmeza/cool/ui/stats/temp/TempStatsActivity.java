/*
 * Shows one day of hourly temperature or humidity readings for a house's devices as a line chart,
 * with previous/next day buttons and a device filter combo. onCreate builds the Dagger component
 * to inject the presenter. loadData then turns a timestamp into the local day's range, from
 * midnight to the next midnight minus 1 ms, and asks the presenter for it. Results arrive through
 * renderStats, the TempStatsView callback. The last list received is cached in mStats, so picking
 * a device redraws without a reload. mDeviceFilterId and mCurrentDate are the state shared between
 * clicks and rendering.
 */
package com.evmeza.cool.ui.stats.temp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaHouseWeatherStats;
import com.evmeza.cool.data.logic.EvmezaWeatherStat;
import com.evmeza.cool.ui.common.LandscapeActivity;
import com.evmeza.cool.ui.widget.ComboBox;
import com.evmeza.cool.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * This activity shows the daily temperature or humidity stats of a house's devices.
 */
public class TempStatsActivity extends LandscapeActivity implements TempStatsView {

    /**
     * Extras keys read by getHouseId and getStatType; the starting intent needs an extras bundle,
     * since both getters dereference it directly.
     */
    public static final String KEY_HOUSE_ID = "com.evmeza.cool.ui.stats.temp.TempStatsActivity.KEY_HOUSE_ID";
    public static final String KEY_STAT_TYPE = "com.evmeza.cool.ui.stats.temp.TempStatsActivity.KEY_STAT_TYPE";

    /**
     * Values for KEY_STAT_TYPE. Any value other than STAT_TYPE_TEMP, including a missing extra
     * read as 0, takes the humidity path in initChart and renderStats.
     */
    public static final int STAT_TYPE_TEMP = 1;
    public static final int STAT_TYPE_HUMIDITY = 2;

    @BindView(R.id.temp_stats_chart)
    LineChart mChart;

    @BindView(R.id.stats_device_combo)
    ComboBox mDeviceCombo;

    @BindView(R.id.stats_empty_layout)
    View mEmptyLayout;

    @BindView(R.id.stats_previous_date_button)
    View mPreviousDateButton;

    @BindView(R.id.stats_date_textview)
    TextView mDateTextView;

    @BindView(R.id.stats_next_date_button)
    View mNextDateButton;

    @Inject
    TempStatsPresenter mPresenter;

    /**
     * Local midnight of the day on screen. loadData sets it before the request, the date buttons
     * step from it, and renderStats labels with it.
     */
    private long mCurrentDate;

    /**
     * Last list handed to renderStats, kept so a device pick can redraw without asking the
     * presenter again.
     */
    private List<EvmezaHouseWeatherStats> mStats;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is set before super.onCreate, so the superclass's onCreate already has the
        // content view in place.
        setContentView(R.layout.activity_temp_stats);
        super.onCreate(savedInstanceState);

        final TempStatsComponent tempStatsComponent = DaggerTempStatsComponent
                .builder()
                .appComponent(EvmezaApp.get(this).component())
                .tempStatsModule(new TempStatsModule(this))
                .build();

        // Injection has to finish before loadData, which calls mPresenter.
        tempStatsComponent.inject(this);

        initChart();

        mDeviceCombo.setCallback(mDevicesComboCallback);

        // The first load is for the current local day.
        loadData(Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Only the right Y axis is shown, with granularity 1 so labels step by at least one unit. Its
     * formatter is picked once from the stat type, which the intent fixes for the activity's
     * lifetime.
     */
    public void initChart() {

        mChart.setDescription("");
        mChart.setHighlightPerDragEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(false);
        mChart.getXAxis().setEnabled(true);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getAxisLeft().setEnabled(false);
        mChart.getAxisLeft().setDrawGridLines(false);

        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getAxisRight().setEnabled(true);
        mChart.getAxisRight().setGranularityEnabled(true);
        mChart.getAxisRight().setGranularity(1f);
        mChart.getAxisRight().setLabelCount(10, false);
        mChart.getAxisRight().setSpaceTop(10f);

        mChart.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);

        if (getStatType() == STAT_TYPE_TEMP) {
            mChart.getAxisRight().setValueFormatter(mTempValueFormatter);

        } else {
            mChart.getAxisRight().setValueFormatter(mHumidityValueFormatter);
        }

        mChart.setDrawGridBackground(false);

    }

    /**
     * A missing house id key reads as 0 rather than failing.
     */
    public long getHouseId() {
        return getIntent().getExtras().getLong(KEY_HOUSE_ID);
    }

    public int getStatType() {
        return getIntent().getExtras().getInt(KEY_STAT_TYPE);
    }

    /**
     * Clearing the combo text and the filter makes the next renderStats rebuild the device adapter
     * and show all devices for the new day.
     */
    @OnClick(R.id.stats_next_date_button)
    void onNextDateClick() {

        mDeviceCombo.setText(null);
        mDeviceFilterId = -1;

        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mCurrentDate);
        // mCurrentDate is already a midnight, so adding one calendar day lands on the next
        // midnight, which loadData normalizes again anyway.
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        loadData(calendar.getTimeInMillis());
    }

    @OnClick(R.id.stats_previous_date_button)
    void onPreviousDateClick() {

        mDeviceCombo.setText(null);
        mDeviceFilterId = -1;

        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mCurrentDate);
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        loadData(calendar.getTimeInMillis());
    }

    /**
     * Example: 15:30 on some day gives a startDate of 00:00:00.000 and an endDate of 23:59:59.999
     * on that day. Stepping by a calendar day rather than a fixed number of milliseconds keeps the
     * range whole on days with a clock change.
     */
    private void loadData(long timeMilis) {

        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMilis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        final long startDate = calendar.getTimeInMillis();

        // Stored before the request so that renderStats, which runs later, labels and checks this
        // day.
        mCurrentDate = startDate;

        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);

        final long endDate = calendar.getTimeInMillis();

        mPresenter.loadTempStats(getHouseId(), startDate, endDate);

    }

    @Override
    public void renderStats(List<EvmezaHouseWeatherStats> stats) {

        mStats = stats;

        final int statType = getStatType();
        // On today's date the next button is hidden, so the buttons never request a later day.
        final boolean isToday = DateUtils.isToday(mCurrentDate);
        mNextDateButton.setVisibility(isToday ? View.GONE : View.VISIBLE);

        mChart.zoom(0,0,0,0);

        if (isToday) {
            mDateTextView.setText(R.string.forecast_today);

        } else {
            // Other days are labelled with the day and abbreviated month in the default locale.
            final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM", Locale.getDefault());
            mDateTextView.setText( sdf.format(new Date(mCurrentDate)) );
        }

        // The adapter is rebuilt only when the combo is empty, which happens on first load and
        // after a date change. A device pick sets the text, so redrawing for a filter keeps the
        // current list.
        if (TextUtils.isEmpty(mDeviceCombo.getText())) {
            mDeviceCombo.setAdapter(new DeviceAdapter(this, stats));
            mDeviceCombo.setText(R.string.stats_alldevices);
        }

        if (stats != null && ! stats.isEmpty()) {

            mEmptyLayout.setVisibility(View.GONE);
            mChart.setVisibility(View.VISIBLE);

            // dataSets collects series in drawing order: each shown device, with the outdoor
            // series placed right after the device that filled it.
            final List<ILineDataSet> dataSets = new ArrayList<>();
            List<Entry> externalTemps = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            int nDevice = 0;
            // Read once per render and applied to both indoor and outdoor temperatures.
            int tempUnity = EvmezaApp.getTemperatureUnity();

            final List<String> xAxisVals = getXAxisVals();

            for (final EvmezaHouseWeatherStats stat : stats) {

                final List<EvmezaWeatherStat> weatherStats = stat.getWeatherStats();
                // Readings are ordered by the comparator before entries are built, so each series
                // is filled in that order.
                Collections.sort(weatherStats, new EvmezaWeatherStat.CustomComparator());
                // The outdoor series is filled only while it is still empty, so it comes from the
                // first device that has any nonzero outdoor value and never grows after that.
                final boolean shouldCreateInsertExternalTemp = externalTemps.isEmpty();

                final List<Entry> deviceTemps = new ArrayList<>();

                for (int i = 0; i < weatherStats.size(); i++) {

                    final EvmezaWeatherStat weatherStat = weatherStats.get(i);

                    calendar.setTimeInMillis(weatherStat.getTime());

                    // The X index is the reading's local hour, 0 to 23, matching the labels from
                    // getXAxisVals; a reading at 14:45 lands on index 14.
                    final int index = calendar.get(Calendar.HOUR_OF_DAY);

                    if (index < 0 || index > 24) {
                        continue;
                    }

                    if (statType == STAT_TYPE_TEMP) {

                        // A reading of exactly 0 counts as absent and leaves a gap instead of a
                        // point; humidity and outdoor values follow the same rule.
                        if (weatherStat.getTemperature() != 0) {

                            // Temperature unity 1 is Celsius
                            final Entry entry = new Entry(
                                    tempUnity == 1 ?
                                            weatherStat.getTemperature() :
                                            Utils.celsiusToFahrenheit(weatherStat.getTemperature()),
                                    index);

                            deviceTemps.add(entry);
                        }
                    } else {

                        final float humidity = weatherStat.getHumidity();

                        if (humidity != 0) {

                            final Entry entry = new Entry(humidity, index);
                            deviceTemps.add(entry);
                        }
                    }

                    if (shouldCreateInsertExternalTemp) {

                        if (statType == STAT_TYPE_TEMP) {

                            if (weatherStat.getTemperatureOutdoor() != 0) {
                                externalTemps.add(new Entry(tempUnity == 1 ?
                                        weatherStat.getTemperatureOutdoor() :
                                        Utils.celsiusToFahrenheit(weatherStat.getTemperatureOutdoor()),
                                        index));
                            }

                        } else if (weatherStat.getHumidityOutdoor() != 0) {

                            externalTemps.add(new Entry(weatherStat.getHumidityOutdoor(), index));
                        }
                    }
                }

                // nDevice advances only for series that are drawn, so colours follow position
                // among the shown devices; with a filter, the one chosen device gets colour index
                // 0.
                if (mDeviceFilterId == -1 || mDeviceFilterId == stat.getId()) {
                    addDataSet(dataSets, deviceTemps, stat.getDeviceName(), Utils.getDeviceColorByIndex(nDevice++));
                }

                // The outdoor series is added in the same pass that filled it, whatever the device
                // filter is.
                if (shouldCreateInsertExternalTemp && !externalTemps.isEmpty()) {
                    addDataSet(dataSets, externalTemps, getString(R.string.stats_external), 0xffbebebe);
                }
            }

            // Entries refer to the 25 labels from getXAxisVals by index.
            final LineData data = new LineData(xAxisVals, dataSets);
            data.setValueTextSize(9f);
            data.setDrawValues(false);

            mChart.setData(data);
            mChart.invalidate();

        } else {
            // A null or empty list shows the empty layout instead of the chart, and the combo then
            // holds only its first row.
            mEmptyLayout.setVisibility(View.VISIBLE);
            mChart.setVisibility(View.GONE);
        }
    }

    /**
     * Each set is drawn as a cubic curve in the given colour, with a 3-pixel-wide line.
     */
    private void addDataSet(List<ILineDataSet> dataSets, List<Entry> vals, String name, int color) {

        final LineDataSet dataSet = new LineDataSet(vals, name);
        dataSet.setDrawCubic(true);
        dataSet.setCubicIntensity(0.2f);

        final int size = vals.size();

        List<Integer> circleColors = new ArrayList<>();

        // Only the first and last points get a visible circle
        for (int i = 0; i < size; i++) {

            // Example: 5 entries give colours [color, clear, clear, clear, color]; a single entry
            // gets one visible circle, and an empty list gets none.
            if (i == 0 || i == (size - 1)) {
                circleColors.add(color);
            } else {
                circleColors.add(Color.TRANSPARENT);
            }
        }

        dataSet.setCircleColors(circleColors);

        dataSet.setDrawCircles(true);
        dataSet.setDrawCircleHole(false);

        dataSet.setLineWidth(3f);

        dataSet.setColor(color);
        dataSet.setFillColor(ColorTemplate.getHoloBlue());

        dataSets.add(dataSet);
    }

    /**
     * Builds 25 labels: one per hour from 0 to 23, formatted by Utils.getTimeAsString on today's
     * date, plus a blank label at index 24 so that index exists on the axis.
     */
    private List<String> getXAxisVals() {

        final List<String> vals = new ArrayList<>();

        final Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        int i = 0;

        while (i < 24) {

            c.set(Calendar.HOUR_OF_DAY, i);

            vals.add(i, Utils.getTimeAsString(c.getTimeInMillis()));

            i++;
        }

        vals.add(24, "");

        return vals;
    }

    /**
     * Feeds the device combo. Row 0 is a synthetic all-devices entry with id -1, matching the
     * no-filter value of mDeviceFilterId, and row n is item n-1 of the list.
     */
    private static class DeviceAdapter extends BaseAdapter {

        private final String mAllDevicesString;
        private List<EvmezaHouseWeatherStats> mData;

        public DeviceAdapter(Context context, List<EvmezaHouseWeatherStats> data) {

            mAllDevicesString = context.getString(R.string.stats_alldevices);
            mData = data;
        }

        @Override public int getCount() {
            // With null data there is one row, and getItem returns null for it, so getView shows
            // blank text.
            return mData != null ? mData.size() + 1 : 1;
        }

        @Override
        public EvmezaHouseWeatherStats getItem(int position) {

            EvmezaHouseWeatherStats stats = null;

            if (mData != null) {

                if (position == 0) {
                    stats = new EvmezaHouseWeatherStats();
                    stats.setDeviceName(mAllDevicesString);
                    stats.setId(-1);

                } else {
                    stats = mData.get(position - 1);
                }
            }

            return stats;
        }

        @Override public long getItemId(int position) {
            return position;
        }

        /**
         * convertView is cast to TextView, so the root of simple_list_item must be a TextView.
         */
        @Override public View getView(int position, View convertView, ViewGroup parent) {

            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.simple_list_item, parent, false);
            }

            final EvmezaHouseWeatherStats item = getItem(position);

            if (item != null) {
                ((TextView) convertView).setText(getItem(position).getDeviceName());

            } else {
                ((TextView) convertView).setText("");
            }

            return convertView;
        }
    }

    /**
     * -1 means no device filter; any other value draws only the series whose stat id matches.
     */
    private long mDeviceFilterId = -1;

    /**
     * Items come from DeviceAdapter.getItem. A pick sets the filter and redraws mStats, and
     * because the combo text is then non-empty, the adapter is kept.
     */
    private final ComboBox.Callback mDevicesComboCallback = new ComboBox.Callback() {

        @Override
        public void onItemClick(ComboBox combo, Object item) {

            final EvmezaHouseWeatherStats stats = (EvmezaHouseWeatherStats) item;

            if (stats != null) {

                combo.setText(stats.getDeviceName());
                mDeviceFilterId = stats.getId();

                renderStats(mStats);
            }
        }
    };

    private final YAxisValueFormatter mTempValueFormatter = new YAxisValueFormatter() {

        // The int cast truncates toward zero, so 21.7 shows as 21 and -3.5 as -3, each followed by
        // a fixed suffix character.
        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            return ((int) value) + "\u02da";
        }
    };

    private final YAxisValueFormatter mHumidityValueFormatter = new YAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            return ((int) value) + "%";
        }
    };
}
