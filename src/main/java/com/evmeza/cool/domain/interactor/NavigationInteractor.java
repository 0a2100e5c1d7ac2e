/*
 * Supplies a fixed navigation menu. LoadDataJob builds a constant three-entry NavigationItem array
 * without touching any repository. This class overrides onJobExecuted to pass the event's data
 * straight to the callback's onSuccess, but only for its own job id.
 */
package com.evmeza.cool.domain.interactor;

import android.support.annotation.NonNull;

import com.evmeza.cool.data.logic.NavigationItem;
import com.evmeza.cool.domain.interactor.common.InteractorCallback;
import com.evmeza.cool.domain.interactor.common.InteractorJob;
import com.evmeza.cool.domain.interactor.common.JobInteractor;
import com.evmeza.cool.domain.interactor.events.Event;
import com.evmeza.cool.domain.interactor.events.NavigationItemsEvent;
import com.path.android.jobqueue.JobManager;

public class NavigationInteractor extends JobInteractor {


    private static final int NAVIGATION_JOBID = 0x02000001;

    public NavigationInteractor(JobManager jobManager) {
        super(jobManager);
    }

    /**
     * Takes the plain InteractorCallback typed to the array, not BaseInteractorCallback.
     */
    public void loadData(InteractorCallback<NavigationItem[]> callback) {

        this.execute(new LoadDataJob(this, callback, NAVIGATION_JOBID));
    }


    public void unregister() {

    }

    /**
     * The branch is chosen by the id stored on the job. Any id other than NAVIGATION_JOBID falls
     * through the switch with no callback call.
     */
    @Override
    protected void onJobExecuted(InteractorJob job, Event responseData) {

        InteractorCallback callback = job.getCallback();
        int jobId = job.getId();

        switch (jobId) {
            case NAVIGATION_JOBID:
                if (callback != null) {
                    callback.onSuccess(responseData.getData());
                }
                break;
        }
    }

    private class LoadDataJob extends InteractorJob {


        protected LoadDataJob(
                @NonNull JobInteractor jobInteractor,
                InteractorCallback callback,
                int jobId
        ) {
            super(jobInteractor, callback, jobId);
        }

        @Override
        protected Event run() {
            // Stays null if building the array throws. In that case the throwable and this job go
            // to the base's catchResponseError, and null is returned.
            Event event = null;

            try {
                // The order of this array is the order delivered to the callback.
                NavigationItem[] data = new NavigationItem[]{
                        NavigationItem.PROFILE,
                        NavigationItem.INVITE,
                        NavigationItem.HELP};
                event = new NavigationItemsEvent(
                        data, true
                );
            } catch (Throwable e) {
                NavigationInteractor.this.catchResponseError(e, this);
            }
            return event;
        }
    }
}
