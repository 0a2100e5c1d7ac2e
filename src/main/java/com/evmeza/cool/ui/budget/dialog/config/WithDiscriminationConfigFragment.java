/*
 * Lets the user build a tariff out of daily time periods, drawn as coloured blocks on a
 * TimeZonesLayout, and turns them into request parameters. Tapping a block takes its period out of
 * rate and opens CreateDiscriminationZoneDialog on it. The dialog callbacks then put the original
 * back on cancel, leave it out on delete, or insert the edited period after a collision check.
 * addPeriod keeps the list sorted by start time, and isValid depends on that order to check that
 * the periods cover the day from 00:00 to 23:59 with no gaps. getRateData then flattens the list
 * into dash-separated strings.
 */
package com.evmeza.cool.ui.budget.dialog.config;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaRateData;
import com.evmeza.cool.data.logic.EvmezaRatePeriodData;
import com.evmeza.cool.ui.budget.dialog.CreateDiscriminationZoneDialog;
import com.evmeza.cool.ui.budget.dialog.config.ifc.ConfigurationFragmentView;
import com.evmeza.cool.ui.budget.dialog.config.layout.TimeZonesLayout;
import com.evmeza.cool.ui.common.BaseFragment;
import com.evmeza.cool.ui.common.BaseView;
import com.evmeza.cool.ui.common.controller.AlertController;
import com.evmeza.cool.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings screen for a tariff split into time periods. It edits the periods of one EvmezaRateData
 * and sends them as dash-separated strings under the keys below.
 */
public class WithDiscriminationConfigFragment extends BaseFragment implements BaseView, ConfigurationFragmentView {

    /**
     * Map keys used by getRateData; each value holds one entry per period, in the list's
     * start-time order, so entries line up by position across all five keys.
     */
    public static final String COSTS = "costs";
    public static final String INI_HOUR = "ini_hour";
    public static final String INI_MINUTE = "ini_minute";
    public static final String END_HOUR = "end_hour";
    public static final String END_MINUTE = "end_minute";
    @BindView(R.id.timezones_layout)
    TimeZonesLayout timezonesLayout;
    /**
     * Rate being edited; null until setRate or the first addPeriod supplies one. setRate stores
     * the caller's object itself, and its period list is changed in place, so that object sees
     * every edit.
     */
    EvmezaRateData rate;

    /**
     * Takes no arguments; the rate arrives later through setRate.
     */
    public static WithDiscriminationConfigFragment newInstance() {
        WithDiscriminationConfigFragment fragment = new WithDiscriminationConfigFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_energy_bill_discrimination, container, false);
        ButterKnife.bind(this, v);

