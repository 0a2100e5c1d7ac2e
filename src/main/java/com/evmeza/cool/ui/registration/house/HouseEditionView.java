/*
 * Callbacks a presenter uses to drive the house-editing screen: drawing the house and its
 * location, reporting an address that could not be resolved, and signalling completion,
 * cancellation or removal.
 */
package com.evmeza.cool.ui.registration.house;

import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.data.logic.EvmezaLocationData;
import com.evmeza.cool.ui.common.BaseView;

/**
 * Screen contract for editing a house. drawLocation(null) hides the map.
 */
public interface HouseEditionView extends BaseView {

    void drawHouse(EvmezaHouseData house);

    void drawLocation(EvmezaLocationData location);

    void onErrorResolvingAddress();

    void notifyEditionCompleted();

    void notifyEditionCancelled();

    void onHouseRemoved();
}
