/*
 * Resolves the dialog's views from the source view, stores five of them in target fields and
 * attaches debounced click listeners to five views. Four of those listeners lead to target.onClick
 * with the clicked view. unbind undoes both halves and may run only once.
 */
package com.evmeza.cool.ui.budget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

/**
 * Binds CreateDiscriminationZoneDialog's fields and buttons. The time rows, delete and save share
 * target.onClick, which branches on the view id.
 */
public class CreateDiscriminationZoneDialog_ViewBinding<T extends CreateDiscriminationZoneDialog> implements Unbinder {
  protected T target;

  /**
   * Each listener view is kept in its own field so unbind can detach it, including the four views
   * that have no target field.
   */
  private View deleteTimeZoneView;

  private View dialogCloseButtonView;

  private View rateFromContainerView;

  private View rateToContainerView;

  private View saveTimeZoneView;

  @UiThread
  public CreateDiscriminationZoneDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // delete_time_zone serves as both a field and a click source, so it is looked up once and then
    // cast; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.delete_time_zone, "field 'deleteTimeZone' and method 'onClick'");
    target.deleteTimeZone = Utils.castView(view, R.id.delete_time_zone, "field 'deleteTimeZone'", TextView.class);
    deleteTimeZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, which lets the shared onClick tell delete, save and the two rate
        // rows apart by id.
        target.onClick(p0);
      }
    });
    target.rateFromValue = Utils.findRequiredViewAsType(source, R.id.rate_from_value, "field 'rateFromValue'", TextView.class);
    target.rateToValue = Utils.findRequiredViewAsType(source, R.id.rate_to_value, "field 'rateToValue'", TextView.class);
    target.powerPriceEdit = Utils.findRequiredViewAsType(source, R.id.power_price_edit, "field 'powerPriceEdit'", EditText.class);
    // container is kept as a plain View, so no type check applies to it.
    target.container = Utils.findRequiredView(source, R.id.content_create_discrimination_zone, "field 'container'");
    view = Utils.findRequiredView(source, R.id.dialog_close_button, "method 'onCloseClick'");
    dialogCloseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The close button is the only view here whose callback takes no argument.
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_from_container, "method 'onClick'");
    rateFromContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_to_container, "method 'onClick'");
    rateToContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_time_zone, "method 'onClick'");
    saveTimeZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deleteTimeZone = null;
    target.rateFromValue = null;
    target.rateToValue = null;
    target.powerPriceEdit = null;
    target.container = null;

    // Each listener is removed before its reference is nulled; swapping the two lines would throw
    // NullPointerException.
    deleteTimeZoneView.setOnClickListener(null);
    deleteTimeZoneView = null;
    dialogCloseButtonView.setOnClickListener(null);
    dialogCloseButtonView = null;
    rateFromContainerView.setOnClickListener(null);
    rateFromContainerView = null;
    rateToContainerView.setOnClickListener(null);
    rateToContainerView = null;
    saveTimeZoneView.setOnClickListener(null);
    saveTimeZoneView = null;

    this.target = null;
  }
}
