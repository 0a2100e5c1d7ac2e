/*
 * Connects WeatherFragment's bound fields and its close handler to views in an inflated layout,
 * and disconnects them in unbind. The constructor looks up each id in source and fails with the
 * quoted field or method name if a view is missing. unbind clears the fields and the click
 * listener, and it may run only once.
 */
package com.evmeza.cool.ui.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class WeatherFragment_ViewBinding<T extends WeatherFragment> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public WeatherFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mWeatherRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_weather_recycler_view, "field 'mWeatherRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mCityTextView = Utils.findRequiredViewAsType(source, R.id.fragment_weather_city_textview, "field 'mCityTextView'", TextView.class);
    closeView = Utils.findRequiredView(source, R.id.fragment_weather_close_view, "method 'onCloseClick'");
    // The debouncing listener forwards clicks to onCloseClick, so quick repeated taps do not
    // trigger it twice.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWeatherRecyclerView = null;
    target.mLoadingView = null;
    target.mCityTextView = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
