/*
 * Declares the Retrofit contract for the backend's REST endpoints: each method maps to one HTTP
 * verb and relative path, with arguments bound as path segments, single query parameters or whole
 * maps of query parameters. Retrofit builds an implementation of this interface at runtime, and
 * each method returns an unexecuted Call that the caller runs with execute or enqueue. Endpoints
 * fall into user account, house, rate, calendar, profile and device groups, and methods of a group
 * share path roots such as house/{houseId} or device/{deviceId}. Most writes return the generic
 * ApiResponse, while every GET returns a response type of its own.
 */
package com.evmeza.core.api;

import com.evmeza.core.data.request.ServerSchedulePeriodRequest;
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

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths carry no leading slash, so Retrofit resolves them against the whole base URL including its
 * path; with a base ending in /api/, loadHouse(7) requests /api/house/7.
 */
public interface EvmezaApi {

    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant
     * whose value is simply its own name.
     */
    String URI_SESSION_TOKEN = "URI_SESSION_TOKEN";

    /**
     * Only annotation values reach the wire, so Java parameter names such as fname or signature
     * can be renamed without changing any request; here all four values become URL-encoded query
     * parameters and no body is declared.
     */
    @POST("user")
    Call<RegisterDataResponse> register(@Query("email") String email,
                                        @Query("password") String password,
                                        @Query("name") String name,
                                        @Query("language") String language);

    @POST("user/connect")
    Call<ConnectDataResponse> connect(@Query("email") String email);

    /**
     * Both login variants yield LoginDataResponse, so callers can parse either path the same way;
     * this one sends a loginToken in place of an email.
     */
    @POST("user/login/token")
    Call<LoginDataResponse> loginToken(@Query("loginToken") String loginToken,
                                       @Query("password") String password);

    @POST("user/login")
    Call<LoginDataResponse> login(@Query("email") String email,
                                  @Query("password") String password);

    @GET("user/currencies")
    Call<CurrenciesResponse> loadCurrencies();

    /**
     * Each argument becomes its own query parameter; Retrofit leaves a null String out of the URL
     * rather than sending it empty, while the primitive newsletter is always sent as true or
     * false.
     */
    @PUT("user")
    Call<ApiResponse> updateUserProfile(@Query("name") String fname,
                                        @Query("surnames") String lastName,
                                        @Query("email") String mail,
                                        @Query("language") String language,
                                        @Query("currency") String currency,
                                        @Query("distance") String distance,
                                        @Query("temperature") String temperature,
                                        @Query("dateOfBirth") String dateOfBirth,
                                        @Query("city") String city,
                                        @Query("newsletter") boolean newsletter);

    @PUT("user/password")
    Call<ApiResponse> updateUserPwd(@Query("password") String password,
                                    @Query("newPassword") String newPassword);

    /**
     * The invitation id fills the path, so invitation 15 with state 1 becomes PUT
     * invited/15?session=...&state=1; this root differs from the house/invited root used by
     * inviteUser.
     */
    @PUT("invited/{invitationId}")
    Call<ApiResponse> updateInvitation(@Path("invitationId") long invitationId,
                                       @Query("session") String signature,
                                       @Query("state") int state);

    @POST("user/password")
    Call<ApiResponse> rememberPwd(@Query("email") String email);

    @PUT("user/password/reset")
    Call<ApiResponse> resetPassword(@Query("reset") String reset,
                                    @Query("password") String password);

    @POST("user/logout")
    Call<LogoutDataResponse> logout();

    @GET("user/houses")
    Call<UserHousesResponse> loadHouses();

    /**
     * Doubles are written through their string form, so 40.5 is sent as 40.5, but very small
     * values can appear in exponent form such as 1.0E-4.
     */
    @PUT("user/location")
    Call<ApiResponse> updateUserLocation(@Query("latitude") double latitude,
                                         @Query("longitude") double longitude);

    @POST("house/register")
    Call<HouseRegisterResponse> registerHouse(@Query("serialNumber") String serialNumber);

    @GET("house/{houseId}/devices")
    Call<HouseDevicesResponse> loadHouseDevices(@Path("houseId") long houseId);

