/*
 * Looks up every view the budget fragment needs in its inflated layout and stores each one into
 * the matching fragment field. It also routes clicks on seven views to the fragment's single
 * onClick method. The constructor does all the binding in one pass and keeps the clickable views
 * in private fields. unbind later clears those fields and the fragment's fields. It therefore has
 * to run after the constructor and only once: a second call throws.
 */
package com.evmeza.cool.ui.budget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.budget.layout.MyBudgetLearningActionView;
import com.evmeza.cool.ui.budget.layout.MyBudgetMoney;

/**
 * T allows a subclass of BudgetFragment to be bound by the same code. target is protected, so
 * subclasses of this binding can reach the bound fragment. It is null after unbind.
 */
public class BudgetFragment_ViewBinding<T extends BudgetFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener. The
   * start button bound in the last step has no fragment field, so the field for it is the only
   * reference this class holds.
   */
  private View view2131689659;

  private View view2131689660;

  private View view2131689664;

  private View view2131689665;

  private View view2131689685;

  private View view2131689686;

  private View view2131689657;

  /**
   * Must be called on the main thread, with source as the root view to search. Each required
   * lookup throws if the id is not found under source or if the view has the wrong class, and the
   * message names the field. A layout change that drops or retypes one of these views therefore
   * fails here, not later as a null field.
   */
  @UiThread
  public BudgetFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.firstTimeAdvice = Utils.findRequiredViewAsType(source, R.id.first_time_advice, "field 'firstTimeAdvice'", FrameLayout.class);
    // Clickable views are found, cast and stored in separate steps because the same raw view is
    // both assigned to the fragment field and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.edit_button, "field 'editButton' and method 'onClick'");
    target.editButton = Utils.castView(view, R.id.edit_button, "field 'editButton'", ImageView.class);
    view2131689659 = view;
    // The debouncing listener filters out rapid repeat clicks, so one tap does not run onClick
    // twice. Every listener passes the clicked view along, and onClick can tell the seven sources
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_pause, "field 'playPause' and method 'onClick'");
    target.playPause = Utils.castView(view, R.id.play_pause, "field 'playPause'", ImageView.class);
    view2131689660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Non-clickable views need only one combined lookup and cast, with no listener and no copy
    // kept here.
    target.dates = Utils.findRequiredViewAsType(source, R.id.dates, "field 'dates'", TextView.class);
    target.billDay = Utils.findRequiredViewAsType(source, R.id.bill_day, "field 'billDay'", TextView.class);
    target.dolar = Utils.findRequiredViewAsType(source, R.id.dolar, "field 'dolar'", ImageView.class);
    target.tricksText = Utils.findRequiredViewAsType(source, R.id.tricks_text, "field 'tricksText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.consumption, "field 'consumption' and method 'onClick'");
    target.consumption = Utils.castView(view, R.id.consumption, "field 'consumption'", ImageView.class);
    view2131689664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consumption_text, "field 'consumptionText' and method 'onClick'");
    target.consumptionText = Utils.castView(view, R.id.consumption_text, "field 'consumptionText'", TextView.class);
    view2131689665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups without a class argument store a plain View, so no cast check is made for these
    // fields.
    target.middleSeparator = Utils.findRequiredView(source, R.id.middle_separator, "field 'middleSeparator'");
    // The class check applies to custom views such as MyBudgetMoney in the same way as to platform
    // widgets: a mismatch throws here.
    target.objectiveMoneyLeft = Utils.findRequiredViewAsType(source, R.id.objective_money_left, "field 'objectiveMoneyLeft'", MyBudgetMoney.class);
    target.objetiveLeftTextContainer = Utils.findRequiredViewAsType(source, R.id.objetive_left_text_container, "field 'objetiveLeftTextContainer'", LinearLayout.class);
    target.objectiveMarker = Utils.findRequiredView(source, R.id.objective_marker, "field 'objectiveMarker'");
    target.objectiveMoneyRight = Utils.findRequiredViewAsType(source, R.id.objective_money_right, "field 'objectiveMoneyRight'", MyBudgetMoney.class);
    target.objetiveRightTextContainer = Utils.findRequiredViewAsType(source, R.id.objetive_right_text_container, "field 'objetiveRightTextContainer'", LinearLayout.class);
    target.objectiveLayout = Utils.findRequiredViewAsType(source, R.id.objective_layout, "field 'objectiveLayout'", LinearLayout.class);
    target.totalMarker = Utils.findRequiredView(source, R.id.total_marker, "field 'totalMarker'");
    target.barBg = Utils.findRequiredView(source, R.id.bar_bg, "field 'barBg'");
    target.barSpendValue = Utils.findRequiredView(source, R.id.bar_spend_value, "field 'barSpendValue'");
    target.currentSpending = Utils.findRequiredViewAsType(source, R.id.current_spending, "field 'currentSpending'", TextView.class);
    target.currentSpendingMoney = Utils.findRequiredViewAsType(source, R.id.current_spending_money, "field 'currentSpendingMoney'", MyBudgetMoney.class);
    target.estimatedSpending = Utils.findRequiredViewAsType(source, R.id.estimated_spending, "field 'estimatedSpending'", TextView.class);
    target.estimatedSpendingMoney = Utils.findRequiredViewAsType(source, R.id.estimated_spending_money, "field 'estimatedSpendingMoney'", MyBudgetMoney.class);
    target.desiredMoneyTitle = Utils.findRequiredViewAsType(source, R.id.desired_money_title, "field 'desiredMoneyTitle'", TextView.class);
    target.selectorObjectiveMoney = Utils.findRequiredViewAsType(source, R.id.selector_objective_money, "field 'selectorObjectiveMoney'", MyBudgetMoney.class);
    target.desiredMoneyContainer = Utils.findRequiredViewAsType(source, R.id.desired_money_container, "field 'desiredMoneyContainer'", FrameLayout.class);
    target.spendManagement = Utils.findRequiredViewAsType(source, R.id.spend_management, "field 'spendManagement'", LinearLayout.class);
    target.myBudgetPausedAdvice = Utils.findRequiredViewAsType(source, R.id.my_budget_paused_advice, "field 'myBudgetPausedAdvice'", TextView.class);
    target.myBudgetChangesContainer = Utils.findRequiredViewAsType(source, R.id.my_budget_changes_container, "field 'myBudgetChangesContainer'", LinearLayout.class);
    target.myBudgetScheduleError = Utils.findRequiredViewAsType(source, R.id.my_budget_schedule_error, "field 'myBudgetScheduleError'", TextView.class);
    target.mybudgetContainer = Utils.findRequiredViewAsType(source, R.id.mybudget_container, "field 'mybudgetContainer'", RelativeLayout.class);
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.learningInfocost25 = Utils.findRequiredViewAsType(source, R.id.learning_infocost_25, "field 'learningInfocost25'", MyBudgetLearningActionView.class);
    target.learningInfocost50 = Utils.findRequiredViewAsType(source, R.id.learning_infocost_50, "field 'learningInfocost50'", MyBudgetLearningActionView.class);
    target.learningInfocost75 = Utils.findRequiredViewAsType(source, R.id.learning_infocost_75, "field 'learningInfocost75'", MyBudgetLearningActionView.class);
    target.learningInfocost100 = Utils.findRequiredViewAsType(source, R.id.learning_infocost_100, "field 'learningInfocost100'", MyBudgetLearningActionView.class);
    target.frameLearningContainer = Utils.findRequiredViewAsType(source, R.id.frame_learning_container, "field 'frameLearningContainer'", FrameLayout.class);
    target.learningContainer = Utils.findRequiredViewAsType(source, R.id.learning_container, "field 'learningContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.minus, "field 'minusButton' and method 'onClick'");
    target.minusButton = Utils.castView(view, R.id.minus, "field 'minusButton'", ImageView.class);
    view2131689685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus, "field 'plusButton' and method 'onClick'");
    target.plusButton = Utils.castView(view, R.id.plus, "field 'plusButton'", ImageView.class);
    view2131689686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The start button is only wired to onClick and no fragment field receives it, which is why
    // its description names only the method.
    view = Utils.findRequiredView(source, R.id.start_button, "method 'onClick'");
    view2131689657 = view;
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
    // Because target is cleared at the end, a second call stops here instead of calling
    // setOnClickListener on the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the fragment outlive this view tree without keeping the views
    // reachable.
    target.firstTimeAdvice = null;
    target.editButton = null;
    target.playPause = null;
    target.dates = null;
    target.billDay = null;
    target.dolar = null;
    target.tricksText = null;
    target.consumption = null;
    target.consumptionText = null;
    target.middleSeparator = null;
    target.objectiveMoneyLeft = null;
    target.objetiveLeftTextContainer = null;
    target.objectiveMarker = null;
    target.objectiveMoneyRight = null;
    target.objetiveRightTextContainer = null;
    target.objectiveLayout = null;
    target.totalMarker = null;
    target.barBg = null;
    target.barSpendValue = null;
    target.currentSpending = null;
    target.currentSpendingMoney = null;
    target.estimatedSpending = null;
    target.estimatedSpendingMoney = null;
    target.desiredMoneyTitle = null;
    target.selectorObjectiveMoney = null;
    target.desiredMoneyContainer = null;
    target.spendManagement = null;
    target.myBudgetPausedAdvice = null;
    target.myBudgetChangesContainer = null;
    target.myBudgetScheduleError = null;
    target.mybudgetContainer = null;
    target.frameContainer = null;
    target.container = null;
    target.learningInfocost25 = null;
    target.learningInfocost50 = null;
    target.learningInfocost75 = null;
    target.learningInfocost100 = null;
    target.frameLearningContainer = null;
    target.learningContainer = null;
    target.minusButton = null;
    target.plusButton = null;

    // Each anonymous listener holds the fragment through target. Removing the listeners before
    // dropping the views stops a view that is still referenced elsewhere from keeping the fragment
    // reachable.
    view2131689659.setOnClickListener(null);
    view2131689659 = null;
    view2131689660.setOnClickListener(null);
    view2131689660 = null;
    view2131689664.setOnClickListener(null);
    view2131689664 = null;
    view2131689665.setOnClickListener(null);
    view2131689665 = null;
    view2131689685.setOnClickListener(null);
    view2131689685 = null;
    view2131689686.setOnClickListener(null);
    view2131689686 = null;
    view2131689657.setOnClickListener(null);
    view2131689657 = null;

    this.target = null;
  }
}
