/*
 * Builds stats jobs for a house. Each public method wraps its arguments, the callback and a fixed
 * job id in a private job and passes it to the inherited execute. The consumption and weather jobs
 * pass the house id, date range and granularity unchanged to BusinessRepository. The house stats
 * job loads the house's devices first, then asks for each device's stats one by one.
 */
package com.evmeza.cool.domain.interactor;

import android.support.annotation.NonNull;

import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.data.logic.EvmezaDeviceStatsData;
import com.evmeza.cool.data.logic.EvmezaHouseConsumptionStats;
import com.evmeza.cool.data.logic.EvmezaHouseWeatherStats;
import com.evmeza.cool.domain.interactor.common.InteractorCallback;
import com.evmeza.cool.domain.interactor.common.InteractorJob;
import com.evmeza.cool.domain.interactor.common.JobInteractor;
import com.evmeza.cool.domain.interactor.events.Event;
import com.evmeza.cool.domain.interactor.events.HouseConsumptionStatsEvent;
import com.evmeza.cool.domain.interactor.events.HouseStatsEvent;
import com.evmeza.cool.domain.interactor.events.HouseWeatherStatsEvent;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.path.android.jobqueue.JobManager;

import java.util.ArrayList;
import java.util.List;

public class StatsInteractor extends JobInteractor {

	public static final int EMPTY_STAT_BUSSINESS_ERROR = -1201;
	
	/**
	 * Each job type is always sent under its own fixed id from this block.
	 */
	private static final int HOUSE_STATS_JOBID = 183500801;
	private static final int HOUSE_WEATHER_STATS_JOBID = 183500802;
	private static final int HOUSE_CONSUMPTION_STATS_JOBID = 183500803;

	private final BusinessRepository mBusinessRepository;

	public StatsInteractor(JobManager jobManager,
			BusinessRepository businessRepository) {
		super(jobManager);
		this.mBusinessRepository = businessRepository;
	}

	public void loadHouseStats(long houseId,
			BaseInteractorCallback callback) {
		execute(new HouseStatsJob(houseId, this, callback, HOUSE_STATS_JOBID));
	}
	
	/**
	 * The dates and granularity are passed through untouched; their units and ranges are left to
	 * the repository.
	 */
	public void loadHouseWeatherStats(long houseId, long startDate, long endDate, int granularity,
			BaseInteractorCallback callback) {
		execute(new HouseWeatherStatsJob(houseId, startDate, endDate,granularity, this, callback, HOUSE_WEATHER_STATS_JOBID));
	}
	
	public void loadConsumptionStats(long houseId, long startDate, long endDate, int granularity,
			BaseInteractorCallback<List<EvmezaHouseConsumptionStats>> callback) {
		execute(new HouseConsumptionStatsJob(houseId, startDate, endDate,granularity, this, callback, HOUSE_CONSUMPTION_STATS_JOBID));
	}

	
	private class HouseConsumptionStatsJob extends
	InteractorJob {
		
		private final long mHouseId;
		private final long mStartDate;
		private final long mEndDate;
		/**
		 * This field holds the granularity argument under a different name.
		 */
		private final int mGroupBy;

		protected HouseConsumptionStatsJob(long houseId, long startDate, long endDate, int groupBy, @NonNull JobInteractor jobInteractor,
				InteractorCallback callback, int jobId) {
			super(jobInteractor, callback, jobId);
			this.mHouseId = houseId;
			this.mStartDate = startDate;
			this.mEndDate = endDate;
			this.mGroupBy = groupBy;
		}

		@Override
		protected Event run() throws Throwable {
			// The list is wrapped with the success flag always true, even if it is empty or null.
			List<EvmezaHouseConsumptionStats> gotList = mBusinessRepository.loadHouseConsumptionStats(mHouseId, this.mStartDate, this.mEndDate, this.mGroupBy);
			return new HouseConsumptionStatsEvent(gotList, true);
		}
	}
	
	private class HouseWeatherStatsJob extends
	InteractorJob {
		
		private final long mHouseId;
		private final long mStartDate;
		private final long mEndDate;
		private final int mGroupBy;

		protected HouseWeatherStatsJob(long houseId, long startDate, long endDate, int groupBy, @NonNull JobInteractor jobInteractor,
				InteractorCallback callback, int jobId) {
			super(jobInteractor, callback, jobId);
			this.mHouseId = houseId;
			this.mStartDate = startDate;
			this.mEndDate = endDate;
			this.mGroupBy = groupBy;
		}

		@Override
		protected Event run() throws Throwable {
			// This mirrors the consumption job, with the same unconditional true flag.
			List<EvmezaHouseWeatherStats> gotList = mBusinessRepository.loadHouseWeatherStats(mHouseId, this.mStartDate, this.mEndDate, this.mGroupBy);
			return new HouseWeatherStatsEvent(gotList, true);
		}
	}

	
	private class HouseStatsJob extends
			InteractorJob {
		
		private final long mHouseId;

		protected HouseStatsJob(long houseId, @NonNull JobInteractor jobInteractor,
				InteractorCallback callback, int jobId) {
			super(jobInteractor, callback, jobId);
			this.mHouseId = houseId;
		}

		@Override
		protected Event run() throws Throwable {
			List<EvmezaDeviceStatsData> gotList = null;
			// The device list is fetched first because the stats calls need each device's id.
			List<EvmezaDeviceData> deviceList = mBusinessRepository.loadHouseDevices(mHouseId);
			boolean success = false;
			
			// A null device list yields a null list with success false. An empty list yields an
			// empty list with success true.
			if (deviceList != null) {
				gotList = new ArrayList<EvmezaDeviceStatsData>();
				for (EvmezaDeviceData deviceData : deviceList) {
					// There is one repository call per device, in device order, so entry i matches
					// device i. A null stats result is added as it is.
					EvmezaDeviceStatsData deviceStatsData = mBusinessRepository.loadDeviceStats(deviceData.getId());
					gotList.add(deviceStatsData);
				}
				success = true;
			}
			
			return new HouseStatsEvent(gotList, success);
		}
	}

}
