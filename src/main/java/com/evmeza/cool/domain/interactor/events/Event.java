/*
 * Wraps a payload with a success flag and the id of the job that produced it. The id starts at -1,
 * can be set only once, and lets JobInteractor match results to pending jobs.
 */
package com.evmeza.cool.domain.interactor.events;

public abstract class Event<T> {

    private T mData;
    private boolean mSuccess;
    private long mJobId = -1;

    public Event(T data, boolean success) {
        mData = data;
        mSuccess = success;
    }

    public T getData() {
        return mData;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public long getJobId() {
        return mJobId;
    }

    public void setJobId(long jobId) {
        if (mJobId != -1) {
            throw new RuntimeException("Job Id already setted!");
        }
        this.mJobId = jobId;
    }
}
