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

import java.util.List;

/**
 * business logic repository
 */
public interface BusinessRepository {

    // set user profile
    public boolean updateUserProfile(EvmezaUserProfileData userProfile) throws Throwable;
    // set local user profile
    public boolean updateLocalUserProfile(EvmezaUserProfileData userProfile) throws Throwable;
    /**
     * Most methods here declare Throwable, so callers must catch Throwable to see
     * BussinessException and ConnectionError, which extend it directly. This one throws nothing
     * and reports only through the returned flag.
     */
    public boolean expireUserProfile();
    // get user profile
    public EvmezaUserProfileData getUserProfile();

    // put paused value
    public boolean putPausedValue(Long houseId, Boolean paused) throws Throwable;

    // new schedule
    public EvmezaScheduleData createSchedule(long deviceId, String scheduleName) throws Throwable;
    // update schedule
    public boolean updateSchedule(long scheduleId, String scheduleName) throws Throwable;
    // delete schedule
    public boolean deleteSchedule(long scheduleId) throws Throwable;

    // create period
    public boolean createPeriod(long scheduleId, EvmezaPeriodData period) throws Throwable;
    // update period
    public boolean updatePeriod(long periodId, EvmezaPeriodData period) throws Throwable;
    // delete period
    public boolean deletePeriod(long periodId) throws Throwable;

    // device stats
    public EvmezaDeviceStatsData loadDeviceStats(long deviceId) throws Throwable;

    // house devices
    public List<EvmezaDeviceData> loadHouseDevices(long houseId) throws Throwable;
    // load device
    public EvmezaDeviceData loadDevice(long deviceId) throws Throwable;
    // load device info
    public EvmezaDeviceProfileData loadDeviceProfile(long deviceId) throws Throwable;
    // load device schedules
    public List<EvmezaScheduleData> loadSchedules(long deviceId) throws Throwable;
    // load schedule info
    public EvmezaScheduleData loadScheduleInfo(long scheduleId) throws Throwable;
    // load device profiles
    public List<EvmezaDeviceProfileData> loadDeviceProfiles(long deviceId) throws Throwable;

    // create device temperature profile
    public boolean createTempProfile(String name, double temperature, String mode, String color, long deviceId) throws Throwable;
    // update device temperature profile
    public boolean updateTempProfile(long profileId, String profileName, double temperature, String mode, String color) throws Throwable;

    // set device calendar
    public long setDeviceCalendar(long houseId, long deviceId) throws Throwable;

    // set schedule updated in device level
    public boolean notifyScheduleUpdated(long deviceId) throws Throwable;

    // delete device
    public boolean deleteDevice(long deviceId) throws Throwable;

    // update device name
    public boolean updateDeviceName(long deviceId, String name) throws Throwable;

    // declare the device as ON
    public boolean setDeviceOn(long deviceId) throws Throwable;
    // declare the device as OFF
    public boolean setDeviceOff(long houseId) throws Throwable;
    // set device temperature profile
    public boolean setDeviceProfile(long deviceId, long profileId) throws Throwable;
    // set device mode
    public boolean setDeviceMode(long deviceId, String mode, float power) throws Throwable;

    // set device temperature
    public boolean setDeviceTemp(long deviceId, String temperature, float range) throws Throwable;

    // switch off the specified device
    public boolean switchDeviceOff(long deviceId) throws Throwable;

    // register a new device to this house
    public EvmezaDeviceData registerNewDevice(long houseId, String name) throws Throwable;

    // set device maximum & minimum temperature boundaries
    public boolean setDeviceSettings(long deviceId, float min, float max) throws Throwable;

    // set device factory config: up
    public boolean setDeviceConfigUp(long deviceId) throws Throwable;
    // set device factory config: down
    public boolean setDeviceConfigDown(long deviceId) throws Throwable;
    // set device factory config: start
    public boolean setDeviceConfigStart(long deviceId) throws Throwable;
    // set device factory config: start device test mode
    public boolean setDeviceConfigTest(long deviceId) throws Throwable;
    // set device factory config: set device off
    public boolean setDeviceConfigOff(long deviceId) throws Throwable;
    // set device factory config: set device split type mode
    public boolean setDeviceConfigSplitTypeMode(long deviceId, int mode) throws Throwable;

    // login/logout
    public EvmezaUserProfileData doLogin(String email, String password) throws Throwable;
    /**
     * Logs in with a token in place of the password and returns the same profile type as doLogin.
     */
    public EvmezaUserProfileData loginToken(String email, String token) throws Throwable;
    /**
     * Declares no failure and returns a boxed Boolean, so a null result is possible at the type
     * level.
     */
    public Boolean doLogout();
    // remember password
    public boolean rememberPwd(String email) throws Throwable;
    // reset password
    public boolean resetPassword(String token, String password) throws Throwable;
    // register
    public Boolean doRegister(String name, String surnames, String email, EvmezaItem language) throws Throwable;

