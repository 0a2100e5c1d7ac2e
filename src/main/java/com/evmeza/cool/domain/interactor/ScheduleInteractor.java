/*
 * Turns schedule requests into background jobs. Each public method wraps its arguments, the
 * caller's callback and a fixed job id in a private job and passes it to the inherited execute.
 * Each job's run method checks its input, throws a BussinessException with one of the public codes
 * when a rule fails, and otherwise calls the shared BusinessRepository and wraps the answer in an
 * event. The create and update jobs first save the schedule name, then handle each period
 * according to its flags, and finally notify the schedule update.
 */
package com.evmeza.cool.domain.interactor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evmeza.cool.data.logic.EvmezaPeriodData;
import com.evmeza.cool.data.logic.EvmezaScheduleData;
import com.evmeza.cool.domain.interactor.common.InteractorCallback;
import com.evmeza.cool.domain.interactor.common.InteractorJob;
import com.evmeza.cool.domain.interactor.common.JobInteractor;
import com.evmeza.cool.domain.interactor.events.BooleanEvent;
import com.evmeza.cool.domain.interactor.events.Event;
import com.evmeza.cool.domain.interactor.events.ScheduleEvent;
import com.evmeza.cool.domain.interactor.events.ScheduleValidationEvent;
import com.evmeza.cool.domain.interactor.events.SchedulesEvent;
import com.evmeza.cool.domain.interactor.exceptions.BussinessException;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.path.android.jobqueue.JobManager;

import java.util.ArrayList;
import java.util.List;

public class ScheduleInteractor extends JobInteractor {

	/**
	 * These codes travel inside BussinessException when a check fails. The range, periodicity,
	 * profile and overlap codes come from ValidatePeriodJob, and the calendar name code comes from
	 * the create and update jobs.
	 */
	public static final int VALIDATION_RANGE_BUSSINESS_ERROR = -1456;
	public static final int VALIDATION_PERIODICITY_BUSSINESS_ERROR = -2456;
	public static final int VALIDATION_PROFILE_BUSSINESS_ERROR = -1789;
	public static final int VALIDATION_CALENDAR_NAME_BUSSINESS_ERROR = -4079;
	public static final int VALIDATION_OVERLAP_BUSSINESS_ERROR = -4879;
	
	/**
	 * Each public method always sends its job type under the same id from this block.
	 */
	private static final int SCHEDULES_JOBID = 150994945;
	private static final int LOAD_SCHEDULE_INFO_JOBID = 150994946;
	private static final int VALIDATE_PERIOD_JOBID = 150994947;
	private static final int DELETE_SCHEDULE_JOBID = 150994948;
	private static final int UPDATE_SCHEDULE_JOB = 150994949;
	private static final int CREATE_SCHEDULE_JOB = 150994950;

	private BusinessRepository mBusinessRepository;
	
	private Context mContext;

	public ScheduleInteractor(Context context, JobManager jobManager,
			BusinessRepository businessRepository) {
		super(jobManager);
		this.mBusinessRepository = businessRepository;
		this.mContext = context;
	}

	public void loadSchedules(long houseId, BaseInteractorCallback callback){
		execute(new SchedulesJob(houseId, this, callback,
				SCHEDULES_JOBID));
	}
	
	public void loadScheduleInfo(long scheduleId, BaseInteractorCallback callback){
		execute(new LoadScheduleInfoJob(scheduleId, this, callback,
				LOAD_SCHEDULE_INFO_JOBID));
	}
	
	/**
	 * The period list is stored by reference, not copied, so changes the caller makes before the
	 * job runs are seen by the overlap check.
	 */
	public void validatePeriod(EvmezaPeriodData period, List<EvmezaPeriodData>periodList, BaseInteractorCallback callback){
		execute(new ValidatePeriodJob(period, periodList, this, callback, VALIDATE_PERIOD_JOBID));
	}
	
	public void deleteSchedule(long scheduleId, BaseInteractorCallback callback){
		execute(new DeleteScheduleJob(scheduleId, this, callback, DELETE_SCHEDULE_JOBID));
	}

