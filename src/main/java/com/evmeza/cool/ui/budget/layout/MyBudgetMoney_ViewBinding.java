/*
 * Binds and clears MyBudgetMoney's two text fields. The constructor looks each one up by id in the
 * source view with a type check. unbind nulls the fields and the held target, so a second unbind
 * throws IllegalStateException.
 */
package com.evmeza.cool.ui.budget.layout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeza.cool.R;

public class MyBudgetMoney_ViewBinding<T extends MyBudgetMoney> implements Unbinder {
  protected T target;

  @UiThread
  public MyBudgetMoney_ViewBinding(T target, View source) {
    this.target = target;

    target.desiredMoney = Utils.findRequiredViewAsType(source, R.id.desired_money, "field 'desiredMoney'", TextView.class);
    target.desiredMoneyEuro = Utils.findRequiredViewAsType(source, R.id.desired_money_euro, "field 'desiredMoneyEuro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.desiredMoney = null;
    target.desiredMoneyEuro = null;

    this.target = null;
  }
}