    // resolve the address into a house location
    public EvmezaLocationData resolveAddress(String address) throws Throwable;

    // redefine language
    public boolean saveUserLanguage(EvmezaItem language);
    // retrieve the stored user language
    public EvmezaItem getLanguage();

    // retrieve the list of houses
    public List<EvmezaHouseData> loadHouses() throws Throwable;
    public EvmezaHouseData loadHouse(long houseId) throws Throwable;

    // retrieve currencies
    public List<EvmezaItem> loadCurrencies() throws Throwable;

    // delete the selected house
    public boolean deleteHouse(long houseId) throws Throwable;

    // modify the energy consumption of this house
    public boolean modifyEnergyConsumption(Long houseId, double amount) throws Throwable;

    // modify configuration item
    public boolean modifyCostConfig(Long houseId, String name, int type, String globalCost) throws Throwable;

    // house weather forecast & stats
    public List<EvmezaHouseWeatherForecast> loadHouseWeatherForecast(long houseId) throws Throwable;
    /**
     * Both stats calls take the same start timestamp, end timestamp and interval, so one range can
     * be passed to each.
     */
    public List<EvmezaHouseConsumptionStats> loadHouseConsumptionStats(long houseId, long startTimestamp, long endTimestamp, int interval) throws Throwable;
    public List<EvmezaHouseWeatherStats> loadHouseWeatherStats(long houseId, long startTimestamp, long endTimestamp, int interval) throws Throwable;

    // house update the house location & information
    public EvmezaHouseData updateHouseInfo(long houseId, EvmezaHouseData houseInfo) throws Throwable;

    // house current weather
    public EvmezaHouseWeatherData loadHouseWeather(long houseId) throws Throwable;

    // invitations
    public List<EvmezaHouseInvitationData> loadInvitations(long houseId) throws Throwable;
    /**
     * The role travels as free text and, in updateInvitation, the status as an int code. Neither
     * is constrained by the signature.
     */
    public boolean sendInvitation(long houseId, String email, String role) throws Throwable;
    public boolean updateInvitation(long houseId, String email, int status) throws Throwable;
    /**
     * This changes the caller's own password and takes no house id, though it sits among the
     * invitation calls.
     */
    public boolean updateUserPwd(String oldPwd, String newPwd) throws Throwable;

    // house location
    public EvmezaLocationData loadCurrentLocation() throws Throwable;
    /**
     * Latitude comes before longitude. Swapping them still compiles, since both are doubles.
     */
    public boolean updateUserLocation(double latitude, double longitude) throws Throwable;
    public List<EvmezaHouseUserLocationData> loadHouseLocations(long houseId) throws Throwable;

    /**
     * These cost calls take a boxed Long house id, so the type accepts null, unlike the long ids
     * used elsewhere.
     */
    public EvmezaHouseMyBudgetMessage getMyBudgetMessage(Long houseId) throws Throwable;
    public EvmezaMyBudgetCostData getHouseCost(Long houseId) throws Throwable;
    public EvmezaDeviceCosts getHouseDeviceCosts(Long houseId)  throws Throwable;
    /**
     * kwh and fix are boxed Doubles and may be null at the type level.
     */
    public boolean changeInstallationCost(Long houseId, Double kwh, Double fix) throws Throwable;

    /**
     * A house is registered from the enroll token alone, not from an existing house id.
     */
    public EvmezaHouseData registerNewHouse(String enrollToken) throws Throwable;
    /**
     * The installation UUID is a plain String, so its format is not checked by the type.
     */
    public EvmezaUserConnectData connect(String installationUUID) throws Throwable;

    public EvmezaRateData getRateById(Long rateId) throws Throwable;
    /**
     * Here rateId is an int while the installation id is a Long. The rate period, decrease and
     * price all travel as Strings.
     */
    public boolean createInstallationRate(Long instId, int rateId, String rateName, String rateStartTs, String rateEndTs, String rateDecrease, String ratePrice) throws Throwable;

    /**
     * The update takes rateId as a Long plus a separate int anticRateId, so it is not the create
     * list with one extra id. Several Strings sit side by side, so check argument positions when
     * calling.
     */
    public boolean updateInstallationRate(Long instId, Long rateId, int anticRateId, String rateName, String rateStartTs, String rateEndTs, String rateDecrease, String ratePrice) throws Throwable;
}
