package com.android.build.transform.api;

import com.google.common.annotations.Beta;

import java.io.File;

import org.gradle.api.logging.LoggingManager;

/**
 * context for a transform invocation
 */
@Beta
public interface Context {

    /**
     * Gives access to the Gradle logging manager for this transform invocation.
     */
    LoggingManager getLogging();

    /**
     * Returns the location of a temp directory where the transform can write intermediary files.
     * @return a task-specific temp folder
     */
    File getTemporaryDir();

    /**
     * Returns the path of the task running the transform.
     *
     * @return the path of the transform
     */
    String getPath();
}
