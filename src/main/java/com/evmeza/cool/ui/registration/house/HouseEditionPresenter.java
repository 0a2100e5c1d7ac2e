package com.evmeza.cool.ui.registration.house;

/**
 * Contract between view and logic to edit or remove a house.
 */
public interface HouseEditionPresenter {

    /**
     * Loads the house; its data comes back through drawHouse and is the base of updateHouseInfo.
     */
    void loadHouse(long houseId);

    /**
     * Turns a typed address into the house location, drawn through drawLocation.
     */
    void resolveAddress(String address);

    /**
     * Uses the phone's current location as the house location.
     */
    void getLocation();

    /**
     * True while a getLocation request is pending.
     */
    boolean isLoadingLocation();

    void updateHouseInfo(String name, boolean hasGeolocation, int radius);

    void removeHouse(long houseId);
}