	/**
	 * periods must not be null, because the job constructor copies it with new ArrayList, which
	 * throws on null.
	 */
	public void createSchedule(long curHouseId, String curCalendarName,
			List<EvmezaPeriodData> periods, BaseInteractorCallback callback) {
		execute(new CreateScheduleJob(curHouseId, curCalendarName, periods, this,
				callback, CREATE_SCHEDULE_JOB));
	}
	
	public void updateSchedule(long curScheduleId, String curCalendarName,
			List<EvmezaPeriodData> periods, BaseInteractorCallback callback) {
		execute(new UpdateScheduleJob(curScheduleId, curCalendarName, periods, this,
				callback, UPDATE_SCHEDULE_JOB));
	}
	private class UpdateScheduleJob extends
	InteractorJob<BooleanEvent> {
		
		private final long mScheduleId;
		private final String mName;
		private final List<EvmezaPeriodData> mPeriods;

		public UpdateScheduleJob(long scheduleId, String name,
				List<EvmezaPeriodData> periods, JobInteractor jobInteractor, BaseInteractorCallback callback,
				int jobId) {
			super(jobInteractor, callback, jobId);
			this.mScheduleId = scheduleId;
			this.mName = name;
			// The copy keeps later adds or removals on the caller's list away from the job, but
			// the period objects themselves are still shared.
			this.mPeriods = new ArrayList<EvmezaPeriodData>(periods);
		}

		@Override
		protected BooleanEvent run() throws Throwable {
			// The name is checked before any repository call, so a null or empty name leaves
			// stored data untouched.
			if (TextUtils.isEmpty(mName)) {
				throw new BussinessException(VALIDATION_CALENDAR_NAME_BUSSINESS_ERROR);
			}
			// Later steps are combined with the non-short-circuit &=, so every period is still
			// processed after a failure. For example, rename true, delete false and create true
			// end as false.
			boolean result = mBusinessRepository.updateSchedule(mScheduleId, mName);
			
			if (mPeriods != null) {
				for (EvmezaPeriodData period : mPeriods) {
					// The removal flag is tested first, so a period that is both generated and
					// marked for removal is deleted by its id, not created.
					if (period.mustBeRemoved()) {
						result &= mBusinessRepository.deletePeriod(period.getId());
					} else if (period.isGenerated()) {
						result &= mBusinessRepository.createPeriod(mScheduleId,period);
					} else {
						result &= mBusinessRepository.updatePeriod(period.getId(),period);
					}
				}
			}
			result &= mBusinessRepository.notifyScheduleUpdated(mScheduleId);
			// The combined result is the event's value; the second argument is always true here,
			// even when result is false.
			return new BooleanEvent(result,true);
		}


	}
	
	private class CreateScheduleJob extends
	InteractorJob<BooleanEvent> {
		
		private final long mHouseId;
		private final String mName;
		private final List<EvmezaPeriodData> mPeriods;

		public CreateScheduleJob(long houseId, String name,
				List<EvmezaPeriodData> periods, JobInteractor jobInteractor, BaseInteractorCallback callback,
				int jobId) {
			super(jobInteractor, callback, jobId);
			this.mHouseId = houseId;
			this.mName = name;
			this.mPeriods = new ArrayList<EvmezaPeriodData>(periods);
		}

		@Override
		protected BooleanEvent run() throws Throwable {
			if (TextUtils.isEmpty(mName)) {
				throw new BussinessException(VALIDATION_CALENDAR_NAME_BUSSINESS_ERROR);
			}
			boolean result = true;
			// New periods are attached to the id of the schedule just created; periods that are
			// not generated are updated under their own id, and periods flagged for removal are
			// skipped.
			EvmezaScheduleData scheduleData = mBusinessRepository.createSchedule(mHouseId, mName);
			// This id, not any id held by the periods, is used for new periods and for the final
			// notification.
			long scheduleId = scheduleData.getId();
			
			if (mPeriods != null) {
				for (EvmezaPeriodData period : mPeriods) {
					if (period.mustBeRemoved()) {
						continue;
					}
					if (period.isGenerated()) {
						result &= mBusinessRepository.createPeriod(scheduleId,period);
					} else {
						result &= mBusinessRepository.updatePeriod(period.getId(),period);
					}
				}
			}
			result &= mBusinessRepository.notifyScheduleUpdated(scheduleId);
			return new BooleanEvent(result,true);
		}


	}



