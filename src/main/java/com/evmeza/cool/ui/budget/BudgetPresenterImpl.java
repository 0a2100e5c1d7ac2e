/*
 * Loads a house's cost data through the interactor, chooses one of four display states from it,
 * and lets the user step through money-cost simulations. Each step prints the new value at once.
 * After one second with no further step, the view is asked to confirm: accepting sends the goal
 * and reloads, and cancelling restores the simulation that matches the stored goal.
 * calculateSimulations must have run, through manageCostData with complete data, before
 * previousSimulation or nextSimulation is called.
 */
package com.evmeza.cool.ui.budget;

import android.os.Handler;
import android.os.Looper;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceCosts;
import com.evmeza.cool.data.logic.EvmezaMyBudgetCostData;
import com.evmeza.cool.data.logic.EvmezaSimulationData;
import com.evmeza.cool.domain.interactor.BudgetInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.evmeza.cool.ui.budget.dialog.HouseCostSimulationChangeDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BudgetPresenterImpl implements BudgetPresenter {

    /**
     * Held weakly so the presenter does not keep the screen alive. Many methods skip their view
     * work when the reference has been cleared.
     */
    private final WeakReference<BudgetView> mView;
    private final BudgetInteractor mBudgetInteractor;
    private BaseInteractorCallback<EvmezaMyBudgetCostData> mHouseCostCallback;
    private BaseInteractorCallback<Boolean> mHousePlayPauseCallback;
    /**
     * This business error code gets the schedule error screen instead of the base callback's
     * handling.
     */
    private static int SCHEDULE_ERROR_CODE = -510;


    /**
     * The last data passed to manageCostData. resetSimulation and the confirm dialog use its
     * temperature variation, and edit configuration passes it to the view.
     */
    EvmezaMyBudgetCostData myBudgetCostData;
    /**
     * The list the selector walks, indexed by currentSimulationPosition. It is rebuilt on each
     * load that reaches the data branch.
     */
    private List<EvmezaSimulationData> calculatedSimulations;
    int currentSimulationPosition;
    /**
     * The pending delayed send. Each step cancels and replaces it, so only the last step within
     * the delay reaches the confirm dialog.
     */
    TimerTask task;
    Timer timer;
    private final int SEND_TO_SERVER_DELAY = 1000;

    public BudgetPresenterImpl(BudgetView budgetView, BudgetInteractor budgetInteractor) {
        mView = new WeakReference<BudgetView>(budgetView);
        mBudgetInteractor = budgetInteractor;
        init();
    }

    private void init() {
        final BudgetView view = mView.get();
        if(view != null) {
            mHousePlayPauseCallback = new BaseInteractorCallback<Boolean>(view) {
                @Override
                public void onSuccess(Boolean object) {
                    // A pause change is followed by a full reload, so the play or pause state is
                    // rendered from fresh data.
                    BudgetPresenterImpl.this.loadHouseCost(view.getHouseId());
                }
            };
            mHouseCostCallback = new BaseInteractorCallback<EvmezaMyBudgetCostData>(view) {
                @Override
                public void onSuccess(EvmezaMyBudgetCostData object) {
                    view.hideLoading();
                    manageCostData(object);
                }

                @Override
                public boolean onBussinessError(int errorCode) {
                    boolean manage = false;
                    view.hideLoading();

                    // The error is wrapped in new cost data whose infoCost holds the code, so
                    // manageCostData renders it through its first branch. The method returns true
                    // for this code and the base result for any other.
                    if(errorCode==SCHEDULE_ERROR_CODE) {
                        EvmezaMyBudgetCostData data = new EvmezaMyBudgetCostData();
                        data.setInfoCost(SCHEDULE_ERROR_CODE);
                        manageCostData(data);
                        manage = true;
                    } else {
                        manage = super.onBussinessError(errorCode);
                    }

                    return manage;
                }
            };
        }
    }

    @Override
    public void loadHouseCost(long houseId) {
        // Negative ids are ignored without showing loading, so no request is made.
        if (houseId >= 0) {
            BudgetView view = mView.get();
            if(view != null) {
                view.showLoading();
            }

            mBudgetInteractor.loadHouseCost(houseId, mHouseCostCallback);
        }
    }

    @Override
    public void changeBudgetPause(long houseId, boolean pause) {
        if(houseId >= 0) {
            mBudgetInteractor.changedBudgetPaused(houseId, pause, mHousePlayPauseCallback);
        }
    }

    @Override
    public void manageCostData(EvmezaMyBudgetCostData data) {
        if (data != null) {
            myBudgetCostData = data;

            BudgetView view = mView.get();
            if(view != null) {
                // The branches are tested in order. For example, infoCost 100 with invoice type
                // and rate set renders the data plus the play or pause state, while infoCost 40
                // with both set renders the learning state at 40.
                if (data.getInfoCost() == SCHEDULE_ERROR_CODE) {
                    view.renderCostData(data);
                    view.renderScheduleErrorState();
                } else if(data.getInvoiceType() == null || data.getRateId() == null) {
                    view.renderFirstTimeAdvice();
                } else if(data.getInfoCost() == 100) {
                    view.renderCostData(data);

                    calculateSimulations(data);
                    if(data.isBudgetPaused()) {
                        view.renderPauseState(false);
                    } else {
                        view.renderPlayState(false);
                    }
                } else {
                    view.renderLearningState(data.getInfoCost());
                }
            }
        }
    }

    /**
     * Copies the server simulations and marks as current the one whose temperature variation
     * exactly equals the house's. If none matches, a zero-variation entry at the expected cost is
     * added and the list is sorted by money cost. Example: costs 80 and 120 with expected cost 100
     * give [80, 100, 120] at position 1. When an entry does match, the server order is kept.
     */
    private void calculateSimulations(EvmezaMyBudgetCostData data) {
        calculatedSimulations = new ArrayList<EvmezaSimulationData>();
        EvmezaSimulationData currentSimulationData = null;
        if (data != null && data.getSimulations() != null) {
            for (EvmezaSimulationData simulation : data.getSimulations()) {
                if (simulation.getTemperatureVariation().doubleValue() == data.getTemperatureVariation()) {
                    currentSimulationData = simulation;
                }
                calculatedSimulations.add(simulation);
            }
        }

        if (currentSimulationData == null) {
            currentSimulationData = new EvmezaSimulationData();
            currentSimulationData.setMoneyCost(data.getExpectedCost());
            currentSimulationData.setTemperatureVariation(0d);
            calculatedSimulations.add(currentSimulationData);

            Collections.sort(calculatedSimulations, new Comparator<EvmezaSimulationData>() {
                @Override
                public int compare(EvmezaSimulationData lhs, EvmezaSimulationData rhs) {
                    return lhs.getMoneyCost().compareTo(rhs.getMoneyCost());
                }
            });
        }

        currentSimulationPosition = calculatedSimulations.indexOf(currentSimulationData);
        mView.get().setSimulationPosition(currentSimulationPosition, calculatedSimulations.size());
    }


    @Override
    public void previousSimulation() {
        // Stops at the first entry. Each step moves one position, prints the value and restarts
        // the send delay; nextSimulation does the same and stops at the last entry.
        if (currentSimulationPosition != 0) {
            currentSimulationPosition--;
            mView.get().setSimulationPosition(currentSimulationPosition, calculatedSimulations.size());
            setSimulation(calculatedSimulations.get(currentSimulationPosition));
        }
    }

    @Override
    public void nextSimulation() {
        if (currentSimulationPosition != (calculatedSimulations.size() - 1)) {
            currentSimulationPosition++;
            mView.get().setSimulationPosition(currentSimulationPosition, calculatedSimulations.size());
            setSimulation(calculatedSimulations.get(currentSimulationPosition));
        }
    }

    /**
     * Runs after a cancelled confirm. Moves the selector and the printed value back to the entry
     * that matches the stored temperature variation; if no entry matches, nothing changes.
     */
    private void resetSimulation() {
        BudgetView view = mView.get();
        if (view != null) {
            for (int i = 0; i < calculatedSimulations.size(); i++) {
                EvmezaSimulationData simulation = calculatedSimulations.get(i);
                if (simulation.getTemperatureVariation().doubleValue() == myBudgetCostData.getTemperatureVariation()) {
                    currentSimulationPosition = i;
                    // Rounded to the nearest whole number for display, so 99.5 prints 100.
                    view.printNewObjectiveValue((int) Math.round(simulation.getMoneyCost()));
                    mView.get().setSimulationPosition(currentSimulationPosition, calculatedSimulations.size());
                    break;
                }
            }
        }
    }


    private void setSimulation(final EvmezaSimulationData simulation) {
        BudgetView view = mView.get();
        if(view != null) {
            view.printNewObjectiveValue((int) Math.round(simulation.getMoneyCost()));
            // Cancelling first drops any send still pending from an earlier step, so a burst of
            // steps leads to one confirm for the last of them.
            cancelTimer();

            task = new TimerTask() {
                public void run() {
                    // The timer runs on its own thread, and the confirm dialog can only be opened
                    // on the main one.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Cancels the finished timer so its thread ends and the next step
                            // starts with nothing pending.
                            cancelTimer();
                            sendSimulationToServer(simulation);
                        }
                    });
                }
            };

            timer = new Timer();
            timer.schedule(task, SEND_TO_SERVER_DELAY);
        }
    }

    private void cancelTimer() {
        if(task != null) {
            task.cancel();
            task = null;
        }

        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void sendSimulationToServer(final EvmezaSimulationData simulation) {
        final BudgetView budgetView = mView.get();
        if(budgetView != null) {
            budgetView.showSendSimulationConfirm(myBudgetCostData.getTemperatureVariation(), simulation, new HouseCostSimulationChangeDialog.Callback() {
                @Override
                public void onAccept() {
                    // Accepting sends the candidate's cost and temperature variation as the new
                    // goal for the view's house.
                    changeHouseGoalCost(budgetView.getHouseId(), simulation.getMoneyCost(), simulation.getTemperatureVariation());
                }

                @Override
                public void onCancel() {
                    resetSimulation();
                }
            });
        }
    }

    @Override
    public void changeHouseGoalCost(final Long houseId, Double goalCost, Double goalTemperature) {

        final BudgetView view = mView.get();
        if(view != null) {
            view.showLoading();
        }


        mBudgetInteractor.changeHouseGoalCost(houseId, goalCost, goalTemperature, new BaseInteractorCallback<Boolean>(view) {
            @Override
            public void onSuccess(Boolean completed) {
                view.hideLoading();
                if(completed != null && completed) {
                    view.showAlert(R.string.schedule_update_completed);
                    loadHouseCost(houseId);
                }
            }
        });
    }

    @Override
    public void onEditConfigurationClicked() {
        final BudgetView view = mView.get();
        if(view != null) {
            // Passes the last loaded data, or null if nothing has loaded yet.
            view.showConfiguration(myBudgetCostData);
        }
    }

    @Override
    public void onStartConfigurationClicked() {
        final BudgetView view = mView.get();
        if(view != null) {
            view.showConfiguration(null);
        }
    }

    @Override
    public void showDevicesConsumption(Long houseId) {
        final BudgetView view = mView.get();
        if(view != null) {
            view.showLoading();
            mBudgetInteractor.getDevicesConsumption(houseId, new BaseInteractorCallback<EvmezaDeviceCosts>(view) {
                @Override
                public void onSuccess(EvmezaDeviceCosts object) {
                    view.hideLoading();
                    view.showDevicesConsumptionDialog(object);
                }
            });
        }
    }
}
