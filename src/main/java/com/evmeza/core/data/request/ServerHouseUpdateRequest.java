/*
 * Builds the body of a house-update request as a string-keyed map. Each setter stores one field
 * under a fixed key. The overridden put drops null values, so a key is present only when a
 * non-null value was given.
 */
package com.evmeza.core.data.request;

import java.util.HashMap;

public class ServerHouseUpdateRequest extends HashMap<String, Object> {

    public void setName(String name) {
        put("name", name);
    }

    public void setAddress(String address) {
        put("address", address);
    }

    public void setPostalCode(String postalCode) {
        put("postalCode", postalCode);
    }

    public void setCity(String city) {
        put("city", city);
    }

    public void setCountry(String country) {
        put("country", country);
    }

    public void setLatitude(double latitude) {
        put("latitude", latitude);
    }

    public void setLongitude(double longitude) {
        put("longitude", longitude);
    }

    /**
     * Stored as the string "on" or "off", not as a Boolean.
     */
    public void setGeolocation(boolean geolocation) {
        put("geolocation", geolocation ? "on" : "off");
    }

    public void setRadioGeolocation(int radioGeolocation) {
        put("radioGeolocation", radioGeolocation);
    }

    @Override
    public Object put(String key, Object value) {
        // A null value is skipped, not stored, and null is returned. So calling setName(null)
        // after setName("A") leaves "A" in place.
        return value == null ? null : super.put(key, value);
    }

}
