/*
 * Shows a house's energy consumption for one day, week, month or year, with a combo box to choose
 * the period size and buttons to step between periods. loadData aligns a time to the start of its
 * period, stores that start in mCurrentDate and asks the presenter for stats up to the next
 * period's start; the result comes back through renderConsumptionStats. Day and week results are
 * drawn as one timeline row per device under a total row, month and year results as a bar graph
 * plus the ConsumptionHolder totals header. Every render step reads the combo's current group and
 * mCurrentDate.
 */
package com.evmeza.cool.ui.stats.consumption;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaConsumptionStat;
import com.evmeza.cool.data.logic.EvmezaHouseConsumptionStats;
import com.evmeza.cool.ui.common.LandscapeActivity;
import com.evmeza.cool.ui.widget.ComboBox;
import com.evmeza.cool.ui.widget.graph.BarsTimelyGraphView;
import com.evmeza.cool.ui.widget.graph.ScheduleGraphView;
import com.evmeza.cool.ui.widget.graph.TimeFrameGraphView;
import com.evmeza.cool.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class ConsumptionStatsActivity extends LandscapeActivity implements ConsumptionStatsView {

    /**
     * Intent extra holding the house id, read by getHouseId on every load.
     */
    public static final String KEY_HOUSE_ID = "com.evmeza.cool.ui.stats.temp.TempStatsActivity.KEY_HOUSE_ID";

    /**
     * These are positions in TimeGroupAdapter's item array, not group values: DAILY here is index
     * 0, and the item at that index carries TimeGroupAdapter.DAILY = 1.
     */
    private static final int DAILY = 0;
    private static final int WEEKLY = 1;
    private static final int MONTH = 2;
    private static final int YEARLY = 3;

    @BindView(R.id.consumption_stats_daily_chart)
    ViewGroup mDailyChartGroup;
    @BindView(R.id.consumption_stats_daily_chart_container)
    View mDailyChartContainer;
    @BindView(R.id.consumption_stats_daily_chart_header)
    LinearLayout mDailyGraphLabelContainer;
    @BindView(R.id.consumption_stats_monthly_chart)
    BarsTimelyGraphView mMonthlyGraph;
    @BindView(R.id.consumption_stats_total_time)
    TextView mTotalTime;
    @BindView(R.id.consumption_stats_total_value)
    TextView mTotalConsumption;
    @BindView(R.id.stats_empty_layout)
    View mStatsEmptyLayout;
    @BindView(R.id.stats_date_textview)
    TextView mDateTextView;
    @BindView(R.id.stats_next_date_button)
    View mNextDateButton;
    @BindView(R.id.stats_previous_date_button)
    View mPreviousDateButton;
    @BindView(R.id.stats_groupby_combo)
    ComboBox mGroupCombo;
    /**
     * Start of the period currently shown, in epoch milliseconds; loadData writes it before
     * requesting data, and the renderers and date buttons read it back.
     */
    private long mCurrentDate;

    @Inject
    ConsumptionStatsPresenter mPresenter;
    private ConsumptionHolder mTotalConsumptionHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so that it already exists while the superclass's
        // onCreate runs. Injection follows, so mPresenter is null until then.
        setContentView(R.layout.activity_consumption_stats);
        super.onCreate(savedInstanceState);

        // Dagger component built from the app component and a module given this activity; inject
        // fills the @Inject fields such as mPresenter.
        DaggerConsumptionStatsComponent.builder()
                .appComponent(EvmezaApp.get(this).component())
                .consumptionStatsModule(new ConsumptionStatsModule(this))
                .build()
                .inject(this);

        // init must come after injection because it ends with the first loadData, which calls
        // mPresenter.
        init();
    }


    public void init() {

        TimeGroupAdapter tempGroupAdapter = new TimeGroupAdapter(this);
        mGroupCombo.setAdapter(tempGroupAdapter);
        // Starts on the daily group, since DAILY here is array position 0.
        mGroupCombo.setSelectedItem(tempGroupAdapter.getItem(DAILY));

        mGroupCombo.setCallback(new ComboBox.Callback() {
            @Override
            public void onItemClick(ComboBox combo, Object item) {
                // Changing the group jumps back to the current time, which loadData then aligns to
                // the start of the newly chosen period.
                mCurrentDate = Calendar.getInstance().getTimeInMillis();
                refreshData();
            }
        });

        // Created before the first loadData so that any render finds the totals header ready.
        mTotalConsumptionHolder = new ConsumptionHolder((ViewGroup)findViewById(R.id.consumption_stats_header));

        loadData(Calendar.getInstance().getTimeInMillis());
    }

    public long getHouseId() {
        // A missing key yields 0, the Bundle default for getLong.
        return this.getIntent().getExtras().getLong(KEY_HOUSE_ID);
    }

    @OnClick(R.id.stats_next_date_button)
    void onNextDateClick() {
        int group = ((TimeGroupAdapter.TimeGroup) mGroupCombo.getSelectedItem()).group;
        // Steps one period forward from the shown start, and loadData then realigns the result to
        // the start of its period.
        long nextDate = Utils.getNextTimeFromGroup(mCurrentDate, group, 1);
        loadData(nextDate);
    }

    @OnClick(R.id.stats_previous_date_button)
    void onPreviousDateClick() {
        int group = ((TimeGroupAdapter.TimeGroup) mGroupCombo.getSelectedItem()).group;
        // Same as the next button, but with a step of -1.
        long previousDate = Utils.getNextTimeFromGroup(mCurrentDate, group, -1);
        loadData(previousDate);
    }

    private void refreshData() {
        loadData(mCurrentDate);
    }

    private void loadData(long timeMilis) {
        // Example for the weekly group: any time in a week maps to that week's first day through
        // Utils.getFirstWeekDayTime, and the end is one weekly step later. mCurrentDate is updated
        // before the request, so the render and the buttons describe the requested week.
        int group = ((TimeGroupAdapter.TimeGroup) mGroupCombo.getSelectedItem()).group;
        long startDate = getStartDate(timeMilis, group);
        mCurrentDate = startDate;
        long endDate = getEndDate(startDate, group);
        mPresenter.loadConsumptionStats(getHouseId(), startDate, endDate, group);
    }

    /**
     * Aligns a time to the start of its day, week, month or year through the Utils helpers; a
     * group outside the four cases returns the time unchanged.
     */
    private long getStartDate(long currentTime, int group) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        switch (group) {
            case TimeGroupAdapter.DAILY:
                calendar.setTimeInMillis(Utils.getFirstDayTime(currentTime));
                break;
            case TimeGroupAdapter.WEEKLY:
                calendar.setTimeInMillis(Utils.getFirstWeekDayTime(currentTime));
                break;
            case TimeGroupAdapter.MONTH:
                calendar.setTimeInMillis(Utils.getFirstMonthDayTime(currentTime));
                break;
            case TimeGroupAdapter.YEARLY:
                calendar.setTimeInMillis(Utils.getFirstYearDayTime(currentTime));
                break;
        }
        return calendar.getTimeInMillis();
    }

    private long getEndDate(long currentTime, int group) {
        return Utils.getNextTimeFromGroup(currentTime, group, 1);
    }

    /**
     * Receives the presenter's result. The date label and next button are updated first, even when
     * there is no data, so the selector always matches mCurrentDate.
     */
    @Override
    public void renderConsumptionStats(List<EvmezaHouseConsumptionStats> stats) {

        updateTimeSelectorButtons();

        int timeGroupSelected = ((TimeGroupAdapter.TimeGroup) mGroupCombo.getSelectedItem()).group;
        Calendar cal = Calendar.getInstance();
        // Calendar set to the shown period's start; the month or year passed to the bar graph is
        // read from it.
        cal.setTimeInMillis(mCurrentDate);

        // Null or empty data shows the empty layout and hides both graphs, and hiding the bar
        // graph also hides the totals header through setMonthlyGraphVisible.
        if (stats == null || stats.isEmpty()) {
            mStatsEmptyLayout.setVisibility(View.VISIBLE);
            setDailyGraphVisible(false);
            setMonthlyGraphVisible(false);
            return;
        }

        mStatsEmptyLayout.setVisibility(View.GONE);

        switch (timeGroupSelected) {
            // Day and week share the timeline view; renderDailyGraphStats picks the weekly or
            // daily frame mode itself.
            case TimeGroupAdapter.DAILY:
            case TimeGroupAdapter.WEEKLY:

                setDailyGraphVisible(true);
                setMonthlyGraphVisible(false);
                renderDailyGraphLabels();
                renderDailyGraphStats(stats);
                break;

            case TimeGroupAdapter.MONTH:
                setDailyGraphVisible(false);
                setMonthlyGraphVisible(true);
                mMonthlyGraph.setMode(BarsTimelyGraphView.DAYS);
                // The second argument is Calendar.MONTH, which is zero-based, so January is 0.
                mMonthlyGraph.setPoints(mapPointsToMonthlyGraph(stats), cal.get(Calendar.MONTH));
                mTotalConsumptionHolder.updateAccumulativeTotal(stats);
                break;

            case TimeGroupAdapter.YEARLY:
                setDailyGraphVisible(false);
                setMonthlyGraphVisible(true);
                mMonthlyGraph.setMode(BarsTimelyGraphView.MONTHS);
                // In yearly mode the same argument carries the four-digit year instead of a month.
                mMonthlyGraph.setPoints(mapPointsToMonthlyGraph(stats), cal.get(Calendar.YEAR));
                mTotalConsumptionHolder.updateAccumulativeTotal(stats);
                break;
        }
    }

    private void setDailyGraphVisible(boolean visible) {
        if (visible) {
            mDailyChartContainer.setVisibility(View.VISIBLE);
        } else {
            mDailyChartContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The totals header appears only with the bar graph; the timeline view shows its totals in its
     * own top row instead.
     */
    private void setMonthlyGraphVisible(boolean visible) {
        mTotalConsumptionHolder.setVisible(visible);
        if (visible) {
            mMonthlyGraph.setVisibility(View.VISIBLE);
        } else {
            mMonthlyGraph.setVisibility(View.GONE);
        }
    }

    private void renderDailyGraphStats(List<EvmezaHouseConsumptionStats> stats) {

        // Old rows are removed first, so each render replaces the rows instead of adding to them.
        mDailyChartGroup.removeAllViews();

        if (stats == null)
            return;

        int group = ((TimeGroupAdapter.TimeGroup) mGroupCombo.getSelectedItem()).group;
        int mode;
        switch (group) {
            case TimeGroupAdapter.WEEKLY:
                mode = TimeFrameGraphView.MODE_WEEKLY;
                break;
            default:
                mode = TimeFrameGraphView.MODE_DAILY;
                break;
        }

        double totalConsumption = 0;
        long totalTime = 0;
        List<EvmezaConsumptionStat> totalStats = new ArrayList<>();
        EvmezaHouseConsumptionStats deviceStats;
        TimeFrameGraphView graphView;

        LinearLayout.LayoutParams params;
        // Every device row gets this fixed height, and its width fills the parent.
        int cellHeight = getResources().getDimensionPixelSize(R.dimen.size_xl);

        for (int i = 0, iSize = stats.size(); i < iSize; i++) {
            deviceStats = stats.get(i);

            graphView = new TimeFrameGraphView(this);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cellHeight);
            graphView.setLayoutParams(params);
            graphView.setMode(mode);

            // The row colour is picked by the device's position i in the list.
            graphView.setFrames(deviceStats.getConsumptionStats(), Utils.getDeviceColorByIndex(i));
            totalStats.addAll(deviceStats.getConsumptionStats());

            // One pass adds each stat's energy to both the device sum and the overall sum, and its
            // time to the overall time. The device row's time label instead uses the device's own
            // getTimeConsumption value.
            double deviceConsumption = 0;
            for (EvmezaConsumptionStat deviceStat : deviceStats.getConsumptionStats()) {
                deviceConsumption += deviceStat.getEnergyConsumption();
                totalConsumption += deviceStat.getEnergyConsumption();
                totalTime += deviceStat.getTimeConsumption();
            }
            graphView.setInfo(
                    deviceStats.getDeviceName(),
                    ConsumptionHolder.formatTime(deviceStats.getTimeConsumption()),
                    ConsumptionHolder.formatConsumption(deviceConsumption));

            graphView.setColors(
                    ContextCompat.getColor(this, R.color.graph_text_color),
                    ContextCompat.getColor(this, R.color.graph_color_dark)
            );
            mDailyChartGroup.addView(graphView);
        }


        // This total row combines every device's frames and swaps the light and dark colour
        // resources used by the device rows. It is inserted at index 0 so it sits above them.
        graphView = new TimeFrameGraphView(this);
        graphView.setMode(mode);

        graphView.setFrames(totalStats, 0xFF303030);
        graphView.setInfo(
                getString(R.string.stats_total_consumption),
                ConsumptionHolder.formatTime(totalTime),
                ConsumptionHolder.formatConsumption(totalConsumption));

        graphView.setColors(
                ContextCompat.getColor(this, R.color.graph_text_color_dark),
                ContextCompat.getColor(this, R.color.graph_color)
        );

        mDailyChartGroup.addView(graphView, 0);
    }

    private void renderDailyGraphLabels() {
        // The label layout follows the selected group: seven day initials for weekly, otherwise
        // hour marks across the day.
        int mode = ((TimeGroupAdapter.TimeGroup) mGroupCombo.getSelectedItem()).group;
        Locale l = Locale.getDefault();
        Calendar c = Calendar.getInstance(l);
        TextView textView;
        LayoutInflater inflater = LayoutInflater.from(this);

        // Cleared first, so switching groups or rendering again leaves only the new labels.
        mDailyGraphLabelContainer.removeAllViews();

        switch (mode) {
            case TimeGroupAdapter.WEEKLY:
                mDailyGraphLabelContainer.setWeightSum(7);

                // Each weekday is placed at the slot that ScheduleGraphView.getDayIndex gives it,
                // so the labels follow that graph's day order.
                int[] days = new int[7];
                days[ScheduleGraphView.getDayIndex(Calendar.MONDAY)] = Calendar.MONDAY;
                days[ScheduleGraphView.getDayIndex(Calendar.TUESDAY)] = Calendar.TUESDAY;
                days[ScheduleGraphView.getDayIndex(Calendar.WEDNESDAY)] = Calendar.WEDNESDAY;
                days[ScheduleGraphView.getDayIndex(Calendar.THURSDAY)] = Calendar.THURSDAY;
                days[ScheduleGraphView.getDayIndex(Calendar.FRIDAY)] = Calendar.FRIDAY;
                days[ScheduleGraphView.getDayIndex(Calendar.SATURDAY)] = Calendar.SATURDAY;
                days[ScheduleGraphView.getDayIndex(Calendar.SUNDAY)] = Calendar.SUNDAY;

                int day;
                String name;
                // Map from each localized short day name to its Calendar day constant;
                // getKeyByValue looks a name up from its constant.
                Map<String, Integer> names = c.getDisplayNames(Calendar.DAY_OF_WEEK, Calendar.SHORT, l);

                for (int aDay : days) {
                    day = aDay;
                    name = Utils.getKeyByValue(names, day);
                    textView = (TextView) inflater.inflate(R.layout.view_timeframe_dayweek, mDailyGraphLabelContainer, false);
                    // Only the first letter is shown, upper-cased; when no name is found the label
                    // text is null.
                    textView.setText(name != null ? name.substring(0, 1).toUpperCase() : null);
                    mDailyGraphLabelContainer.addView(textView);
                }

                break;

            default:
                // Twelve labels, one every two hours, and the weight sum matches that count.
                // 3,600,000 ms is one hour, so i = 14 is 14:00 of the shown day's local midnight.
                mDailyGraphLabelContainer.setWeightSum(12);
                for (int i = 0; i < 24; i += 2) {
                    textView = (TextView) inflater.inflate(R.layout.view_timeframe_hour, mDailyGraphLabelContainer, false);
                    textView.setText(Utils.getTimeAsString(Utils.getFirstDayTime(mCurrentDate) + 3600000L * i));
                    mDailyGraphLabelContainer.addView(textView);
                }
                break;
        }
    }

    /**
     * Sets the period label and hides the next button whenever the shown period is the current
     * one, so stepping never goes past now. The previous button is not touched here.
     */
    private void updateTimeSelectorButtons() {
        int timeGroupSelected = ((TimeGroupAdapter.TimeGroup) mGroupCombo.getSelectedItem()).group;
        String dateText = null;

        Calendar currentCal = Calendar.getInstance();
        Calendar graphCal = Calendar.getInstance();
        graphCal.setTimeInMillis(mCurrentDate);

        switch (timeGroupSelected) {
            case TimeGroupAdapter.DAILY:
                // Daily shows the today string for the current day, otherwise the day number and
                // short month name in the default locale.
                if (DateUtils.isToday(mCurrentDate)) {
                    dateText = getString(R.string.forecast_today);
                    mNextDateButton.setVisibility(View.GONE);
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM", Locale.getDefault());
                    dateText = sdf.format(new Date(mCurrentDate));
                    mNextDateButton.setVisibility(View.VISIBLE);
                }
                break;

            case TimeGroupAdapter.WEEKLY:
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM", Locale.getDefault());
                dateText = sdf.format(new Date(mCurrentDate));
                // Weekly compares the aligned week start of now with mCurrentDate, which loadData
                // also stored as an aligned start.
                if (Utils.getFirstWeekDayTime(currentCal.getTimeInMillis()) == mCurrentDate) {
                    mNextDateButton.setVisibility(View.GONE);
                } else {
                    mNextDateButton.setVisibility(View.VISIBLE);
                }
                break;

            case TimeGroupAdapter.MONTH:
                SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
                dateText = monthDateFormat.format(new Date(mCurrentDate));
                if (Utils.getFirstMonthDayTime(currentCal.getTimeInMillis()) == mCurrentDate) {
                    mNextDateButton.setVisibility(View.GONE);
                } else {
                    mNextDateButton.setVisibility(View.VISIBLE);
                }
                break;

            case TimeGroupAdapter.YEARLY:

                SimpleDateFormat yearDateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                dateText = yearDateFormat.format(new Date(mCurrentDate));
                // Yearly compares year fields instead of aligned start times.
                if (currentCal.get(Calendar.YEAR) == graphCal.get(Calendar.YEAR)) {
                    mNextDateButton.setVisibility(View.GONE);
                } else {
                    mNextDateButton.setVisibility(View.VISIBLE);
                }
                break;
        }

        mDateTextView.setText(dateText);
    }

    /**
     * Combo items, one per group. DATA order matches the activity's positions 0 to 3, and each
     * item's group is the value sent to the presenter and to the Utils helpers.
     */
    private static class TimeGroupAdapter extends BaseAdapter {

        // Group values passed to the presenter and to Utils time helpers
        static final int DAILY = 1;
        static final int WEEKLY = 2;
        static final int MONTH = 3;
        static final int YEARLY = 4;

        final TimeGroup[] DATA;

        private final Context mContext;

        public TimeGroupAdapter(Context context) {
            DATA = new TimeGroup[]{new TimeGroup(DAILY), new TimeGroup(WEEKLY), new TimeGroup(MONTH), new TimeGroup(YEARLY)};
            mContext = context;
        }

        @Override
        public int getCount() {
            return DATA.length;
        }

        @Override
        public TimeGroup getItem(int position) {
            return DATA[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when one is given; the row layout's root must be a TextView, which
         * receives the item's localized name.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.simple_list_item, parent, false);
            }
            ((TextView) convertView).setText(getItem(position).toString());
            return convertView;
        }

        /**
         * An inner class, so that toString can reach mContext for localized names; any unknown
         * group value gets the daily name.
         */
        private class TimeGroup {
            int group;

            public TimeGroup(int group) {
                this.group = group;
            }

            @Override
            public String toString() {
                switch (group) {
                    case WEEKLY:
                        return mContext.getString(R.string.stats_group_time_weekly);

                    case MONTH:
                        return mContext.getString(R.string.stats_group_time_monthly);

                    case YEARLY:
                        return mContext.getString(R.string.stats_group_time_yearly);

                    default:
                        return mContext.getString(R.string.stats_group_time_daily);

                }
            }
        }
    }

    /**
     * Flattens every device's stats into one point list, so EvmezaConsumptionStat must be a
     * GraphPoint for addAll to compile. Null in gives null out, and devices with null stats are
     * skipped.
     */
    private static List<BarsTimelyGraphView.GraphPoint> mapPointsToMonthlyGraph(List<EvmezaHouseConsumptionStats> stats) {
        List<BarsTimelyGraphView.GraphPoint> frames = stats == null ? null : new ArrayList<BarsTimelyGraphView.GraphPoint>();
        List<EvmezaConsumptionStat> deviceStats;
        if (stats == null)
            return frames;

        for (EvmezaHouseConsumptionStats stat : stats) {
            deviceStats = stat.getConsumptionStats();
            if (deviceStats != null)
                frames.addAll(deviceStats);
        }
        return frames;
    }

    /**
     * Source-only annotation with no members; the casts above name TimeGroupAdapter.TimeGroup, the
     * adapter's item class, and not this type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeGroup {
    }
}
