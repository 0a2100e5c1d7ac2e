/*
 * Runs user profile work as queued background jobs: loading the currency list, loading the profile
 * with a language code taken from a separate repository call, expiring the profile, and saving
 * profile edits with an optional password change. Each public method wraps its arguments and
 * callback in an inner job and hands it to execute from JobInteractor, and the jobs share the
 * outer mBusinessRepository. Saving follows a fixed order: the password, then the remote profile,
 * then the local copy. Each step runs only if the one before it returned true.
 */
package com.evmeza.cool.domain.interactor;

import android.support.annotation.NonNull;

import com.evmeza.cool.data.logic.EvmezaItem;
import com.evmeza.cool.data.logic.EvmezaUserProfileData;
import com.evmeza.cool.domain.interactor.common.InteractorCallback;
import com.evmeza.cool.domain.interactor.common.InteractorJob;
import com.evmeza.cool.domain.interactor.common.JobInteractor;
import com.evmeza.cool.domain.interactor.events.BooleanEvent;
import com.evmeza.cool.domain.interactor.events.Event;
import com.evmeza.cool.domain.interactor.events.LanguagesEvent;
import com.evmeza.cool.domain.interactor.events.UserProfileEvent;
import com.evmeza.cool.domain.interactor.exceptions.BussinessException;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.path.android.jobqueue.JobManager;

import java.util.List;

public class UserProfileInteractor extends JobInteractor {

    /**
     * UpdateProfileJob throws CONFIRM_PWD_BR_EXCEPTION when the new password and its confirmation
     * differ, and callers compare BussinessException codes against these constants.
     */
    public static final int CONFIRM_PWD_BR_EXCEPTION = -10;
    public static final int OLD_PWD_BR_EXCEPTION = -1;

    /**
     * Each job class has its own fixed id, handed to the InteractorJob constructor with the
     * callback.
     */
    private static final int GET_CURRENCY_JOBID = 33554433;
    private static final int GET_USER_PROFILE_JOBID = 33554434;
    private static final int EXPIRE_USER_PROFILE = 33554435;
    private static final int UPDATE_USER_PROFILE = 33554436;

    private final BusinessRepository mBusinessRepository;

    public UserProfileInteractor(final JobManager jobManager,
                                 final BusinessRepository businessRepository) {
        super(jobManager);
        mBusinessRepository = businessRepository;
    }

    public void loadCurrencies(final BaseInteractorCallback<List<EvmezaItem>> onFinish) {
        execute(new GetCurrencyJob(this, onFinish, GET_CURRENCY_JOBID));
    }

    public void loadUserProfile(final BaseInteractorCallback<EvmezaUserProfileData> onFinish) {
        execute(new GetUserProfileJob(this, onFinish, GET_USER_PROFILE_JOBID));
    }

    public void expireUserProfile(final BaseInteractorCallback<Boolean> onFinish) {
        execute(new ExpireProfileJob(this, onFinish, EXPIRE_USER_PROFILE));
    }

    /**
     * Arguments are forwarded by position to UpdateProfileJob, and several neighbours share a
     * type: name, surnames, email and language; currencyName and currencySymbol; distance and
     * temperature. A swap among them still compiles but stores values in the wrong fields.
     */
    public void updateUserProfile(final String name, final String surnames,
                                  final String email, final String language,
                                  final String currencyCode, final int currencyId, final String currencyName,
                                  final String currencySymbol, final int distance, final int temperature,
                                  final Long dateOfBirth, final String city, final boolean newsletter,
                                  final boolean changePwd, final String oldPwd, final String newPwd,
                                  final String newPwdBis, final BaseInteractorCallback onFinish) {
        execute(new UpdateProfileJob(name, surnames, email, language, currencyCode, currencyId,
            currencyName, currencySymbol, distance, temperature, dateOfBirth, city, newsletter,
            changePwd, oldPwd, newPwd, newPwdBis, this, onFinish, UPDATE_USER_PROFILE));
    }

    private class UpdateProfileJob extends InteractorJob {

        private final String mName;
        private final String mSurnames;
        private final String mMail;
        private final String mLanguage;
        private final String mCurrencyCode;
        private final int mCurrencyId;
        private final String mCurrencySymbol;
        private final String mCurrencyName;
        private final int mDistance;
        private final int mTemperature;
        private final Long mDateOfBirth;
        private final String mCity;
        private final boolean mNewsletter;
        private boolean mShouldChangePwd;
        private String mOldPWd;
        private String mNewPwd;
        private String mNewPwdBis;

