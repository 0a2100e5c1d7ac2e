/*
 * Exposes budget, invoice, rate and device-consumption operations as background jobs. Each public
 * method builds one private inner job that holds copies of its arguments and a class-specific
 * constant, then hands it to the inherited execute. When a job runs, its run method makes exactly
 * one call on the shared BusinessRepository and wraps the return value, unchanged, in an Event
 * whose second argument is true. No job reads another job's state, and nothing here requires the
 * public methods to be called in any particular order.
 */
package com.evmeza.cool.domain.interactor;

import android.support.annotation.NonNull;

import com.evmeza.cool.data.logic.EvmezaDeviceCosts;
import com.evmeza.cool.data.logic.EvmezaMyBudgetCostData;
import com.evmeza.cool.data.logic.EvmezaRateData;
import com.evmeza.cool.domain.interactor.common.InteractorCallback;
import com.evmeza.cool.domain.interactor.common.InteractorJob;
import com.evmeza.cool.domain.interactor.common.JobInteractor;
import com.evmeza.cool.domain.interactor.events.BooleanEvent;
import com.evmeza.cool.domain.interactor.events.DeviceConsumptionEvent;
import com.evmeza.cool.domain.interactor.events.Event;
import com.evmeza.cool.domain.interactor.events.HouseCostEvent;
import com.evmeza.cool.domain.interactor.events.RateEvent;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.path.android.jobqueue.JobManager;

public class BudgetInteractor extends JobInteractor {

    /**
     * The nine constants share the 0x0700 high part and differ only in the low digits, 1 through
     * 9. Each one is used by exactly one public method, as the final int argument to its job's
     * constructor.
     */
    private static final int HOUSE_COST_JOBID = 0x07000001;
    private static final int MYBUDGET_CHANGE_PAUSE_JOBID = 0x07000002;
    private static final int MYBUDGET_CHANGE_GOALCOST_JOBID = 0x07000003;
    private static final int CHANGE_DEVICE_ENERGY = 0x07000004;
    private static final int CHANGE_HOUSE_INVOICE = 0x07000005;
    private static final int GET_RATE_BY_ID = 0x07000006;
    private static final int CREATE_HOUSE_RATE = 0x07000007;
    private static final int UPDATE_HOUSE_RATE = 0x07000008;
    private static final int GET_DEVICES_CONSUMPTION = 0x07000009;

    /**
     * Assigned once in the constructor and read by every job's run method. The jobs are non-static
     * inner classes, so each job reaches this field through the interactor that created it.
     */
    private final BusinessRepository mBusinessRepository;

    /**
     * Only the JobManager goes to JobInteractor. The repository is kept in this class because the
     * inner jobs call it directly.
     */
    public BudgetInteractor(JobManager jobManager,
                            BusinessRepository businessRepository) {
        super(jobManager);
        mBusinessRepository = businessRepository;
    }

    /**
     * The callback's type parameter, EvmezaMyBudgetCostData, matches the value HouseCostJob wraps
     * in a HouseCostEvent. Passing this as the interactor ties the job to this instance and its
     * repository.
     */
    public void loadHouseCost(long houseId, BaseInteractorCallback<EvmezaMyBudgetCostData> callback) {
        execute(new HouseCostJob(houseId, this, callback, HOUSE_COST_JOBID));
    }

    /**
     * The paused flag is a primitive copied into the job, so later changes in the caller's
     * variables do not affect a request that is already queued.
     */
    public void changedBudgetPaused(long houseId, boolean paused, BaseInteractorCallback<Boolean> callback) {
        execute(new HouseBudgetChangePause(houseId,paused,this, callback, MYBUDGET_CHANGE_PAUSE_JOBID));
    }

    /**
     * goalCost and temperatureVariation travel together into a single changeInstallationCost call,
     * and the callback's Boolean reports that one call.
     */
    public void changeHouseGoalCost(long houseId,double goalCost,double temperatureVariation, BaseInteractorCallback<Boolean> callback){
        execute(new HouseBudgetChangeGoalCost(houseId,goalCost,temperatureVariation,this,callback,MYBUDGET_CHANGE_GOALCOST_JOBID));
    }

    public void changeDeviceEnergy(long deviceId, double energy, BaseInteractorCallback<Boolean> callback){
        execute(new ChangeDeviceEnergy(deviceId,energy,this,callback,CHANGE_DEVICE_ENERGY));
    }

    /**
     * houseId is a boxed Long. No null check happens on this path, so a null id is stored and
     * forwarded to modifyCostConfig as-is.
     */
    public void changeHouseInvoice(Long houseId,
                                   String invoiceType,
                                   int invoiceDay,
                                   String rateType,
                                   BaseInteractorCallback<Boolean> callback) {
        execute(new ChangeHouseInvoice(houseId,invoiceType,invoiceDay,rateType,this,callback,CHANGE_HOUSE_INVOICE));
    }

