/*
 * Offers two location lookups through BusinessRepository: turning an address string into
 * EvmezaLocationData, and loading the current location. Each lookup runs as an InteractorJob that
 * wraps the result in a LocationEvent. Both jobs set the event flag to true whatever the
 * repository returns, so failures reach the caller only as exceptions thrown from run, and a null
 * location arrives as a successful event.
 */
package com.evmeza.cool.domain.interactor;

import android.support.annotation.NonNull;

import com.evmeza.cool.data.logic.EvmezaLocationData;
import com.evmeza.cool.domain.interactor.common.InteractorCallback;
import com.evmeza.cool.domain.interactor.common.InteractorJob;
import com.evmeza.cool.domain.interactor.common.JobInteractor;
import com.evmeza.cool.domain.interactor.events.Event;
import com.evmeza.cool.domain.interactor.events.LocationEvent;
import com.evmeza.cool.domain.repository.BusinessRepository;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.path.android.jobqueue.JobManager;

public class LocationInteractor extends JobInteractor {

    /**
     * Decimal ids, unlike the hex ids used by the other interactors. Only their distinctness
     * within this class matters to the jobs here.
     */
    private static final int GET_LOCATION_JOB_ID = 13608563;
    private static final int RESOLVE_ADDRESS_JOB_ID = 2312073;

    private final BusinessRepository mBusinessRepository;


    public LocationInteractor(
            JobManager jobManager,
            BusinessRepository mBusinessRepository
    ) {
        super(jobManager);
        this.mBusinessRepository = mBusinessRepository;
    }

    /**
     * The address goes to the repository exactly as given, with no trimming or empty check at this
     * level.
     */
    public void resolveAddress(String address, BaseInteractorCallback<EvmezaLocationData> callback) {
        this.execute(
                new ResolveAddressJob(
                        this,
                        callback,
                        RESOLVE_ADDRESS_JOB_ID,
                        address
                )
        );
    }

    public void getLocation(BaseInteractorCallback<EvmezaLocationData> callback){

        this.execute(
                new GetLocationJob(
                        this,
                        callback,
                        GET_LOCATION_JOB_ID
                )

        );
    }

    private class ResolveAddressJob extends InteractorJob {

        private String mAddress;

        protected ResolveAddressJob(
                @NonNull JobInteractor jobInteractor,
                InteractorCallback callback,
                int jobId,
                String address
        ) {
            super(jobInteractor, callback, jobId);
            mAddress = address;
        }

        @Override
        protected Event run() throws Throwable {
            // A null result is still wrapped with a true flag.
            EvmezaLocationData location = mBusinessRepository.resolveAddress(mAddress);
            return new LocationEvent(location, true);
        }
    }

    private class GetLocationJob extends InteractorJob  {

        protected GetLocationJob(
                @NonNull JobInteractor jobInteractor,
                InteractorCallback callback,
                int jobId
        ) {
            super(jobInteractor, callback, jobId);
        }

        @Override
        protected Event run() throws Throwable {
            // Takes no input; the repository decides how the current location is obtained.
            EvmezaLocationData location = mBusinessRepository.loadCurrentLocation();
            return new LocationEvent(location, true);
        }
    }
}
