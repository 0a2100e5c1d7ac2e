/*
 * Handles user account actions as background jobs. Each public method wraps its arguments, the
 * callback and a fixed job id in a private job and passes it to the inherited execute. The
 * password reset and reminder jobs validate input locally and throw a BussinessException with a
 * public code before touching BusinessRepository. The location job calls the repository directly,
 * and every job reports its outcome as a BooleanEvent.
 */
package com.evmeza.cool.domain.interactor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evmeza.cool.domain.interactor.common.InteractorCallback;
import com.evmeza.cool.domain.interactor.common.InteractorJob;
import com.evmeza.cool.domain.interactor.common.JobInteractor;
import com.evmeza.cool.domain.interactor.events.BooleanEvent;
import com.evmeza.cool.domain.interactor.events.Event;
import com.evmeza.cool.domain.interactor.exceptions.BussinessException;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.evmeza.cool.utils.Utils;
import com.path.android.jobqueue.JobManager;

public class UserInteractor extends JobInteractor {
	
	/**
	 * These codes are what the jobs throw inside BussinessException. The last two are not thrown
	 * by the code here.
	 */
	public static final int MANDATORY_FIELDS_BUSSINESS_ERROR = -50156;
	public static final int PWD_LENGTH_BUSSINESS_ERROR = -10156;
	public static final int PASSWORD_CONFIRM_BUSSINESS_ERROR = -35;
	public static final int INVALID_EMAIL_ERROR = -58456;
	public static final int CANT_SENT_EMAIL_ERROR = -106;
	public static final int USER_EMAIL_NOT_EXISTS_ERROR = -104;
	
	private static final int UPDATE_USER_LOCATION_JOBID = 1392641;
	private static final int REMEMBER_PWD_JOBID = 1392642;
	private static final int RESET_PWD_JOBID = 1392643;
	
	private final BusinessRepository mBusinessRepository;

	public UserInteractor(JobManager jobManager,
			BusinessRepository businessRepository) {
		super(jobManager);
		this.mBusinessRepository = businessRepository;
	}
	
	/**
	 * This method takes lon then lat, but the job constructor takes lat then lon. The call swaps
	 * the order so that each field still gets the right value.
	 */
	public void updateUserLocation(double lon, double lat, BaseInteractorCallback callback){
		execute(new UpdateUserLocationJob(lat,lon, this, callback, UPDATE_USER_LOCATION_JOBID));
	}
	
	public void rememberPwd(String email, BaseInteractorCallback callback){
		execute(new RememberPwdJob(email, this, callback, REMEMBER_PWD_JOBID));
	}
	
	public void resetPwd(String resetToken, String pwd, String confirmPwd, BaseInteractorCallback callback){
		execute(new ResetPasswordJob(resetToken, pwd, confirmPwd, this, callback, RESET_PWD_JOBID));
	}
	
	private class ResetPasswordJob extends InteractorJob<BooleanEvent> {
		
		/**
		 * Passwords shorter than six characters are rejected.
		 */
		private static final int MIN_PWD_LENGTH = 6;
		private final String mResetToken, mPassword, mPasswordRepeat;
		
		protected ResetPasswordJob(String resetToken, String password, String passwordRepeat, @NonNull JobInteractor jobInteractor,
				InteractorCallback callback, int jobId) {
			super(jobInteractor, callback, jobId);
			this.mResetToken = resetToken;
			this.mPassword = password;
			this.mPasswordRepeat = passwordRepeat;
		}

		@Override
		protected BooleanEvent run() throws Throwable {
			
			// The match is checked before emptiness. So "" versus "x" reports a confirm error, ""
			// versus "" reports a mandatory-field error, and "abc" versus "abc" reports a length
			// error. A null password throws NullPointerException at this equals call.
			if (!mPassword.equals(mPasswordRepeat)) {
				throw new BussinessException(PASSWORD_CONFIRM_BUSSINESS_ERROR);
			}
		
			if (TextUtils.isEmpty(mPassword)) {
				throw new BussinessException(MANDATORY_FIELDS_BUSSINESS_ERROR);
			}
			
			if (mPassword.length() < MIN_PWD_LENGTH ) {
				throw new BussinessException(PWD_LENGTH_BUSSINESS_ERROR);
			}
			boolean result = mBusinessRepository.resetPassword(mResetToken, mPassword);
			
			// The repository result fills both the value and the success flag, so a false reset
			// marks the event unsuccessful.
			return new BooleanEvent(result, result);
		}
	}

	private class RememberPwdJob extends
			InteractorJob {
		
		private final String mEmail;

		protected RememberPwdJob(String email, @NonNull JobInteractor jobInteractor,
				InteractorCallback callback, int jobId) {
			super(jobInteractor, callback, jobId);
			this.mEmail = email;
		}

		@Override
		protected Event run() throws Throwable {
			
			// isEmpty runs first, so isEmailValid is never reached for a null or empty address.
			if ( TextUtils.isEmpty(mEmail) || !Utils.isEmailValid(mEmail)) {
				throw new BussinessException(INVALID_EMAIL_ERROR);
			}
			
			boolean result = mBusinessRepository.rememberPwd(mEmail);
			// As with the reset job, a false answer also marks the event unsuccessful.
			return new BooleanEvent(result, result);
		}
	}

	private class UpdateUserLocationJob extends
			InteractorJob {
		private final double latitude, longitude;

		protected UpdateUserLocationJob(double lat, double lon, @NonNull JobInteractor jobInteractor,
				BaseInteractorCallback<Boolean> callback, int jobId) {
			super(jobInteractor, callback, jobId);
			this.latitude = lat;
			this.longitude = lon;
		}

		@Override
		protected Event run() throws Throwable {
			// Unlike the reset and reminder jobs, the success flag stays true even when the update
			// returns false.
			boolean updateResult = mBusinessRepository.updateUserLocation(latitude, longitude);
			return new BooleanEvent(updateResult, true);
		}
	}



}
