/*
 * Binds StatsFragment's three view fields from an inflated layout and clears them again on unbind.
 */
package com.evmeza.cool.ui.stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.viewpagerindicator.CirclePageIndicator;

public class StatsFragment_ViewBinding<T extends StatsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StatsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.mDeviceNameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_stats_device_name_textview, "field 'mDeviceNameTextView'", TextView.class);
    target.mStatsViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_stats_view_pager, "field 'mStatsViewPager'", ViewPager.class);
    target.mStatsPagerIndicator = Utils.findRequiredViewAsType(source, R.id.fragment_stats_view_pager_indicator, "field 'mStatsPagerIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDeviceNameTextView = null;
    target.mStatsViewPager = null;
    target.mStatsPagerIndicator = null;

    // Dropping target lets the fragment be released and marks this binding as used up.
    this.target = null;
  }
}