    @GET("device/{deviceId}/state")
    Call<DeviceStatsResponse> loadDeviceStats(@Path("deviceId") long deviceId);

    @GET("house/{houseId}/weather")
    Call<HouseWeatherResponse> loadHouseWeather(@Path("houseId") long houseId);

    /**
     * The boxed Long ids in this group can be null; Retrofit rejects a null path value with
     * IllegalArgumentException when the request is built, whereas a null query value is just
     * dropped.
     */
    @GET("house/{houseId}/cost")
    Call<HouseMyBudgetCostResponse> getHouseCost(@Path("houseId") Long houseId);

    @GET("house/{houseId}/deviceCost")
    Call<HouseDeviceCostsResponse> getHouseDeviceCosts(@Path("houseId") Long houseId);

    @GET("house/{houseId}/budgetMessage")
    Call<HouseMyBudgetMessageResponse> getMyBudgetMessage(@Path("houseId") Long houseId);

    /**
     * A null budgetPaused is omitted, so the PUT then reaches the server with no budgetPaused
     * parameter at all.
     */
    @PUT("house/{houseId}/budgetPaused")
    Call<ApiResponse> putPausedValue(@Path("houseId") Long houseId, @Query("budgetPaused") Boolean budgetPaused);

    /**
     * goalCost and temperatureVariation are boxed and dropped when null, while the primitive force
     * is always sent.
     */
    @PUT("house/{houseId}/cost")
    Call<ApiResponse> changeInstallationCost(@Path("houseId") Long houseId, @Query("goalCost") Double goalCost, @Query("temperatureVariation")
            Double temperatureVariation, @Query("force") boolean force);

    /**
     * invoiceDay is a primitive int and is therefore always present, even when 0.
     */
    @PUT("house/{houseId}/costConfig")
    Call<ApiResponse> modifyCostConfig(@Path("houseId") Long houseId, @Query("invoiceType") String invoiceType, @Query("invoiceDay") int invoiceDay, @Query("rateType") String rateType);

    @GET("house/rate/{rateId}")
    Call<HouseRateResponse> getRateById(@Path("rateId") Long rateId);

    /**
     * Every rate field except periods is a String sent exactly as the caller formatted it, after
     * URL encoding; the house id travels in the query here, whereas updateInstallationRate puts
     * the rate id in the path and repeats the house in the query.
     */
    @POST("house/rate")
    Call<ApiResponse> createInstallationRate(@Query("house") Long houseId, @Query("periods") int periods,
                                                                 @Query("cost") String cost, @Query("startHour") String startHour,
                                                                 @Query("startMinute") String startMinute, @Query("stopHour") String stopHour,
                                                                 @Query("stopMinute") String stopMinute);

    @PUT("house/rate/{rateId}")
    Call<ApiResponse> updateInstallationRate(@Path("rateId") Long rateId, @Query("house") Long houseId, @Query("periods") int periods,
                                             @Query("cost") String cost, @Query("startHour") String startHour,
                                             @Query("startMinute") String startMinute, @Query("stopHour") String stopHour,
                                             @Query("stopMinute") String stopMinute);

    /**
     * Dates and groupBy are forwarded untouched with no format check on this side, and the weather
     * stats call below takes the same three parameters.
     */
    @GET("house/{houseId}/consumptionstats")
    Call<HouseConsumptionStatsResponse> loadHouseConsumptionStats(@Path("houseId") long houseId,
                                                                  @Query("startDate") String startDate,
                                                                  @Query("endDate") String endDate,
                                                                  @Query("groupBy") String groupBy);

    @GET("house/{houseId}/weatherstats")
    Call<HouseWeatherStatsResponse> loadHouseWeatherStats(@Path("houseId") long houseId,
                                                          @Query("startDate") String startDate,
                                                          @Query("endDate") String endDate,
                                                          @Query("groupBy") String groupBy);

    /**
     * The forecast takes only a start date, unlike the stats calls that also need an end date and
     * grouping.
     */
    @GET("house/{houseId}/weather/forecast")
    Call<HouseWeatherForecastResponse> loadHouseWeatherForecast(@Path("houseId") long houseId,
                                                                @Query("startDate") String startDate);

    @GET("house/{houseId}/locations")
    Call<HouseUserLocationsResponse> loadHouseUserLocations(@Path("houseId") long houseId);