        protected UpdateProfileJob(final String name, final String surnames,
                                   final String email, final String language,
                                   final String currencyCode, final int currencyId, final String currencyName,
                                   final String currencySymbol, final int distance, final int temperature,
                                   final Long dateOfBirth, final String city, final boolean newsletter,
                                   final boolean changePwd, final String oldPwd, final String newPwd,
                                   final String newPwdBis,
                                   @NonNull final JobInteractor jobInteractor, final InteractorCallback onFinish,
                                   final int jobId) {
            super(jobInteractor, onFinish, jobId);
            mName = name;
            mSurnames = surnames;
            mMail = email;
            mLanguage = language;
            mCurrencyCode = currencyCode;
            mCurrencyId = currencyId;
            mCurrencySymbol = currencySymbol;
            mCurrencyName = currencyName;
            mDistance = distance;
            mTemperature = temperature;
            mDateOfBirth = dateOfBirth;
            mCity = city;
            mNewsletter = newsletter;
            mShouldChangePwd = changePwd;
            mOldPWd = oldPwd;
            mNewPwd = newPwd;
            mNewPwdBis = newPwdBis;
        }

        @Override
        protected Event run() throws Throwable {
            boolean success;
            // With changePwd false, the three password fields are never read and may be null. With
            // it true, mNewPwd must be non-null because equals is called on it.
            if (mShouldChangePwd) {
                // Only the new password and its confirmation are compared here; the old password
                // is handed to updateUserPwd without any check.
                if (!mNewPwd.equals(mNewPwdBis)) {
                    throw new BussinessException(CONFIRM_PWD_BR_EXCEPTION);
                } else {
                    success = mBusinessRepository.updateUserPwd(mOldPWd, mNewPwd);
                }
            } else success = true;

            // A false result from updateUserPwd skips the profile update entirely and reports
            // false, so a failed password change leaves the profile unsaved by this job.
            if (success) {
                // The currency is rebuilt from its four separate fields into one EvmezaItem, which
                // the profile then holds.
                final EvmezaItem evmezaCurrency = new EvmezaItem();
                evmezaCurrency.setCode(mCurrencyCode);
                evmezaCurrency.setId(mCurrencyId);
                evmezaCurrency.setSymbol(mCurrencySymbol);
                evmezaCurrency.setName(mCurrencyName);

                final EvmezaUserProfileData userData = new EvmezaUserProfileData();
                userData.setEmail(mMail);
                userData.setName(mName);
                userData.setSurnames(mSurnames);
                userData.setLanguage(mLanguage);
                userData.setCurrency(evmezaCurrency);
                userData.setDistance(mDistance);
                userData.setTemperature(mTemperature);
                userData.setDateOfBirth(mDateOfBirth);
                userData.setCity(mCity);
                userData.setNewsletter(mNewsletter);

                // The local copy is written only after the remote update returns true, so it stays
                // unchanged when the remote save fails. The result is true only if both writes
                // succeeded.
                success = mBusinessRepository.updateUserProfile(userData);
                if (success) {
                    success &= mBusinessRepository.updateLocalUserProfile(userData);
                }
                return new BooleanEvent(success, success);
            } else {
                return new BooleanEvent(false, false);
            }
        }
    }

    private class ExpireProfileJob extends InteractorJob {

        protected ExpireProfileJob(@NonNull final JobInteractor jobInteractor,
                                   final BaseInteractorCallback<Boolean> onFinish, final int jobId) {
            super(jobInteractor, onFinish, jobId);
        }

        @Override
        protected Event run() throws Throwable {
            // The first value comes from the repository's expire call while the second is fixed at
            // true; a thrown exception is the only other outcome.
            return new BooleanEvent(mBusinessRepository.expireUserProfile(), true);
        }
    }

    private class GetUserProfileJob extends InteractorJob {

        protected GetUserProfileJob(@NonNull final JobInteractor jobInteractor,
                                    final BaseInteractorCallback<EvmezaUserProfileData> onFinish, final int jobId) {
            super(jobInteractor, onFinish, jobId);
        }

        @Override
        protected Event run() throws Throwable {
            // The language is read separately and its code replaces the profile's language. If
            // either read returns null, the profile is left as it is, and a null profile is still
            // delivered in the event.
            final EvmezaUserProfileData userProfileData = mBusinessRepository.getUserProfile();
            final EvmezaItem evmezaLanguage = mBusinessRepository.getLanguage();
            if(evmezaLanguage != null && userProfileData != null) {
                userProfileData.setLanguage(evmezaLanguage.getCode());
            }
            return new UserProfileEvent(userProfileData, true);
        }
    }

    private class GetCurrencyJob extends InteractorJob {

        protected GetCurrencyJob(@NonNull final JobInteractor jobInteractor,
                                 final BaseInteractorCallback<List<EvmezaItem>> onFinish, final int jobId) {
            super(jobInteractor, onFinish, jobId);
        }

        @Override
        protected Event run() throws Throwable {
            // The currency list is wrapped in a LanguagesEvent, and a null list from the
            // repository is passed on as is.
            return new LanguagesEvent(mBusinessRepository.loadCurrencies(), true);
        }
    }
}
