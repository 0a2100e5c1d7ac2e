package com.evmeza.cool.domain.mapper.persistence;

import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;
import com.evmeza.cool.data.logic.EvmezaItem;
import com.evmeza.cool.data.logic.EvmezaUserProfileData;
import com.evmeza.cool.data.persistence.PersistDeviceProfile;
import com.evmeza.cool.data.persistence.PersistLogin;
import com.evmeza.cool.data.persistence.PersistUserLanguage;

import java.util.ArrayList;
import java.util.List;

/**
 * persistence mapper, to map domain classes to persisted classes and the other way round
 */

public class PersistenceMapper {

    /**
     * it returns the peristable data class PersistLogin from the domain data class EvmezaUserProfileData
     *
     * @param loginData
     * @return the peristable data class PersistLogin from the domain data class EvmezaUserProfileData
     */
    public static PersistLogin mapFromEvmezaLoginData(EvmezaUserProfileData loginData) {
        // A null profile maps to null, not to an empty PersistLogin, so callers must check the
        // result.
        PersistLogin retValue = null;

        // check the supplied data
        if (loginData != null) {
            // A non-null profile always yields a new record, even when every field it carries is
            // null.
            retValue = new PersistLogin();
            retValue.setEmail(loginData.getEmail());
            retValue.setName(loginData.getName());
            retValue.setLanguage(loginData.getLanguage());
            retValue.setNumberFormat(loginData.getNumberFormat());
            // Currency is optional here. When it is null, the currency id and symbol are left
            // unset on the persisted record.
            EvmezaItem currency = loginData.getCurrency();
            if (currency != null) {
                retValue.setCurrencyId(currency.getId());
                retValue.setCurrencySymbol(currency.getSymbol());
            }
            retValue.setDateFormat(loginData.getDateFormat());
            retValue.setHourFormat(loginData.getHourFormat());
            retValue.setFirstDayWeek(loginData.getFirstDayWeek());
            retValue.setDistance(loginData.getDistance());
            retValue.setTemperature(loginData.getTemperature());
            retValue.setSessionToken(loginData.getSessionToken());
            retValue.setSurnames(loginData.getSurnames());
            retValue.setNewsletter(loginData.isNewsletter());
            retValue.setDateOfBirth(loginData.getDateOfBirth());
            retValue.setCity(loginData.getCity());
        }

        return retValue;
    }


    /**
     * it returns the domain data class EvmezaUserProfileData from the peristable data class PersistLogin
     *
     * @param loginData
     * @return the domain data class EvmezaUserProfileData from the peristable data class PersistLogin
     */
    public static EvmezaUserProfileData mapToEvmezaLoginData(PersistLogin loginData) {
        EvmezaUserProfileData retValue = null;

        // check the supplied data
        if (loginData != null) {
            retValue = new EvmezaUserProfileData();
            retValue.setEmail(loginData.getEmail());
            retValue.setName(loginData.getName());
            retValue.setSurnames(loginData.getSurnames());
            retValue.setLanguage(loginData.getLanguage());
            retValue.setNumberFormat(loginData.getNumberFormat());
            // Unlike the forward mapping, a currency item is always created, even if the stored id
            // and symbol were never set. A non-null input therefore never yields a null currency.
            EvmezaItem currency = new EvmezaItem();
            currency.setId(loginData.getCurrencyId());
            currency.setSymbol(loginData.getCurrencySymbol());
            retValue.setCurrency(currency);
            retValue.setDateFormat(loginData.getDateFormat());
            retValue.setHourFormat(loginData.getHourFormat());
            retValue.setFirstDayWeek(loginData.getFirstDayWeek());
            retValue.setDistance(loginData.getDistance());
            retValue.setTemperature(loginData.getTemperature());
            retValue.setSessionToken(loginData.getSessionToken());
            retValue.setCity(loginData.getCity());
            retValue.setNewsletter(loginData.isNewsletter());
            retValue.setDateOfBirth(loginData.getDateOfBirth());
        }

        return retValue;
    }


    /**
     * it returns the domain data class EvmezaItem from the peristable data class PersistUserLanguage
     *
     * @param language
     * @return the domain data class EvmezaItem from the peristable data class PersistUserLanguage
     */
    public static EvmezaItem mapToEvmezaLanguage(PersistUserLanguage language) {
        EvmezaItem retValue = null;

        // check the supplied data
        if (language != null) {
            // Only code, id and name are restored. Other EvmezaItem fields, such as the symbol,
            // stay unset.
            retValue = new EvmezaItem();
            retValue.setCode(language.getCode());
            retValue.setId(language.getId());
            retValue.setName(language.getName());
        }

        return retValue;
    }


    /**
     * it returns the peristable data class PersistUserLanguage from the domain data class EvmezaItem
     *
     * @param language
     * @return the peristable data class PersistUserLanguage from the domain data class EvmezaItem
     */
    public static PersistUserLanguage mapFromEvmezaLanguage(EvmezaItem language) {
        PersistUserLanguage retValue = null;

        // check the supplied data
        if (language != null) {
            // Only code, id and name are stored. A symbol or any other EvmezaItem field is dropped.
            retValue = new PersistUserLanguage();
            retValue.setCode(language.getCode());
            retValue.setId(language.getId());
            retValue.setName(language.getName());
        }

        return retValue;
    }


    /**
     * it returns a list of persistable device profiles from a list of device profile data
     *
     * @param deviceProfiles
     * @return the list of persistable device profiles, or null if none was supplied
     */
    public static List<PersistDeviceProfile> mapFromEvmezaDeviceProfiles(List<EvmezaDeviceProfileData> deviceProfiles) {
        List<PersistDeviceProfile> retValue = null;

        // check the supplied data
        if (deviceProfiles != null) {
            // An empty list gives an empty list. Order and size are kept, and a null element
            // becomes a null entry, because the single mapper returns null for it.
            retValue = new ArrayList<>();
            for (EvmezaDeviceProfileData deviceProfile : deviceProfiles) {
                retValue.add(mapFromEvmezaDeviceProfile(deviceProfile));
            }
        }

        return retValue;
    }


    /**
     * it returns a persistable device profile from the corresponding device profile data
     *
     * @param deviceProfile
     * @return the persistable device profile, or null if none was supplied
     */
    public static PersistDeviceProfile mapFromEvmezaDeviceProfile(EvmezaDeviceProfileData deviceProfile) {
        // Returning null for null input is what lets the list mapper keep every position.
        PersistDeviceProfile retValue = null;

        // check the supplied data
        if (deviceProfile != null) {
            // Only these eight fields are copied. Anything else on the device profile is not
            // persisted.
            retValue = new PersistDeviceProfile();
            retValue.setProfileId(deviceProfile.getProfileId());
            retValue.setUser(deviceProfile.getUser());
            retValue.setName(deviceProfile.getName());
            retValue.setTemperature(deviceProfile.getTemperature());
            retValue.setMode(deviceProfile.getMode());
            retValue.setColor(deviceProfile.getColor());
            retValue.setDevice(deviceProfile.getDevice());
            retValue.setActive(deviceProfile.isActive());
        }

        return retValue;
    }

}
