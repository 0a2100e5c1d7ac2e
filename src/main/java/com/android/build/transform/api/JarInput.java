package com.android.build.transform.api;

import com.android.build.api.transform.QualifiedContent;
import com.google.common.annotations.Beta;

/**
 * a qualified representation of a jar content.
 */
@Beta
public interface JarInput extends QualifiedContent {
    /**
     * Returns the status of the jar
     * @return the status
     */
    Status getStatus();
}
