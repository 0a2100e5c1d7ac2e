/*
 * Exposes device operations as background jobs: registration, naming, on/off, mode and
 * temperature, settings, calendar assignment, loading and deletion. Each public method packs its
 * arguments, this interactor and a callback into a private job object and hands it to the
 * inherited execute method. Every job is a non-static inner class, so its run method calls the
 * enclosing instance's BusinessRepository directly and wraps the repository's return value in an
 * event object. Jobs share no state beyond that repository and the JobManager given to the
 * constructor. Each job reads only the values captured when it was built.
 */
package com.evmeza.cool.domain.interactor;

import android.support.annotation.NonNull;

import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.domain.interactor.common.InteractorCallback;
import com.evmeza.cool.domain.interactor.common.InteractorJob;
import com.evmeza.cool.domain.interactor.common.JobInteractor;
import com.evmeza.cool.domain.interactor.events.BooleanEvent;
import com.evmeza.cool.domain.interactor.events.DeviceEvent;
import com.evmeza.cool.domain.interactor.events.DeviceNameEvent;
import com.evmeza.cool.domain.interactor.events.Event;
import com.evmeza.cool.domain.interactor.events.HouseDevicesEvent;
import com.evmeza.cool.domain.interactor.events.LongEvent;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.path.android.jobqueue.JobManager;

import java.util.List;

public class DeviceInteractor extends JobInteractor {

    public static final int NOT_EXISTS_BUSSINESS_ERROR = -300;
    public static final int SERIAL_NOT_EXISTS_BUSSINESS_ERROR = -318;
    public static final int INVALID_SERIAL_BUSSINESS_ERROR = -305;
    public static final int ALREADY_REGISTERED_BUSSINESS_ERROR = -317;
    public static final int SERIAL_NOT_VALID_BUSSINESS_ERROR = -502;
    public static final int POD_NOT_CONNETED_ERROR = -204;

    /**
     * One id per operation, passed to the InteractorJob constructor together with the callback;
     * two operations given the same value would no longer be told apart by id.
     */
    private static final int HOUSE_DEVICES_JOBID = 117440513,
            REGISTER_DEVICE_JOBID = 117440514,
            UPDATE_DEVICE_NAME_JOBID = 117440515,
            SET_DEVICE_ON_JOBID = 117440516,
            SET_DEVICE_OFF_JOBID = 117440517,
            SET_DEVICE_MODE_JOBID = 117440519,
            SET_DEVICE_TEMP_JOBID = 117440518,
            LOAD_DEVICE_JOBID = 117440520,
            SAVE_DEVICE_SETTINGS_JOBID = 117440521,
            DELETE_DEVICE_JOBID = 117440528,
            SET_DEVICE_CALENDAR_JOBID = 1879048209;

    /**
     * Set once in the constructor and read from every inner job's run method, so it is used when a
     * job runs rather than when it is created.
     */
    private final BusinessRepository mBusinessRepository;

    /**
     * The JobManager goes to JobInteractor, which owns it for execute; the repository is kept here
     * for the inner jobs.
     */
    public DeviceInteractor(final JobManager jobManager, final BusinessRepository businessRepository) {
        super(jobManager);
        mBusinessRepository = businessRepository;
    }

    public void registerNewDevice(final long houseId, final String deviceSerialNumber,
                                  final BaseInteractorCallback<EvmezaDeviceData> callback) {
        // The repository later receives the house id first, then the serial string unchanged.
        execute(new RegisterDeviceJob(houseId, deviceSerialNumber, this, callback, REGISTER_DEVICE_JOBID));
    }

    public void setDeviceName(final long deviceId, final String name, final BaseInteractorCallback callback) {
        // The job's DeviceNameEvent carries both the requested name and the repository's result,
        // so the receiver sees which name was sent.
        execute(new UpdateDeviceNameJob(deviceId, name, this, callback, UPDATE_DEVICE_NAME_JOBID));
    }

    public void loadHouseDevices(final long houseId, final BaseInteractorCallback<List<EvmezaDeviceData>> callback) {
        // The device list from the repository is wrapped in a HouseDevicesEvent without any
        // filtering here.
        execute(new HouseDevicesJob(houseId, this, callback, HOUSE_DEVICES_JOBID));
    }

    public void setDeviceOn(final long deviceId, final BaseInteractorCallback callback) {
        // On and off are separate job classes with separate ids rather than one job with a flag;
        // both wrap the repository's boolean in a BooleanEvent.
        execute(new SetDeviceOnJob(deviceId, this, callback, SET_DEVICE_ON_JOBID));
    }

