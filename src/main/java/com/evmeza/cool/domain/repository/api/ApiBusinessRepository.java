/*
 * Declares the remote operations the domain layer can ask for: sign-in and account management,
 * houses and their invited users, device reads and control commands, rates and costs, weather,
 * schedules with their periods, and location. Every method declares throws Throwable, so callers
 * must catch Throwable and not only checked exceptions. Most write operations report their outcome
 * only as a boolean, while reads return Evmeza data objects or lists of them. Entities are
 * addressed by numeric ids, sometimes as primitive long and sometimes as boxed Long.
 */
package com.evmeza.cool.domain.repository.api;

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

import java.util.List;

public interface ApiBusinessRepository {

    /**
     * Credential sign-in that yields the user's profile; loginToken reaches the same result type
     * from a saved token pair instead of an email and password.
     */
    EvmezaUserProfileData doLogin(String email, String password) throws Throwable;

    EvmezaUserProfileData loginToken(String token, String refreshToken) throws Throwable;

    /**
     * Takes only the refresh token and yields connection data rather than a full profile, unlike
     * loginToken, which needs both tokens.
     */
    EvmezaUserConnectData connect(String refreshToken) throws Throwable;

    boolean doLogout() throws Throwable;

    /**
     * Registration reports only success, with no profile returned, so a caller still needs doLogin
     * or loginToken to get one.
     */
    boolean doRegister(String email, String password, String name, String surnames) throws Throwable;

    boolean rememberPwd(String email) throws Throwable;

    /**
     * Receives a token and an email but no new password value.
     */
    boolean resetPassword(String token, String email) throws Throwable;

    List<EvmezaDeviceData> loadHouseDevices(long houseId) throws Throwable;

    List<EvmezaHouseData> loadHouses() throws Throwable;

    List<EvmezaItem> loadCurrencies() throws Throwable;

    EvmezaLocationData resolveAddress(String address) throws Throwable;

    EvmezaDeviceData loadDevice(long deviceId) throws Throwable;

    EvmezaDeviceStatsData loadDeviceStats(long deviceId) throws Throwable;

    /**
     * The range is two long bounds plus an int resolution; loadHouseWeatherStats uses the same
     * parameter shape and returns weather stats instead.
     */
    List<EvmezaHouseConsumptionStats> loadHouseConsumptionStats(long houseId, long from, long to, int resolution) throws Throwable;

    EvmezaHouseData loadHouse(long houseId) throws Throwable;

    /**
     * A house is created from an address string alone; resolveAddress takes the same kind of
     * string but only returns location data.
     */
    EvmezaHouseData registerNewHouse(String address) throws Throwable;

    /**
     * The house id is passed apart from the house data, and the updated house is returned.
     */
    EvmezaHouseData updateHouseInfo(long houseId, EvmezaHouseData houseData) throws Throwable;

    /**
     * Every profile field except the newsletter flag is a String, including distance and temp, and
     * the user id is a String while houses and devices use numeric ids.
     */
    boolean updateUserProfile(String id, String name, String surnames, String language, String city, String tag, String distance, String temp, String currency, boolean newsletterSubscribed) throws Throwable;

    /**
     * The new password is given twice, once for validation, and the current password is not asked
     * for.
     */
    boolean updateUserPwd(String newPwd, String newPwdValidation) throws Throwable;

    boolean deleteHouse(long houseId) throws Throwable;

    List<EvmezaHouseUserLocationData> loadHouseUserLocations(long houseId) throws Throwable;

    List<EvmezaHouseInvitationData> loadInvitations(long houseId) throws Throwable;

    boolean sendInvitation(long houseId, String receiverEmail, String relationship) throws Throwable;

    boolean updateInvitation(long houseId, String newEmail, int type) throws Throwable;

    boolean deleteDevice(long deviceId) throws Throwable;

    EvmezaRateData getRateById(Long rateId) throws Throwable;

    /**
     * startDate is a boxed Long while endDate is a String, and the value and currency id are
     * strings too.
     */
    boolean updateInstallationRate(Long rateId, Long startDate, int currentRateType, String currentRateName, String newValue, String currencyId, String period, String endDate) throws Throwable;

    boolean createInstallationRate(Long startDate, int rateType, String rateName, String newValue, String currencyId, String period, String endDate) throws Throwable;

    EvmezaMyBudgetCostData getHouseCost(Long houseId) throws Throwable;

    boolean modifyCostConfig(Long houseId, String currencyId, int rateType, String rateId) throws Throwable;

