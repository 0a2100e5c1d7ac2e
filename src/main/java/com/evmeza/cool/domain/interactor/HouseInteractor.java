/*
 * Turns house requests from presenters into jobs. Each public method wraps its arguments and
 * callback in a private InteractorJob subclass tagged with a fixed job id, and passes it to
 * execute from JobInteractor. Each job's run method calls the shared BusinessRepository and wraps
 * the result in an Event together with a boolean flag. The single-house and house-list loads add
 * weather and locations (and, for one house, devices) in separate try blocks, so a failed
 * secondary call is printed and the rest still load. The repository is the only state the jobs
 * share.
 */
package com.evmeza.cool.domain.interactor;

import android.support.annotation.NonNull;

import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.data.logic.EvmezaHouseMyBudgetMessage;
import com.evmeza.cool.domain.interactor.common.InteractorCallback;
import com.evmeza.cool.domain.interactor.common.InteractorJob;
import com.evmeza.cool.domain.interactor.common.JobInteractor;
import com.evmeza.cool.domain.interactor.events.BooleanEvent;
import com.evmeza.cool.domain.interactor.events.BudgetMessageEvent;
import com.evmeza.cool.domain.interactor.events.Event;
import com.evmeza.cool.domain.interactor.events.HouseDevicesEvent;
import com.evmeza.cool.domain.interactor.events.HouseEvent;
import com.evmeza.cool.domain.interactor.events.HousesEvent;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.path.android.jobqueue.JobManager;

import java.util.List;

public class HouseInteractor extends JobInteractor {

    /**
     * Public codes for callers to compare against. Nothing in this class raises them. Two
     * different values, -502 and -305, both carry an invalid-serial name, so match on the value
     * rather than the name.
     */
    public static final int NOT_EXISTS_BUSSINESS_ERROR = -501;
    public static final int INVALID_SERIAL__BUSSINESS_ERROR = -502;
    public static final int ALREADY_REGISTERED_BUSSINESS_ERROR = -503;
    public static final int INVALID_SERIAL_BUSSINESS_ERROR = -305;

    /**
     * One id per job type, handed to each job through its constructor. The register id breaks the
     * consecutive run (0x05000006 is followed by 0x05000010), so check any new id against the
     * whole set.
     */
    private static final int HOUSES_JOBID = 0x05000001;
    private static final int HOUSE_DEVICES_JOBID = 0x05000002;
    private static final int UPDATE_HOUSE_INFO_JOBID = 0x05000003;
    private static final int LOAD_HOUSE_JOBID = 0x05000004;
    private static final int REMOVE_HOUSE_JOBID = 0x05000005;
    private static final int BUDGET_MESSAGE_JOB_ID = 0x05000006;
    private static final int REGISTER_HOUSE_JOBID = 0x05000010;
    /**
     * Shared by every inner job. The jobs are non-static inner classes and reach it through the
     * enclosing instance.
     */
    private final BusinessRepository mBusinessRepository;

    public HouseInteractor(
            JobManager jobManager,
            BusinessRepository repository
    ) {
        super(jobManager);
        mBusinessRepository = repository;
    }



    /**
     * The serial is passed through unchanged, with no validation here. Any rejection has to come
     * from registerNewHouse as an exception.
     */
    public void registerHouse(
            BaseInteractorCallback<EvmezaHouseData> callback,
            String gatewaySerialNumber
    ) {
        this.execute(
                new RegisterHouseJob(this, callback, REGISTER_HOUSE_JOBID,gatewaySerialNumber)
        );

    }

    /**
     * Unlike the other methods, the callback comes second. The job reads mHouse.getId() only when
     * it runs, so the house must already carry its id.
     */
    public void updateHouseInfo(
            EvmezaHouseData mHouse,
            BaseInteractorCallback<EvmezaHouseData> callback

    ) {
        this.execute(
                new UpdateHouseJob(
                        this,
                        callback,
                        UPDATE_HOUSE_INFO_JOBID,
                        mHouse
                )
        );

    }

