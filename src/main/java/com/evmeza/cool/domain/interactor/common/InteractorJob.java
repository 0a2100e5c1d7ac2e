/*
 * Base for background jobs that each produce an Event. The job queue calls onRun, which runs the
 * subclass's run, stamps the result with this job's id and hands it to the owning JobInteractor. A
 * throwable from run goes to the interactor as an error, and the job then reports a null result.
 * The callback is held weakly, so a queued job does not keep its listener alive.
 */
package com.evmeza.cool.domain.interactor.common;

import android.support.annotation.NonNull;

import com.evmeza.cool.domain.interactor.events.Event;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.lang.ref.WeakReference;

public abstract class InteractorJob<T extends Event> extends Job {

    private final JobInteractor mJobInteractor;
    protected WeakReference<InteractorCallback> mCallback;
    public final static int PRIORITY = 1;
    private int mId;

    protected InteractorJob(@NonNull JobInteractor jobInteractor, InteractorCallback callback, int jobId) {
        // The job may run with no network, and shouldReRunOnThrowable returning false means a
        // failed run is not retried.
        super(new Params(PRIORITY).setRequiresNetwork(false));
        mId = jobId;
        mJobInteractor = jobInteractor;
        mCallback = new WeakReference<>(callback);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        T object = execute();
        if (object != null) {
            // The id lets the main-thread handler match the event back to its pending job.
            // Event.setJobId throws if an id was already set on the event.
            object.setJobId(mId);
        }
        mJobInteractor.onExecuted(this, object);
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    public int getId() {
        return mId;
    }

    public T execute() {
        T event = null;
        try {
            event = run();
        } catch (Throwable t) {
            if (mJobInteractor != null) {
                mJobInteractor.catchResponseError(t, this);
            }
        }
        return event;
    }

    protected abstract T run() throws Throwable;

    @Override
    public boolean equals(Object o) {
        boolean areEqual = false;
        if (o != null) {
            if (o == this) {
                areEqual = true;
            } else if (o instanceof InteractorJob) {
                InteractorJob job = (InteractorJob) o;
                if (job.mId == mId) {
                    areEqual = true;
                }
            }
        }
        return areEqual;
    }

    public InteractorCallback getCallback() {
        return mCallback.get();
    }
}
