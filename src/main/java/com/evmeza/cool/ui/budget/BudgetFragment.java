/*
 * Shows one house's energy budget screen. It reads the house id from its arguments, gets its
 * presenter from Dagger in onAttach, binds views with ButterKnife and asks the presenter to load
 * the house cost once the view exists. The presenter answers through the BudgetView render
 * methods, which switch groups of views between the first-time, learning, schedule-error,
 * profile-change, paused and playing states. renderCostData sizes a spending bar and places a goal
 * marker in pixels, but only after the container has a width. Clicks and house changes go to the
 * presenter, and dialogs open for configuration, simulation confirmation and device consumption.
 */
package com.evmeza.cool.ui.budget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeza.cool.EvmezaApp;
import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceCosts;
import com.evmeza.cool.data.logic.EvmezaMyBudgetCostData;
import com.evmeza.cool.data.logic.EvmezaSimulationData;
import com.evmeza.cool.ui.budget.dialog.ConsumptionSummaryDialog;
import com.evmeza.cool.ui.budget.dialog.HouseCostSimulationChangeDialog;
import com.evmeza.cool.ui.budget.dialog.config.HouseConfigurationDialog;
import com.evmeza.cool.ui.budget.layout.MyBudgetLearningActionView;
import com.evmeza.cool.ui.budget.layout.MyBudgetMoney;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.home.HouseChangeListener;
import com.evmeza.cool.utils.DateUtil;

import javax.inject.Inject;

/**
 * Acts as the BudgetView that the presenter renders into, and as a HouseChangeListener so the host
 * can switch which house is shown without recreating the fragment.
 */