    public void loadHouse(
            long houseId,
            BaseInteractorCallback<EvmezaHouseData> callback
    ) {
        this.execute(
                new LoadHouseJob(
                        this,
                        callback,
                        LOAD_HOUSE_JOBID,
                        houseId
                )
        );

    }

    public void loadHouses(
            BaseInteractorCallback<List<EvmezaHouseData>> callback
    ) {
        this.execute(
                new HousesJob(this, callback, HOUSES_JOBID)
        );

    }

    /**
     * HouseDevicesJob takes houseId as its first constructor argument, whereas LoadHouseJob takes
     * it last.
     */
    public void loadDevices(
            long houseId,
            BaseInteractorCallback<List<EvmezaDeviceData>> callback
    ) {
        this.execute(
                new HouseDevicesJob(
                        houseId,
                        this,
                        callback,
                        HOUSE_DEVICES_JOBID
                )
        );
    }

    /**
     * Takes a raw callback. The job delivers a BooleanEvent whose data is the repository's delete
     * result.
     */
    public void removeHouse(
            long houseId,
            BaseInteractorCallback callback
    ) {
        this.execute(
                new RemoveHouseJob(
                        houseId,
                        this,
                        callback,
                        REMOVE_HOUSE_JOBID
                )
        );

    }

    public void getBudgetMessage(
            long houseId,
            BaseInteractorCallback<EvmezaHouseMyBudgetMessage> callback
    ) {

        this.execute(
                new BudgetMessageJob(
                        houseId,
                        this,
                        callback,
                        BUDGET_MESSAGE_JOB_ID
                )
        );

    }

    /**
     * The repository's boolean is used both as the event data and as its flag, so a delete that
     * returns false also yields a false flag.
     */
    private class RemoveHouseJob extends InteractorJob {

        private final long mHouseId;

        protected RemoveHouseJob(
                long houseId,
                @NonNull JobInteractor jobInteractor,
                InteractorCallback callback,
                int jobId
        ) {
            super(jobInteractor, callback, jobId);
            mHouseId = houseId;
        }

        @Override
        protected Event run() throws Throwable {
            boolean result = mBusinessRepository.deleteHouse(mHouseId);
            return new BooleanEvent(
                    result,
                    result
            );
        }
    }

    private class LoadHouseJob extends InteractorJob<HouseEvent> {
        private long mHouseId;

        protected LoadHouseJob(
                @NonNull JobInteractor jobInteractor,
                InteractorCallback callback,
                int jobId,
                long houseId
        ) {
            super(jobInteractor, callback, jobId);
            mHouseId = houseId;
        }

        @Override
        protected HouseEvent run() throws Throwable {
            // The core load is outside any try, so an exception from loadHouse leaves run. This
            // differs from the three enrichment calls below.
            EvmezaHouseData houseData = mBusinessRepository.loadHouse(mHouseId);
            // Each enrichment has its own try, so a failing weather call still leaves locations
            // and devices set. If loadHouse returned null, every setter call throws
            // NullPointerException inside its try; that exception is caught and printed, and run
            // still reaches the return.
            try {
                houseData.setWeather(mBusinessRepository.loadHouseWeather(mHouseId));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                houseData.setLocations(mBusinessRepository.loadHouseLocations(mHouseId));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                houseData.setDevices(mBusinessRepository.loadHouseDevices(mHouseId));
            } catch (Throwable e) {
                e.printStackTrace();
            }


            // The flag is false only when the repository returned null.
            return new HouseEvent(houseData, houseData != null);
        }
    }

    /**
     * The flag is always true, so any failure must reach the caller as an exception thrown by
     * registerNewHouse.
     */
    private class RegisterHouseJob extends InteractorJob<HouseEvent> {
        private String mSerialNumber;
        protected RegisterHouseJob(
                @NonNull JobInteractor jobInteractor,
                InteractorCallback callback,
                int jobId,
                String gatewaySerialNumber
        ) {
            super(jobInteractor, callback, jobId);
            mSerialNumber = gatewaySerialNumber;
        }



