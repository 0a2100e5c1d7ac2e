package com.android.build.transform.api;

import com.google.common.annotations.Beta;

import java.util.Collection;

/**
 * a representation of a Transform's input
 */
@Beta
public interface TransformInput {
    /**
     * Returns a collection of JarInputs to this Transform.
     */
    Collection<JarInput> getJarInputs();

    /**
     * Returns a collection of DirectoryInputs to this Transform.
     */
    Collection<DirectoryInput> getDirectoryInputs();
}