public class BudgetFragment extends BaseFragment implements BudgetView, HouseChangeListener {


    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.mybudget_container)
    RelativeLayout mybudgetContainer;
    @BindView(R.id.edit_button)
    ImageView editButton;
    @BindView(R.id.play_pause)
    ImageView playPause;
    @BindView(R.id.current_spending)
    TextView currentSpending;
    @BindView(R.id.current_spending_money)
    MyBudgetMoney currentSpendingMoney;
    @BindView(R.id.estimated_spending)
    TextView estimatedSpending;
    @BindView(R.id.estimated_spending_money)
    MyBudgetMoney estimatedSpendingMoney;
    @BindView(R.id.bar_bg)
    View barBg;
    @BindView(R.id.bar_spend_value)
    View barSpendValue;
    @BindView(R.id.total_marker)
    View totalMarker;
    @BindView(R.id.objective_layout)
    LinearLayout objectiveLayout;
    @BindView(R.id.objetive_left_text_container)
    LinearLayout objetiveLeftTextContainer;
    @BindView(R.id.objetive_right_text_container)
    LinearLayout objetiveRightTextContainer;
    @BindView(R.id.objective_money_left)
    MyBudgetMoney objectiveMoneyLeft;
    @BindView(R.id.objective_money_right)
    MyBudgetMoney objectiveMoneyRight;
    @BindView(R.id.objective_marker)
    View objectiveMarker;
    @BindView(R.id.selector_objective_money)
    MyBudgetMoney selectorObjectiveMoney;
    @BindView(R.id.dolar)
    ImageView dolar;
    @BindView(R.id.dates)
    TextView dates;
    @BindView(R.id.consumption)
    ImageView consumption;
    @BindView(R.id.consumption_text)
    TextView consumptionText;
    @BindView(R.id.spend_management)
    LinearLayout spendManagement;
    @BindView(R.id.middle_separator)
    View middleSeparator;
    @BindView(R.id.tricks_text)
    TextView tricksText;
    @BindView(R.id.minus)
    ImageView minusButton;
    @BindView(R.id.plus)
    ImageView plusButton;
    @BindView(R.id.frame_container)
    FrameLayout frameContainer;
    @BindView(R.id.my_budget_paused_advice)
    TextView myBudgetPausedAdvice;
    @BindView(R.id.my_budget_changes_container)
    LinearLayout myBudgetChangesContainer;
    @BindView(R.id.my_budget_schedule_error)
    TextView myBudgetScheduleError;
    @BindView(R.id.frame_learning_container)
    FrameLayout frameLearningContainer;
    @BindView(R.id.learning_infocost_25)
    MyBudgetLearningActionView learningInfocost25;
    @BindView(R.id.learning_infocost_50)
    MyBudgetLearningActionView learningInfocost50;
    @BindView(R.id.learning_infocost_75)
    MyBudgetLearningActionView learningInfocost75;
    @BindView(R.id.learning_infocost_100)
    MyBudgetLearningActionView learningInfocost100;
    @BindView(R.id.learning_container)
    LinearLayout learningContainer;

    /**
     * Injected in onAttach, so it is ready before onViewCreated and every click handler use it.
     */
    @Inject
    BudgetPresenter mPresenter;
    @BindView(R.id.first_time_advice)
    FrameLayout firstTimeAdvice;

    /**
     * Read from the arguments in onCreateView and replaced by onHouseChanged. Every presenter call
     * that needs a house uses it, as does the configuration dialog callback through getHouseId.
     */
    private long mHouseId;
    /**
     * Set to true by renderPlayState and false by renderPauseState. The play_pause click reads it
     * to choose the opposite state. It starts false, so a click before any render goes to the play
     * state.
     */
    boolean playing;
    @BindView(R.id.bill_day)
    TextView billDay;
    @BindView(R.id.desired_money_title)
    TextView desiredMoneyTitle;
    @BindView(R.id.desired_money_container)
    FrameLayout desiredMoneyContainer;

    /**
     * Bundle key under which newInstance stores the house id and onCreateView reads it back.
     */
    private static final String HOUSE_ID_KEY = "com.evmeza.cool.ui.budget.BudgetFragment.HOUSE_ID_KEY";


    /**
     * Puts the id in the argument bundle rather than a field, so the id is restored when the
     * system recreates the fragment from its arguments.
     */
    public static Fragment newInstance(long houseId) {
        Fragment fragment = new BudgetFragment();
        Bundle args = new Bundle();
        args.putLong(HOUSE_ID_KEY, houseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The component is built with a BudgetModule that holds this fragment, which lets the
        // injected presenter call back into the view. setBasePresenter then passes the same
        // presenter to BaseFragment.
        EvmezaApp app = EvmezaApp.get(getActivity());
        DaggerBudgetComponent.builder()
                .appComponent(app.component())
                .budgetModule(new BudgetModule(this))
                .build()
                .inject(this);
        setBasePresenter(mPresenter);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, mHouseId keeps its current value, which is 0 on a fresh instance.
        if (getArguments() != null) {
            mHouseId = getArguments().getLong(HOUSE_ID_KEY);
        }
        View v = inflater.inflate(R.layout.fragment_budget, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the load. The presenter's reply arrives through one of the render methods below.
        mPresenter.loadHouseCost(mHouseId);
    }

    @Override
    public void renderCostData(final EvmezaMyBudgetCostData myBudgetCost) {
        firstTimeAdvice.setVisibility(View.GONE);
        mybudgetContainer.setVisibility(View.VISIBLE);

        consumption.setVisibility(View.VISIBLE);
        consumptionText.setVisibility(View.VISIBLE);

        // Before the first layout pass the container width is 0, and fillMyBudget would then read
        // a zero bar width and draw an empty bar. In that case the fill is deferred to the first
        // global layout.
        if (mybudgetContainer.getWidth()>0){
            fillMyBudget(myBudgetCost);
        }else {
            mybudgetContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    fillMyBudget(myBudgetCost);
                    // The listener removes itself after one call so later layouts do not refill
                    // the bar with stale data. API 16 renamed the removal method, and the older
                    // name is used below that level.
                    if (Build.VERSION.SDK_INT >= 16)
                        mybudgetContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    else
                        mybudgetContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
    }

    private void fillMyBudget(EvmezaMyBudgetCostData myBudgetCost) {
        // Needed because the deferred layout callback can run after the fragment has detached,
        // when getString and getResources would fail.
        if (getActivity() != null){
            dates.setText(DateUtil.getBillingPeriod(myBudgetCost.getInvoiceType(), myBudgetCost.getInvoiceDay()));
            // The bill-day text is cleared only when there is neither an invoice type nor a
            // positive day. In that branch the desired-money title keeps whatever text it already
            // had.
            if (myBudgetCost.getInvoiceType() == null && myBudgetCost.getInvoiceDay() <=0){
                billDay.setText("");
            }else {
                billDay.setText(getString(R.string.MY_BUDGET_BILLING_DAY, DateUtil.getBillingDay(myBudgetCost.getInvoiceType(), myBudgetCost.getInvoiceDay())));
                // The invoice type "1" selects the weekly question. Any other value, including
                // null when a day is set, selects the monthly one.
                desiredMoneyTitle.setText("1".equals(myBudgetCost.getInvoiceType()) ? R.string.MY_BUDGET_HOW_MUCH_WEEK : R.string.MY_BUDGET_HOW_MUCH_MONTH);
            }

            // The three costs are rounded to whole ints before display and before the pixel
            // arithmetic, despite the Float in their names.
            int estimatedCostFloat = (int) Math.round(myBudgetCost.getExpectedCost());
            int goalCostFloat = (int) Math.round(myBudgetCost.getGoalCost());
            int currentCostFloat = (int) Math.round(myBudgetCost.getCurrentCost());

            currentSpendingMoney.setMoney(currentCostFloat);
            estimatedSpendingMoney.setMoney(estimatedCostFloat);
            objectiveMoneyLeft.setMoney(goalCostFloat);
            objectiveMoneyRight.setMoney(goalCostFloat);
            selectorObjectiveMoney.setMoney(estimatedCostFloat);

            // Measures the goal label with unspecified specs (0, 0) to get its natural width. The
            // placement below uses that width to decide which side of the marker the label goes
            // on.
            objectiveLayout.measure(0, 0);
            int itemWidth = objectiveLayout.getMeasuredWidth();

            // procent calculations

            int allWidth = barBg.getWidth();
            int goalLeftMargin = 0;
            int spendingWidth = 0;

            // The bar is scaled so that the estimated cost fills the full bar width. If the
            // estimate is 0 or less, both the bar and the goal offset stay 0, which also avoids
            // dividing by zero.
            if (estimatedCostFloat > 0){

                // Multiplying before dividing keeps the int division precise. For example, a goal
                // of 40, an estimate of 80 and a 600 px bar give 40*600/80 = 300 px, and a current
                // cost of 20 gives 150 px. A goal above the estimate yields a margin wider than
                // the bar.
                int goalProcentage = goalCostFloat * allWidth / estimatedCostFloat;
                goalLeftMargin = goalProcentage;

                int spendingProcentage = currentCostFloat * allWidth / estimatedCostFloat;
                spendingWidth = spendingProcentage;
            }

            barSpendValue.getLayoutParams().width = spendingWidth;
            barSpendValue.requestLayout();

            int objectiveOffset;
            // When the marker is closer to the left edge than the label is wide, the left-side
            // label would run off the bar, so the right-side label is shown and the layout starts
            // 10 px left of the marker.
            if (goalLeftMargin < itemWidth) {

                objetiveLeftTextContainer.setVisibility(View.GONE);
                objetiveRightTextContainer.setVisibility(View.VISIBLE);

                objectiveOffset = goalLeftMargin-10;
            } else {

                objetiveLeftTextContainer.setVisibility(View.VISIBLE);
                objetiveRightTextContainer.setVisibility(View.GONE);

                // Otherwise the left-side label is shown and the layout is shifted so its right
                // edge ends near the marker. For example, a 300 px margin and a 120 px label give
                // 180 px plus size_xxs.
                objectiveOffset = goalLeftMargin-itemWidth+getResources().getDimensionPixelSize(R.dimen.size_xxs);

            }

            // The cast relies on objectiveLayout sitting directly inside a RelativeLayout. Setting
            // the params again triggers a new layout with the margin applied.
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) objectiveLayout.getLayoutParams();
            p.leftMargin = objectiveOffset;
            objectiveLayout.setLayoutParams(p);
        }
    }

    /**
     * Hides the bar values, goal marker, spend controls and consumption entry, and shows only the
     * schedule error text on the paused-bar background.
     */
    @Override
    public void renderScheduleErrorState() {
        editButton.setVisibility(View.VISIBLE);

        playPause.setVisibility(View.INVISIBLE);
        totalMarker.setVisibility(View.INVISIBLE);
        objectiveLayout.setVisibility(View.INVISIBLE);
        estimatedSpending.setVisibility(View.INVISIBLE);
        estimatedSpendingMoney.setVisibility(View.INVISIBLE);
        barSpendValue.setVisibility(View.INVISIBLE);
        barBg.setBackgroundResource(R.drawable.paused_bar);

        consumption.setVisibility(View.GONE);
        consumptionText.setVisibility(View.GONE);
        spendManagement.setVisibility(View.INVISIBLE);

        myBudgetChangesContainer.setVisibility(View.GONE);
        myBudgetPausedAdvice.setVisibility(View.GONE);

        myBudgetScheduleError.setVisibility(View.VISIBLE);
        frameLearningContainer.setVisibility(View.GONE);
        firstTimeAdvice.setVisibility(View.GONE);
    }

    /**
     * Same bar treatment as the schedule error state, but the consumption entry stays visible and
     * the profile-changes container replaces the error text.
     */
    @Override
    public void renderChangesProfilesState() {
        editButton.setVisibility(View.VISIBLE);

        playPause.setVisibility(View.INVISIBLE);
        totalMarker.setVisibility(View.INVISIBLE);
        objectiveLayout.setVisibility(View.INVISIBLE);
        estimatedSpending.setVisibility(View.INVISIBLE);
        estimatedSpendingMoney.setVisibility(View.INVISIBLE);
        barSpendValue.setVisibility(View.INVISIBLE);
        barBg.setBackgroundResource(R.drawable.paused_bar);

        consumption.setVisibility(View.VISIBLE);
        consumptionText.setVisibility(View.VISIBLE);
        spendManagement.setVisibility(View.INVISIBLE);

        myBudgetScheduleError.setVisibility(View.GONE);
        myBudgetPausedAdvice.setVisibility(View.GONE);
        myBudgetChangesContainer.setVisibility(View.VISIBLE);

        frameLearningContainer.setVisibility(View.GONE);
        firstTimeAdvice.setVisibility(View.GONE);
    }


    /**
     * modifyValue is true only when the user toggles the button, and then the presenter is asked
     * to store the paused state. When the presenter itself calls with false, only the views
     * change, so the store is not written back again.
     */
    @Override
    public void renderPauseState(boolean modifyValue) {
        playing = false;
        editButton.setVisibility(View.VISIBLE);

        playPause.setVisibility(View.VISIBLE);
        playPause.setImageResource(R.drawable.ic_play);

        totalMarker.setVisibility(View.INVISIBLE);
        objectiveLayout.setVisibility(View.INVISIBLE);
        estimatedSpending.setVisibility(View.INVISIBLE);
        estimatedSpendingMoney.setVisibility(View.INVISIBLE);
        barSpendValue.setVisibility(View.INVISIBLE);
        barBg.setBackgroundResource(R.drawable.paused_bar);

        consumption.setVisibility(View.VISIBLE);
        consumptionText.setVisibility(View.VISIBLE);
        spendManagement.setVisibility(View.INVISIBLE);

        myBudgetPausedAdvice.setVisibility(View.VISIBLE);

        myBudgetChangesContainer.setVisibility(View.GONE);
        myBudgetScheduleError.setVisibility(View.GONE);
        frameLearningContainer.setVisibility(View.GONE);
        firstTimeAdvice.setVisibility(View.GONE);

        if (modifyValue) mPresenter.changeBudgetPause(mHouseId, true);
    }

    /**
     * Mirror of renderPauseState. It restores every bar element and swaps the paused drawable for
     * a translucent white colour, and it persists the unpaused state only when modifyValue is
     * true.
     */
    @Override
    public void renderPlayState(boolean modifyValue) {
        playing = true;
        playPause.setVisibility(View.VISIBLE);
        playPause.setImageResource(R.drawable.ic_pause);

        editButton.setVisibility(View.VISIBLE);
        totalMarker.setVisibility(View.VISIBLE);
        objectiveLayout.setVisibility(View.VISIBLE);
        estimatedSpending.setVisibility(View.VISIBLE);
        estimatedSpendingMoney.setVisibility(View.VISIBLE);
        barSpendValue.setVisibility(View.VISIBLE);
        barBg.setBackgroundColor(Color.parseColor("#80ffffff"));

        consumption.setVisibility(View.VISIBLE);
        consumptionText.setVisibility(View.VISIBLE);
        spendManagement.setVisibility(View.VISIBLE);

        myBudgetPausedAdvice.setVisibility(View.GONE);

        myBudgetChangesContainer.setVisibility(View.GONE);
        myBudgetScheduleError.setVisibility(View.GONE);
        frameLearningContainer.setVisibility(View.GONE);
        firstTimeAdvice.setVisibility(View.GONE);

        if (modifyValue) mPresenter.changeBudgetPause(mHouseId, false);
    }

    /**
     * The four steps are cumulative thresholds. For example, 60 marks the 25 and 50 steps. The
     * last step needs exactly 100, so a value above 100 marks only the first three. Steps are
     * never unmarked here.
     */
    @Override
    public void renderLearningState(int infoCostDecimal) {
        firstTimeAdvice.setVisibility(View.GONE);
        mybudgetContainer.setVisibility(View.GONE);
        frameLearningContainer.setVisibility(View.VISIBLE);

        if (infoCostDecimal >= 25){
            learningInfocost25.markAsDone();
        }
        if (infoCostDecimal >= 50){
            learningInfocost50.markAsDone();
        }
        if (infoCostDecimal >= 75){
            learningInfocost75.markAsDone();
        }
        if (infoCostDecimal == 100){
            learningInfocost100.markAsDone();
        }

    }

    @Override
    public void renderFirstTimeAdvice() {
        firstTimeAdvice.setVisibility(View.VISIBLE);
        mybudgetContainer.setVisibility(View.GONE);
        frameLearningContainer.setVisibility(View.GONE);
    }


    /**
     * Updates only the selector amount, leaving the bar and the goal marker as fillMyBudget last
     * placed them.
     */
    @Override
    public void printNewObjectiveValue(int value) {
        selectorObjectiveMoney.setMoney(value);
    }


    @Override
    public void showSendSimulationConfirm(double currentTemperatureVariation, EvmezaSimulationData evmezaSimData, final HouseCostSimulationChangeDialog.Callback callback) {
        // The sign chooses the wording and the magnitude is formatted into the message. For
        // example, a simulated variation of 1.5 against a current 2.0 gives -0.5, which shows the
        // decrease text with 0.5.
        final double difWithCurrent = evmezaSimData.getTemperatureVariation() - currentTemperatureVariation;
        final HouseCostSimulationChangeDialog dialog = HouseCostSimulationChangeDialog.newInstance(
                getString(R.string.MY_BUDGET_ADJUST_SPENDINGS, (difWithCurrent < 0) ? getString(R.string.MY_BUDGET_DECREASE):getString(R.string.MY_BUDGET_INCREASE), Math.abs(difWithCurrent)),
                "device1" + "\n" + "device2"
        );
        dialog.setCallback(callback);
        // The callback is attached before the dialog is shown, so its buttons report straight to
        // whoever the presenter passed in.
        dialog.show(getFragmentManager(), "");
    }



    @Override
    public void setSimulationPosition(int position, int lastSimulation) {
        // lastSimulation acts as a count. With 5 simulations, position 0 hides minus, position 4
        // hides plus, and positions in between show both buttons.
        minusButton.setVisibility((position == 0) ? View.INVISIBLE : View.VISIBLE);
        plusButton.setVisibility((position >= lastSimulation - 1) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showConfiguration(EvmezaMyBudgetCostData costData) {
        final HouseConfigurationDialog dialog = HouseConfigurationDialog.newInstance(mHouseId, costData);
        dialog.setCallback(new HouseConfigurationDialog.Callback() {
            @Override
            public void onCloseDialog() {
                // Reads getHouseId when the dialog closes rather than capturing the id now, so a
                // house switched while the dialog was open is the one reloaded.
                mPresenter.loadHouseCost(getHouseId());
            }
        });
        dialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onHouseChanged(long newHouseId) {
        // A repeated notification for the same house is ignored, which avoids a redundant reload.
        if (newHouseId != mHouseId){
            mHouseId = newHouseId;
            mPresenter.loadHouseCost(mHouseId);
        }
    }

    /**
     * start_button has no bound field but is still wired here. ButterKnife attaches one listener
     * to every listed id and the switch dispatches on the id.
     */
    @OnClick({R.id.start_button, R.id.edit_button, R.id.play_pause, R.id.consumption, R.id.consumption_text, R.id.minus, R.id.plus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_button:
                mPresenter.onStartConfigurationClicked();
                break;
            case R.id.edit_button:
                mPresenter.onEditConfigurationClicked();
                break;
            case R.id.play_pause:
                // The click goes through the render methods with modifyValue true, so the views
                // update right away and the presenter persists the new state.
                if (playing) {
                    renderPauseState(true);
                } else {
                    renderPlayState(true);
                }
                break;
            case R.id.consumption:
            case R.id.consumption_text:
                mPresenter.showDevicesConsumption(mHouseId);
                break;
            case R.id.minus:
                mPresenter.previousSimulation();
                break;
            case R.id.plus:
                mPresenter.nextSimulation();
                break;
        }
    }

    @Override
    public void showDevicesConsumptionDialog(EvmezaDeviceCosts evmezaDeviceCosts) {
        // The device costs are handed to the dialog after show has been called on it.
        ConsumptionSummaryDialog consumptionSummaryDialog = new ConsumptionSummaryDialog();
        consumptionSummaryDialog.show(getFragmentManager(), "dialog");
        consumptionSummaryDialog.setEvmezaDeviceCostList(evmezaDeviceCosts);
    }

    /**
     * Returns the house currently displayed, which can differ from the id given to newInstance
     * after onHouseChanged.
     */
    @Override
    public long getHouseId() {
        return mHouseId;
    }
}
