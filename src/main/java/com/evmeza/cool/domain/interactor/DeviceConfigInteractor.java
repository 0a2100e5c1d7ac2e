/*
 * Sends device configuration commands as background jobs, each built around BusinessRepository
 * calls. Every public method wraps a device id, plus the split flags for one method, in a private
 * job together with a constant, and passes it to the inherited execute. Each job is typed to
 * produce a BooleanEvent from the repository's boolean results. The split-type job is the only one
 * that makes two repository calls: it first sets the mode, then issues the start command for the
 * same device.
 */
package com.evmeza.cool.domain.interactor;

import android.support.annotation.NonNull;

import com.evmeza.cool.domain.interactor.common.InteractorCallback;
import com.evmeza.cool.domain.interactor.common.InteractorJob;
import com.evmeza.cool.domain.interactor.common.JobInteractor;
import com.evmeza.cool.domain.interactor.events.BooleanEvent;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.path.android.jobqueue.JobManager;

public class DeviceConfigInteractor extends JobInteractor {

    /**
     * The constants share the 0x0330 high part, and each is passed as the final constructor
     * argument of the job its method creates.
     */
    private static final int SET_DEVICE_CONFIG_START_JOBID = 0x03300001;
    private static final int SET_DEVICE_CONFIG_UP_JOBID = 0x03300002;
    private static final int SET_DEVICE_CONFIG_DOWN_JOBID = 0x03300003;
    private static final int SET_DEVICE_CONFIG_OFF_JOBID = 0x03300004;
    private static final int SET_DEVICE_CONFIG_TEST_JOBID = 0x03300005;
    private static final int SET_DEVICE_CONFIG_SPLITTYPE_JOBID = 0x03300006;
    private static final int SWITCH_DEVICE_OFF_JOBID = 0x03300006;

    /**
     * Set once in the constructor and read by every inner job when it runs.
     */
    private final BusinessRepository mBusinessRepository;

    public DeviceConfigInteractor(JobManager jobManager, BusinessRepository businessRepository) {
        super(jobManager);
        mBusinessRepository = businessRepository;
    }

    /**
     * The callback is the raw BaseInteractorCallback type throughout this class, so the compiler
     * does not tie it to BooleanEvent.
     */
    public void setDeviceConfigStart(long deviceId, BaseInteractorCallback callback) {
        execute(new SetDeviceConfigStartJob(deviceId, this, callback, SET_DEVICE_CONFIG_START_JOBID));
    }

    public void setDeviceConfigUp(long deviceId, BaseInteractorCallback callback) {
        execute(new SetDeviceConfigUpJob(deviceId, this, callback, SET_DEVICE_CONFIG_UP_JOBID));
    }

    public void setDeviceConfigDown(long deviceId, BaseInteractorCallback callback) {
        execute(new SetDeviceConfigDownJob(deviceId, this, callback, SET_DEVICE_CONFIG_DOWN_JOBID));
    }

    public void setDeviceConfigOff(long deviceId, BaseInteractorCallback callback) {
        execute(new SetDeviceConfigOffJob(deviceId, this, callback, SET_DEVICE_CONFIG_OFF_JOBID));
    }

    public void setDeviceConfigTest(long deviceId, BaseInteractorCallback callback) {
        execute(new SetDeviceConfigTestJob(deviceId, this, callback, SET_DEVICE_CONFIG_TEST_JOBID));
    }

    /**
     * The two flags are reduced to a single mode number inside the job's constructor, so the
     * queued job carries only that number.
     */
    public void setDeviceConfigSplitType(long deviceId, boolean heat, boolean cool, BaseInteractorCallback callback) {
        execute(new SetDeviceConfigSplitTypeJob(deviceId, heat, cool, this, callback, SET_DEVICE_CONFIG_SPLITTYPE_JOBID));
    }

    public void  switchDeviceOff(long deviceId, BaseInteractorCallback callback) {
        execute(new SwitchDeviceOffJob(deviceId, this, callback, SWITCH_DEVICE_OFF_JOBID));
    }

    /**
     * Typed to BooleanEvent, so run must return that event type rather than a plain Event.
     */
    private class SetDeviceConfigStartJob extends InteractorJob<BooleanEvent> {

        private long mDeviceId;

        protected SetDeviceConfigStartJob(long deviceId, @NonNull JobInteractor interactor, InteractorCallback callback, int delayInMillis) {
            super(interactor, callback, delayInMillis);
            mDeviceId = deviceId;
        }

        @Override
        protected BooleanEvent run() throws Throwable {
            return new BooleanEvent(null, mBusinessRepository.setDeviceConfigStart(mDeviceId));
        }
    }

