/*
 * Single check a configuration screen answers before its input is used.
 */
package com.evmeza.cool.ui.budget.dialog.config.ifc;

public interface ConfigurationFragmentView {
    boolean isValid();
}
