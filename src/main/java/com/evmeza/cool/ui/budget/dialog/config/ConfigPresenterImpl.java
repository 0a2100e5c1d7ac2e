/*
 * Drives the multi-page house cost configuration dialog. A typical method shows the loading state,
 * calls the budget or device interactor, and on success hides loading and then moves the view to
 * another page or closes it. The view is held weakly, and most methods do nothing once it has been
 * collected. The device list and cost data from earlier steps are kept in fields so that
 * onBackClicked can refill the pages it returns to. Both rate saves share one callback, which
 * closes the dialog.
 */
package com.evmeza.cool.ui.budget.dialog.config;

import android.util.Pair;

import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.data.logic.EvmezaMyBudgetCostData;
import com.evmeza.cool.data.logic.EvmezaRateData;
import com.evmeza.cool.domain.interactor.BudgetInteractor;
import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.evmeza.cool.ui.common.FinalInt;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class ConfigPresenterImpl implements ConfigPresenter {
    private static int SCHEDULE_ERROR_CODE = -510;
    /**
     * Holding the view weakly keeps the presenter from making the dialog reachable after the
     * dialog is gone.
     */
    private final WeakReference<ConfigView> mView;
    private final BudgetInteractor mBudgetInteractor;
    private final DeviceInteractor mDeviceInteractor;
    private BaseInteractorCallback mHouseDevicesCallback;
    /**
     * Last device list delivered by loadDevices. onBackClicked re-sends it when returning to the
     * energy page, and it is null before the first load succeeds.
     */
    List<EvmezaDeviceData> devices;
    /**
     * Set through setEvmezaCostData and passed to the invoice page. Its rate id decides whether a
     * later rate save creates or updates. It may be null; saveInvoiceType then passes a null rate
     * id on.
     */
    EvmezaMyBudgetCostData myBudgetCostData;
    private BaseInteractorCallback<Boolean> createUpdateInstallationRateCallback;
    private BaseInteractorCallback<Boolean> modifyCostConfigCallback;


    public ConfigPresenterImpl(ConfigView view, BudgetInteractor interactor,
                               DeviceInteractor deviceInteractor) {
        mView = new WeakReference<>(view);
        mBudgetInteractor = interactor;
        mDeviceInteractor = deviceInteractor;
        init();
    }

    /**
     * Builds the two shared callbacks once, each capturing the view as it was at construction. If
     * the view is already gone at that point, both callbacks stay null.
     */
    private void init() {
        final ConfigView view = mView.get();
        if (view != null) {
            mHouseDevicesCallback = new BaseInteractorCallback<List<EvmezaDeviceData>>(view) {
                @Override
                public void onSuccess(List<EvmezaDeviceData> object) {
                    view.hideLoading();
                    devices = object;
                    view.setDevices(devices);
                }
            };

            // Used by both saveNotDiscrimination and saveDiscrimination. A successful save closes
            // the dialog.
            createUpdateInstallationRateCallback = new BaseInteractorCallback<Boolean>(view) {
                @Override
                public void onSuccess(Boolean object) {
                    view.hideLoading();
                    view.closeDialog();
                }
            };
        }
    }

    @Override
    public void loadDevices(Long houseId) {
        ConfigView view = mView.get();
        if (view != null) {
            view.showLoading();
            mDeviceInteractor.loadHouseDevices(houseId, mHouseDevicesCallback);
        }
    }

    @Override
    public void setEvmezaCostData(EvmezaMyBudgetCostData costData) {
        myBudgetCostData = costData;
    }

    @Override
    public void loadRate(Long rateId) {
        final ConfigView view = mView.get();
        if (view != null) {
            view.showLoading();
            mBudgetInteractor.getRateById(rateId, new BaseInteractorCallback<EvmezaRateData>(view) {
                @Override
                public void onSuccess(EvmezaRateData object) {
                    view.hideLoading();
                    view.setRate(object);
                }
            });
        }
    }


    @Override
    public void onBackClicked(int currentPosition) {
        final ConfigView view = mView.get();
        if (view != null) {
            // Going back from the energy page closes the dialog. From the invoice page it returns
            // to energy and refills the devices. From the banded-rate page it returns to the
            // invoice page. Any other position is ignored.
            if (currentPosition == ConfigView.ENERGY_FRAGMENT_POSITION) {
                view.closeDialog();
            } else if (currentPosition == ConfigView.INVOICE_FRAGMENT_POSITION) {
                view.changeToEnergyView();
                view.setDevices(devices);
            } else if (currentPosition == ConfigView.INVOICE_DISCRIMINATION_POSITION) {
                view.changeToInvoiceView(myBudgetCostData);
            }
        }
    }

    @Override
    public void saveDeviceEnergy(List<Pair<Long, Double>> deviceEnergyPairList) {
        if (deviceEnergyPairList != null) {
            // FinalInt is a mutable counter that the anonymous callback can change. It counts down
            // once per successful save and opens the invoice page when it reaches 0. For example,
            // with three devices the value goes 2, 1, 0, and the page changes on the third
            // success.
            final FinalInt numDevices = new FinalInt(deviceEnergyPairList.size());
            final ConfigView view = mView.get();
            if (view != null) {
                view.showLoading();
            }
            BaseInteractorCallback<Boolean> changeDeviceEnergyCallback = new
                    BaseInteractorCallback<Boolean>(view) {
                        @Override
                        public void onSuccess(Boolean object) {
                            numDevices.setValue(numDevices.getValue() - 1);
                            if (numDevices.getValue() <= 0) {
                                view.hideLoading();
                                view.changeToInvoiceView(myBudgetCostData);
                            }
                        }

                        @Override
                        public boolean onBussinessError(int errorCode) {
                            return super.onBussinessError(errorCode);
                        }
                    };
            // Sends one interactor call per device, all sharing the same counting callback.
            for (Pair<Long, Double> deviceEnergyPair : deviceEnergyPairList) {
                mBudgetInteractor.changeDeviceEnergy(deviceEnergyPair.first,
                        deviceEnergyPair.second, changeDeviceEnergyCallback);
            }
            // A house without devices has nothing to store and moves on at once.
            if (deviceEnergyPairList.isEmpty()) changeDeviceEnergyCallback.onSuccess(true);
        }
    }

    @Override
    public void saveInvoiceType(Long houseId, String invoiceType, int invoiceDay, final String rateType) {
        // An invoiceDay of 0 counts as unset, so nothing is saved and no loading state is shown.
        if (houseId != null && invoiceType != null && invoiceDay != 0) {
            final ConfigView view = mView.get();
            if (view != null) {
                view.showLoading();
                // The callback is rebuilt on every call because it captures this call's rateType.
                modifyCostConfigCallback = new BaseInteractorCallback<Boolean>(view) {

                    @Override
                    public void onSuccess(Boolean object) {
                        view.hideLoading();
                        // Only the exact string "no-discrimination" leads to the flat-rate page.
                        // Any other rate type goes to the banded-rate page.
                        if(rateType.equals("no-discrimination")){
                            view.changeToNoDiscriminationView(myBudgetCostData != null ? myBudgetCostData.getRateId() : null);
                        }else{
                            view.changeToDiscriminationView(myBudgetCostData != null ? myBudgetCostData.getRateId() : null);
                        }
                    }
                };
                mBudgetInteractor.changeHouseInvoice(houseId, invoiceType, invoiceDay,
                        rateType, modifyCostConfigCallback);
            }
        }
    }

    @Override
    public void saveNotDiscrimination(Long mRateId, Double costrate) {
        if (costrate != null) {
            final ConfigView view = mView.get();
            if (view != null) {
                view.showLoading();
                // Single period covering the whole day, 00:00 to 23:59
                if (mRateId == null) {
                    // Without an existing rate id a new rate is created, otherwise the given one
                    // is updated. Each field is a "-"-terminated list with a single entry, so a
                    // costrate of 0.12 is sent as "0.12-" with a band count of 1.
                    mBudgetInteractor.createHouseRate(view.getHouseId(), 1,
                            costrate + "-", "0-",
                            "0-",
                            "23-", "59-",
                            createUpdateInstallationRateCallback);
                } else {
                    mBudgetInteractor.updateHouseRate(mRateId, view.getHouseId(), 1,
                            costrate + "-", "0-",
                            "0-",
                            "23-", "59-",
                            createUpdateInstallationRateCallback);
                }
            }
        }
    }

    @Override
    public void saveDiscrimination(Long rateId, Map<String, String> rateData) {
        if (rateData != null) {
            final ConfigView view = mView.get();
            if (view != null) {
                view.showLoading();
                // One "-"-terminated entry per band, so the start hours give the band count.
                int periods = rateData.get(WithDiscriminationConfigFragment.INI_HOUR).split("-").length;
                // For example, start hours "0-8-22-" split into three pieces, because split drops
                // the trailing empty string, so three bands are sent. The remaining lists are
                // passed exactly as the fragment built them. As above, a null rateId creates a new
                // rate and any other value updates that rate.
                if (rateId == null) {
                    mBudgetInteractor.createHouseRate(view.getHouseId(), periods,
                            rateData.get("costs"),
                            rateData.get("ini_hour"),
                            rateData.get("ini_minute"),
                            rateData.get("end_hour"),
                            rateData.get("end_minute"),
                            createUpdateInstallationRateCallback);
                } else {
                    mBudgetInteractor.updateHouseRate(rateId, view.getHouseId(), periods,
                            rateData.get("costs"),
                            rateData.get("ini_hour"),
                            rateData.get("ini_minute"),
                            rateData.get("end_hour"),
                            rateData.get("end_minute"),
                            createUpdateInstallationRateCallback);
                }
            }
        }
    }

}
