/*
 * Declares local storage for the signed-in user's profile, the chosen language and the list of
 * device profiles.
 */
package com.evmeza.cool.domain.repository.persistence;

import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;
import com.evmeza.cool.data.logic.EvmezaItem;
import com.evmeza.cool.data.logic.EvmezaUserProfileData;

import java.util.List;

public interface PersistenceBusinessRepository {

    EvmezaUserProfileData getUserProfile();

    void saveLogin(EvmezaUserProfileData loginData);

    /**
     * Sits beside saveLogin and takes the same argument type, so the two give callers distinct
     * ways to store profile data.
     */
    void updateLogin(EvmezaUserProfileData loginData);

    EvmezaItem getUserLanguage();

    void saveUserLanguage(EvmezaItem userLanguage);

    boolean expireUserProfile();

    void saveDeviceProfiles(List<EvmezaDeviceProfileData> deviceProfiles);
}
