/*
 * Runs invitation work for houses as queued background jobs: loading houses with their devices and
 * invitations, sending invitations per device, changing or removing an invitation, and registering
 * an invited user by setting a password and then accepting the invitation. Each public method
 * packs its arguments and the caller's callback into one of the inner job classes and passes it to
 * execute from JobInteractor. The jobs are inner classes, so they share the outer
 * mBusinessRepository. Each job's run returns an event, and failed business rules are thrown as
 * BussinessException carrying one of the public error codes.
 */
package com.evmeza.cool.domain.interactor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.domain.interactor.common.InteractorCallback;
import com.evmeza.cool.domain.interactor.common.InteractorJob;
import com.evmeza.cool.domain.interactor.common.JobInteractor;
import com.evmeza.cool.domain.interactor.events.BooleanEvent;
import com.evmeza.cool.domain.interactor.events.HousesEvent;
import com.evmeza.cool.domain.interactor.exceptions.BussinessException;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.path.android.jobqueue.JobManager;

import java.util.List;

public class UserInviteInteractor extends JobInteractor {

    /**
     * Each job class gets its own fixed id from this block, and the id goes to the InteractorJob
     * constructor along with the callback.
     */
    private static final int HOUSES_JOBID = 268435457;
    private static final int INVITATIONS_JOBID = 268435458;
    private static final int REMOVE_INVITATION_JOBID = 268435459;
    private static final int UPDATE_INVITATION_JOBID = 268435460;
    private static final int REGISTER_INVITATION_JOBID = 268435461;
    /**
     * RegisterInvitationJob throws these codes in BussinessException; they are public so callers
     * can compare a failure against them and tell which password check failed.
     */
    public static final int MANDATORY_FIELDS_BUSSINESS_ERROR = -50156;
    public static final int PASSWORD_CONFIRM_BUSSINESS_ERROR = -35;
    public static final int PWD_LENGTH_BUSSINESS_ERROR = -10156;

    private final BusinessRepository mBusinessRepository;

    public UserInviteInteractor(final JobManager jobManager,
                                final BusinessRepository businessRepository) {
        super(jobManager);
        mBusinessRepository = businessRepository;
    }

    public void loadHouses(final BaseInteractorCallback<List<EvmezaHouseData>> onFinish) {
        execute(new HousesJob(this, onFinish, HOUSES_JOBID));
    }

    public void inviteUser(final List<Long> devices, final String name,
                           final String email, final BaseInteractorCallback<Boolean> onFinish) {
        execute(new InvitationsJob(devices, name, email, this, onFinish, INVITATIONS_JOBID));
    }

    public void removeInvitation(final long invitationId, final BaseInteractorCallback<Boolean> onFinish)  {
        execute(new RemoveInvitationJob(invitationId, this, onFinish, REMOVE_INVITATION_JOBID));
    }

    public void updateInvitation(final long invitationId,
                                 final String invitationToken, final int state,
                                 final BaseInteractorCallback<Boolean> onFinish)  {
        execute(new UpdateInvitationJob(invitationId, invitationToken, state, this, onFinish,
            UPDATE_INVITATION_JOBID));
    }

    /**
     * The password checks run inside the job, not here, so a bad password reaches the caller
     * through the job's failure path once the job runs, not as an exception from this call.
     */
    public void registerInvitation(final String resetToken, final String password, final String passwordRepeat,
                                   final long invitationId, final String invitationToken, final int state,
                                   BaseInteractorCallback onFinish) {
        execute(new RegisterInvitationJob(resetToken, password, passwordRepeat, invitationId,
            invitationToken, state, this, onFinish, REGISTER_INVITATION_JOBID));
    }

    private class RegisterInvitationJob extends InteractorJob<BooleanEvent> {
        /**
         * The minimum length is counted in Java chars, so a 5-character password fails and a
         * 6-character one passes.
         */
        private static final int MIN_PWD_LENGTH = 6;
        private final String mResetToken;
        private final String mInvitationToken;
        private final String mPassword;
        private final String mPasswordRepeat;
        private final long mInvitationId;
        private final int mState;

        protected RegisterInvitationJob(String resetToken, String password, String passwordRepeat,
                                        long invitationId, String token, int state,
                                        @NonNull JobInteractor jobInteractor,
                                        InteractorCallback onFinish, int jobId) {
            super(jobInteractor, onFinish, jobId);
            mInvitationId = invitationId;
            mInvitationToken = token;
            mState = state;
            mResetToken = resetToken;
            mPassword = password;
            mPasswordRepeat = passwordRepeat;
        }