	private class DeleteScheduleJob extends
			InteractorJob<BooleanEvent> {
		
		private final long mScheduleId;

		protected DeleteScheduleJob(long scheduleId, @NonNull JobInteractor jobInteractor,
				InteractorCallback callback, int jobId) {
			super(jobInteractor, callback, jobId);
			this.mScheduleId = scheduleId;
		}

		@Override
		protected BooleanEvent run() throws Throwable {
			// The repository's delete answer becomes the event value, with the second flag always
			// true.
			BooleanEvent result = new BooleanEvent(mBusinessRepository.deleteSchedule(mScheduleId),true);
			return result;
		}
	}
	
	private class ValidatePeriodJob extends
	InteractorJob<ScheduleValidationEvent> {
		
		private final EvmezaPeriodData mPeriod;
		private final List<EvmezaPeriodData> mPeriodList;

		protected ValidatePeriodJob(EvmezaPeriodData period, List<EvmezaPeriodData>periodList, @NonNull JobInteractor jobInteractor,
				InteractorCallback callback, int jobId) {
			super(jobInteractor, callback, jobId);
			this.mPeriod = period;
			this.mPeriodList = periodList;
		}

		@Override
		protected ScheduleValidationEvent run() throws Throwable {
			
			// Start and stop are compared in minutes of the day. For example, 9:30 to 9:15 gives
			// 570 >= 555 and fails, and equal times also fail. Checks run in the order range,
			// profile, days, overlap, so only the first failure is reported.
			if ( (mPeriod.getStartHour()*60+mPeriod.getStartMin()) >= (mPeriod.getStopHour()*60+mPeriod.getStopMin())) {
				throw new BussinessException(VALIDATION_RANGE_BUSSINESS_ERROR);
			}
			
			if (mPeriod.getProfile() == null) {
				throw new BussinessException(VALIDATION_PROFILE_BUSSINESS_ERROR);
			}
			
			// A null or empty days array both count as having no periodicity.
			if(mPeriod.days()==null || mPeriod.days().length==0){
				throw new BussinessException(VALIDATION_PERIODICITY_BUSSINESS_ERROR);
			}
			
			// A null list skips the overlap check, and the first entry that overlaps throws.
			if (mPeriodList != null) {
				for (EvmezaPeriodData period : mPeriodList) {
					if (period.overlapsWith(mPeriod)) {
						throw new BussinessException(VALIDATION_OVERLAP_BUSSINESS_ERROR);
					}
				}
			}
			
			
			// On success the event carries the same period object that was checked.
			return new ScheduleValidationEvent(mPeriod);
		}
	}
	
	private class LoadScheduleInfoJob extends
	InteractorJob<ScheduleEvent> {
		
		private final long mScheduleId;

		protected LoadScheduleInfoJob(long scheduleId, @NonNull JobInteractor jobInteractor,
				InteractorCallback callback, int jobId) {
			super(jobInteractor, callback, jobId);
			this.mScheduleId = scheduleId;
		}

		@Override
		protected ScheduleEvent run() throws Throwable {
			// The loaded schedule is wrapped with the second flag always true, whatever the
			// repository returned.
			EvmezaScheduleData evmezaScheduleData = mBusinessRepository.loadScheduleInfo(mScheduleId);
			ScheduleEvent result = new ScheduleEvent(evmezaScheduleData, true);
			return result;
		}
	}
	
	private class SchedulesJob extends
			InteractorJob {
		
		private final long mHouseId;

		protected SchedulesJob(long houseId, @NonNull JobInteractor jobInteractor,
				InteractorCallback callback, int jobId) {
			super(jobInteractor, callback, jobId);
			this.mHouseId = houseId;
		}

		@Override
		protected Event run() throws Throwable {
			List<EvmezaScheduleData> gotList = mBusinessRepository.loadSchedules(mHouseId);
			Event result = new SchedulesEvent(gotList, true);
			return result;
		}
	}

}
