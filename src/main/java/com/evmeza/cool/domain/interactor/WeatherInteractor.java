/*
 * Loads a house's weather forecast in a queued background job and stamps every forecast entry with
 * the house's current temperature. loadHouseWeatherForecast wraps the house id and callback in
 * HouseWeatherForecastJob and passes it to execute. The job then reads both the forecast and the
 * current weather through the shared BusinessRepository.
 */
package com.evmeza.cool.domain.interactor;

import android.support.annotation.NonNull;

import com.evmeza.cool.data.logic.EvmezaHouseWeatherData;
import com.evmeza.cool.data.logic.EvmezaHouseWeatherForecast;
import com.evmeza.cool.domain.interactor.common.InteractorCallback;
import com.evmeza.cool.domain.interactor.common.InteractorJob;
import com.evmeza.cool.domain.interactor.common.JobInteractor;
import com.evmeza.cool.domain.interactor.events.Event;
import com.evmeza.cool.domain.interactor.events.HouseWeatherForecastEvent;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.path.android.jobqueue.JobManager;

import java.util.List;

public class WeatherInteractor extends JobInteractor {

    /**
     * This fixed id is passed to InteractorJob with the callback for the only job kind here.
     */
    private static final int FORECAST_JOBID = 134217729;

    private final BusinessRepository mBusinessRepository;

    public WeatherInteractor(final JobManager jobManager,
                             final BusinessRepository businessRepository) {
        super(jobManager);
        mBusinessRepository = businessRepository;
    }

    public void loadHouseWeatherForecast(final long houseId,
                                         final BaseInteractorCallback<List<EvmezaHouseWeatherForecast>> onFinish) {
        execute(new HouseWeatherForecastJob(houseId, this, onFinish, FORECAST_JOBID));
    }

    private class HouseWeatherForecastJob extends InteractorJob {

        private final long mHouseId;

        protected HouseWeatherForecastJob(final long houseId,
                                          @NonNull final JobInteractor jobInteractor,
                                          final InteractorCallback onFinish, final int jobId) {
            super(jobInteractor, onFinish, jobId);

            mHouseId = houseId;
        }

        @Override
        protected Event run() throws Throwable {
            // The forecast is read before the current weather. When houseWeather is non-null the
            // loop iterates this list, so the list must then be non-null.
            final List<EvmezaHouseWeatherForecast> forecast = mBusinessRepository
                .loadHouseWeatherForecast(mHouseId);
            final EvmezaHouseWeatherData houseWeather = mBusinessRepository.loadHouseWeather(mHouseId);
            // Every entry gets the same current temperature, overwriting its own; for example,
            // three forecast days and a current 21 all end with 21. Without current weather, the
            // entries keep the values from the repository.
            if(houseWeather != null) {
                for (EvmezaHouseWeatherForecast evmezaHouseWeatherForecast : forecast) {
                    evmezaHouseWeatherForecast.setTemperature(houseWeather.getTemperature());
                }
            }
            return new HouseWeatherForecastEvent(forecast, true);
        }
    }
}
