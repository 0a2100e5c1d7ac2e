/*
 * Assigns InvoiceConfigFragment's six bound view fields from its layout by id, and fails with a
 * message naming the field if a view is missing or has another type. No click handlers are bound
 * here, because the fragment installs its own listeners in configure. unbind clears these fields
 * and then the target, so the fragment stops holding its views.
 */
package com.evmeza.cool.ui.budget.dialog.config;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class InvoiceConfigFragment_ViewBinding<T extends InvoiceConfigFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceConfigFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.radioMonthly = Utils.findRequiredViewAsType(source, R.id.radio_monthly, "field 'radioMonthly'", RadioButton.class);
    target.radioWeekly = Utils.findRequiredViewAsType(source, R.id.radio_weekly, "field 'radioWeekly'", RadioButton.class);
    target.periodText = Utils.findRequiredViewAsType(source, R.id.period_text, "field 'periodText'", TextView.class);
    target.radioWithoutDiscrimination = Utils.findRequiredViewAsType(source, R.id.radio_without_discrimination, "field 'radioWithoutDiscrimination'", RadioButton.class);
    target.radioWithDiscrimination = Utils.findRequiredViewAsType(source, R.id.radio_with_discrimination, "field 'radioWithDiscrimination'", RadioButton.class);
    target.periodContainer = Utils.findRequiredViewAsType(source, R.id.period_container, "field 'periodContainer'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioMonthly = null;
    target.radioWeekly = null;
    target.periodText = null;
    target.radioWithoutDiscrimination = null;
    target.radioWithDiscrimination = null;
    target.periodContainer = null;

    // Dropping the target ends this binding's hold on the fragment.
    this.target = null;
  }
}
