/*
 * Wraps device-profile operations in background jobs: listing, filtering, loading one profile,
 * assigning one to a device, creating and updating. Each public method builds a private inner job
 * that holds its arguments and a callback, and passes it to the inherited execute. Each job calls
 * the enclosing BusinessRepository from run and wraps the outcome in an event. The two listing
 * jobs post-process the repository's list: one filters by a split-type number and the profile
 * mode, and the other drops the NO_PROFILE entry. Create and update lower-case the mode when the
 * job is built and send the colour as a six-digit hex string.
 */
package com.evmeza.cool.domain.interactor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;
import com.evmeza.cool.domain.interactor.common.InteractorCallback;
import com.evmeza.cool.domain.interactor.common.InteractorJob;
import com.evmeza.cool.domain.interactor.common.JobInteractor;
import com.evmeza.cool.domain.interactor.events.BooleanEvent;
import com.evmeza.cool.domain.interactor.events.DeviceProfileEvent;
import com.evmeza.cool.domain.interactor.events.DeviceProfilesEvent;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.path.android.jobqueue.JobManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceProfileInteractor extends JobInteractor {

    /**
     * One id per operation, handed to the InteractorJob constructor together with the callback.
     */
    private static final int LOAD_PROFILES_JOBID = 36993170,
            LOAD_PROFILE_JOBID = 36993171,
            SET_DEVICE_PROFILE_JOBID = 36993172,
            UPDATE_PROFILE_JOBID = 36993174,
            CREATE_PROFILE_JOBID = 36993173,
            LOAD_SCHEDULE_PROFILES_JOBID = 36993175;

    private final BusinessRepository mBusinessRepository;

    public DeviceProfileInteractor(final JobManager jobManager, final BusinessRepository businessRepository) {
        super(jobManager);
        mBusinessRepository = businessRepository;
    }

    /**
     * splitType decides which profiles LoadProfilesJob keeps; its run method tests for the values
     * 1, 2 and 3.
     */
    public void loadProfiles(final long houseId, final int splitType, final BaseInteractorCallback callback) {
        execute(new LoadProfilesJob(houseId, splitType, this, callback, LOAD_PROFILES_JOBID));
    }

    public void loadScheduleProfiles(final long houseId, final BaseInteractorCallback callback) {
        execute(new LoadScheduleProfilesJob(houseId, this, callback, LOAD_SCHEDULE_PROFILES_JOBID));
    }

    public void loadProfile(final long profileId, final BaseInteractorCallback callback) {
        execute(new LoadProfileJob(profileId, this, callback, LOAD_PROFILE_JOBID));
    }

    public void setDeviceProfile(final long deviceId, final long profileId, final BaseInteractorCallback callback) {
        execute(new SetProfileJob(deviceId, profileId, this, callback, SET_DEVICE_PROFILE_JOBID));
    }

    /**
     * A null mode throws NullPointerException here, in the caller, because the job constructor
     * lower-cases it before anything is queued.
     */
    public void updateProfile(final long profileId, final String name, final double temperature, final String mode, final int color, final BaseInteractorCallback updateProfileCallback) {
        execute(new UpdateProfileJob(profileId, name, temperature, mode, color, this, updateProfileCallback, UPDATE_PROFILE_JOBID));
    }

    public void createProfile(final String name, final double temperature, final String mode, final int color, final long houseID, final BaseInteractorCallback createProfileCallback) {
        // houseID is passed last and reaches createTempProfile as its last argument.
        execute(new CreateProfileJob(name, temperature, mode, color, houseID, this, createProfileCallback, CREATE_PROFILE_JOBID));
    }

    private class UpdateProfileJob extends InteractorJob<BooleanEvent> {

        private final long mProfileId;
        private final String mName;
        final private double mTemperature;
        private final String mMode;
        private final int mColor;

        protected UpdateProfileJob(final long profileId, final String name, final double temperature, String mode, final int color, @NonNull final JobInteractor jobInteractor, final InteractorCallback callback, final int jobId) {
            super(jobInteractor, callback, jobId);
            mProfileId = profileId;
            mName = name;
            mTemperature = temperature;
            // Lower-cased once at construction so run sends the stored value as is; for example
            // "COOL" is stored as "cool".
            mMode = mode.toLowerCase();
            mColor = color;
        }

        @Override
        protected BooleanEvent run() throws Throwable {
            // Masks off the top byte and pads to six upper-case hex digits: 0xFF3366CC gives
            // "3366CC", and 10 gives "00000A".
            String color = String.format("%06X", (0xFFFFFF & mColor));
            boolean success = mBusinessRepository.updateTempProfile(mProfileId, mName, mTemperature, mMode, color);
            // The repository's boolean fills both event arguments, so a failed update also carries
            // false in the second one, unlike the DeviceInteractor jobs, which always pass true.
            return new BooleanEvent(success, success);
        }
    }

    private class CreateProfileJob extends InteractorJob<BooleanEvent> {

        private final String mName;
        final private double mTemperature;
        private final String mMode;
        private final int mColor;
        private final long mHouseId;

        protected CreateProfileJob(final String name, final double temperature, String mode, final int color, final long houseId, @NonNull final JobInteractor jobInteractor, final InteractorCallback callback, final int jobId) {
            super(jobInteractor, callback, jobId);
            mName = name;
            mTemperature = temperature;
            mMode = mode.toLowerCase();
            mColor = color;
            mHouseId = houseId;
        }

        @Override
        protected BooleanEvent run() throws Throwable {
            // Same formatting as the update job: only the low 24 bits survive, so -1 (0xFFFFFFFF)
            // becomes "FFFFFF".
            String color = String.format("%06X", (0xFFFFFF & mColor));
            boolean success = mBusinessRepository.createTempProfile(mName, mTemperature, mMode, color, mHouseId);
            return new BooleanEvent(success, success);
        }
    }

    private class SetProfileJob extends InteractorJob<BooleanEvent> {

        private long mDeviceId;
        private long mProfileId;

        protected SetProfileJob(final long deviceId, final long profileId, @NonNull final JobInteractor jobInteractor, final InteractorCallback callback, final int jobId) {
            super(jobInteractor, callback, jobId);
            mDeviceId = deviceId;
            mProfileId = profileId;
        }

        @Override
        protected BooleanEvent run() throws Throwable {
            // The result also serves as the event's second argument, as in the create and update
            // jobs.
            boolean success = mBusinessRepository.setDeviceProfile(mDeviceId, mProfileId);
            return new BooleanEvent(success, success);
        }
    }

    private class LoadScheduleProfilesJob extends InteractorJob<DeviceProfilesEvent> {

        private final long mHouseId;

        protected LoadScheduleProfilesJob(final long houseId, @NonNull final JobInteractor jobInteractor, final InteractorCallback callback, final int jobId) {
            super(jobInteractor, callback, jobId);
            mHouseId = houseId;
        }

        @Override
        protected DeviceProfilesEvent run() throws Throwable {

            List<EvmezaDeviceProfileData> profiles = mBusinessRepository.loadDeviceProfiles(mHouseId);
            // List.remove(Object) drops only the first element equal to NO_PROFILE and edits the
            // list the repository returned in place; if none matches, the list is sent unchanged.
            profiles.remove(EvmezaDeviceProfileData.NO_PROFILE);

            return new DeviceProfilesEvent(profiles, true);
        }
    }

    private class LoadProfilesJob extends InteractorJob<DeviceProfilesEvent> {

        private final int mSplitType;
        private final long mHouseId;

        protected LoadProfilesJob(final long houseId, final int splitType, @NonNull final JobInteractor jobInteractor, final InteractorCallback callback, final int jobId) {
            super(jobInteractor, callback, jobId);
            mSplitType = splitType;
            mHouseId = houseId;
        }

        @Override
        protected DeviceProfilesEvent run() throws Throwable {

            List<EvmezaDeviceProfileData> profiles = mBusinessRepository.loadDeviceProfiles(mHouseId);
            // A new list is built, so the repository's list is left as it was, unlike in the
            // schedule-profiles job.
            List<EvmezaDeviceProfileData> retValue = new ArrayList<EvmezaDeviceProfileData>();

            for (EvmezaDeviceProfileData profile : profiles) {
                // Trace with modes null, "COOL" and "heat": split type 2 keeps null and "COOL", 1
                // keeps null and "heat", 3 keeps all three, and any other value, such as 0, keeps
                // only null. Because isEmpty is checked first, equalsIgnoreCase is never called on
                // a null mode.
                String profileMode = profile.getMode();
                // Profiles without a mode match every split type
                if (
                        (TextUtils.isEmpty(profileMode))
                                || (mSplitType == 3)
                                || ((mSplitType == 2) && (profileMode.equalsIgnoreCase("cool")))
                                || ((mSplitType == 1) && (profileMode.equalsIgnoreCase("heat")))
                        ) {
                    retValue.add(profile);
                }
            }

            return new DeviceProfilesEvent(retValue, true);
        }
    }

    private class LoadProfileJob extends InteractorJob<DeviceProfileEvent> {

        private long mProfileId;

        protected LoadProfileJob(final long profileId, @NonNull final JobInteractor jobInteractor, final InteractorCallback callback, final int jobId) {
            super(jobInteractor, callback, jobId);
            mProfileId = profileId;
        }

        @Override
        protected DeviceProfileEvent run() throws Throwable {
            // The profile from loadDeviceProfile is wrapped as is, with the second argument fixed
            // at true.
            return new DeviceProfileEvent(mBusinessRepository.loadDeviceProfile(mProfileId), true);
        }

    }

}