    private class SetDeviceConfigUpJob extends InteractorJob<BooleanEvent> {

        private long mDeviceId;

        protected SetDeviceConfigUpJob(long deviceId, @NonNull JobInteractor interactor, InteractorCallback callback, int delayInMillis) {
            super(interactor, callback, delayInMillis);
            mDeviceId = deviceId;
        }

        @Override
        protected BooleanEvent run() throws Throwable {
            return new BooleanEvent(mBusinessRepository.setDeviceConfigUp(mDeviceId), true);
        }
    }

    private class SetDeviceConfigDownJob extends InteractorJob<BooleanEvent> {

        private long mDeviceId;

        protected SetDeviceConfigDownJob(long deviceId, @NonNull JobInteractor interactor, InteractorCallback callback, int delayInMillis) {
            super(interactor, callback, delayInMillis);
            mDeviceId = deviceId;
        }

        @Override
        protected BooleanEvent run() throws Throwable {
            return new BooleanEvent(mBusinessRepository.setDeviceConfigDown(mDeviceId), true);
        }
    }

    private class SetDeviceConfigOffJob extends InteractorJob<BooleanEvent> {

        private long mDeviceId;

        protected SetDeviceConfigOffJob(long deviceId, @NonNull JobInteractor interactor, InteractorCallback callback, int delayInMillis) {
            super(interactor, callback, delayInMillis);
            mDeviceId = deviceId;
        }

        @Override
        protected BooleanEvent run() throws Throwable {
            return new BooleanEvent(mBusinessRepository.setDeviceConfigOff(mDeviceId), true);
        }
    }

    private class SetDeviceConfigTestJob extends InteractorJob<BooleanEvent> {

        private long mDeviceId;

        protected SetDeviceConfigTestJob(long deviceId, @NonNull JobInteractor interactor, InteractorCallback callback, int delayInMillis) {
            super(interactor, callback, delayInMillis);
            mDeviceId = deviceId;
        }

        @Override
        protected BooleanEvent run() throws Throwable {
            return new BooleanEvent(mBusinessRepository.setDeviceConfigTest(mDeviceId), true);
        }
    }

    private class SetDeviceConfigSplitTypeJob extends InteractorJob<BooleanEvent> {

        /**
         * These are the mode codes sent to setDeviceConfigSplitTypeMode. SPLIT_TYPE_ALL, 3, equals
         * SPLIT_TYPE_HEAT plus SPLIT_TYPE_COOL.
         */
        private static final int SPLIT_TYPE_HEAT = 1;
        private static final int SPLIT_TYPE_COOL = 2;
        private static final int SPLIT_TYPE_ALL = 3;

        private long mDeviceId;
        private int mMode;

        protected SetDeviceConfigSplitTypeJob(long deviceId,
                                              boolean heatingEnabled,
                                              boolean coolEnabled,
                                              @NonNull JobInteractor interactor,
                                              InteractorCallback callback,
                                              int delayInMillis) {
            super(interactor, callback, delayInMillis);
            mDeviceId = deviceId;
            // Both flags true gives 3 and heating alone gives 1. Every other case gives 2: cooling
            // alone, and also both flags false, which falls to SPLIT_TYPE_COOL.
            if (heatingEnabled && coolEnabled) {
                mMode = SPLIT_TYPE_ALL;
            } else if (heatingEnabled) {
                mMode = SPLIT_TYPE_HEAT;
            } else {
                mMode = SPLIT_TYPE_COOL;
            }
        }

        @Override
        protected BooleanEvent run() throws Throwable {
            boolean success = mBusinessRepository.setDeviceConfigSplitTypeMode(mDeviceId, mMode);
            // The &= operator always evaluates its right side, so the start command is sent even
            // when the mode change returns false. success stays true only if both calls return
            // true; for example, true then false yields false.
            success &= mBusinessRepository.setDeviceConfigStart(mDeviceId);
            return new BooleanEvent(success, true);
        }
    }

    /**
     * The only job whose field is final, and the only one that feeds its result into both
     * BooleanEvent arguments.
     */
    private class SwitchDeviceOffJob extends InteractorJob<BooleanEvent> {

        private final long mDeviceId;

        protected SwitchDeviceOffJob(long deviceId, @NonNull JobInteractor interactor, InteractorCallback callback, int delayInMillis) {
            super(interactor, callback, delayInMillis);
            mDeviceId = deviceId;
        }

        @Override
        protected BooleanEvent run() throws Throwable {
            boolean success = mBusinessRepository.switchDeviceOff(mDeviceId);
            // Because the result fills both arguments, a failed switch-off gives false for the
            // second argument too, where the other jobs pass the constant true.
            return new BooleanEvent(success, success);
        }
    }
}
