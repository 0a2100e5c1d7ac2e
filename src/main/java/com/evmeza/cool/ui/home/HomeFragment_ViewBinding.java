/*
 * Binds a HomeFragment's view fields and click handlers to views found under a source view, and
 * later undoes that binding. The constructor looks up each required view by id and writes it into
 * the target's fields. It also attaches debouncing click listeners to the weather container and
 * the close-detail view, and these forward to the fragment's handlers. unbind may run only once
 * after construction: it nulls each bound field, detaches both listeners and drops the target.
 */
package com.evmeza.cool.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.widget.GeolocationSelectorView;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Held so unbind can clear the same fragment's fields; it is null once unbind has run, which is
   * how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the weather container.
   */
  private View view2131689781;

  /**
   * Kept only so unbind can remove the click listener from the close-detail view, which is not
   * stored on the fragment.
   */
  private View view2131689779;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source and uses the quoted description in the
    // message; the typed variant also checks the view's class.
    target.mSubmenuSelectorView = Utils.findRequiredViewAsType(source, R.id.fragment_home_submenu_selector, "field 'mSubmenuSelectorView'", RadioGroup.class);
    target.mTempRadio = Utils.findRequiredView(source, R.id.fragment_home_temp_radio, "field 'mTempRadio'");
    target.mBudgetRadio = Utils.findRequiredView(source, R.id.fragment_home_budget_radio, "field 'mBudgetRadio'");
    target.mStatsRadio = Utils.findRequiredView(source, R.id.fragment_home_stats_radio, "field 'mStatsRadio'");
    target.mHousePagerIndicator = Utils.findRequiredViewAsType(source, R.id.fragment_home_house_pagerindicator, "field 'mHousePagerIndicator'", CirclePageIndicator.class);
    target.mHouseViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_home_house_viewpager, "field 'mHouseViewPager'", ViewPager.class);
    target.mHouseDetailContainer = Utils.findRequiredView(source, R.id.fragment_home_house_detail, "field 'mHouseDetailContainer'");
    target.mFrameShadow = Utils.findRequiredView(source, R.id.fragment_home_frame_container_shadow, "field 'mFrameShadow'");
    target.mFrameContainer = Utils.findRequiredViewAsType(source, R.id.fragment_home_frame_container, "field 'mFrameContainer'", ViewGroup.class);
    target.mHouseGeolocationView = Utils.findRequiredViewAsType(source, R.id.fragment_home_house_geolocation_view, "field 'mHouseGeolocationView'", GeolocationSelectorView.class);
    target.mHouseGeolocationTextView = Utils.findRequiredViewAsType(source, R.id.fragment_home_house_geolocation_textview, "field 'mHouseGeolocationTextView'", TextView.class);
    target.mHouseDevicesContainer = Utils.findRequiredViewAsType(source, R.id.fragment_home_house_detail_devices_container, "field 'mHouseDevicesContainer'", ViewGroup.class);
    target.mHouseWeatherImageView = Utils.findRequiredViewAsType(source, R.id.fragment_home_house_weather_imageview, "field 'mHouseWeatherImageView'", ImageView.class);
    target.mHouseWeatherTextView = Utils.findRequiredViewAsType(source, R.id.fragment_home_house_weather_textview, "field 'mHouseWeatherTextView'", TextView.class);
    // The weather container is both a bound field and a click target, so one lookup serves both
    // and its description names both.
    View view = Utils.findRequiredView(source, R.id.fragment_home_house_weather_container, "field 'mHouseWeatherContainer' and method 'onWeatherClick'");
    target.mHouseWeatherContainer = view;
    view2131689781 = view;
    // The debouncing listener drops clicks that arrive while a previous click is still being
    // dispatched, so a quick double tap does not run onWeatherClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeatherClick();
      }
    });
    // The close-detail view is looked up only for its click; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.fragment_home_close_house_detail_view, "method 'onCloseHouseDetailClick'");
    view2131689779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseHouseDetailClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected once the view hierarchy is gone, even while
    // the fragment object lives on.
    target.mSubmenuSelectorView = null;
    target.mTempRadio = null;
    target.mBudgetRadio = null;
    target.mStatsRadio = null;
    target.mHousePagerIndicator = null;
    target.mHouseViewPager = null;
    target.mHouseDetailContainer = null;
    target.mFrameShadow = null;
    target.mFrameContainer = null;
    target.mHouseGeolocationView = null;
    target.mHouseGeolocationTextView = null;
    target.mHouseDevicesContainer = null;
    target.mHouseWeatherImageView = null;
    target.mHouseWeatherTextView = null;
    target.mHouseWeatherContainer = null;

    // Removing the listeners cuts the path from each view back to the target through the anonymous
    // listener.
    view2131689781.setOnClickListener(null);
    view2131689781 = null;
    view2131689779.setOnClickListener(null);
    view2131689779 = null;

    this.target = null;
  }
}
