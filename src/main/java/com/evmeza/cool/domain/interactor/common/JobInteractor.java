/*
 * Queues InteractorJobs on a JobManager, keeps them as pending, and routes each outcome to the
 * job's callback on the main thread. A result or error is posted as a Message to a handler bound
 * to the main looper. The handler removes the job from the pending list and calls onSuccess,
 * onConnectionError, onAuthError or onError. An error removes the job before it is posted, so the
 * null result the job reports next is dropped.
 */
package com.evmeza.cool.domain.interactor.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.evmeza.cool.R;
import com.evmeza.cool.domain.interactor.events.Event;
import com.evmeza.cool.domain.interactor.exceptions.BussinessException;
import com.path.android.jobqueue.JobManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JobInteractor {

    private static final int TOKEN_OUTDATED_ERROR_CODE = -108;
    private static final int MESSAGE_SUCCESS = 1;
    private static final int MESSAGE_ERROR = -1;

    /**
     * Accessed through the synchronized execute and removePendingJob. Jobs are looked up by id,
     * and the first match is taken.
     */
    private List<InteractorJob> mPendingJobs = new ArrayList<>();

    private InteractorHandler mInteractorHandler;
    private JobManager mJobManager;

    public JobInteractor(JobManager jobManager) {
        super();
        mJobManager = jobManager;
        init();
    }

    /**
     * The job is added to the pending list before it is queued, so it is already tracked when its
     * result reaches the handler.
     */
    protected synchronized void execute(@NonNull InteractorJob job) {
        if (mPendingJobs.contains(job)) {
        }
        mPendingJobs.add(job);
        mJobManager.addJobInBackground(job);
    }

    private void init() {
        mInteractorHandler = new  InteractorHandler(Looper.getMainLooper(),  this);
    }

    /**
     * Called on the job's thread. A BussinessException keeps its code and message, an IOException
     * marks a connection error, and any other throwable gets the generic string. If the callback
     * has already been collected, nothing is posted.
     */
    public void catchResponseError(Throwable t, @NonNull InteractorJob job) {
        removePendingJob(job.getId());
        if (job.getCallback() != null) {
            BusinessError businessError = new BusinessError();
            businessError.callback = job.getCallback();
            if (t instanceof BussinessException) {
                BussinessException exception = (BussinessException) t;
                businessError.errorCode = exception.errorCode;
                businessError.errorDescription = exception.getMessage();
            } else if (t instanceof IOException) {
                businessError.isConnectionError = true;
                businessError.resourceError = R.string.connection_error;
            } else {
                businessError.resourceError = R.string.generic_error;
            }
            Message message = mInteractorHandler.obtainMessage(MESSAGE_ERROR, businessError);
            mInteractorHandler.sendMessage(message);
        }
    }

    public void onPause() {
    }

    /**
     * The event may be null after a failed run, and the handler ignores a null event.
     */
    public void onExecuted(InteractorJob job, Event execute) {
        Message message = mInteractorHandler.obtainMessage(MESSAGE_SUCCESS, execute);
        mInteractorHandler.sendMessage(message);
    }

    /**
     * The removal inside the for-each is followed at once by break, so the iterator is never
     * advanced after the list changes.
     */
    private synchronized InteractorJob removePendingJob(long jobId) {
        InteractorJob currentJob = null;
        for (InteractorJob job: mPendingJobs) {
            if (job.getId() == jobId) {
                mPendingJobs.remove(job);
                currentJob = job;
                break;
            }
        }
        return currentJob;
    }

    protected void onJobExecuted(InteractorJob job, Event responseData) {
        InteractorCallback callback = job.getCallback();
        if (callback != null) {
            callback.onSuccess(responseData.getData());
        }
    }

    private static class InteractorHandler extends Handler {
        private final WeakReference<JobInteractor> mJobInteractor;

        public InteractorHandler(Looper looper, JobInteractor jobInteractor) {
            super(looper);
            mJobInteractor = new WeakReference<>(jobInteractor);
        }

        public JobInteractor getJobInteractor() {
            return mJobInteractor.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread. For errors, a connection error is checked first. Code -108
            // then goes to onAuthError, and any other code goes to onError. For a throwable that
            // was neither a BussinessException nor an IOException, the code stays 0.
            switch (msg.what) {
                case MESSAGE_ERROR:
                    BusinessError error = (BusinessError) msg.obj;
                    if (error != null && error.callback != null) {
                        if (error.isConnectionError) {
                            error.callback.onConnectionError();
                        } else if (error.errorCode == TOKEN_OUTDATED_ERROR_CODE) {
                            error.callback.onAuthError();
                        } else {
                            error.callback.onError(error.errorCode);
                        }
                    }
                    break;
                case MESSAGE_SUCCESS:
                    Event event = (Event) msg.obj;
                    JobInteractor jobInteractor = getJobInteractor();
                    if (event != null && jobInteractor != null) {
                        // A null return means the job was already removed, so no success is
                        // delivered for it.
                        InteractorJob job = jobInteractor.removePendingJob(event.getJobId());
                        if (job != null) {
                            jobInteractor.onJobExecuted(job, event);
                        }
                    }
                default:
                    break;
            }
        }
    }

    public static class BusinessError {
        private int errorCode;
        private String errorDescription;
        private int resourceError;
        private InteractorCallback callback;
        private boolean isConnectionError;
    }
}