        @Override
        protected BooleanEvent run() throws Throwable {
            // The checks run in this order and stop at the first failure, so the order decides
            // which code is reported. Passwords abc and abd give PASSWORD_CONFIRM. Two empty
            // strings pass the match and give MANDATORY_FIELDS. abc twice passes both and gives
            // PWD_LENGTH, since 3 is below 6. mPassword must be non-null because equals is called
            // on it.
            if (!mPassword.equals(mPasswordRepeat)) {
                throw new BussinessException(PASSWORD_CONFIRM_BUSSINESS_ERROR);
            }
            if (TextUtils.isEmpty(mPassword)) {
                throw new BussinessException(MANDATORY_FIELDS_BUSSINESS_ERROR);
            }
            if (mPassword.length() < MIN_PWD_LENGTH) {
                throw new BussinessException(PWD_LENGTH_BUSSINESS_ERROR);
            }
            // The non-short-circuit &= means updateInvitation runs even when resetPassword
            // returned false, and the job reports true only if both calls returned true.
            boolean success = mBusinessRepository.resetPassword(mResetToken, mPassword);
            success &= mBusinessRepository.updateInvitation(mInvitationId, mInvitationToken, mState);
            return new BooleanEvent(success, success);
        }
    }

    private class UpdateInvitationJob extends InteractorJob<BooleanEvent> {

        private final long mInvitationId;
        private final String mInvitationToken;
        private final int mState;

        protected UpdateInvitationJob(final long invitationId, final String token, final int state,
                                      @NonNull final JobInteractor jobInteractor,
                                      final InteractorCallback onFinish, final int jobId) {
            super(jobInteractor, onFinish, jobId);
            mInvitationId = invitationId;
            mInvitationToken = token;
            mState = state;
        }

        @Override
        protected BooleanEvent run() throws Throwable {
            // The boolean returned by updateInvitation is not checked, so the event reports true
            // whenever the call returns without throwing.
            mBusinessRepository.updateInvitation(mInvitationId, mInvitationToken, mState);
            return new BooleanEvent(true, true);
        }
    }

    private class RemoveInvitationJob extends InteractorJob<BooleanEvent> {

        private final long mInvitationId;

        protected RemoveInvitationJob(final long invitationId,
                                      @NonNull final JobInteractor jobInteractor,
                                      final InteractorCallback onFinish, final int jobId) {
            super(jobInteractor, onFinish, jobId);
            mInvitationId = invitationId;
        }

        @Override
        protected BooleanEvent run() throws Throwable {
            // Removing an invitation is done by moving it to state 3
            mBusinessRepository.updateInvitation(mInvitationId, null, 3);
            // As in UpdateInvitationJob, only an exception from the repository makes this job
            // fail, because the value updateInvitation returns is dropped.
            return new BooleanEvent(true, true);
        }
    }

    private class InvitationsJob extends InteractorJob<BooleanEvent> {

        private final List<Long> mDevices;
        private final String mName;
        private final String mEmail;

        protected InvitationsJob(final List<Long> devices,
                                 final String name, final String email,
                                 @NonNull final JobInteractor jobInteractor,
                                 final InteractorCallback onFinish, final int jobId) {
            super(jobInteractor, onFinish, jobId);
            mDevices = devices;
            mName = name;
            mEmail = email;
        }

        @Override
        protected BooleanEvent run() throws Throwable {
            // There is one sendInvitation call per device id, all with the same name and email. A
            // null or empty list sends nothing and still reports true, and a repeated id is sent
            // twice.
            if (mDevices != null) {
                for (Long deviceId : mDevices) {
                    mBusinessRepository.sendInvitation(deviceId, mName, mEmail);
                }
            }
            return new BooleanEvent(true, true);
        }
    }

    private class HousesJob extends InteractorJob<HousesEvent> {

        protected HousesJob(@NonNull final JobInteractor jobInteractor,
                            final InteractorCallback onFinish, final int jobId) {
            super(jobInteractor, onFinish, jobId);
        }

        @Override
        protected HousesEvent run() throws Throwable {

            // Each house then costs two more repository calls, so three houses make seven calls in
            // all. The device and invitation lists are set on the house objects in place before
            // the event is built.
            final List<EvmezaHouseData> garages = mBusinessRepository.loadHouses();

            // A null result from loadHouses is not treated as an error; it is passed on unchanged
            // in the event.
            if (garages != null) {
                for (EvmezaHouseData garage : garages) {
                    garage.setDevices(mBusinessRepository.loadHouseDevices(garage.getId()));
                    garage.setInvitations(mBusinessRepository.loadInvitations(garage.getId()));
                }
            }

            return new HousesEvent(garages, true);
        }
    }
}
