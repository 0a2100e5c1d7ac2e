/*
 * Implements the app's repository by turning each operation into a Retrofit call on EvmezaApi,
 * running it on the calling thread through the nested executor, and converting the reply with
 * ServerMapper into domain objects. Most methods follow the same three steps. They build a fresh
 * Call, execute it so that network, HTTP and business failures all surface as thrown Throwables,
 * then either map the getData or getDatas payload or return the success flag. Two methods use the
 * Android Geocoder instead, one with a text address and one with a position from LocationDelegate,
 * and return null when nothing is found. doLogout is the only repository method that sends its
 * request asynchronously; the rest block on network I/O, which Android rejects on the main thread.
 */
package com.evmeza.cool.domain.repository.api;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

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
import com.evmeza.cool.domain.LocationDelegate;
import com.evmeza.cool.domain.interactor.exceptions.BussinessException;
import com.evmeza.cool.domain.mapper.server.ServerMapper;
import com.evmeza.core.api.EvmezaApi;
import com.evmeza.core.data.response.ApiResponse;
import com.evmeza.core.data.response.ConnectDataResponse;
import com.evmeza.core.data.response.CurrenciesResponse;
import com.evmeza.core.data.response.DeviceProfileResponse;
import com.evmeza.core.data.response.DeviceProfilesResponse;
import com.evmeza.core.data.response.DeviceRegisterResponse;
import com.evmeza.core.data.response.DeviceResponse;
import com.evmeza.core.data.response.DeviceStatsResponse;
import com.evmeza.core.data.response.DeviceUpdateNameResponse;
import com.evmeza.core.data.response.HouseConsumptionStatsResponse;
import com.evmeza.core.data.response.HouseDeviceCostsResponse;
import com.evmeza.core.data.response.HouseDevicesResponse;
import com.evmeza.core.data.response.HouseInvitationsResponse;
import com.evmeza.core.data.response.HouseMyBudgetCostResponse;
import com.evmeza.core.data.response.HouseMyBudgetMessageResponse;
import com.evmeza.core.data.response.HouseRateResponse;
import com.evmeza.core.data.response.HouseRegisterResponse;
import com.evmeza.core.data.response.HouseResponse;
import com.evmeza.core.data.response.HouseScheduleInfoResponse;
import com.evmeza.core.data.response.HouseScheduleResponse;
import com.evmeza.core.data.response.HouseSchedulesResponse;
import com.evmeza.core.data.response.HouseUpdateResponse;
import com.evmeza.core.data.response.HouseUserLocationsResponse;
import com.evmeza.core.data.response.HouseWeatherForecastResponse;
import com.evmeza.core.data.response.HouseWeatherResponse;
import com.evmeza.core.data.response.HouseWeatherStatsResponse;
import com.evmeza.core.data.response.LoginDataResponse;
import com.evmeza.core.data.response.LogoutDataResponse;
import com.evmeza.core.data.response.RegisterDataResponse;
import com.evmeza.core.data.response.UserHousesResponse;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no mutable state beyond the three dependencies set in the constructor; each method builds
 * its own Call and executor, so no request state is shared between calls.
 */
public class ApiBusinessRepositoryImpl implements ApiBusinessRepository {

    /**
     * Source of every server request in this class; each method asks it for a new Call built from
     * that method's arguments.
     */
    private final EvmezaApi mEvmezaApi;
    /**
     * Supplies the last known device position to loadCurrentLocation and can be asked to request a
     * new one.
     */
    private final LocationDelegate mLocationDelegate;
    /**
     * Used only to build the Geocoder instances in resolveAddress and loadCurrentLocation.
     */
    private final Context mContext;

    public ApiBusinessRepositoryImpl(Context context, EvmezaApi evmezaApi, LocationDelegate
            locationDelegate) {
        this.mEvmezaApi = evmezaApi;
        // Keeping the application context instead of the passed one means this long-lived
        // repository does not hold on to a shorter-lived component such as an activity.
        this.mContext = context.getApplicationContext();
        this.mLocationDelegate = locationDelegate;
    }

    @Override
    public EvmezaUserProfileData doLogin(String email, String password) throws Throwable {
        Call<LoginDataResponse> call = mEvmezaApi.login(email, password);
        // Returns only when the request succeeded at HTTP level and the response's success flag
        // was set; otherwise execute throws and no mapping happens.
        LoginDataResponse userDataResponse = new ServerBusinessRuleExecutor<LoginDataResponse>().execute(call);
        // Only the data payload reaches the mapper; the envelope's success flag and error were
        // already consumed by execute.
        return ServerMapper.mapToEvmezaLoginData(userDataResponse.getData());
    }