    /**
     * Both the new value and the current installation cost are passed, as boxed Doubles.
     */
    boolean changeInstallationCost(Long houseId, Double value, Double currentInstallationCost) throws Throwable;

    boolean setDeviceOff(long deviceId) throws Throwable;

    /**
     * A separate call from setDeviceOff, though it has the same parameters and result type.
     */
    boolean switchDeviceOff(long deviceId) throws Throwable;

    boolean modifyEnergyConsumption(Long deviceId, double energy) throws Throwable;

    boolean putPausedValue(Long deviceId, Boolean value) throws Throwable;

    boolean setDeviceOn(long deviceId) throws Throwable;

    boolean setDeviceTemp(long deviceId, String mode, float temp) throws Throwable;

    /**
     * Same parameters as setDeviceTemp, a mode string plus a float temperature.
     */
    boolean setDeviceMode(long deviceId, String mode, float temp) throws Throwable;

    boolean setDeviceProfile(long deviceId, long idProfile) throws Throwable;

    boolean setDeviceSettings(long deviceId, float minTemp, float maxTemp) throws Throwable;

    /**
     * The setDeviceConfig commands take only the device id, except setDeviceConfigSplitTypeMode,
     * which adds an int mode.
     */
    boolean setDeviceConfigDown(long deviceId) throws Throwable;

    boolean setDeviceConfigOff(long deviceId) throws Throwable;

    boolean setDeviceConfigSplitTypeMode(long deviceId, int newMode) throws Throwable;

    boolean setDeviceConfigStart(long deviceId) throws Throwable;

    boolean setDeviceConfigUp(long deviceId) throws Throwable;

    boolean setDeviceConfigTest(long deviceId) throws Throwable;

    boolean createTempProfile(String name, double value, String iconName, String backgruondColor, long idHouse) throws Throwable;

    /**
     * A profile is updated by its own id, with no house id, unlike createTempProfile, which binds
     * the new profile to idHouse.
     */
    boolean updateTempProfile(long idProfile, String name, double value, String iconName, String backgruondColor) throws Throwable;

    boolean updateDeviceName(long deviceId, String deviceName) throws Throwable;

    List<EvmezaHouseWeatherStats> loadHouseWeatherStats(long houseId, long from, long to, int resolution) throws Throwable;

    List<EvmezaHouseWeatherForecast> loadHouseWeatherForecasts(long houseId) throws Throwable;

    EvmezaHouseWeatherData loadHouseWeather(long houseId) throws Throwable;

    EvmezaDeviceCosts getHouseDeviceCosts(Long houseId) throws Throwable;

    List<EvmezaScheduleData> loadSchedules(long deviceId) throws Throwable;

    /**
     * The created schedule is returned, which gives the caller an object to use with createPeriod
     * and the other schedule calls.
     */
    EvmezaScheduleData createSchedule(long deviceId, String name) throws Throwable;

    /**
     * The schedule is passed by its long id here, not as a EvmezaScheduleData.
     */
    boolean updateSchedule(long schedule, String name) throws Throwable;

    boolean deleteSchedule(long scheduleId) throws Throwable;

    /**
     * A separate call from updateSchedule and updatePeriod, taking only the schedule id.
     */
    boolean notifyScheduleUpdated(long scheduleId) throws Throwable;

    boolean updatePeriod(long periodId, EvmezaPeriodData periodData) throws Throwable;

    boolean deletePeriod(long periodId) throws Throwable;

    boolean createPeriod(long scheduleId, EvmezaPeriodData periodData) throws Throwable;

    EvmezaScheduleData loadScheduleInfo(long scheduleId) throws Throwable;

    /**
     * The only method that returns a long.
     */
    long setDeviceCalendar(long deviceId, long scheduleId) throws Throwable;

    EvmezaHouseMyBudgetMessage getMyBudgetMessage(Long houseId) throws Throwable;

    List<EvmezaDeviceProfileData> loadDeviceProfiles(long houseId) throws Throwable;

    EvmezaDeviceProfileData loadDeviceProfile(long deviceProfileId) throws Throwable;

    EvmezaLocationData loadCurrentLocation() throws Throwable;

    boolean updateUserLocation(double latitude, double longitude) throws Throwable;

    /**
     * The device id is a String here, while every other device method takes a numeric device id.
     */
    EvmezaDeviceData registerNewDevice(long houseId, String deviceId) throws Throwable;
}
