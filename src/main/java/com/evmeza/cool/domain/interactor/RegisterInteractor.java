/*
 * Registers a new account through a single job that validates the input locally before calling
 * BusinessRepository.doRegister. The checks run in a fixed order: password confirmation, email
 * format, mandatory fields, then minimum password length. Each failure throws a BussinessException
 * carrying one of the public codes. The stored language, which may be null, is sent along with the
 * registration.
 */
package com.evmeza.cool.domain.interactor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evmeza.cool.data.logic.EvmezaItem;
import com.evmeza.cool.domain.interactor.common.InteractorCallback;
import com.evmeza.cool.domain.interactor.common.InteractorJob;
import com.evmeza.cool.domain.interactor.common.JobInteractor;
import com.evmeza.cool.domain.interactor.events.Event;
import com.evmeza.cool.domain.interactor.events.RegisterEvent;
import com.evmeza.cool.domain.interactor.exceptions.BussinessException;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.evmeza.cool.utils.Utils;
import com.path.android.jobqueue.JobManager;

public class RegisterInteractor extends JobInteractor {

    private static final int REGISTER_JOBID = 0x02000001;

    /**
     * Error codes for callers to map. RegisterJob throws every one except
     * EMAIL_EXISTS_BUSSINESS_ERROR.
     */
    public static final int EMAIL_EXISTS_BUSSINESS_ERROR = -100;
    public static final int INVALID_EMAIL_BUSSINESS_ERROR = -58456;
    public static final int PWD_LENGTH_BUSSINESS_ERROR = -10156;
    public static final int PASSWORD_CONFIRM_BUSSINESS_ERROR = -35;
    public static final int MANDATORY_FIELDS_BUSSINESS_ERROR = -50156;
    private final BusinessRepository mBusinessRepository;

    public RegisterInteractor(JobManager jobManager, BusinessRepository businessRepository) {
        super(jobManager);
        mBusinessRepository = businessRepository;
    }

    /**
     * Both passwords come before the name. pwdBis is the confirmation that must equal pwd.
     */
    public void doRegister(String user, String pwd,String pwdBis,String name, BaseInteractorCallback<Boolean> callback) {
        this.execute(
                new RegisterJob(
                        user,
                        pwd,
                        pwdBis,
                        name,
                        this,
                        callback,
                        REGISTER_JOBID
                )
        );
    }

    private class RegisterJob extends InteractorJob {

        private static final int MIN_PWD_LENGTH = 6;
        private final String mUser;
        private final String mPwd;
        private final String mPwdBis;
        private final String mName;

        protected RegisterJob(
                String user,
                String pwd,
                String pwdBis,
                String name,
                @NonNull JobInteractor jobInteractor,
                InteractorCallback callback,
                int jobId
        ) {

            super(jobInteractor, callback, jobId);
            mUser = user != null ? user.trim() : user;
            mPwd = pwd;
            mPwdBis = pwdBis;
            mName = name;
        }

        @Override
        protected Event run() throws Throwable {
            // The password check runs first, so a mismatched pair is reported even when other
            // fields are also bad. Calling equals on mPwd requires a non-null password; a null one
            // throws NullPointerException before any business code.
            if (!mPwd.equals(mPwdBis)) {
                throw new BussinessException(PASSWORD_CONFIRM_BUSSINESS_ERROR);
            }
            if (!Utils.isEmailValid(mUser)) {
                throw new BussinessException(INVALID_EMAIL_BUSSINESS_ERROR);
            }


            // This check comes after email validation, so an empty user is first judged by
            // Utils.isEmailValid.
            if (TextUtils.isEmpty(mUser) || TextUtils.isEmpty(mPwd) || TextUtils.isEmpty(mName)) {
                throw new BussinessException(MANDATORY_FIELDS_BUSSINESS_ERROR);
            }

            // For example, "abc12" (length 5) is rejected, while "abc123" (length 6) passes.
            if (mPwd.length() < MIN_PWD_LENGTH) {
                throw new BussinessException(PWD_LENGTH_BUSSINESS_ERROR);
            }
            // Passed on as-is, even when it is null. Unlike LoadUserLanguage, there is no locale
            // fallback here.
            EvmezaItem languageData = mBusinessRepository.getLanguage();

            boolean result = mBusinessRepository.doRegister(mUser, mPwd, mName,languageData);

            // The repository's boolean is the event data, and the flag is always true.
            return new RegisterEvent(
                    result,
                    true
            );
        }
    }
}
