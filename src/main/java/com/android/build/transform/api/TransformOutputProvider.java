package com.android.build.transform.api;

import com.android.build.api.transform.QualifiedContent;
import com.google.common.annotations.Beta;

import java.io.File;
import java.io.IOException;
import java.util.Set;

/**
 * the output for a transform.
 */
@Beta
public interface TransformOutputProvider {

    /**
     * Returns a File that can be used to write the output of the transform.
     *
     * @param name a name for the file.
     * @param types the types that this transform will write out.
     * @param scopes the scopes for which this transform will write out.
     * @param format the format for this transform.
     * @return the location for the output.
     *
     * @see #deleteAll()
     */
    File getContentLocation(String name,
            Set<QualifiedContent.ContentType> types,
            Set<QualifiedContent.Scope> scopes,
            Format format);

    /**
     * Deletes the outputs.
     *
     * @throws java.io.IOException if the deletion fails
     *
     * @see #getContentLocation(String, Set, Set, Format)
     */
    void deleteAll() throws IOException;
}
