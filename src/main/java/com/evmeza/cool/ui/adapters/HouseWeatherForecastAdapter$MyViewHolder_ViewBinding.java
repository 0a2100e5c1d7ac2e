/*
 * Binds the six views of a forecast row to the fields of a MyViewHolder and clears them again
 * through ButterKnife's Unbinder. The constructor looks up each view by id in the source view and
 * casts it to the field's type. unbind then nulls those fields and the stored target, so each
 * binding can be unbound only once.
 */
package com.evmeza.cool.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class HouseWeatherForecastAdapter$MyViewHolder_ViewBinding<T extends HouseWeatherForecastAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HouseWeatherForecastAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view has another type, so the row layout must hold all six ids.
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.view_forecast_day_textview, "field 'dayTextView'", TextView.class);
    target.forecastImageView = Utils.findRequiredViewAsType(source, R.id.view_forecast_imageview, "field 'forecastImageView'", ImageView.class);
    target.maxTempTextView = Utils.findRequiredViewAsType(source, R.id.view_forecast_max_temp_textview, "field 'maxTempTextView'", TextView.class);
    target.minTempTextView = Utils.findRequiredViewAsType(source, R.id.view_forecast_min_temp_textview, "field 'minTempTextView'", TextView.class);
    target.rainTextView = Utils.findRequiredViewAsType(source, R.id.view_forecast_rain_textview, "field 'rainTextView'", TextView.class);
    target.tempTextView = Utils.findRequiredViewAsType(source, R.id.view_forecast_temp_textview, "field 'tempTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dayTextView = null;
    target.forecastImageView = null;
    target.maxTempTextView = null;
    target.minTempTextView = null;
    target.rainTextView = null;
    target.tempTextView = null;

    // Clearing target last is what makes the check above reject a repeated unbind.
    this.target = null;
  }
}