    @GET("house/{houseId}")
    Call<HouseResponse> loadHouse(@Path("houseId") long houseId);

    /**
     * The house id goes in the query, not the path, so inviting to house 3 becomes POST
     * house/invited?house=3&email=...&name=....
     */
    @POST("house/invited")
    Call<ApiResponse> inviteUser(@Query("house") long houseId,
                                 @Query("email") String userEmail,
                                 @Query("name") String userName);

    @GET("house/{houseId}/invited")
    Call<HouseInvitationsResponse> loadHouseInvitations(@Path("houseId") long houseId);

    /**
     * Each map entry becomes one query parameter named by its key and valued by the value's string
     * form, in HashMap iteration order; Retrofit throws on a null key or value, so callers must
     * omit absent fields rather than map them to null. Example: {name=Home, floor=2} on house 9
     * gives PUT house/9 with name=Home and floor=2.
     */
    @PUT("house/{houseId}")
    Call<HouseUpdateResponse> updateHouseInfo(@Path("houseId") long houseId,
                                            @QueryMap HashMap<String, Object> data);

    @DELETE("house/{houseId}")
    Call<ApiResponse> deleteHouse(@Path("houseId") long houseId);

    /**
     * Only listing and creation take a house id; every later calendar call addresses the calendar
     * by its own id in the path.
     */
    @GET("house/{houseId}/calendars")
    Call<HouseSchedulesResponse> loadHouseSchedules(@Path("houseId") long houseId);

    @POST("house/calendar")
    Call<HouseScheduleResponse> createSchedule(@Query("house") long houseId,
                                @Query("name") String scheduleName);

    @PUT("house/calendar/{calendarId}")
    Call<ApiResponse> updateSchedule(@Path("calendarId") long calendarId,
                                    @Query("name") String scheduleName);

    @DELETE("house/calendar/{calendarId}")
    Call<ApiResponse> deleteSchedule(@Path("calendarId") long calendarId);

    @GET("house/calendar/{calendarId}")
    Call<HouseScheduleInfoResponse> loadScheduleInfo(@Path("calendarId") long calendarId);

    /**
     * Sends nothing beyond the calendar id in the path.
     */
    @PUT("house/calendar/{calendarId}/updated")
    Call<ApiResponse> notifyScheduleUpdated(@Path("calendarId") long calendarId);

    /**
     * Both period methods expand periodData into query parameters, after the calendar id on create
     * and in place of it on update, and the same null-value rule as updateHouseInfo applies to its
     * entries.
     */
    @POST("house/calendar/period")
    Call<ApiResponse> createSchedulePeriod(@Query("calendar") long calendarId,
                                           @QueryMap ServerSchedulePeriodRequest periodData);

    @DELETE("house/calendar/period/{calendarPeriodId}")
    Call<ApiResponse> deleteSchedulePeriod(@Path("calendarPeriodId") long calendarPeriodId);

    @PUT("house/calendar/period/{calendarPeriodId}")
    Call<ApiResponse> updateSchedulePeriod(@Path("calendarPeriodId") long calendarPeriodId,
                                           @QueryMap ServerSchedulePeriodRequest periodData);

    /**
     * The device id here and in the following calls fills the device/{deviceId} path segment
     * directly.
     */
    @GET("device/{deviceId}")
    Call<DeviceResponse> loadDevice(@Path("deviceId") long deviceId);

    @DELETE("device/{deviceId}")
    Call<ApiResponse> deleteDevice(@Path("deviceId") long deviceId);

    @PUT("device/{deviceId}/off")
    Call<ApiResponse> setDeviceOff(@Path("deviceId") long deviceId);

    @PUT("device/{deviceId}/on")
    Call<ApiResponse> setDeviceOn(@Path("deviceId") long deviceId);

    /**
     * setDeviceTemperature and setDeviceMode send identical mode and temperature parameters and
     * differ only in the path; the float is written via its string form, so 21.5f becomes 21.5.
     */
    @PUT("device/{deviceId}/temperature")
    Call<ApiResponse> setDeviceTemperature(@Path("deviceId") long deviceId,
                                           @Query("mode") String mode,
                                           @Query("temperature") float temperature);