    public void setDeviceOff(final long deviceId, final BaseInteractorCallback callback) {
        execute(new SetDeviceOffJob(deviceId, this, callback, SET_DEVICE_OFF_JOBID));
    }

    public void setDeviceMode(final long deviceId, final String mode, final float temp, final BaseInteractorCallback callback) {
        // Mode and temperature travel together here and in setDeviceTemp; the two jobs differ only
        // in which repository method they call and in their ids.
        execute(new SetDeviceModeJob(deviceId, mode, temp, this, callback, SET_DEVICE_MODE_JOBID));
    }

    public void setDeviceTemp(final long deviceId, final String mode, final float temp, final BaseInteractorCallback callback) {
        execute(new SetDeviceTempJob(deviceId, mode, temp, this, callback, SET_DEVICE_TEMP_JOBID));
    }

    public void loadDevice(final long deviceId, final BaseInteractorCallback<EvmezaDeviceData> callback) {
        execute(new LoadDevice(deviceId, this, callback, LOAD_DEVICE_JOBID));
    }

    public void saveDeviceSettings(final long deviceId, final float calibration, final float hysteresis, final BaseInteractorCallback<Boolean> callback) {
        // The job constructor takes hysteresis before calibration, so the arguments are passed in
        // the opposite order to this method's signature and still land in the matching fields.
        execute(new SaveDeviceSettingsJob(deviceId, hysteresis, calibration, this, callback, SAVE_DEVICE_SETTINGS_JOBID));
    }

    public void deleteDevice(final long deviceId, final BaseInteractorCallback<Boolean> callback) {
        // The callback is typed for Boolean, matching the BooleanEvent the delete job returns.
        execute(new DeleteDeviceJob(deviceId, this, callback, DELETE_DEVICE_JOBID));
    }

    public void setDeviceCalendar(long calendarId, long deviceId, final BaseInteractorCallback<Long> callback) {
        execute(new SetDeviceCalendar(calendarId, deviceId, this, callback, SET_DEVICE_CALENDAR_JOBID));
    }

    private class UpdateDeviceNameJob extends InteractorJob<DeviceNameEvent> {

        private String mName;
        private long mDeviceId;

        protected UpdateDeviceNameJob(final long deviceId, final String name, @NonNull final JobInteractor jobInteractor, final InteractorCallback callback, final int jobId) {
            super(jobInteractor, callback, jobId);
            mName = name;
            mDeviceId = deviceId;
        }

        @Override
        protected DeviceNameEvent run() throws Throwable {
            // Pairs the name that was sent with whatever updateDeviceName returns, instead of a
            // fixed flag as the other jobs use.
            return new DeviceNameEvent(mName, mBusinessRepository.updateDeviceName(mDeviceId, mName));
        }
    }

    private class LoadDevice extends InteractorJob<DeviceEvent> {

        private long mDeviceId;

        protected LoadDevice(final long deviceId, @NonNull final JobInteractor jobInteractor, final InteractorCallback callback, final int jobId) {
            super(jobInteractor, callback, jobId);
            mDeviceId = deviceId;
        }

        @Override
        protected DeviceEvent run() throws Throwable {
            // The loaded device data is passed through as is; the second argument is always true
            // here.
            return new DeviceEvent(mBusinessRepository.loadDevice(mDeviceId), true);
        }

    }

    private class DeleteDeviceJob extends InteractorJob {

        private final long mDeviceId;

        protected DeleteDeviceJob(final long deviceId, @NonNull final JobInteractor jobInteractor, final InteractorCallback callback, final int jobId) {
            super(jobInteractor, callback, jobId);
            mDeviceId = deviceId;
        }

        @Override
        protected Event run() throws Throwable {
            // The repository's boolean goes in first and the second argument is fixed at true, so
            // a false deletion result still reaches the event with that argument set.
            return new BooleanEvent(mBusinessRepository.deleteDevice(mDeviceId), true);
        }
    }

    private class SaveDeviceSettingsJob extends InteractorJob {

        private final long mDeviceId;
        private final float mHysteresis;
        private final float mCalibration;

        protected SaveDeviceSettingsJob(final long deviceId, final float hysteresis, final float calibration, @NonNull final JobInteractor jobInteractor, final InteractorCallback callback, final int jobId) {
            super(jobInteractor, callback, jobId);
            mDeviceId = deviceId;
            mHysteresis = hysteresis;
            mCalibration = calibration;
        }

        @Override
        protected Event run() throws Throwable {
            // The repository takes calibration before hysteresis, the reverse of this job's
            // constructor order.
            return new BooleanEvent(mBusinessRepository.setDeviceSettings(mDeviceId, mCalibration, mHysteresis), true);
        }
    }