    /**
     * Of the rate operations, this is the only one that returns data. Its result is carried by a
     * RateEvent rather than a BooleanEvent.
     */
    public void getRateById(Long rateId, BaseInteractorCallback<EvmezaRateData> callback) {
        execute(new GetRateById(rateId,this,callback,GET_RATE_BY_ID));
    }

    /**
     * cost and the hour and minute values stay strings and are not parsed or range-checked here.
     * For example, a startHour of "25" reaches createInstallationRate unchanged.
     */
    public void createHouseRate(Long houseId,
                                int periods,
                                String cost,
                                String startHour,
                                String startMinute,
                                String stopHour,
                                String stopMinute,
                                BaseInteractorCallback<Boolean> callback) {
        execute(new CreateHouseRate(houseId,periods,cost,startHour,startMinute,stopHour,stopMinute,this,callback,CREATE_HOUSE_RATE));
    }

    /**
     * Takes the same arguments as createHouseRate plus a leading rateId. That id is passed first
     * to updateInstallationRate, ahead of houseId.
     */
    public void updateHouseRate(Long rateId,
                                Long houseId,
                                int periods,
                                String cost,
                                String startHour,
                                String startMinute,
                                String stopHour,
                                String stopMinute,
                                BaseInteractorCallback<Boolean> callback) {
        execute(new UpdateHouseRate(rateId,houseId,periods,cost,startHour,startMinute,stopHour,stopMinute,this,callback,UPDATE_HOUSE_RATE));
    }

    /**
     * The EvmezaDeviceCosts result is wrapped in a DeviceConsumptionEvent rather than a
     * BooleanEvent.
     */
    public void getDevicesConsumption(Long houseId, BaseInteractorCallback<EvmezaDeviceCosts> callback) {
        execute(new GetDevicesConsumption(houseId,this,callback,GET_DEVICES_CONSUMPTION));
    }

    /**
     * Extends the raw InteractorJob, as every job in this class does, so run is declared to return
     * a plain Event rather than a specific event type.
     */
    private class HouseCostJob extends InteractorJob {

        private final long mHouseId;

        protected HouseCostJob(long houseId, @NonNull JobInteractor interactor, InteractorCallback callback,int delayInMillis) {
            super(interactor, callback, delayInMillis);
            mHouseId = houseId;
        }

        @Override
        protected Event run() throws Throwable {
            // The repository result is wrapped without inspection, so whatever getHouseCost
            // returns, including null, becomes the event's payload.
            return new HouseCostEvent(mBusinessRepository.getHouseCost(mHouseId),true);
        }
    }

    private class HouseBudgetChangePause extends InteractorJob {

        private final long mHouseId;
        /**
         * Unlike mHouseId this field is not final, but only the constructor writes it.
         */
        private boolean paused;

        protected HouseBudgetChangePause(long houseId, boolean paused, @NonNull JobInteractor interactor, InteractorCallback callback,int delayInMillis) {
            super(interactor, callback, delayInMillis);
            mHouseId = houseId;
            this.paused = paused;
        }

        @Override
        protected Event run() throws Throwable {
            return new BooleanEvent(mBusinessRepository.putPausedValue(mHouseId,paused),true);
        }
    }

    private class HouseBudgetChangeGoalCost extends InteractorJob {

        private final long mHouseId;
        private double goalCost;
        private double temperatureVariation;

        protected HouseBudgetChangeGoalCost(long houseId, double goalCost, double temperatureVariation, @NonNull JobInteractor interactor, InteractorCallback callback,int delayInMillis) {
            super(interactor, callback, delayInMillis);
            mHouseId = houseId;
            this.goalCost = goalCost;
            this.temperatureVariation = temperatureVariation;
        }

        @Override
        protected Event run() throws Throwable {
            // Both values are passed in the order goal cost, then temperature variation, matching
            // the public method's parameters.
            return new BooleanEvent(mBusinessRepository.changeInstallationCost(mHouseId,goalCost,temperatureVariation),true);
        }
    }

    /**
     * One of only two jobs here not keyed by a house: it targets a device id, while GetRateById
     * targets a rate id.
     */
    private class ChangeDeviceEnergy extends InteractorJob {

        private long deviceId;
        private double energy;

        protected ChangeDeviceEnergy(long deviceId, double energy, @NonNull JobInteractor interactor, InteractorCallback callback,int delayInMillis) {
            super(interactor, callback, delayInMillis);
            this.deviceId = deviceId;
            this.energy = energy;
        }

