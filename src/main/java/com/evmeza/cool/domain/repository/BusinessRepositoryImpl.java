/*
 * Combines a remote API repository and a local persistence repository behind the
 * BusinessRepository interface, with both supplied at construction and kept final. Most methods
 * forward their arguments unchanged to apiBR and return its result, letting any Throwable from it
 * propagate to the caller. A few methods also use local storage: doLogin and loadDeviceProfiles
 * save what the API returned before returning it, while getUserProfile, getLanguage,
 * saveUserLanguage, expireUserProfile and updateLocalUserProfile use persistence only. doLogout
 * clears the saved login even when the remote logout fails, and updateUserProfile converts profile
 * fields into server formats through ServerMapper before sending them.
 */
package com.evmeza.cool.domain.repository;

import com.evmeza.cool.data.logic.EvmezaDeviceCosts;
import com.evmeza.cool.data.logic.EvmezaDeviceData;
import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;
import com.evmeza.cool.data.logic.EvmezaDeviceStatsData;
import com.evmeza.cool.data.logic.EvmezaHouseConsumptionStats;
import com.evmeza.cool.data.logic.EvmezaHouseData;
import com.evmeza.cool.data.logic.EvmezaHouseInvitationData;
import com.evmeza.cool.data.logic.EvmezaHouseMyBudgetMessage;
import com.evmeza.cool.data.logic.EvmezaHouseUserLocationData;
import com.evmeza.cool.data.logic.EvmezaHouseWeatherData;
import com.evmeza.cool.data.logic.EvmezaHouseWeatherForecast;
import com.evmeza.cool.data.logic.EvmezaHouseWeatherStats;
import com.evmeza.cool.data.logic.EvmezaItem;
import com.evmeza.cool.data.logic.EvmezaLocationData;
import com.evmeza.cool.data.logic.EvmezaMyBudgetCostData;
import com.evmeza.cool.data.logic.EvmezaPeriodData;
import com.evmeza.cool.data.logic.EvmezaRateData;
import com.evmeza.cool.data.logic.EvmezaScheduleData;
import com.evmeza.cool.data.logic.EvmezaUserConnectData;
import com.evmeza.cool.data.logic.EvmezaUserProfileData;
import com.evmeza.cool.domain.mapper.server.ServerMapper;
import com.evmeza.cool.domain.repository.api.ApiBusinessRepository;
import com.evmeza.cool.domain.repository.persistence.PersistenceBusinessRepository;

import java.util.Date;
import java.util.List;

public class BusinessRepositoryImpl implements BusinessRepository {

    /**
     * Stores the two collaborators used by every method; no null check is made here, so a null
     * argument only surfaces when a method first calls it.
     */
    public BusinessRepositoryImpl(ApiBusinessRepository apiRepository, PersistenceBusinessRepository persistenceBR) {
        this.apiBR = apiRepository;
        this.persistenceBR = persistenceBR;
    }

    /**
     * Remote source for every operation except the purely local reads and writes of profile,
     * language and expiry.
     */
    private final ApiBusinessRepository apiBR;
    /**
     * Local store that holds the logged-in profile, the user language and the most recently loaded
     * device profiles.
     */
    private final PersistenceBusinessRepository persistenceBR;



    /**
     * Reads only from local storage with no network call, so it returns whatever doLogin,
     * updateLocalUserProfile or doLogout last left there.
     */
    @Override
    public EvmezaUserProfileData getUserProfile() {
        return persistenceBR.getUserProfile();
    }

    /**
     * The API call runs first; if it throws, saveLogin is never reached and the previously stored
     * login stays as it was. On success the same object is both saved and returned.
     */
    @Override
    public EvmezaUserProfileData doLogin(String user, String pwd) throws Throwable {
        EvmezaUserProfileData loginData = apiBR.doLogin(user, pwd);
        persistenceBR.saveLogin(loginData);
        return loginData;
    }
    /**
     * Pure pass-through; nothing from the connect result is stored locally.
     */
    @Override
    public EvmezaUserConnectData connect(String user) throws Throwable {
        return apiBR.connect(user);
    }

