package com.evmeza.cool.ui.home;

/**
 * Receives the id of a house through onHouseChanged.
 */
public interface HouseChangeListener {

    void onHouseChanged(long idHouse);

}