        @Override
        protected Event run() throws Throwable {
            // The double energy value is forwarded unchanged, with no rounding or bounds check.
            return new BooleanEvent(mBusinessRepository.modifyEnergyConsumption(deviceId,energy),true);
        }
    }

    private class ChangeHouseInvoice extends InteractorJob {

        /**
         * The fields are boxed or reference types held exactly as received, so null values pass
         * through to the repository untouched.
         */
        private Long houseId;
        private String invoiceType;
        private int invoiceDay;
        private String rateType;

        protected ChangeHouseInvoice(Long houseId, String invoiceType, int invoiceDay, String rateType, @NonNull JobInteractor interactor, InteractorCallback callback,int delayInMillis) {
            super(interactor, callback, delayInMillis);
            this.houseId = houseId;
            this.invoiceType = invoiceType;
            this.invoiceDay = invoiceDay;
            this.rateType = rateType;
        }

        @Override
        protected Event run() throws Throwable {
            // Arguments go to modifyCostConfig in the same order as the public changeHouseInvoice
            // signature.
            return new BooleanEvent(mBusinessRepository.modifyCostConfig(houseId,invoiceType,invoiceDay,rateType),true);
        }
    }

    private class GetRateById extends InteractorJob {

        private Long rateId;

        protected GetRateById(Long rateId, @NonNull JobInteractor interactor, InteractorCallback callback, int delayInMillis) {
            super(interactor, callback, delayInMillis);
            this.rateId = rateId;
        }

        @Override
        protected Event run() throws Throwable {
            // The rateId may be null, since no check happens before this call.
            return new RateEvent(mBusinessRepository.getRateById(rateId),true);
        }
    }

    private class CreateHouseRate extends InteractorJob {

        /**
         * The fields mirror createHouseRate's parameters one-for-one and are never modified after
         * construction.
         */
        private Long houseId;
        private int periods;
        private String cost;
        private String startHour;
        private String startMinute;
        private String stopHour;
        private String stopMinute;

        protected CreateHouseRate(Long houseId,
                                  int periods,
                                  String cost,
                                  String startHour,
                                  String startMinute,
                                  String stopHour,
                                  String stopMinute, @NonNull JobInteractor interactor, InteractorCallback callback, int delayInMillis) {
            super(interactor, callback, delayInMillis);
            this.houseId = houseId;
            this.periods = periods;
            this.cost = cost;
            this.startHour = startHour;
            this.startMinute = startMinute;
            this.stopHour = stopHour;
            this.stopMinute = stopMinute;
        }

        @Override
        protected Event run() throws Throwable {
            // The seven values reach createInstallationRate in the same order they arrived, with
            // cost and the times still as strings.
            return new BooleanEvent(mBusinessRepository.createInstallationRate(houseId,periods,cost,startHour,startMinute,stopHour,stopMinute),true);
        }
    }

    private class UpdateHouseRate extends InteractorJob {

        /**
         * The same field set as CreateHouseRate, plus rateId to identify the rate being updated.
         */
        private Long rateId;
        private Long houseId;
        private int periods;
        private String cost;
        private String startHour;
        private String startMinute;
        private String stopHour;
        private String stopMinute;

        protected UpdateHouseRate(Long rateId,
                                  Long houseId,
                                  int periods,
                                  String cost,
                                  String startHour,
                                  String startMinute,
                                  String stopHour,
                                  String stopMinute, @NonNull JobInteractor interactor, InteractorCallback callback, int delayInMillis) {
            super(interactor, callback, delayInMillis);
            this.rateId = rateId;
            this.houseId = houseId;
            this.periods = periods;
            this.cost = cost;
            this.startHour = startHour;
            this.startMinute = startMinute;
            this.stopHour = stopHour;
            this.stopMinute = stopMinute;
        }

        @Override
        protected Event run() throws Throwable {
            // rateId precedes houseId in the repository call, matching the order of the public
            // updateHouseRate parameters.
            return new BooleanEvent(mBusinessRepository.updateInstallationRate(rateId,houseId,periods,cost,startHour,startMinute,stopHour,stopMinute),true);
        }
    }

    private class GetDevicesConsumption extends InteractorJob {

        /**
         * Held as a boxed Long, so a null id is accepted at construction.
         */
        private Long houseId;

        protected GetDevicesConsumption(Long houseId, @NonNull JobInteractor interactor, InteractorCallback callback, int delayInMillis) {
            super(interactor, callback, delayInMillis);
            this.houseId = houseId;
        }

        @Override
        protected Event run() throws Throwable {
            // getHouseDeviceCosts receives the house id, and its result reaches the event
            // unchanged.
            return new DeviceConsumptionEvent(mBusinessRepository.getHouseDeviceCosts(houseId),true);
        }
    }
}
