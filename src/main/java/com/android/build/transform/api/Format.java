package com.android.build.transform.api;

import com.google.common.annotations.Beta;

/**
 * possible format for transform content.
 */
@Beta
public enum Format {
    /**
     * a single jar file
     */
    JAR,
    /**
     * a directory
     */
    DIRECTORY,
}