    @Override
    public EvmezaUserConnectData connect(String credentials) throws Throwable {
        // The credentials string is passed to the API as given, with no encoding or checks in this
        // layer.
        Call<ConnectDataResponse> call = mEvmezaApi.connect(credentials);
        ConnectDataResponse connectDataResponse = new ServerBusinessRuleExecutor<ConnectDataResponse>().execute(call);
        return ServerMapper.mapToEvmezaUserConnectData(connectDataResponse.getData());
    }

    @Override
    public EvmezaUserProfileData loginToken(String loginToken, String password) throws Throwable {
        Call<LoginDataResponse> call = mEvmezaApi.loginToken(loginToken, password);
        // The token login goes through the same mapper as doLogin, so both paths produce the same
        // EvmezaUserProfileData shape.
        LoginDataResponse loginDataResponse = new ServerBusinessRuleExecutor<LoginDataResponse>().execute(call);
        return ServerMapper.mapToEvmezaLoginData(loginDataResponse.getData());
    }

    @Override
    public boolean doLogout() throws Throwable {
        // Unlike every other request here, the logout call is queued on Retrofit's background
        // dispatcher instead of being executed on this thread.
        Call<LogoutDataResponse> call = mEvmezaApi.logout();
        // Both callbacks are empty, so the server's answer and any network failure are discarded
        // and never reach the caller.
        call.enqueue(new Callback<LogoutDataResponse>() {
            @Override
            public void onResponse(Call<LogoutDataResponse> call,
                                   Response<LogoutDataResponse> response) {
            }

            @Override
            public void onFailure(Call<LogoutDataResponse> call, Throwable t) {

            }
        });
        // True is returned at once, before the request has finished and whatever its outcome, so
        // callers cannot tell from this value whether the server accepted the logout.
        return true;
    }

    @Override
    public boolean doRegister(String email, String password, String username, String language) throws Throwable {
        Call<RegisterDataResponse> call = mEvmezaApi.register(email, password, username, language);
        RegisterDataResponse registerDataResponse = new ServerBusinessRuleExecutor<RegisterDataResponse>().execute(call);
        // Since execute throws whenever the success flag is false, a normal return here always
        // yields true; a rejected registration reaches the caller as a BussinessException instead
        // of false.
        return registerDataResponse.isSuccess();
    }

    @Override
    public boolean resetPassword(String resetToken, String password) throws Throwable {
        Call<ApiResponse> call = mEvmezaApi.resetPassword(resetToken, password);
        ApiResponse resetPasswordResponse = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        // As with registration, a refused reset arrives as an exception, so this only returns
        // true.
        return resetPasswordResponse.isSuccess();
    }

    @Override
    public List<EvmezaDeviceProfileData> loadDeviceProfiles(long idDevice) throws Throwable {
        Call<DeviceProfilesResponse> call = mEvmezaApi.loadDeviceProfiles(idDevice);
        DeviceProfilesResponse response = new ServerBusinessRuleExecutor<DeviceProfilesResponse>().execute(call);
        // List endpoints such as this one expose their payload through getDatas, while
        // single-object endpoints use getData.
        return ServerMapper.mapToEvmezaDeviceProfiles(response.getDatas());
    }

    @Override
    public EvmezaDeviceProfileData loadDeviceProfile(long idProfile) throws Throwable {
        Call<DeviceProfileResponse> call = mEvmezaApi.loadDeviceProfile(idProfile);
        DeviceProfileResponse response = new ServerBusinessRuleExecutor<DeviceProfileResponse>().execute(call);
        // Takes one profile id and returns that profile alone, unlike loadDeviceProfiles, which
        // takes a device id and returns all of its profiles.
        return ServerMapper.mapToEvmezaDeviceProfile(response.getData());
    }

    @Override
    public EvmezaHouseWeatherData loadHouseWeather(long houseId) throws Throwable {
        Call<HouseWeatherResponse> call = mEvmezaApi.loadHouseWeather(houseId);
        HouseWeatherResponse response = new ServerBusinessRuleExecutor<HouseWeatherResponse>().execute(call);
        return ServerMapper.mapToEvmezaHouseWeather(response.getData());
    }

