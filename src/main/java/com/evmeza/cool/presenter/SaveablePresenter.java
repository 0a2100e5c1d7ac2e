/*
 * Lets a presenter write its state into a Bundle and restore it.
 */
package com.evmeza.cool.presenter;

import android.os.Bundle;

public interface SaveablePresenter {
    void saveState(Bundle outState);
    void restoreState(Bundle savedState);
}
