/*
 * Binds TempStatsActivity's views by id into the activity's fields and connects the next and
 * previous date buttons to onNextDateClick and onPreviousDateClick. The constructor runs the base
 * binding first and then looks up each view, and a missing id makes the required lookup fail
 * instead of leaving a field null. unbind undoes this: it nulls every bound field and detaches
 * both click listeners, so it must run once, after the constructor.
 */
package com.evmeza.cool.ui.stats.temp;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseActivity_ViewBinding;
import com.evmeza.cool.ui.widget.ComboBox;

public class TempStatsActivity_ViewBinding<T extends TempStatsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the next-date listener after target.mNextDateButton has been nulled.
   */
  private View view2131689603;

  /**
   * Same role for the previous-date button.
   */
  private View view2131689601;

  @UiThread
  public TempStatsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mEmptyLayout = Utils.findRequiredView(source, R.id.stats_empty_layout, "field 'mEmptyLayout'");
    target.mChart = Utils.findRequiredViewAsType(source, R.id.temp_stats_chart, "field 'mChart'", LineChart.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.stats_date_textview, "field 'mDateTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.stats_next_date_button, "field 'mNextDateButton' and method 'onNextDateClick'");
    target.mNextDateButton = view;
    view2131689603 = view;
    // DebouncingOnClickListener ignores a click arriving right after another one, so a quick
    // double tap moves the date once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.stats_previous_date_button, "field 'mPreviousDateButton' and method 'onPreviousDateClick'");
    target.mPreviousDateButton = view;
    view2131689601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousDateClick();
      }
    });
    target.mDeviceCombo = Utils.findRequiredViewAsType(source, R.id.stats_device_combo, "field 'mDeviceCombo'", ComboBox.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind runs, so the field clears below still reach the
    // activity.
    T target = this.target;
    super.unbind();

    target.mEmptyLayout = null;
    target.mChart = null;
    target.mDateTextView = null;
    target.mNextDateButton = null;
    target.mPreviousDateButton = null;
    target.mDeviceCombo = null;

    // Listeners are detached through the saved views because the activity's button fields are
    // already null here.
    view2131689603.setOnClickListener(null);
    view2131689603 = null;
    view2131689601.setOnClickListener(null);
    view2131689601 = null;
  }
}