    @Override
    public List<EvmezaScheduleData> loadSchedules(long idHouse) throws Throwable {
        Call<HouseSchedulesResponse> call = mEvmezaApi.loadHouseSchedules(idHouse);
        HouseSchedulesResponse response = new ServerBusinessRuleExecutor<HouseSchedulesResponse>().execute(call);
        return ServerMapper.mapToEvmezaSchedulesData(response.getDatas());
    }

    @Override
    public List<EvmezaHouseInvitationData> loadInvitations(long idHouse) throws Throwable {
        Call<HouseInvitationsResponse> call = mEvmezaApi.loadHouseInvitations(idHouse);
        HouseInvitationsResponse response = new ServerBusinessRuleExecutor<HouseInvitationsResponse>().execute(call);
        return ServerMapper.mapToEvmezaHouseInvitationDatas(response.getDatas());
    }

    @Override
    public boolean sendInvitation(long houseId, String name, String email) throws Throwable {
        // The API takes the email before the name, the reverse of this method's parameter order,
        // so the two strings are passed in a different order than they are received.
        Call<ApiResponse> call = mEvmezaApi.inviteUser(houseId, email, name);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public boolean updateInvitation(long houseId, String invitationToken, int accepted) throws Throwable {
        // accepted is forwarded as a plain int with no range check; only the server interprets its
        // value.
        Call<ApiResponse> call = mEvmezaApi.updateInvitation(houseId, invitationToken, accepted);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public boolean createTempProfile(String name, double temperature, String type, String color, long houseid) throws Throwable {
        // The reply carries only the success flag, so the id of the newly created profile is not
        // returned to the caller.
        Call<ApiResponse> call = mEvmezaApi.createTempProfile(name, temperature, type, color, houseid);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public boolean deleteDevice(long deviceId) throws Throwable {
        Call<ApiResponse> call = mEvmezaApi.deleteDevice(deviceId);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public boolean updateTempProfile(long profileId, String name, double temperature, String type,
                                     String color) throws Throwable {
        // Takes an existing profile id instead of a house id, so this changes a stored profile
        // rather than attaching a new one to a house.
        Call<ApiResponse> call = mEvmezaApi.updateTempProfile(profileId, name, temperature, type, color);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public List<EvmezaHouseData> loadHouses() throws Throwable {
        Call<UserHousesResponse> call = mEvmezaApi.loadHouses();
        UserHousesResponse userHousesResponse = new ServerBusinessRuleExecutor<UserHousesResponse>()
                .execute(call);
        return ServerMapper.mapToEvmezaHousesData(userHousesResponse.getDatas());
    }

    @Override
    public EvmezaLocationData resolveAddress(String addressString) throws Throwable {
        // A new Geocoder is built on each call; getFromLocationName blocks during the lookup and
        // can throw IOException, which propagates through the Throwable clause.
        Geocoder geocoder = new Geocoder(mContext);
        EvmezaLocationData address = null;

        // Asking for at most one result makes the first match the only candidate.
        List<Address> addresses = geocoder.getFromLocationName(addressString, 1);
        // A null or empty list leaves address null, so an address that cannot be resolved gives
        // the caller null rather than an exception.
        if (addresses != null && addresses.size() > 0) {
            Address locationData = addresses.get(0);
             address = ServerMapper.mapFromAddress(locationData);
        }
        return address;
    }

    @Override
    public EvmezaLocationData loadCurrentLocation() throws Throwable {

        Geocoder geocoder = new Geocoder(mContext);
        EvmezaLocationData address = null;
        Location location = null;



        // The cached position is read first, and a fresh request is made only when it is missing.
        location = mLocationDelegate.getLocation();
        if(null == location)
            mLocationDelegate.requestLocation(false);

        // The second read helps only if requestLocation has updated the delegate by the time it
        // returns; if it has not, location stays null and the method returns null.
        location = mLocationDelegate.getLocation(); //In case location is updated by the first request

        if(null != location) {


            // Reverse geocoding takes latitude before longitude and, like the forward lookup,
            // blocks and may throw IOException.
            List<Address> addresses =
                    geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                Address locationData = addresses.get(0);
                address = ServerMapper.mapFromAddress(locationData);
            }
        }

        // Null covers both cases: no position was available, or no address was found for it.
        return address;
    }

    @Override
    public List<EvmezaDeviceData> loadHouseDevices(long houseId) throws Throwable {
        Call<HouseDevicesResponse> call = mEvmezaApi.loadHouseDevices(houseId);
        HouseDevicesResponse response = new ServerBusinessRuleExecutor<HouseDevicesResponse>()
                .execute(call);
        return ServerMapper.mapToEvmezaDevicesData(response.getDatas());
    }

    @Override
    public List<EvmezaHouseWeatherForecast> loadHouseWeatherForecasts(long houseId) throws Throwable {
        // The current time on this device's clock is formatted by the mapper into the date string
        // the forecast endpoint receives, so the forecast is anchored to the moment of the call.
        String date = ServerMapper.mapFromEvmezaDate(new Date());
        Call<HouseWeatherForecastResponse> call = mEvmezaApi.loadHouseWeatherForecast(houseId, date);
        HouseWeatherForecastResponse response = new ServerBusinessRuleExecutor<HouseWeatherForecastResponse>()
                .execute(call);
        return ServerMapper.mapToEvmezaHouseWeatherForecasts(response.getDatas());
    }

    @Override
    public EvmezaHouseData registerNewHouse(String serialNumber) throws Throwable {
        Call<HouseRegisterResponse> call = mEvmezaApi.registerHouse(serialNumber);
        HouseRegisterResponse response = new ServerBusinessRuleExecutor<HouseRegisterResponse>()
                .execute(call);
        // The house created from the serial number is mapped with the same mapper as loadHouse, so
        // callers get the same shape for a new house and a loaded one.
        return ServerMapper.mapToEvmezaHouseData(response.getData());
    }

    @Override
    public EvmezaDeviceData registerNewDevice(long houseId, String device) throws Throwable {
        Call<DeviceRegisterResponse> call = mEvmezaApi.registerDevice(houseId, device);
        DeviceRegisterResponse response = new ServerBusinessRuleExecutor<DeviceRegisterResponse>()
                .execute(call);
        return ServerMapper.mapToEvmezaDeviceData(response.getData());
    }

    @Override
    public boolean updateDeviceName(long deviceId, String newName) throws Throwable {
        Call<DeviceUpdateNameResponse> call = mEvmezaApi.setDeviceName(deviceId, newName);
        DeviceUpdateNameResponse response = new ServerBusinessRuleExecutor<DeviceUpdateNameResponse>().execute(call);
        // DeviceUpdateNameResponse is an ApiResponse subtype, so the same rule holds: a rejected
        // rename throws rather than returning false.
        return response.isSuccess();
    }

    @Override
    public EvmezaHouseData updateHouseInfo(long houseId, EvmezaHouseData house) throws Throwable {
        // The target house is chosen by houseId, passed apart from the request body that the
        // mapper builds from house.
        Call<HouseUpdateResponse> call = mEvmezaApi.updateHouseInfo(houseId, ServerMapper
                .mapToHouseUpdateRequest(house));
        HouseUpdateResponse response = new ServerBusinessRuleExecutor<HouseUpdateResponse>().execute(call);
        // The server's copy of the updated house is returned, so callers can replace the object
        // they sent with it.
        return ServerMapper.mapToEvmezaHouseData(response.getData());
    }

    @Override
    public EvmezaHouseData loadHouse(long houseId) throws Throwable {
        Call<HouseResponse> call = mEvmezaApi.loadHouse(houseId);
        HouseResponse response = new ServerBusinessRuleExecutor<HouseResponse>().execute(call);
        return ServerMapper.mapToEvmezaHouseData(response.getData());
    }

    @Override
    public boolean setDeviceOn(long deviceId) throws Throwable {
        // setDeviceOn and setDeviceOff differ only in the endpoint called; neither reads the
        // device's current state first.
        Call<ApiResponse> call = mEvmezaApi.setDeviceOn(deviceId);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public boolean setDeviceOff(long deviceId) throws Throwable {
        Call<ApiResponse> call = mEvmezaApi.setDeviceOff(deviceId);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public boolean setDeviceTemp(long deviceId, String mode, float temperature) throws Throwable {
        // The temperature goes as a float together with the mode string, with no range or unit
        // check in this layer.
        Call<ApiResponse> call = mEvmezaApi.setDeviceTemperature(deviceId, mode, temperature);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public boolean setDeviceMode(long deviceId, String mode, float temperature) throws Throwable {
        // Sends the same arguments as setDeviceTemp but to a separate endpoint, so the server can
        // treat a mode change apart from a temperature change.
        Call<ApiResponse> call = mEvmezaApi.setDeviceMode(deviceId, mode, temperature);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public boolean setDeviceSettings(long deviceId, float calibration, float hysteresis)
            throws Throwable {
        // calibration and hysteresis are forwarded as floats without validation.
        Call<ApiResponse> call = mEvmezaApi.setDeviceSettings(deviceId, calibration, hysteresis);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public EvmezaDeviceData loadDevice(long deviceId) throws Throwable {
        Call<DeviceResponse> call = mEvmezaApi.loadDevice(deviceId);
        DeviceResponse response = new ServerBusinessRuleExecutor<DeviceResponse>().execute(call);
        return ServerMapper.mapToEvmezaDeviceData(response.getData());
    }

    @Override
    public boolean setDeviceProfile(long deviceId, long profileId) throws Throwable {
        Call<ApiResponse> call = mEvmezaApi.setDeviceProfile(deviceId, profileId);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public long setDeviceCalendar(long deviceId, long calendarId) throws Throwable {
        Call<ApiResponse> call = mEvmezaApi.setDeviceCalendar(deviceId, calendarId);
        // The response is not read: execute is called only for its checks, and the device id
        // passed in is returned as the result. For example, setDeviceCalendar(42, 7) returns 42
        // once the server accepts the change, and throws otherwise.
        new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return deviceId;
    }

    @Override
    public boolean setDeviceConfigStart(long deviceId) throws Throwable {
        // Each configuration step has its own endpoint that takes only the device id; this class
        // sends whichever step is called, without checking that an earlier step was sent.
        Call<ApiResponse> call = mEvmezaApi.setDeviceConfigStart(deviceId);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public boolean setDeviceConfigUp(long deviceId) throws Throwable {
        Call<ApiResponse> call = mEvmezaApi.setDeviceConfigUp(deviceId);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public boolean setDeviceConfigDown(long deviceId) throws Throwable {
        Call<ApiResponse> call = mEvmezaApi.setDeviceConfigDown(deviceId);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public boolean setDeviceConfigOff(long deviceId) throws Throwable {
        Call<ApiResponse> call = mEvmezaApi.setDeviceConfigOff(deviceId);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public boolean setDeviceConfigTest(long deviceId) throws Throwable {
        Call<ApiResponse> call = mEvmezaApi.setDeviceConfigTest(deviceId);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public boolean setDeviceConfigSplitTypeMode(long deviceId, int mode) throws Throwable {
        // The split-type mode is an int passed straight through, unlike the string mode taken by
        // setDeviceMode.
        Call<ApiResponse> call = mEvmezaApi.setDeviceConfigSplitTypeMode(deviceId, mode);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public boolean switchDeviceOff(long deviceId) throws Throwable {
        // switchDeviceOff calls its own endpoint, separate from the one used by setDeviceOff.
        Call<ApiResponse> call = mEvmezaApi.switchDeviceOff(deviceId);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public boolean deleteHouse(long houseId) throws Throwable {
        Call<ApiResponse> call = mEvmezaApi.deleteHouse(houseId);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public List<EvmezaItem> loadCurrencies() throws Throwable {
        Call<CurrenciesResponse> call = mEvmezaApi.loadCurrencies();
        CurrenciesResponse response = new ServerBusinessRuleExecutor<CurrenciesResponse>().execute(call);
        // Currencies come back as generic EvmezaItem entries built from getData, although the
        // result is a list.
        return ServerMapper.mapToEvmezaCurrencies(response.getData());
    }

    @Override
    public boolean updateUserProfile(String name, String surname, String email, String locale, String currency,
                                     String distanceUnit, String temperatureUnit, String birthDate,
                                     String address, boolean allowMailing) throws Throwable {
        // Every profile field is sent on each update in this fixed order, so callers must supply
        // current values even for fields they do not change; birthDate and address travel as plain
        // strings.
        Call<ApiResponse> call = mEvmezaApi.updateUserProfile(
                name,
                surname,
                email,
                locale,
                currency,
                distanceUnit,
                temperatureUnit,
                birthDate,
                address,
                allowMailing);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public EvmezaDeviceStatsData loadDeviceStats(long deviceId) throws Throwable {
        Call<DeviceStatsResponse> call = mEvmezaApi.loadDeviceStats(deviceId);
        DeviceStatsResponse response = new ServerBusinessRuleExecutor<DeviceStatsResponse>().execute(call);
        return ServerMapper.mapToEvmezaDeviceStats(response.getData());
    }

    @Override
    public List<EvmezaHouseWeatherStats> loadHouseWeatherStats(long houseId,
                                                              long millisStartDate,
                                                              long millisEndDate,
                                                              int groupBy)
            throws Throwable {
        // Both bounds are epoch milliseconds wrapped in Date and formatted by the mapper, and
        // groupBy is translated from its int code into the request value. For example, a
        // millisStartDate of 0 becomes new Date(0), the Unix epoch, before formatting.
        Call<HouseWeatherStatsResponse> call = mEvmezaApi.loadHouseWeatherStats(
                houseId,
                ServerMapper.mapFromEvmezaDate(new Date(millisStartDate)),
                ServerMapper.mapFromEvmezaDate(new Date(millisEndDate)),
                ServerMapper.mapToGroupByRequestValue(groupBy));
        HouseWeatherStatsResponse response = new ServerBusinessRuleExecutor<HouseWeatherStatsResponse>().execute(call);
        return ServerMapper.mapToEvmezaHouseWeatherStats(response.getData());
    }

    @Override
    public List<EvmezaHouseConsumptionStats> loadHouseConsumptionStats(long houseId,
                                                                      long millisStartDate,
                                                                      long millisEndDate,
                                                                      int groupBy) throws Throwable {
        // Built the same way as the weather stats request, so the same millisecond bounds and
        // groupBy code give both endpoints the same date range and grouping.
        Call<HouseConsumptionStatsResponse> call = mEvmezaApi.loadHouseConsumptionStats(
                houseId,
                ServerMapper.mapFromEvmezaDate(new Date(millisStartDate)),
                ServerMapper.mapFromEvmezaDate(new Date(millisEndDate)),
                ServerMapper.mapToGroupByRequestValue(groupBy));
        HouseConsumptionStatsResponse response = new ServerBusinessRuleExecutor<HouseConsumptionStatsResponse>().execute(call);
        return ServerMapper.mapToEvmezaHouseConsumptionStats(response.getData());
    }

    @Override
    public EvmezaScheduleData createSchedule(long houseId, String name) throws Throwable {
        Call<HouseScheduleResponse> call = mEvmezaApi.createSchedule(houseId, name);
        HouseScheduleResponse response = new ServerBusinessRuleExecutor<HouseScheduleResponse>().execute(call);

        // loadScheduleInfo uses the same mapper, so a created schedule and a loaded one reach
        // callers in the same form.
        return ServerMapper.mapToEvmezaScheduleData(response.getData());
    }

    @Override
    public boolean updateSchedule(long idSchedule, String name) throws Throwable {
        Call<ApiResponse> call = mEvmezaApi.updateSchedule(idSchedule, name);
        ApiResponse responseUpdate = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return responseUpdate.isSuccess();
    }

    @Override
    public boolean createPeriod(long idSchedule, EvmezaPeriodData period) throws Throwable {
        // The domain period becomes a request body sent under the schedule's id; only the success
        // flag comes back, so the new period's id is not returned.
        Call<ApiResponse> call = mEvmezaApi.createSchedulePeriod(idSchedule, ServerMapper
                .mapToCreateSchedulePeriodRequest(period));
        ApiResponse responseCreatePeriod = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return responseCreatePeriod.isSuccess();
    }

    @Override
    public boolean updatePeriod(long idPeriod, EvmezaPeriodData period) throws Throwable {
        // Updating a period reuses the create-period request mapping, so both calls send the same
        // request shape for a EvmezaPeriodData.
        Call<ApiResponse> call = mEvmezaApi.updateSchedulePeriod(idPeriod, ServerMapper
                .mapToCreateSchedulePeriodRequest(period));
        ApiResponse responseCreatePeriod = new ServerBusinessRuleExecutor<ApiResponse>().execute
                (call);
        return responseCreatePeriod.isSuccess();
    }

    @Override
    public boolean notifyScheduleUpdated(long scheduleId) throws Throwable {
        // Sent as its own request; createPeriod, updatePeriod and deletePeriod never send it, so
        // callers that edit periods send it separately.
        Call<ApiResponse> call = mEvmezaApi.notifyScheduleUpdated(scheduleId);
        ApiResponse responseNotifyScheduleUpdated = new ServerBusinessRuleExecutor<ApiResponse>().execute
                (call);
        return responseNotifyScheduleUpdated.isSuccess();
    }

    @Override
    public boolean deletePeriod(long periodId) throws Throwable {
        Call<ApiResponse> call = mEvmezaApi.deleteSchedulePeriod(periodId);
        ApiResponse responseDeletePeriod = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return responseDeletePeriod.isSuccess();
    }

    @Override
    public boolean updateUserPwd(String oldPwd, String newPwd) throws Throwable {
        // Both passwords are forwarded as given, with no local comparison or strength check.
        Call<ApiResponse> call = mEvmezaApi.updateUserPwd(oldPwd, newPwd);
        ApiResponse updateUserPwdResponse = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return updateUserPwdResponse.isSuccess();
    }

    @Override
    public List<EvmezaHouseUserLocationData> loadHouseUserLocations(long houseId) throws Throwable {
        Call<HouseUserLocationsResponse> call = mEvmezaApi.loadHouseUserLocations(houseId);
        HouseUserLocationsResponse response = new ServerBusinessRuleExecutor<HouseUserLocationsResponse>().execute(call);
        return ServerMapper.mapToEvmezaUserLocationsData(response.getDatas());
    }

    @Override
    public boolean rememberPwd(String email) throws Throwable {
        Call<ApiResponse> call = mEvmezaApi.rememberPwd(email);
        ApiResponse responseRememberPwd = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return responseRememberPwd.isSuccess();
    }

    @Override
    public EvmezaScheduleData loadScheduleInfo(long scheduleId) throws Throwable {
        Call<HouseScheduleInfoResponse> call = mEvmezaApi.loadScheduleInfo(scheduleId);
        HouseScheduleInfoResponse response = new ServerBusinessRuleExecutor<HouseScheduleInfoResponse>().execute(call);
        return ServerMapper.mapToEvmezaScheduleData(response.getData());
    }

    @Override
    public boolean deleteSchedule(long idSchedule) throws Throwable {
        Call<ApiResponse> call = mEvmezaApi.deleteSchedule(idSchedule);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public boolean updateUserLocation(double mLongitude, double mLatitude) throws Throwable {
        // The API receives latitude first although this method takes longitude first, so callers
        // pass longitude then latitude and the values are swapped here.
        Call<ApiResponse> call = mEvmezaApi.updateUserLocation(mLatitude, mLongitude);
        ApiResponse responseUserLocation = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return responseUserLocation.isSuccess();
    }

    @Override
    public EvmezaMyBudgetCostData getHouseCost(Long id) throws Throwable {
        Call<HouseMyBudgetCostResponse> call = mEvmezaApi.getHouseCost(id);
        HouseMyBudgetCostResponse houseMyBudgetCostResponse = new ServerBusinessRuleExecutor<HouseMyBudgetCostResponse>().execute(call);
        return ServerMapper.mapToEvmezaMyBudgetCostData(houseMyBudgetCostResponse.getData());
    }

    @Override
    public boolean modifyEnergyConsumption(Long profileId, double coste) throws Throwable {
        Call<ApiResponse> call = mEvmezaApi.modifyEnergyConsumption(profileId, coste);
        ApiResponse appResponse = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return appResponse.isSuccess();
    }

    @Override
    public boolean modifyCostConfig(Long profileId, String facturationType, int invoiceDay, String rateType) throws Throwable {
        // invoiceDay is an int while the billing and rate types are strings, and none of them are
        // validated before sending.
        Call<ApiResponse> call = mEvmezaApi.modifyCostConfig(profileId, facturationType, invoiceDay, rateType);
        ApiResponse appResponse = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return appResponse.isSuccess();
    }

    @Override
    public boolean createInstallationRate(Long profileId, int level, String coste,
                                          String hour, String minute,
                                          String endHour, String endMinute) throws Throwable {
        // The cost and the start and end times travel as unparsed strings; level is the only
        // numeric field besides the profile id.
        Call<ApiResponse> call = mEvmezaApi.createInstallationRate(profileId, level, coste,hour,minute,endHour,endMinute);
        ApiResponse appResponse = new ServerBusinessRuleExecutor<ApiResponse>()
                .execute(call);
        return appResponse.isSuccess();
    }

    @Override
    public boolean updateInstallationRate(Long elementId, Long installationProfileId,
                                          int level, String coste,
                                          String hour,  String minute,
                                          String endHour, String endMinute) throws Throwable {
        // elementId selects the rate being changed and installationProfileId its profile; the
        // remaining fields follow the order used by createInstallationRate.
        Call<ApiResponse> call = mEvmezaApi.updateInstallationRate(
                elementId, installationProfileId, level, coste,hour,minute,endHour,endMinute);
        ApiResponse appResponse = new ServerBusinessRuleExecutor<ApiResponse>()
                .execute(call);
        return appResponse.isSuccess();
    }

    @Override
    public EvmezaRateData getRateById(final Long id) throws Throwable {
        Call<HouseRateResponse> call = mEvmezaApi.getRateById(id);
        HouseRateResponse response = new ServerBusinessRuleExecutor<HouseRateResponse>().execute(call);
        return ServerMapper.mapToEvmezaRateData(response.getData());
    }

    @Override
    public boolean putPausedValue(final Long id, final Boolean paused) throws Throwable {
        // The boxed Boolean is handed to the API as it is, without unboxing or a null check here.
        Call<ApiResponse> call = mEvmezaApi.putPausedValue(id, paused);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute
                (call);
        return response.isSuccess();
    }

    @Override
    public boolean changeInstallationCost(final Long profileId, final Double cost, final Double varTemp) throws Throwable {
        // The fourth argument is always true, so callers have no way to send false through this
        // method.
        Call<ApiResponse> call = mEvmezaApi.changeInstallationCost(profileId, cost, varTemp, true);
        ApiResponse response = new ServerBusinessRuleExecutor<ApiResponse>().execute(call);
        return response.isSuccess();
    }

    @Override
    public EvmezaHouseMyBudgetMessage getMyBudgetMessage(Long id) throws Throwable {
        Call<HouseMyBudgetMessageResponse> call = mEvmezaApi.getMyBudgetMessage(id);
        HouseMyBudgetMessageResponse houseMyBudgetMessageResponse = new ServerBusinessRuleExecutor<HouseMyBudgetMessageResponse>().execute(call);
        return ServerMapper.mapToEvmezaMyBudgetMessage(houseMyBudgetMessageResponse.getData());
    }

    @Override
    public EvmezaDeviceCosts getHouseDeviceCosts(Long idHouse) throws Throwable{
        Call<HouseDeviceCostsResponse> call = mEvmezaApi.getHouseDeviceCosts(idHouse);
        HouseDeviceCostsResponse response = new ServerBusinessRuleExecutor<HouseDeviceCostsResponse>().execute(call);
        // The costs of all devices in the house come back as one EvmezaDeviceCosts object built
        // from getData.
        return ServerMapper.mapToEvmezaDeviceCostsData(response.getData());
    }

    /**
     * Generic over ApiResponse so that every response type exposes the success flag and error
     * field the checks read. It holds no state, so each repository method can create a throwaway
     * instance for each request.
     */
    private static class ServerBusinessRuleExecutor<T extends ApiResponse> {

        /**
         * Runs the call on the current thread. A Retrofit Call can be executed only once, which is
         * why every repository method creates a fresh call instead of keeping one. The outcomes
         * are checked in this order. An HTTP success with the success flag set returns the body.
         * An HTTP success with the flag cleared throws BussinessException carrying the server's
         * error. An HTTP failure throws BussinessException when an error body is present, and
         * UnknownError when it is not. Network failures are thrown by execute() itself, before any
         * of these checks.
         */
        public T execute(Call<T> call) throws Throwable {
            T responseDto = null;
            Response<T> response = call.execute();
            // The body is read before the status check; for a failed status Retrofit leaves it
            // null and the error body is parsed instead.
            responseDto = response.body();
            if (response.isSuccessful()) {
                if (!responseDto.isSuccess()) {
                    // The server's error field is carried in the exception, so callers receive the
                    // server's reason for the refusal.
                    throw new BussinessException(responseDto.error);
                }
            } else {
                // Retrofit keeps the body of a failed status apart, as the error body.
                ApiResponse errorDto = response.errorBody() == null ? null
                        : new Gson().fromJson(response.errorBody().charStream(), ApiResponse.class);
                // An empty error body makes Gson return null, which also ends in UnknownError; a
                // body that is not valid JSON makes fromJson throw its own exception before this
                // check.
                if (errorDto != null) {
                    throw new BussinessException(errorDto.error);
                } else {
                    // UnknownError is a java.lang.Error, so a catch of Exception does not receive
                    // it; callers need to catch Throwable or Error to handle this case.
                    throw new UnknownError();
                }
            }
            // Reached only for a successful status with the success flag set, so the returned body
            // is the one the checks accepted.
            return responseDto;
        }

        /**
         * Queues the call and hands every outcome to the callback unchanged; none of the status or
         * success-flag checks of execute are applied.
         */
        public void executeAsync(Call<T> call, Callback<T> callback) throws Throwable {
            call.enqueue(callback);
        }
    }
}