    private class RegisterDeviceJob extends InteractorJob<DeviceEvent> {

        private String mSerialNumber;
        private long mHouseId;

        protected RegisterDeviceJob(final long houseId,
                                    final String gatewaySerialNumber, @NonNull final JobInteractor jobInteractor, final InteractorCallback callback, final int jobId) {
            super(jobInteractor, callback, jobId);
            mSerialNumber = gatewaySerialNumber;
            mHouseId = houseId;
        }

        @Override
        protected DeviceEvent run() throws Throwable {
            return new DeviceEvent(mBusinessRepository.registerNewDevice(mHouseId,
                    mSerialNumber), true);
        }

    }

    /**
     * Declared with a raw InteractorJob, so run is typed as returning the base Event rather than
     * HouseDevicesEvent.
     */
    private class HouseDevicesJob extends InteractorJob {

        private final long mHouseId;

        protected HouseDevicesJob(final long houseId, @NonNull final JobInteractor jobInteractor, final InteractorCallback callback, final int jobId) {
            super(jobInteractor, callback, jobId);
            mHouseId = houseId;
        }

        @Override
        protected Event run() throws Throwable {
            return new HouseDevicesEvent(mBusinessRepository.loadHouseDevices(mHouseId), true);
        }

    }

    /**
     * Same shape as SetDeviceOffJob; only the repository call and the id passed in differ.
     */
    private class SetDeviceOnJob extends InteractorJob {

        private final long deviceId;

        protected SetDeviceOnJob(final long deviceId, @NonNull final JobInteractor jobInteractor, final InteractorCallback callback, final int jobId) {
            super(jobInteractor, callback, jobId);
            this.deviceId = deviceId;
        }

        @Override
        protected Event run() throws Throwable {
            return new BooleanEvent(mBusinessRepository.setDeviceOn(deviceId), true);
        }

    }

    private class SetDeviceOffJob extends InteractorJob {

        private final long deviceId;

        protected SetDeviceOffJob(final long deviceId, @NonNull final JobInteractor jobInteractor, final InteractorCallback callback, final int jobId) {
            super(jobInteractor, callback, jobId);
            this.deviceId = deviceId;
        }

        @Override
        protected Event run() throws Throwable {
            return new BooleanEvent(mBusinessRepository.setDeviceOff(deviceId), true);
        }

    }

    private class SetDeviceTempJob extends InteractorJob {

        private final long deviceId;
        private final String mode;
        private final float temp;

        protected SetDeviceTempJob(final long deviceId,
                                   final String mode, final float temp, @NonNull final JobInteractor jobInteractor, final InteractorCallback callback, final int jobId) {
            super(jobInteractor, callback, jobId);
            this.deviceId = deviceId;
            this.mode = mode;
            this.temp = temp;
        }

        @Override
        protected Event run() throws Throwable {
            return new BooleanEvent(mBusinessRepository.setDeviceTemp(deviceId, mode, temp), true);
        }

    }

    /**
     * Holds the same three values as SetDeviceTempJob, but run calls setDeviceMode instead of
     * setDeviceTemp.
     */
    private class SetDeviceModeJob extends InteractorJob {

        private final long deviceId;
        private final String mode;
        private final float temp;

        protected SetDeviceModeJob(final long deviceId,
                                   final String mode, final float temp, @NonNull final JobInteractor jobInteractor, final InteractorCallback callback, final int jobId) {
            super(jobInteractor, callback, jobId);
            this.deviceId = deviceId;
            this.mode = mode;
            this.temp = temp;
        }

        @Override
        protected Event run() throws Throwable {
            return new BooleanEvent(mBusinessRepository.setDeviceMode(deviceId, mode, temp), true);
        }

    }

    private class SetDeviceCalendar extends InteractorJob<LongEvent> {

        private final long mDeviceId;
        private final long mCalendarId;

        /**
         * Unlike the other jobs, the callback parameter is typed as BaseInteractorCallback<Long>,
         * matching the LongEvent produced by run.
         */
        public SetDeviceCalendar(final long calendarId, final long deviceId, @NonNull final JobInteractor jobInteractor, final BaseInteractorCallback<Long> callback, final int jobId) {
            super(jobInteractor, callback, jobId);
            mCalendarId = calendarId;
            mDeviceId = deviceId;
        }

        @Override
        protected LongEvent run() throws Throwable {
            // The repository takes the device id first, while this job's constructor and
            // setDeviceCalendar receive the calendar id first.
            return new LongEvent(mBusinessRepository.setDeviceCalendar(mDeviceId, mCalendarId), true);
        }
    }

}