        // The handler is set once here, so every block that repaintPeriods draws later reports
        // taps to this fragment.
        configure();
        return v;
    }

    private void configure() {
        timezonesLayout.setRatePeriodSelectionHandler(new TimeZonesLayout.RatePeriodSelectionHandler() {
            @Override
            public void onRatePeriodSelected(EvmezaRatePeriodData ratePeriod) {
                if (rate != null && rate.getPeriods()!=null) {
                    // The tapped period leaves the list before the dialog opens, so the collision
                    // check in onSave never compares an edited period with its own old copy;
                    // onCancel puts it back.
                    rate.getPeriods().remove(ratePeriod);
                    openCreatePeriodDialog(ratePeriod);
                }
            }
        });
    }

    /**
     * Redraws from scratch: clear drops every block, then setRate adds one per period, so block
     * order and alternating colours follow the current list.
     */
    private void repaintPeriods() {
        timezonesLayout.clear();
        if (rate != null) {
            timezonesLayout.setRate(rate);
        }
    }

    private void fillRate(EvmezaRateData rate) {


        if (rate != null) {
            this.rate = rate;
            repaintPeriods();
        }

    }

    /**
     * Ignored for a null rate or while the fragment has no activity, so an early call leaves the
     * previous rate in place.
     */
    public void setRate(EvmezaRateData rate) {
        if (rate != null && getActivity() != null) {
            fillRate(rate);
        }
    }

    private void addPeriod(EvmezaRatePeriodData period) {
        // A null period does nothing, which makes onCancel for a brand-new period only a repaint.
        if (period != null) {
            // Creates the rate on first use, so periods can be added before any setRate.
            if (rate == null) {
                rate = new EvmezaRateData();
                rate.setPeriods(new ArrayList<EvmezaRatePeriodData>());
            }

            if (rate.getPeriods() == null) {
                rate.setPeriods(new ArrayList<EvmezaRatePeriodData>());
            }


            rate.getPeriods().add(period);

            // Orders by minutes since midnight, e.g. 08:30 gives 8*60+30 = 510 and sorts before
            // 09:00 at 540.
            Collections.sort(rate.getPeriods(), new Comparator<EvmezaRatePeriodData>() {
                @Override
                public int compare(EvmezaRatePeriodData ratePeriod, EvmezaRatePeriodData t1) {
                    Integer p1 = ratePeriod.getStartHour() * 60 + ratePeriod.getStartMinute();
                    Integer p2 = t1.getStartHour() * 60 + t1.getStartMinute();
                    return p1.compareTo(p2);
                }
            });
            repaintPeriods();

        }
    }

    /**
     * True for a missing or empty list; otherwise false as soon as DateUtil.areColliding reports
     * any stored period against the candidate.
     */
    private boolean checkRatePeriodValid(EvmezaRatePeriodData ratePeriod) {
        boolean allow = true;

        if (rate != null && rate.getPeriods()!=null && rate.getPeriods().size() != 0) {
            for (EvmezaRatePeriodData period : rate.getPeriods()) {

                if (DateUtil.areColliding(ratePeriod, period)) {
                    allow = false;
                    break;
                }
            }
        }


        return allow;
    }

    /**
     * Accepts only a list that covers the day: the first period starts at 00:00, each next one
     * starts exactly where the previous stopped, and the last stops at 23:59. For example
     * 00:00–08:00 then 08:00–23:59 passes, while 00:00–08:00 then 08:30–23:59 fails on the second
     * period. Every failure shows the same alert and ends the loop.
     */
    @Override
    public boolean isValid() {
        boolean valid = true;
        if (rate == null || rate.getPeriods() == null || rate.getPeriods().size() == 0) {
            valid = false;

            AlertController alertController = getComponent(AlertController.class);
            alertController.showAlert(R.string.UTIL_ERROR, R.string.MY_BUDGET_INSTALLATION_RATE_COMPLETE_ERROR);
        } else {
            EvmezaRatePeriodData lastPeriod = null;
            for (int i = 0; i < rate.getPeriods().size(); i++) {
                EvmezaRatePeriodData currentPeriod = rate.getPeriods().get(i);

                if (i == 0) {
                    if (currentPeriod.getStartHour() != 0 || currentPeriod.getStartMinute() != 0) {
                        valid = false;
                        AlertController alertController = getComponent(AlertController.class);
                        alertController.showAlert(R.string.UTIL_ERROR, R.string.MY_BUDGET_INSTALLATION_RATE_COMPLETE_ERROR);
                        break;
                    }
                }

                if (lastPeriod != null) {
                    if (currentPeriod.getStartHour() != lastPeriod.getStopHour() ||
                            currentPeriod.getStartMinute() != lastPeriod.getStopMinute()) {
                        valid = false;
                        AlertController alertController = getComponent(AlertController.class);
                        alertController.showAlert(R.string.UTIL_ERROR, R.string.MY_BUDGET_INSTALLATION_RATE_COMPLETE_ERROR);
                        break;
                    }
                }

                // A single period is both first and last, so it must run from 00:00 to 23:59.
                if (i == rate.getPeriods().size() - 1) {
                    if (currentPeriod.getStopHour() != 23 || currentPeriod.getStopMinute() != 59) {
                        valid = false;
                        AlertController alertController = getComponent(AlertController.class);
                        alertController.showAlert(R.string.UTIL_ERROR, R.string.MY_BUDGET_INSTALLATION_RATE_COMPLETE_ERROR);
                        break;
                    }
                }

                lastPeriod = currentPeriod;
            }
        }
        return valid;
    }

    /**
     * Reads from the current rate, so call it only once a rate is held.
     */
    public Long getRateId() {
        return rate.getId();
    }

    /**
     * Appends each value followed by a dash, so two periods whose costs print as 0.1 and 0.2 give
     * costs "0.1-0.2-" with a trailing dash. An empty list gives five empty strings.
     */
    public Map<String, String> getRateData() {
//        Parametros de las tarifas con discriminación horaria:
//          costs: separado por “-“, con el coste de cada periodo
//                    ini_hour: separado por “-“, con las horas de inicio de cada periodo
//                    ini_minute: separado por “-“
//                    end_hour: separado por “-“
//                    end_minute: separado por “-“

        StringBuilder cost = new StringBuilder();
        StringBuilder startHour = new StringBuilder();
        StringBuilder startMinute = new StringBuilder();
        StringBuilder stopHour = new StringBuilder();
        StringBuilder stopMinute = new StringBuilder();

        for (EvmezaRatePeriodData period : rate.getPeriods()) {

            cost.append(period.getCost()).append("-");
            startHour.append(period.getStartHour()).append("-");
            startMinute.append(period.getStartMinute()).append("-");
            stopHour.append(period.getStopHour()).append("-");
            stopMinute.append(period.getStopMinute()).append("-");
        }

        Map<String, String> map = new HashMap<>();
        map.put(COSTS, cost.toString());
        map.put(INI_HOUR, startHour.toString());
        map.put(INI_MINUTE, startMinute.toString());
        map.put(END_HOUR, stopHour.toString());
        map.put(END_MINUTE, stopMinute.toString());

        return map;
    }

    /**
     * For a tapped period the same object is both the dialog input and the copy restored on
     * cancel; for a new period both are null.
     */
    private void openCreatePeriodDialog(final EvmezaRatePeriodData period) {
        openCreatePeriodDialog(period, period);
    }

    /**
     * original stays fixed across retries. After a rejected save the dialog reopens on the
     * rejected values, but cancel still restores the period that was first tapped.
     */
    private void openCreatePeriodDialog(final EvmezaRatePeriodData period, final EvmezaRatePeriodData original) {
        CreateDiscriminationZoneDialog dialog = CreateDiscriminationZoneDialog.newInstance(period);
        dialog.setCallback(new CreateDiscriminationZoneDialog.Callback() {
            @Override
            public void onDelete() {
                // The period was already removed from rate when tapped, so repainting alone leaves
                // it deleted.
                repaintPeriods();
            }

            @Override
            public void onCancel() {
                addPeriod(original);
                repaintPeriods();
            }

            @Override
            public void onSave(final EvmezaRatePeriodData insertPeriod) {
                if (insertPeriod != null) {
                    // Checks only against the periods still in rate, which no longer include the
                    // one being edited.
                    if (checkRatePeriodValid(insertPeriod)) {
                        addPeriod(insertPeriod);
                    } else {
                        // The dialog reopens only after the alert is dismissed, showing the values
                        // the user entered so they can be corrected.
                        showAlert(R.string.UTIL_ERROR, R.string.MY_BUDGET_INSTALLATION_RATE_COMPLETE_ERROR, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                openCreatePeriodDialog(insertPeriod, original);
                            }
                        });
                    }
                }
            }
        });
        dialog.show(getFragmentManager(), "diag");
    }

    @OnClick(R.id.addBudgetButton)
    public void onClick() {
        // A null period opens an empty dialog for a new period; with no original, cancelling adds
        // nothing.
        openCreatePeriodDialog(null);
    }
}
