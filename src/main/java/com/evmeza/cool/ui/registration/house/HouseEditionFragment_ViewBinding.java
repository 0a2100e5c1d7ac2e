/*
 * Connects HouseEditionFragment to its layout. The constructor looks up six typed views and the
 * delete button, stores them in the fragment's fields, and wires the delete and next buttons to
 * the fragment's handlers through debouncing listeners. The two button views are also kept here so
 * unbind can detach their listeners; unbind then nulls every field and marks the binding used up.
 */
package com.evmeza.cool.ui.registration.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.widget.GeolocationSelectorView;
import com.evmeza.cool.ui.widget.SmartEditText;

public class HouseEditionFragment_ViewBinding<T extends HouseEditionFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the delete button.
   */
  private View deleteHouseView;

  /**
   * The next button has no field on the fragment, so this is the binding's only reference for
   * clearing its listener.
   */
  private View nextButtonView;

  @UiThread
  public HouseEditionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAlmostDoneTextView = Utils.findRequiredViewAsType(source, R.id.house_edition_almost_done_textview, "field 'mAlmostDoneTextView'", TextView.class);
    target.mInputName = Utils.findRequiredViewAsType(source, R.id.house_edition_input_name, "field 'mInputName'", EditText.class);
    target.mInputAddress = Utils.findRequiredViewAsType(source, R.id.house_edition_input_address, "field 'mInputAddress'", SmartEditText.class);
    target.mGeolocationSelector = Utils.findRequiredViewAsType(source, R.id.house_edition_geolocation_selector, "field 'mGeolocationSelector'", GeolocationSelectorView.class);
    target.mInputRadius = Utils.findRequiredViewAsType(source, R.id.house_edition_geolocation_input, "field 'mInputRadius'", EditText.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.house_edition_map, "field 'mMapView'", ImageView.class);
    // The description names both the field and the handler, so the error for a missing view
    // mentions both.
    view = Utils.findRequiredView(source, R.id.house_edition_delete_house_button, "field 'mDeleteHouseView' and method 'onDeleteHouseClick'");
    target.mDeleteHouseView = view;
    deleteHouseView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // call onDeleteHouseClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteHouseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.house_edition_next_button, "method 'onNextClicked'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAlmostDoneTextView = null;
    target.mInputName = null;
    target.mInputAddress = null;
    target.mGeolocationSelector = null;
    target.mInputRadius = null;
    target.mMapView = null;
    target.mDeleteHouseView = null;

    // Removing the listeners drops the views' references to the target held through the anonymous
    // listeners.
    deleteHouseView.setOnClickListener(null);
    deleteHouseView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    // After this, a second unbind reaches the check above and throws.
    this.target = null;
  }
}
