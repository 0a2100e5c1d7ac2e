/*
 * Runs login and logout as InteractorJob instances through the JobInteractor base, delegating both
 * to BusinessRepository. Login first rejects a null or empty user or password with a
 * BussinessException, then wraps the returned profile in a LoginEvent. Logout wraps the
 * repository's logout result in a LogoutEvent. LoginJob also holds an HMAC-SHA1 helper that
 * Base64-encodes the MAC of a string under a key.
 */
package com.evmeza.cool.domain.interactor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evmeza.cool.data.logic.EvmezaUserProfileData;
import com.evmeza.cool.domain.interactor.common.InteractorCallback;
import com.evmeza.cool.domain.interactor.common.InteractorJob;
import com.evmeza.cool.domain.interactor.common.JobInteractor;
import com.evmeza.cool.domain.interactor.events.Event;
import com.evmeza.cool.domain.interactor.events.LoginEvent;
import com.evmeza.cool.domain.interactor.events.LogoutEvent;
import com.evmeza.cool.domain.interactor.exceptions.BussinessException;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.evmeza.cool.utils.Utils;
import com.path.android.jobqueue.JobManager;

import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class LoginInteractor extends JobInteractor {

    /**
     * Small ids, unique only within this interactor.
     */
    private static final int LOGIN_JOBID = 0x01;
    private static final int LOGOUT_JOBID = 0x02;
    private final BusinessRepository mBusinessRepository;

    public LoginInteractor(JobManager jobManager, BusinessRepository businessRepository) {
        super(jobManager);
        mBusinessRepository = businessRepository;
    }

    public void doLogin(
            String user,
            String pwd,
            BaseInteractorCallback<EvmezaUserProfileData> callback
    ) {
        this.execute(
                new LoginJob(
                        user,
                        pwd,
                        this,
                        callback,
                        LOGIN_JOBID
                )
        );
    }

    public void doLogout(BaseInteractorCallback callback) {
        this.execute(
                new LogoutJob(
                        this,
                        callback,
                        LOGOUT_JOBID
                )
        );
    }

    /**
     * Holds the credentials from doLogin until run is called.
     */
    private class LoginJob extends InteractorJob {

        /**
         * Standard JCA algorithm name passed to Mac.getInstance in calculateHMAC.
         */
        private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";
        private final String mUser;
        private final String mPwd;


        protected LoginJob(
                String user,
                String pwd,
                @NonNull JobInteractor jobInteractor,
                InteractorCallback callback,
                int jobId
        ) {

            super(jobInteractor, callback, jobId);
            mUser = user;
            mPwd = pwd;
        }

        @Override
        protected Event run() throws Throwable {

            // TextUtils.isEmpty is true for null and for "", so both count as missing. A
            // whitespace-only value such as " " passes and goes to the repository. The error code
            // -1 has no named constant.
            if(TextUtils.isEmpty(mUser)||TextUtils.isEmpty(mPwd)){
                throw new BussinessException(-1);
            }
            // Exceptions from the repository propagate out of run. On return, the flag is always
            // true.
            EvmezaUserProfileData profile = mBusinessRepository.doLogin(mUser,mPwd);
            return new LoginEvent(
                    profile,
                    true
            );
        }


        /**
         * Computes HMAC-SHA1 over data keyed by key. Both strings are converted with
         * String.getBytes(), which uses the platform default charset, and the raw MAC is passed to
         * Utils.encodeBase64. Any exception, such as an unavailable algorithm or a rejected key,
         * is rethrown as SignatureException that keeps only the original message.
         */
        private String calculateHMAC(String data, String key)
                throws SignatureException {
            String result;
            try {



                // get an hmac_sha1 Mac instance and a key from the raw key bytes
                Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
                SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), mac.getAlgorithm());

                // initialize the Mac with the signing key
                mac.init(signingKey);

                // compute the hmac on input data bytes
                byte[] rawHmac = mac.doFinal(data.getBytes());

             result = Utils.encodeBase64(rawHmac, false);



            } catch (Exception e) {
                throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
            }
            return result;
        }


    }

    private class LogoutJob extends InteractorJob {


        protected LogoutJob(
                @NonNull JobInteractor jobInteractor,
                InteractorCallback callback,
                int jobId
        ) {

            super(jobInteractor, callback, jobId);

        }

        @Override
        protected Event run() throws Throwable {
            // The repository's logout result becomes the event data, and the flag is always true.
            return new LogoutEvent(mBusinessRepository.doLogout(), true);
        }
    }

}
