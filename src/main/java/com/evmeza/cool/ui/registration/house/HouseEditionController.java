/*
 * Callbacks through which the house-edition fragment tells its host that editing ended, either
 * completed or cancelled.
 */
package com.evmeza.cool.ui.registration.house;

public interface HouseEditionController {

    void notifyEditionCompleted();
    void notifyEditionCancelled();
}
