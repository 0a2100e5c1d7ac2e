package com.android.build.transform.api;

import com.google.common.annotations.Beta;

/**
 * Status of the files in the transform inputs.
 *
 */
@Beta
public enum Status {
    /** NO CHANGE info */
    NOTCHANGED,
    /** ADDED info */
    ADDED,
    /** CHANGED info */
    CHANGED,
    /** REMOVED info */
    REMOVED
}
