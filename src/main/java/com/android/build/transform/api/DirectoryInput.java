package com.android.build.transform.api;

import com.android.build.api.transform.QualifiedContent;
import com.google.common.annotations.Beta;

import java.io.File;
import java.util.Map;

/**
 * a qualified representation of an expanded dir content
 */
@Beta
public interface DirectoryInput extends QualifiedContent {
    /**
     * returns a map of the changed files with their status.
     */
    Map<File,Status> getChangedFiles();
}
