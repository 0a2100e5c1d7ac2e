/*
 * Empty subclass of CommonActivity that adds no members or behavior.
 */
package com.evmeza.cool.ui.common;

public class DaggerActivity extends CommonActivity {

}