        @Override
        protected HouseEvent run() throws Throwable {

            EvmezaHouseData houseData=  mBusinessRepository.registerNewHouse(mSerialNumber);

            return new HouseEvent(houseData, true);
        }
    }

    private class UpdateHouseJob extends InteractorJob<HouseEvent> {


        private EvmezaHouseData mHouse;

        protected UpdateHouseJob(
                @NonNull JobInteractor jobInteractor,
                InteractorCallback callback,
                int jobId,
                EvmezaHouseData house
        ) {
            super(jobInteractor, callback, jobId);
            mHouse = house;
        }

        @Override
        protected HouseEvent run() throws Throwable {

            // The id is passed separately from the object, read from the house given to
            // updateHouseInfo. The flag follows a null check on the returned house.
            EvmezaHouseData houseData = mBusinessRepository.updateHouseInfo(mHouse.getId(), mHouse);
            return new HouseEvent(houseData, houseData != null);
        }
    }


    /**
     * Loads every house and fills in weather and locations on each one in place. Devices are not
     * loaded here; they are loaded per house by HouseDevicesJob.
     */
    private class HousesJob extends InteractorJob {


        protected HousesJob(
                @NonNull JobInteractor jobInteractor,
                InteractorCallback callback,
                int jobId
        ) {
            super(jobInteractor, callback, jobId);
        }

        @Override
        protected Event run() throws Throwable {

            List<EvmezaHouseData> houses = mBusinessRepository.loadHouses();

            // A null list skips the loop and is still delivered as null with the flag set to true.
            if (houses != null) {
                for (EvmezaHouseData house : houses) {
                    // The try is per house and per call. For example, with three houses where
                    // weather for the second throws, the second has no weather set, while all
                    // three still get locations.
                    try {
                        house.setWeather(mBusinessRepository.loadHouseWeather(house.getId()));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    try {
                        house.setLocations(mBusinessRepository.loadHouseLocations(house.getId()));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            }
            return new HousesEvent(houses, true);
        }
    }

    /**
     * Delivers the repository's device list as-is, with the flag always true.
     */
    private class HouseDevicesJob extends InteractorJob {


        private final long mHouseId;

        protected HouseDevicesJob(
                long houseId,
                @NonNull JobInteractor jobInteractor,
                InteractorCallback callback,
                int jobId
        ) {
            super(jobInteractor, callback, jobId);
            mHouseId = houseId;
        }

        @Override
        protected Event run() throws Throwable {

            List<EvmezaDeviceData> devices = mBusinessRepository.loadHouseDevices(mHouseId);
            return new HouseDevicesEvent(devices, true);
        }
    }


    private class GeofenceInJob extends InteractorJob {

        private final long mHouseId;

        protected GeofenceInJob(
                long houseId,
                @NonNull JobInteractor jobInteractor,
                InteractorCallback callback,
                int jobId
        ) {
            super(jobInteractor, callback, jobId);
            mHouseId = houseId;
        }

        @Override
        protected Event run() throws Throwable {

            return null;

        }
    }


    /**
     * The flag is true even when the repository returns a null message.
     */
    private class BudgetMessageJob extends InteractorJob {


        private final long mHouseId;

        protected BudgetMessageJob(
                long houseId,
                @NonNull JobInteractor jobInteractor,
                InteractorCallback callback,
                int jobId
        ) {
            super(jobInteractor, callback, jobId);
            mHouseId = houseId;
        }

        @Override
        protected Event run() throws Throwable {

            EvmezaHouseMyBudgetMessage message = mBusinessRepository.getMyBudgetMessage(mHouseId);
            return new BudgetMessageEvent(message, true);
        }
    }

}
