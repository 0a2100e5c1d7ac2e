/*
 * Connects ConsumptionStatsActivity's annotated fields to views in the source layout and routes
 * clicks on the next and previous date buttons to onNextDateClick and onPreviousDateClick. The
 * superclass constructor runs first, and then each field is looked up. unbind calls the
 * superclass, nulls every field and detaches both click listeners. The two button views are also
 * kept in their own fields because unbind still needs them after the activity's references have
 * been cleared.
 */
package com.evmeza.cool.ui.stats.consumption;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseActivity_ViewBinding;
import com.evmeza.cool.ui.widget.ComboBox;
import com.evmeza.cool.ui.widget.graph.BarsTimelyGraphView;

public class ConsumptionStatsActivity_ViewBinding<T extends ConsumptionStatsActivity> extends BaseActivity_ViewBinding<T> {
	private View nextDateButtonView;
	private View previousDateButtonView;

	@UiThread
	public ConsumptionStatsActivity_ViewBinding(T target, View source) {
		super(target, source);

		target.mDailyChartGroup = Utils.findRequiredViewAsType(source, R.id.consumption_stats_daily_chart, "field 'mDailyChartGroup'", ViewGroup.class);
		target.mDailyChartContainer = Utils.findRequiredView(source, R.id.consumption_stats_daily_chart_container, "field 'mDailyChartContainer'");
		target.mDailyGraphLabelContainer = Utils.findRequiredViewAsType(source, R.id.consumption_stats_daily_chart_header, "field 'mDailyGraphLabelContainer'", LinearLayout.class);
		target.mMonthlyGraph = Utils.findRequiredViewAsType(source, R.id.consumption_stats_monthly_chart, "field 'mMonthlyGraph'", BarsTimelyGraphView.class);
		target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.consumption_stats_total_time, "field 'mTotalTime'", TextView.class);
		target.mTotalConsumption = Utils.findRequiredViewAsType(source, R.id.consumption_stats_total_value, "field 'mTotalConsumption'", TextView.class);
		target.mStatsEmptyLayout = Utils.findRequiredView(source, R.id.stats_empty_layout, "field 'mStatsEmptyLayout'");
		target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.stats_date_textview, "field 'mDateTextView'", TextView.class);
		// The description names both the field and the click handler, so an error for a missing
		// view reports both of its uses.
		View view = Utils.findRequiredView(source, R.id.stats_next_date_button, "field 'mNextDateButton' and method 'onNextDateClick'");
		target.mNextDateButton = view;
		nextDateButtonView = view;
		// DebouncingOnClickListener ignores further clicks until the main thread runs its posted
		// re-enable, so clicks landing in the same pass produce only one handler call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onNextDateClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.stats_previous_date_button, "field 'mPreviousDateButton' and method 'onPreviousDateClick'");
		target.mPreviousDateButton = view;
		previousDateButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPreviousDateClick();
			}
		});
		target.mGroupCombo = Utils.findRequiredViewAsType(source, R.id.stats_groupby_combo, "field 'mGroupCombo'", ComboBox.class);
	}

	@Override
	public void unbind() {
		// Read before super.unbind() so that the fields below are cleared on this reference,
		// whatever the superclass does with this.target.
		T target = this.target;
		super.unbind();

		target.mDailyChartGroup = null;
		target.mDailyChartContainer = null;
		target.mDailyGraphLabelContainer = null;
		target.mMonthlyGraph = null;
		target.mTotalTime = null;
		target.mTotalConsumption = null;
		target.mStatsEmptyLayout = null;
		target.mDateTextView = null;
		target.mNextDateButton = null;
		target.mPreviousDateButton = null;
		target.mGroupCombo = null;

		// The listeners are removed through the stored views, because target.mNextDateButton and
		// target.mPreviousDateButton have just been set to null.
		nextDateButtonView.setOnClickListener(null);
		nextDateButtonView = null;
		previousDateButtonView.setOnClickListener(null);
		previousDateButtonView = null;
	}
}