    @PUT("device/{deviceId}/mode")
    Call<ApiResponse> setDeviceMode(@Path("deviceId") long deviceId,
                                    @Query("mode") String mode,
                                    @Query("temperature") float temperature);

    /**
     * The calendar and profile ids are sent as query values, while the device stays in the path.
     */
    @PUT("device/{deviceId}/calendar")
    Call<ApiResponse> setDeviceCalendar(@Path("deviceId") long deviceId,
                                        @Query("calendar") long calendarId);

    @PUT("device/{deviceId}/profile")
    Call<ApiResponse> setDeviceProfile(@Path("deviceId") long deviceId,
                                       @Query("profile") long profileId);

    @PUT("device/{deviceId}/name")
    Call<DeviceUpdateNameResponse> setDeviceName(@Path("deviceId") long deviceId,
                                                 @Query("name") String name);

    /**
     * Both floats are primitives, so calibration and hysteresis are always sent together even when
     * only one is meant to change.
     */
    @PUT("device/{deviceId}/settings")
    Call<ApiResponse> setDeviceSettings(@Path("deviceId") long deviceId,
                                        @Query("calibration") float calibration,
                                        @Query("hysteresis") float hysteresis);

    /**
     * deviceId is boxed here, so a null fails at request build time as described for the house
     * cost calls.
     */
    @PUT("device/{deviceId}/energy")
    Call<ApiResponse> modifyEnergyConsumption(@Path("deviceId") Long deviceId,
                                              @Query("energy") double energy);

    @GET("house/{houseId}/profiles")
    Call<DeviceProfilesResponse> loadDeviceProfiles(@Path("houseId") long houseId);

    @GET("house/profile/{profileId}")
    Call<DeviceProfileResponse> loadDeviceProfile(@Path("profileId") long profileId);

    /**
     * The query key is color, whatever the Java parameter is called, and the house id rides in the
     * query because the path names no house.
     */
    @POST("house/profile")
    Call<ApiResponse> createTempProfile(@Query("name") String profileName,
                                        @Query("temperature") double temperature,
                                        @Query("mode") String profileMode,
                                        @Query("color") String profileColour,
                                        @Query("house") long houseId);

    /**
     * Unlike creation, an update addresses the profile by path id and sends no house.
     */
    @PUT("house/profile/{profileId}")
    Call<ApiResponse> updateTempProfile(@Path("profileId") long profileId,
                                        @Query("name") String profileName,
                                        @Query("temperature") double temperature,
                                        @Query("mode") String profileMode,
                                        @Query("color") String profileColour);

    /**
     * The config calls carry only the device id and are told apart by the last path segment;
     * switchDeviceOff uses config/switchoff, which is a different path from setDeviceOff's
     * device/{id}/off.
     */
    @PUT("device/{deviceId}/config/up")
    Call<ApiResponse> setDeviceConfigUp(@Path("deviceId") long deviceId);

    @PUT("device/{deviceId}/config/down")
    Call<ApiResponse> setDeviceConfigDown(@Path("deviceId") long deviceId);

    @PUT("device/{deviceId}/config/off")
    Call<ApiResponse> setDeviceConfigOff(@Path("deviceId") long deviceId);

    @PUT("device/{deviceId}/config/switchoff")
    Call<ApiResponse> switchDeviceOff(@Path("deviceId") long deviceId);

    @PUT("device/{deviceId}/config/start")
    Call<ApiResponse> setDeviceConfigStart(@Path("deviceId") long deviceId);

    @PUT("device/{deviceId}/config/test")
    Call<ApiResponse> setDeviceConfigTest(@Path("deviceId") long deviceId);

    /**
     * splitType is a primitive int and is always sent.
     */
    @PUT("device/{deviceId}/splittype")
    Call<ApiResponse> setDeviceConfigSplitTypeMode(@Path("deviceId") long deviceId,
                                                   @Query("splitType") int splitType);

    /**
     * Both the house id and the serial go in the query, whereas registerHouse sends only a serial
     * number.
     */
    @POST("device/register")
    Call<DeviceRegisterResponse> registerDevice(@Query("house") long houseId,
                                                @Query("serialNumber") String serial);
}
