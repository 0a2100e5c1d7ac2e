/*
 * A javax.inject scope annotation kept at runtime for dependency injection.
 */
package com.evmeza.cool.ui.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