    /**
     * Unlike doLogin, the profile returned by the token login is not saved to persistence here;
     * updateLocalUserProfile is the path that writes a profile locally.
     */
    @Override
    public EvmezaUserProfileData loginToken(String loginToken, String pwd) throws Throwable {
        return apiBR.loginToken(loginToken, pwd);
    }

    @Override
    public boolean resetPassword(String resetToken, String password) throws Throwable {
        return apiBR.resetPassword(resetToken, password);
    }

    /**
     * Fetches the profiles for the house and hands the whole list to persistence before returning
     * it, so an API failure leaves local storage untouched.
     */
    @Override
    public List<EvmezaDeviceProfileData> loadDeviceProfiles(long houseId) throws Throwable {
        List<EvmezaDeviceProfileData> deviceProfiles = apiBR.loadDeviceProfiles(houseId);
        persistenceBR.saveDeviceProfiles(deviceProfiles);
        return deviceProfiles;
    }

    /**
     * Single-profile fetch; unlike loadDeviceProfiles, the result is not stored locally.
     */
    @Override
    public EvmezaDeviceProfileData loadDeviceProfile(long profileId) throws Throwable {
        return apiBR.loadDeviceProfile(profileId);
    }

    /**
     * A failure of the remote logout is caught and only printed, so the local login is still
     * cleared by passing null to saveLogin. The method therefore never throws from the API call
     * and always returns true.
     */
    @Override
    public Boolean doLogout() {
        try {
            apiBR.doLogout();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        persistenceBR.saveLogin(null);
        return true;
    }

    /**
     * Falls back to the code "es" when no language item is given; otherwise the item's code is
     * sent as is. The API's boolean result is returned unchanged.
     */
    @Override
    public Boolean doRegister(String email, String pwd, String name, EvmezaItem language) throws Throwable {
        String languageCode = "es";
        if (language != null) {
            languageCode = language.getCode();
        }
        boolean register = apiBR.doRegister(email, pwd, name, languageCode);
        return register;
    }

    /**
     * Local read only; no API call is involved.
     */
    @Override
    public EvmezaItem getLanguage() {
        return persistenceBR.getUserLanguage();
    }

    /**
     * Returns true unconditionally once the persistence call completes without throwing.
     */
    @Override
    public boolean saveUserLanguage(EvmezaItem language) {
        persistenceBR.saveUserLanguage(language);
        return true;
    }

    @Override
    public List<EvmezaHouseData> loadHouses() throws Throwable {
        return apiBR.loadHouses();
    }

    /**
     * Delegates expiry of the stored profile to persistence and returns its boolean result; the
     * server is not contacted.
     */
    @Override
    public boolean expireUserProfile() {
        return persistenceBR.expireUserProfile();
    }

    @Override
    public List<EvmezaDeviceData> loadHouseDevices(long houseId) throws Throwable {
        return apiBR.loadHouseDevices(houseId);
    }

    /**
     * The interface name is singular but the API method called is loadHouseWeatherForecasts; the
     * list is returned as received.
     */
    @Override
    public List<EvmezaHouseWeatherForecast> loadHouseWeatherForecast(long houseId) throws Throwable {
        return apiBR.loadHouseWeatherForecasts(houseId);
    }

    @Override
    public EvmezaHouseWeatherData loadHouseWeather(long houseId) throws Throwable {
        return apiBR.loadHouseWeather(houseId);
    }

    @Override
    public boolean updateDeviceName(long deviceId, String name) throws Throwable {
        return apiBR.updateDeviceName(deviceId, name);
    }

    @Override
    public EvmezaLocationData resolveAddress(String address) throws Throwable {
        return apiBR.resolveAddress(address);
    }

    @Override
    public EvmezaLocationData loadCurrentLocation() throws Throwable {
        return apiBR.loadCurrentLocation();
    }

    @Override
    public EvmezaHouseData updateHouseInfo(long id, EvmezaHouseData house) throws Throwable {
        return apiBR.updateHouseInfo(id, house);
    }

    @Override
    public EvmezaHouseData loadHouse(long houseId) throws Throwable {
        return apiBR.loadHouse(houseId);
    }

    @Override
    public EvmezaHouseData registerNewHouse(String serialNumber) throws Throwable {
        return apiBR.registerNewHouse(serialNumber);
    }

    @Override
    public EvmezaDeviceData registerNewDevice(long houseId, String serialNumber) throws Throwable {
        return apiBR.registerNewDevice(houseId, serialNumber);
    }

    @Override
    public boolean setDeviceOn(long deviceId) throws Throwable {
        return apiBR.setDeviceOn(deviceId);
    }

    @Override
    public boolean setDeviceOff(long deviceId) throws Throwable {
        return apiBR.setDeviceOff(deviceId);
    }

    /**
     * Both setDeviceTemp and setDeviceMode send the mode and the temperature together, differing
     * only in which API method receives them.
     */
    @Override
    public boolean setDeviceTemp(long deviceId, String mode, float temp) throws Throwable {
        return apiBR.setDeviceTemp(deviceId, mode, temp);
    }

    @Override
    public boolean setDeviceMode(long deviceId, String mode, float temp) throws Throwable {
        return apiBR.setDeviceMode(deviceId, mode, temp);
    }

    /**
     * Calibration and hysteresis are forwarded unchanged; any range checking is left to the API
     * side.
     */
    @Override
    public boolean setDeviceSettings(long deviceId, float calibration, float hysteresis) throws Throwable {
        return apiBR.setDeviceSettings(deviceId, calibration, hysteresis);
    }

    @Override
    public EvmezaDeviceData loadDevice(long deviceId) throws Throwable {
        return apiBR.loadDevice(deviceId);
    }

    @Override
    public boolean setDeviceProfile(long deviceId, long profileId) throws Throwable {
        return apiBR.setDeviceProfile(deviceId, profileId);
    }

    /**
     * Returns the long value produced by the API call rather than a success flag.
     */
    @Override
    public long setDeviceCalendar(long deviceId, long calendarId) throws Throwable {
        return apiBR.setDeviceCalendar(deviceId, calendarId);
    }

    @Override
    public List<EvmezaScheduleData> loadSchedules(long houseId) throws Throwable {
        return apiBR.loadSchedules(houseId);
    }

    @Override
    public List<EvmezaHouseInvitationData> loadInvitations(long houseId) throws Throwable {
        return apiBR.loadInvitations(houseId);
    }

    @Override
    public boolean sendInvitation(long deviceId, String name, String email) throws Throwable {
        return apiBR.sendInvitation(deviceId, name, email);
    }

    @Override
    public boolean updateInvitation(long invitationId, String invitationToken, int state) throws Throwable {
        return apiBR.updateInvitation(invitationId, invitationToken, state);
    }

    @Override
    public boolean createTempProfile(String name, double temp, String mode, String color, long houseId) throws Throwable {
        return apiBR.createTempProfile(name, temp, mode, color, houseId);
    }

    @Override
    public boolean updateTempProfile(long profileId, String name, double temp, String mode, String color) throws Throwable {
        return apiBR.updateTempProfile(profileId, name, temp, mode, color);
    }

    @Override
    public boolean deleteDevice(long deviceId) throws Throwable {
        return apiBR.deleteDevice(deviceId);
    }

    @Override
    public boolean deleteHouse(long houseId) throws Throwable {
        return apiBR.deleteHouse(houseId);
    }

    /**
     * The five setDeviceConfig methods and setDeviceConfigSplitTypeMode each issue one separate
     * API call for the device; nothing here enforces an order between them.
     */
    @Override
    public boolean setDeviceConfigStart(long deviceId) throws Throwable {
        return apiBR.setDeviceConfigStart(deviceId);
    }

    @Override
    public boolean setDeviceConfigUp(long deviceId) throws Throwable {
        return apiBR.setDeviceConfigUp(deviceId);
    }

    @Override
    public boolean setDeviceConfigDown(long deviceId) throws Throwable {
        return apiBR.setDeviceConfigDown(deviceId);
    }

    @Override
    public boolean setDeviceConfigOff(long deviceId) throws Throwable {
        return apiBR.setDeviceConfigOff(deviceId);
    }

    @Override
    public boolean setDeviceConfigTest(long deviceId) throws Throwable {
        return apiBR.setDeviceConfigTest(deviceId);
    }

    @Override
    public boolean setDeviceConfigSplitTypeMode(long deviceId, int mode) throws Throwable {
        return apiBR.setDeviceConfigSplitTypeMode(deviceId, mode);
    }

    @Override
    public boolean switchDeviceOff(long deviceId) throws Throwable {
        return apiBR.switchDeviceOff(deviceId);
    }

    @Override
    public List<EvmezaItem> loadCurrencies() throws Throwable {
        return apiBR.loadCurrencies();
    }

    /**
     * A null profile returns false without contacting the server. Otherwise the currency id is
     * sent as a string, or null when no currency is set; distance and temperature go through
     * ServerMapper; and the birth date, held as a Long of epoch milliseconds, is wrapped in a Date
     * and mapped, staying null when absent. Example: dateOfBirth 0L becomes new Date(0), the epoch
     * instant, before mapping. The local copy is not changed here.
     */
    @Override
    public boolean updateUserProfile(EvmezaUserProfileData profileData) throws Throwable {
        boolean isSuccess = false;
        if (profileData != null) {
            EvmezaItem currency = profileData.getCurrency();
            Long birthDate = profileData.getDateOfBirth();
            isSuccess = apiBR.updateUserProfile(
                    profileData.getName(),
                    profileData.getSurnames(),
                    profileData.getEmail(),
                    profileData.getLanguage(),
                    currency != null ? String.valueOf(currency.getId()) : null,
                    ServerMapper.mapFromEvmezaDistance(profileData.getDistance()),
                    ServerMapper.mapFromEvmezaTemperature(profileData.getTemperature()),
                    birthDate != null? ServerMapper.mapFromEvmezaDate(new Date(birthDate)): null,
                    profileData.getCity(),
                    profileData.isNewsletter()
            );
        }
        return isSuccess;
    }

    /**
     * Null input returns false and skips persistence; any other profile is handed to updateLogin
     * and true is returned, provided that call does not throw.
     */
    @Override
    public boolean updateLocalUserProfile(EvmezaUserProfileData profileData) throws Throwable {
        boolean isSuccess = false;
        if (profileData != null) {
            persistenceBR.updateLogin(profileData);
            isSuccess = true;
        }
        return isSuccess;
    }

    @Override
    public EvmezaDeviceStatsData loadDeviceStats(long deviceId) throws Throwable {
        return apiBR.loadDeviceStats(deviceId);
    }

    /**
     * The date bounds and grouping value pass through unchanged, and the same shape is used by
     * loadHouseConsumptionStats below.
     */
    @Override
    public List<EvmezaHouseWeatherStats> loadHouseWeatherStats(long houseId, long startDate, long endDate, int groupBy) throws Throwable {
        return apiBR.loadHouseWeatherStats(houseId, startDate, endDate, groupBy);
    }

    @Override
    public List<EvmezaHouseConsumptionStats> loadHouseConsumptionStats(long houseId, long startDate, long endDate, int groupBy) throws Throwable {
        return apiBR.loadHouseConsumptionStats(houseId, startDate, endDate, groupBy);
    }

    @Override
    public EvmezaScheduleData createSchedule(long houseId, String name) throws Throwable {
        return apiBR.createSchedule(houseId, name);
    }

    @Override
    public boolean updateSchedule(long scheduleId, String name) throws Throwable {
        return apiBR.updateSchedule(scheduleId, name);
    }

    /**
     * Period creation, update and deletion each make a single API call; notifyScheduleUpdated is a
     * separate call that none of these methods make themselves.
     */
    @Override
    public boolean createPeriod(long scheduleId, EvmezaPeriodData period) throws Throwable {
        return apiBR.createPeriod(scheduleId, period);
    }

    @Override
    public boolean notifyScheduleUpdated(long scheduleId) throws Throwable {
        return apiBR.notifyScheduleUpdated(scheduleId);
    }

    @Override
    public boolean updatePeriod(long periodId, EvmezaPeriodData period) throws Throwable {
        return apiBR.updatePeriod(periodId, period);
    }

    @Override
    public boolean deletePeriod(long periodId) throws Throwable {
        return apiBR.deletePeriod(periodId);
    }

    /**
     * The API call receives longitude first and latitude second, the reverse of this method's
     * parameter order.
     */
    @Override
    public boolean updateUserLocation(double latitude, double longitude) throws Throwable {
        return apiBR.updateUserLocation(longitude,latitude);
    }

    @Override
    public boolean updateUserPwd(String oldPWd, String newPwd) throws Throwable {
        return apiBR.updateUserPwd(oldPWd,newPwd);
    }

    /**
     * Forwards to the API method named loadHouseUserLocations and returns its list unchanged.
     */
    @Override
    public List<EvmezaHouseUserLocationData> loadHouseLocations(long houseId)  throws Throwable {
        return apiBR.loadHouseUserLocations(houseId);
    }

    /**
     * Sends only the email address; the boolean comes straight from the API.
     */
    @Override
    public boolean rememberPwd(String email) throws Throwable {
        return apiBR.rememberPwd(email);

    }

    @Override
    public EvmezaScheduleData loadScheduleInfo(long scheduleId) throws Throwable {
        return apiBR.loadScheduleInfo(scheduleId);
    }

    @Override
    public boolean deleteSchedule(long scheduleId) throws Throwable {
        return apiBR.deleteSchedule(scheduleId);
    }

    /**
     * The boxed Long id is forwarded as is, so a null id reaches the API unchanged; the budget and
     * cost methods below follow the same rule for their boxed arguments.
     */
    @Override
    public EvmezaMyBudgetCostData getHouseCost(Long houseId) throws Throwable {
        return apiBR.getHouseCost(houseId);
    }

    @Override
    public boolean modifyEnergyConsumption(Long deviceId, double energy) throws Throwable {
        return apiBR.modifyEnergyConsumption(deviceId, energy);
    }


    /**
     * Invoice type, invoice day and rate type are sent unchanged in the order received.
     */
    @Override
    public boolean modifyCostConfig(Long houseId, String invoice_type, int invoice_day, String rate_type) throws Throwable {
        return apiBR.modifyCostConfig(houseId, invoice_type, invoice_day, rate_type);
    }

    /**
     * Cost and start/stop hours and minutes are passed as strings without parsing, so their format
     * is whatever the caller supplies.
     */
    @Override
    public boolean createInstallationRate(Long installationId, int periods, String cost, String startHour, String startMinute, String stopHour, String stopMinute) throws Throwable {
        return apiBR.createInstallationRate(installationId, periods, cost, startHour, startMinute, stopHour, stopMinute);
    }

    /**
     * Same argument set as createInstallationRate, plus the rate id, in the same order.
     */
    @Override
    public boolean updateInstallationRate(Long rateId, Long houseId, int periods, String cost, String startHour, String startMinute, String stopHour, String stopMinute) throws Throwable {
        return apiBR.updateInstallationRate(rateId,houseId,periods,cost,startHour,startMinute,stopHour,stopMinute);
    }

    @Override
    public EvmezaRateData getRateById(Long id) throws Throwable {
        return apiBR.getRateById(id);
    }

    /**
     * The boxed Boolean state is forwarded unchanged, including null.
     */
    @Override
    public boolean putPausedValue(Long idInstallation, Boolean state) throws Throwable {
        return apiBR.putPausedValue(idInstallation,state);
    }

    /**
     * Both the goal and the temperature goal are boxed Doubles passed through as given.
     */
    @Override
    public boolean changeInstallationCost(Long houseId, Double goal, Double tempGoal) throws Throwable {
        return apiBR.changeInstallationCost(houseId, goal, tempGoal);
    }

    @Override
    public EvmezaHouseMyBudgetMessage getMyBudgetMessage(Long houseId) throws Throwable {
        return apiBR.getMyBudgetMessage(houseId);
    }

    /**
     * Returns the device cost data for the house exactly as the API call returns it.
     */
    @Override
    public EvmezaDeviceCosts getHouseDeviceCosts(Long houseId) throws Throwable {
        return apiBR.getHouseDeviceCosts(houseId);
    }
}
